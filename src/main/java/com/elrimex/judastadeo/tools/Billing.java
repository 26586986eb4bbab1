/*
 * Wraps a Play Billing client that the caller must create with initBilling before launchBilling,
 * which uses the client field. launchBilling looks up one in-app product and opens the purchase
 * flow for it. The library then reports the outcome to onPurchasesUpdated on this same object,
 * which acknowledges a bought REMOVE_ADS and stores the paid flag in preferences.
 */
package com.elrimex.judastadeo.tools;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.elrimex.judastadeo.Constants;

import java.util.Collections;
import java.util.List;

/**
 * Play Billing for in-app products. A purchase of REMOVE_ADS that comes back purchased is
 * acknowledged and sets the flag that Utils.isPayed reads.
 */
public class Billing implements PurchasesUpdatedListener {
    private static final String TAG = "Billing";
    private BillingClient billingClient;
    /**
     * The application context, kept so the preference write in onPurchasesUpdated does not hold on
     * to the activity.
     */
    private Context context;

    public Billing initBilling(Activity activity) {
        context = activity.getApplicationContext();
        // Registering this object as the listener routes every purchase result to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // The connection is asynchronous, and both callbacks only log; nothing here waits for the
        // connection or retries it.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                Log.d(TAG, "setup finished: " + result.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "disconnected");
            }
        });
        // Returns this so the call can be chained onto the constructor.
        return this;
    }

    public void launchBilling(Activity activity, String sku) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(sku)).setType(BillingClient.SkuType.INAPP).build();
        // The details arrive on a callback. The flow is launched only for an OK answer with at
        // least one product, using the first one; otherwise nothing happens beyond the log line.
        billingClient.querySkuDetailsAsync(params, (result, details) -> {
            Log.d(TAG, "sku details of " + sku + ": " + result.getResponseCode());
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null && !details.isEmpty()) {
                billingClient.launchBillingFlow(activity,
                        BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Cancelled or failed results, and an OK result with no list, leave the flag unchanged.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
        for (Purchase purchase : purchases) {
            // Purchases not in the purchased state, and other products, are skipped, so only a
            // completed REMOVE_ADS purchase goes on.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                    || !purchase.getSkus().contains(Utils.REMOVE_ADS)) continue;
            // A purchase already acknowledged is not acknowledged again. The acknowledgement runs
            // asynchronously and only logs its result.
            if (!purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(),
                        r -> Log.d(TAG, "acknowledged: " + r.getResponseCode()));
            }
            // Written at once, before the acknowledgement answers, so Utils.isPayed returns true
            // for any later check.
            Constants.saveBoolPrefsByKey(context, Utils.REMOVE_ADS, true);
        }
    }
}
