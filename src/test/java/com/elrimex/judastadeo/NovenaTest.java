/*
 * Robolectric tests for the novena screens. A date chosen in the Novena3 picker must give nine
 * daily dates in DataBaseDate3, and a second choice must rewrite those rows rather than add new
 * ones. The day screens and prayers must show their texts, with ad loads and shows logged under
 * the "Ads" tag.
 */
package com.elrimex.judastadeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NovenaTest {
    /**
     * A field initializer, so JUnit builds a fresh activity for every test method.
     */
    private final Novena3 novena = Robolectric.setupActivity(Novena3.class);

    private void pick(int year, int month, int day) {
        // Tapping the date label must open a DatePickerDialog, which is then read back as the
        // latest dialog.
        novena.findViewById(R.id.tvDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so pick(2024, 1, 28) chooses 28 February 2024.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so any work queued by the confirm click has run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The messages logged under a tag, e.g. what the ads stand-in was asked for under "Ads". */
    static List<String> logs(String tag) {
        // Collects only the message texts, in logging order, so whole sequences can be compared.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void pickedDateStartsNineConsecutiveDays() {
        // 2024 is a leap year, so day 2 is 29/02, and day 9, eight days after the start, is 07/03.
        pick(2024, 1, 28);
        assertEquals(novena.getString(R.string.start) + " 28/02/2024", text(novena, R.id.tvDate));
        assertEquals("29/02/2024", Novena3.db3.getDateById(2));
        assertEquals("07/03/2024", Novena3.db3.getDateById(9));
        // A second activity must read the stored dates back, showing that they come from the
        // database and not from the first screen.
        Novena3 reopened = Robolectric.setupActivity(Novena3.class);
        assertEquals("día 9 07/03/2024", text(reopened, R.id.button9));
    }

    @Test
    public void anotherDateOverwritesTheSameNineRows() {
        pick(2024, 1, 28);
        // 30/12/2024 plus eight days crosses the year to 07/01/2025. No tenth row may appear, so
        // the second choice must update rows 1 to 9 instead of inserting.
        pick(2024, 11, 30);
        assertEquals("30/12/2024", Novena3.db3.getDateById(1));
        assertEquals("07/01/2025", Novena3.db3.getDateById(9));
        assertNull(Novena3.db3.getDateById(10));
    }

    @Test
    public void dayScreenShowsItsDayWithAdsForUnpaidUsers() {
        pick(2024, 1, 28);
        String[] interstitial = {"interstitial load interstitial-placeholder", "interstitial show"};
        for (int day : new int[]{4, 5}) {
            // Cleared for each day so each pass sees only the logs of that day's screen.
            ShadowLog.clear();
            novena.findViewById(day == 4 ? R.id.button4 : R.id.button5).performClick();
            // Uses the intent the button click produced, so the test exercises the extras that
            // Novena3 sends.
            Intent intent = shadowOf(novena).getNextStartedActivity();
            Novena3day screen = Robolectric.buildActivity(Novena3day.class, intent).setup().get();
            assertEquals(Novena3.db3.getDateById(day), text(screen, R.id.text));
            // The arrays are indexed from 0, hence day - 1.
            assertEquals(screen.getResources().getStringArray(R.array.day_number)[day - 1], text(screen, R.id.nday));
            assertEquals(screen.getResources().getStringArray(R.array.novena3_day_text)[day - 1], text(screen, R.id.tv_text));
            List<String> expected = new ArrayList<>(List.of("banner load"));
            // Day 5 must also load the interstitial with its unit id and then show it, after the
            // banner; day 4 must not.
            if (day == 5) expected.addAll(List.of(interstitial));
            assertEquals(expected, logs("Ads"));
        }
    }

    @Test
    public void dayScreenOpensItsDatesInANewProcess() {
        pick(2024, 1, 28);
        // Dropping the static helper leaves the day screen to reach its row without it. Day 3 of a
        // 28/02/2024 start is 01/03/2024.
        Novena3.db3 = null;
        Intent intent = new Intent(novena, Novena3day.class).putExtra("ID", 3);
        assertEquals("01/03/2024", text(Robolectric.buildActivity(Novena3day.class, intent).setup().get(), R.id.text));
    }

    @Test
    public void prayersShowTheirTextAndBanner() {
        // Nothing has been bought, so the user counts as unpaid and exactly one banner load is
        // expected.
        Prayers prayers = Robolectric.setupActivity(Prayers.class);
        assertEquals(prayers.getString(R.string.prayer), text(prayers, R.id.prayer));
        assertEquals(List.of("banner load"), logs("Ads"));
    }
}
