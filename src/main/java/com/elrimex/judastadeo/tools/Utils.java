package com.elrimex.judastadeo.tools;

import android.content.Context;

import com.elrimex.judastadeo.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
    /** The in-app product that removes the ads, and the flag that Billing sets once it is bought. */
    public static final String REMOVE_ADS = "remove_ads";

    public static boolean isPayed(Context context) {
        return Constants.getBoolPrefsByKey(context, REMOVE_ADS);
    }

    /** Stores today's date, dd/MM/yyyy, as the day the paywall was last shown. */
    public static void saveDateShowAds(Context context) {
        Constants.savePrefsByKey(context, "date_show_ads", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
    }
}
