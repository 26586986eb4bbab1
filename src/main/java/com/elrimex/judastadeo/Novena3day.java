/*
 * Shows one day of the novena: the stored date for the day number in the "ID" extra, with that
 * day's text and title from string arrays. It reuses Novena3.db3, opening it if null, and shows a
 * banner through adsAdmob. On days 5 and 9 it also loads an interstitial for users who have not
 * paid.
 */
package com.elrimex.judastadeo;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elrimex.judastadeo.database.DataBaseDate3;
import com.elrimex.judastadeo.tools.Utils;

public class Novena3day extends Novena {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novena3day);
        // Defaults to day 1 when the activity is started with no extras.
        int id = 1;
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            id =extras.getInt("ID");
        }

        TextView tvDate = findViewById(R.id.text);
       // Reads the static db3 that Novena3.onCreate sets, or opens it when the process was
       // recreated on this screen.
       if (Novena3.db3 == null) Novena3.db3 = new DataBaseDate3(this);
       tvDate.setText(Novena3.db3.getDateById(id));
        tv_text = findViewById(R.id.tv_text);
        nday = findViewById(R.id.nday);

        String [] dayTexts = getResources().getStringArray(R.array.novena3_day_text);
        String [] dayNumbers = getResources().getStringArray(R.array.day_number);
        // id is one-based, so day 1 reads index 0; both arrays need at least id entries or an
        // ArrayIndexOutOfBoundsException is thrown.
        tv_text.setText(dayTexts[id - 1]);
        nday.setText(dayNumbers[id - 1]);

        adsAdmob();
        if(id == 5 || id == 9){
            adsAdmobInter();
        }
    }

    /**
     * Skipped entirely for paid users; the ad is shown as soon as onAdLoaded fires.
     */
    private void adsAdmobInter(){
        if(!Utils.isPayed(
                this
        )) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });
        }
    }

    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    private InterstitialAd interstitial;

    InterstitialAd mInterstitialAd;
}
