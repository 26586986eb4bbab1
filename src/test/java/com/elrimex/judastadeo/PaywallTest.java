/*
 * Robolectric tests for the paywall. The buy button must ask Billing for the remove_ads product. A
 * purchase fed straight into the activity's Billing listener must set the paid flag; after that, a
 * new Paywall reports the purchase and has no billing object, and the prayers and novena day
 * screens load no ads.
 */
package com.elrimex.judastadeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.elrimex.judastadeo.tools.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    private final Paywall paywall = Robolectric.setupActivity(Paywall.class);

    private void purchase(int state) throws Exception {
        // productId matches Utils.REMOVE_ADS, the product that onPurchasesUpdated looks for; only
        // the state varies between calls.
        String json = "{\"productId\":\"remove_ads\",\"purchaseToken\":\"token\",\"purchaseState\":" + state + "}";
        // Calls the listener directly with an OK result, in the place of a finished purchase flow.
        paywall.billing.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                List.of(new Purchase(json, "")));
    }

    @Test
    public void unpaidBuyAsksForRemoveAdsAndAdsStay() {
        paywall.findViewById(R.id.buy).performClick();
        // This log line comes from the details callback in Billing.launchBilling and names the
        // requested product.
        assertTrue(String.join("\n", NovenaTest.logs("Billing")).contains("sku details of remove_ads"));
        assertFalse(Utils.isPayed(paywall));
        Robolectric.setupActivity(Prayers.class);
        // Without a purchase, Prayers still loads its banner.
        assertEquals(List.of("banner load"), NovenaTest.logs("Ads"));
    }

    @Test
    public void purchaseRemovesTheAds() throws Exception {
        // With state 4 the flag stays unset; with state 0 it is set, as the next asserts require.
        purchase(4);
        assertFalse(Utils.isPayed(paywall));
        purchase(0);
        assertTrue(Utils.isPayed(paywall));

        // Cleared so the checks below see only logs from after the purchase.
        ShadowLog.clear();
        ActivityController<Paywall> again = Robolectric.buildActivity(Paywall.class).setup();
        assertEquals("You have a purchase", ShadowToast.getTextOfLatestToast());
        // The second toast after coming back through start shows the message appears on each
        // start, not only at creation.
        again.pause().stop().start();
        assertEquals(2, ShadowToast.shownToastCount());
        // A paid Paywall has no Billing object, and the buy tap must log nothing under Billing.
        assertNull(again.get().billing);
        again.get().findViewById(R.id.buy).performClick();
        assertEquals(List.of(), NovenaTest.logs("Billing"));

        Robolectric.setupActivity(Prayers.class);
        Novena3 novena = Robolectric.setupActivity(Novena3.class);
        novena.findViewById(R.id.button5).performClick();
        // Day 5 loads an interstitial for unpaid users, so no logs here shows that the paid flag
        // is honoured.
        Robolectric.buildActivity(Novena3day.class, shadowOf(novena).getNextStartedActivity()).setup();
        assertEquals(List.of(), NovenaTest.logs("Ads"));
    }

    @Test
    public void backLeavesThePaywall() {
        // The back control must finish the activity.
        paywall.findViewById(R.id.back).performClick();
        assertTrue(paywall.isFinishing());
    }
}
