/*
 * Builds one equal-width TextView per page, numbered from 1, and colours the current one. A tap
 * passes the step's zero-based position to the registered listener. The strip does not follow any
 * pager by itself, so its owner must call setCurrentPage whenever the page changes.
 */
package com.elrimex.judastadeo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of numbered steps, one per page, with the current one marked; tapping a step reports it.
 */
public class StepPagerStrip extends LinearLayout {
    public interface OnPageSelectedListener {
        void onPageStripSelected(int position);
    }

    /**
     * Null until set; taps made before then are dropped.
     */
    private OnPageSelectedListener listener;

    public StepPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    public void setPageCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            // Copied on each pass so each click lambda reports its own position. For example, the
            // third step shows "3" and reports 2.
            final int position = i;
            TextView step = new TextView(getContext());
            step.setText(String.valueOf(i + 1));
            step.setGravity(Gravity.CENTER);
            step.setOnClickListener(v -> {
                if (listener != null) listener.onPageStripSelected(position);
            });
            // A width of 0 with weight 1 splits the row evenly among the count steps.
            addView(step, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Rebuilding always resets the mark to the first step, whatever page was current before.
        setCurrentPage(0);
    }

    /**
     * A page outside 0..count-1 leaves every step unmarked. The selected state is set as well as
     * the colours, so callers can query it.
     */
    public void setCurrentPage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView step = (TextView) getChildAt(i);
            step.setSelected(i == page);
            step.setBackgroundColor(i == page ? Color.rgb(25, 80, 160) : Color.LTGRAY);
            step.setTextColor(i == page ? Color.WHITE : Color.BLACK);
        }
    }
}
