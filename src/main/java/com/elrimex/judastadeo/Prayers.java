/*
 * Shows the prayers layout with the banner from adsAdmob.
 */
package com.elrimex.judastadeo;

import android.os.Bundle;

public class Prayers extends Novena {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayers);
        adsAdmob();
    }

}
