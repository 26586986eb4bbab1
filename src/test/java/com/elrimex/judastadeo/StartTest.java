/*
 * Robolectric test of app start. The launch intent must reach MainActivity inside the PaywallApp
 * application. MainActivity must send a first-time user to onboarding and, once onboarding_done is
 * set, offer the three menu screens.
 */
package com.elrimex.judastadeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher entry, as README's start command does. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static String next(Activity activity) {
        // Pops the oldest activity start recorded for the activity, so repeated calls see
        // successive starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensOnboardingThenTheMenu() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PaywallApp);
        // Uses the launcher intent from the package manager, so MainActivity receives the intent a
        // launcher would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity first = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Without the flag, MainActivity finishes at once and starts OnboardingActivity.
        assertTrue(first.isFinishing());
        assertEquals(OnboardingActivity.class.getName(), next(first));

        // Setting the flag as onboarding would lets the second launch show the menu layout.
        Constants.saveBoolPrefsByKey(app, "onboarding_done", true);
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        int[] buttons = {R.id.novena, R.id.prayers, R.id.paywall};
        Class<?>[] screens = {Novena3.class, Prayers.class, Paywall.class};
        // Each tap must start the matching screen; Paywall is what onMenuClick starts for any id
        // other than novena and prayers.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(menu));
        }
    }
}
