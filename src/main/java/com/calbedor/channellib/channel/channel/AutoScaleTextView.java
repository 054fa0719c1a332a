/*
 * Keeps a single-line label inside its width by shrinking the font in 1px steps from a remembered
 * largest size, the one set in XML or by the last setTextSize call. Text changes and width changes
 * both run the same fitting pass. The fitted size is written through the superclass so the
 * remembered largest size stays put.
 */
package com.calbedor.channellib.channel.channel;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line TextView that makes its text smaller, down to 8sp, until it fits its width.
 */
public class AutoScaleTextView extends AppCompatTextView {
    /**
     * Largest size in px to try, refreshed whenever a caller sets a size.
     */
    private float maxTextSize;
    private final float minTextSize;
    private final Paint measurePaint = new Paint();

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // While the superclass constructor runs the width is 0, so fit returns before using
        // measurePaint, which is not yet assigned then.
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height does not affect the fit, so only width changes refit.
        if (w != oldw) {
            fit(w);
        }
    }

    private void fit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        // From 48px it tries 47, 46 and so on until the text fits; with minTextSize 24.0 and a
        // start of 30.5, the last step gives 23.5, so the result can sit up to 1px below the
        // minimum.
        while (size > minTextSize && measurePaint.measureText(text) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // Goes to the superclass directly so the override does not lower maxTextSize to the
            // fitted size.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
