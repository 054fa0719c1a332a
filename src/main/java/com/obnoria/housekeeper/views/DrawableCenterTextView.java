package com.obnoria.housekeeper.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose left or right drawable stays next to the text, the two centred together
 * (e.g. a filter tab "区域 ▼").
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The text is laid out at the side of its drawable and onDraw moves both to the centre.
        Drawable[] drawables = getCompoundDrawables();
        boolean rightOnly = drawables[0] == null && drawables[2] != null;
        setGravity(Gravity.CENTER_VERTICAL | (rightOnly ? Gravity.END : Gravity.START));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawable = drawables[0] != null ? drawables[0] : drawables[2];
        if (drawable != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = textWidth + drawable.getIntrinsicWidth() + getCompoundDrawablePadding();
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            float shift = (available - contentWidth) / 2;
            if (shift > 0) {
                // With only a right drawable the pair sits at the right, so it moves the other way.
                canvas.translate(drawables[0] != null ? shift : -shift, 0);
            }
        }
        super.onDraw(canvas);
    }
}
