package com.elrimex.judastadeo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Values kept in the app's SharedPreferences.
 */
public class Constants {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static void savePrefsByKey(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getPrefsByKey(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveBoolPrefsByKey(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolPrefsByKey(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * The key of a field on an onboarding screen: its tag and the screen type, e.g. "name_screen_2".
     */
    public static String getKeyByTag(View view, String type) {
        return view.getTag() + "_" + type;
    }
}
