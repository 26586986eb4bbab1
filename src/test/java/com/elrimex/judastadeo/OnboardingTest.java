/*
 * Robolectric tests for onboarding: a four-page ViewPager2 driven by a StepPagerStrip, text fields
 * whose input is kept per page in preferences, and the last step that marks onboarding done and
 * opens MainActivity. Pages are reached either by direct moves or by synthetic finger swipes. The
 * main looper is advanced after each move, so scrolling and layout finish before the asserts.
 */
package com.elrimex.judastadeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private final OnboardingActivity activity = Robolectric.setupActivity(OnboardingActivity.class);
    private final ViewPager2 pager = activity.findViewById(R.id.viewPager);

    /** A slow finger drag from right to left, then time for the pager to settle. */
    private void swipe() {
        // Every event shares this down time; each event is stamped 50 ms after the one before.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // Event 0 presses, event 10 lifts, and the nine events between them move.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x falls by 25 px a step, from 300 to 50: a 250 px leftward drag over 500 ms.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, 300 - 25 * i, 100, 0));
        }
        // Gives the settle animation two seconds of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private EditText field(ViewPager2 pager, int page) {
        // Jumps without animation, then idles so the page's view holder is bound and laid out;
        // without the idle, the lookup below finds no holder.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.edtxt1);
    }

    @Test
    public void stripShowsFourStepsAndMovesThePager() {
        StepPagerStrip strip = activity.findViewById(R.id.strip);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(4, strip.getChildCount());
        // Tapping the third step must move the pager to index 2 and mark that step.
        strip.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(strip.getChildAt(2).isSelected());
    }

    @Test
    public void fieldTextIsKeptPerScreen() {
        EditText name = field(pager, 1);
        name.setText("Ana");
        // A non-empty entry must be kept when the keyboard's done action fires.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        name.setText("");
        // Clearing the field and pressing done again must not wipe the stored name, since "Ana" is
        // expected back.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        EditText petition = field(pager, 2);
        petition.requestFocus();
        petition.setText("Salud");
        // This field must be stored on losing focus, without a done action.
        petition.clearFocus();

        // A new activity must load the stored values into pages 1 and 2.
        ViewPager2 again = Robolectric.setupActivity(OnboardingActivity.class).findViewById(R.id.viewPager);
        assertEquals("Ana", field(again, 1).getText().toString());
        assertEquals("Salud", field(again, 2).getText().toString());
    }

    @Test
    public void swipingPastTheLastPageOpensTheMenu() {
        // Three swipes carry the pager from page 0 to page 3, and the fourth pushes past the last
        // page.
        for (int i = 0; i < 4; i++) swipe();
        assertEquals(MainActivity.class.getName(), StartTest.next(activity));
        assertTrue(Constants.getBoolPrefsByKey(activity, "onboarding_done"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesAreShownAgainAfterRecreation() {
        OnboardingActivity recreated = Robolectric.buildActivity(OnboardingActivity.class).setup().recreate().get();
        ViewPager2 pages = recreated.findViewById(R.id.viewPager);
        // After recreation the pages must still bind, with the field empty because nothing was
        // typed.
        assertEquals("", field(pages, 1).getText().toString());
    }
}
