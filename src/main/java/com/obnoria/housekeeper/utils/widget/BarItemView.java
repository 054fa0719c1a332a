/*
 * Draws one chart bar from a BillBean. setValue stores the bean, sets its count as the content
 * description and asks for a redraw. onDraw then sizes the bar from the bean's percent, centres it
 * horizontally and stands it on the bottom padding. A strip as tall as the text plus 4dp is held
 * back above the bar area for the optional count label.
 */
package com.obnoria.housekeeper.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obnoria.housekeeper.utils.ScreenUtils;

/**
 * One bar of the statistics chart: a bar rising from the bottom to its share of the height, with
 * its count written above it. A selected bar is drawn darker.
 */
public class BarItemView extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Null until setValue is first called, and onDraw draws nothing until then.
     */
    private BillBean value;

    public BarItemView(Context context) {
        this(context, null);
    }

    public BarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(ScreenUtils.dip2px(context, 11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
    }

    public void setValue(BillBean value) {
        this.value = value;
        setContentDescription(String.valueOf(value.getCountAmt()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (value == null) {
            return;
        }
        // Room for the label is reserved above the tallest bar, so a full-height bar still has its
        // count visible.
        float textHeight = textPaint.getTextSize() + ScreenUtils.dip2px(getContext(), 4);
        float barArea = getHeight() - getPaddingBottom() - getPaddingTop() - textHeight;
        // The percent is clamped to 0..1, so 1.3 draws a full bar and a negative value draws none.
        // Example: height 200px, no padding and a 40px text strip give barArea 160, and percent
        // 0.5 gives an 80px bar.
        float barHeight = Math.max(0, Math.min(1, value.getPercent())) * barArea;
        // The bar is at most 16dp wide and never wider than half the view on narrow views.
        float barWidth = Math.min(getWidth() * 0.5f, ScreenUtils.dip2px(getContext(), 16));
        float left = (getWidth() - barWidth) / 2;
        float bottom = getHeight() - getPaddingBottom();
        rect.set(left, bottom - barHeight, left + barWidth, bottom);
        barPaint.setColor(value.isCheck() ? Color.parseColor("#4176b2") : Color.parseColor("#A6C8EE"));
        canvas.drawRect(rect, barPaint);
        if (value.isShow()) {
            // The label baseline sits 4dp above the top of the bar, centred on the view.
            canvas.drawText(String.valueOf(value.getCountAmt()), getWidth() / 2f,
                    bottom - barHeight - ScreenUtils.dip2px(getContext(), 4), textPaint);
        }
    }
}
