// Stand-in for com.hedgehog.ratingbar.RatingBar (hedgehog RatingBar), a small replacement written
// for this project.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars. setStar colours the first stars (rounded to the nearest whole star); when
 * clickable, tapping a star sets the rating.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILLED = 0xFFFFB400;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;
    private float mStar;
    private boolean mClickable = true;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int count = i + 1;
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            star.setOnClickListener(v -> {
                if (mClickable) {
                    setStar(count);
                }
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setStar(0);
    }

    public void setStar(float starCount) {
        mStar = Math.max(0, Math.min(starCount, STAR_COUNT));
        int filled = Math.round(mStar);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < filled ? COLOR_FILLED : COLOR_EMPTY);
        }
    }

    public float getStar() {
        return mStar;
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }
}
