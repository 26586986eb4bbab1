package com.elrimex.judastadeo;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrimex.judastadeo.tools.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Base of the novena and prayers screens: the day texts and the banner at the foot of the layout.
 */
public class Novena extends AppCompatActivity {
    TextView tv_text;
    TextView nday;

    void adsAdmob() {
        if (!Utils.isPayed(this)) {
            AdView adView = findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
