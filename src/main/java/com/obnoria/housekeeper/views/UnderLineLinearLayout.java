/*
 * Draws a timeline behind its stacked children. onDraw first collects the dot positions of the
 * visible children, then draws one line from the first dot to the last, then a dot per visible
 * child, the first blue and the rest grey. Sizes are dp values multiplied by the display density.
 * The left padding is raised to at least 30dp so children start right of the 15dp line.
 */
package com.obnoria.housekeeper.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical timeline: the rows added to it are stacked top to bottom, and a line on their left
 * joins a dot beside each row. The first (latest) dot is highlighted.
 */
public class UnderLineLinearLayout extends LinearLayout {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineX;
    private final float dotRadius;
    private final float dotTop;

    public UnderLineLinearLayout(Context context) {
        this(context, null);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // LinearLayout skips onDraw by default, and without this call neither the line nor the
        // dots would appear.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        lineX = 15 * density;
        dotRadius = 4 * density;
        dotTop = 14 * density;
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
        // Padding is only raised, so a larger left padding from XML is kept.
        if (getPaddingLeft() < 30 * density) {
            setPadding((int) (30 * density), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = 0;
        float first = -1;
        float last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The dot centre is 14dp below the child's top; at density 2, a child whose top is at
            // 100 gets its dot at y = 128.
            float y = child.getTop() + dotTop;
            if (first < 0) {
                first = y;
            }
            last = y;
            count++;
        }
        // With no visible children nothing is drawn; with one, first equals last and the line has
        // zero length.
        if (count == 0) {
            return;
        }
        canvas.drawLine(lineX, first, lineX, last, linePaint);
        boolean latest = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // latest is true only for the first visible child, so GONE children ahead of it never
            // take the highlight.
            dotPaint.setColor(latest ? Color.parseColor("#4176b2") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(lineX, child.getTop() + dotTop, dotRadius, dotPaint);
            latest = false;
        }
    }
}
