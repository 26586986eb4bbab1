/*
 * Keeps the Application instance in a static field so code without a Context can reach it;
 * getAppContext returns null before onCreate runs.
 */
package com.elrimex.judastadeo;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class PaywallApp extends Application {
    private static final String TAG = "PaywallApp";
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        PaywallApp.context = this;
        Log.d(TAG,"onCreate");
    }

    public static Context getAppContext() {
        return PaywallApp.context;
    }
}
