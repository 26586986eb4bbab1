/*
 * Screen offering the "remove_ads" purchase. Billing is set up only for users Utils.isPayed
 * reports as unpaid, and every visit records the ad display date through Utils.saveDateShowAds.
 */
package com.elrimex.judastadeo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrimex.judastadeo.tools.Billing;
import com.elrimex.judastadeo.tools.Utils;

public class Paywall extends AppCompatActivity {
    private static final String TAG = "Paywall";

Billing billing = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paywall);
        Log.d(TAG,"onCreate");
        if(!Utils.isPayed(
                this
        )) {

            billing = new Billing().initBilling(this);
        }
        Utils.saveDateShowAds(this);
    }
    public void onBuyClick(View view) {
        Log.d(TAG,"onBuyClick");
        // billing is only set up when nothing has been bought yet
        if (billing != null) {
            billing.launchBilling(this, "remove_ads");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so returning after a purchase shows the toast.
        if(Utils.isPayed(this)){
            Toast.makeText(this, "You have a purchase", Toast.LENGTH_LONG).show();
        }
    }

    public void onClickBack(
            View view
    ) {
        this.onBackPressed();
    }
}
