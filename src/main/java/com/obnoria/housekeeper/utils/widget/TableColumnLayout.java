/*
 * Turns each Cell into a single-line, centred TextView and stacks them vertically. Every cell is
 * 40dp high and at least 72dp wide. Colours are resource ids resolved through ContextCompat, and a
 * click listener is attached only when the cell carries one.
 */
package com.obnoria.housekeeper.utils.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnoria.housekeeper.utils.ScreenUtils;

import java.util.List;

/**
 * One column of a TableLayout: its cells top to bottom, each the same height so that the rows of
 * neighbouring columns line up. The column is as wide as its widest cell.
 */
public class TableColumnLayout extends LinearLayout {

    public TableColumnLayout(Context context, List<Cell> cells) {
        super(context);
        setOrientation(VERTICAL);
        // Every cell gets the same fixed height, and that keeps rows aligned across columns, since
        // each column is built on its own.
        int height = ScreenUtils.dip2px(context, 40);
        int padding = ScreenUtils.dip2px(context, 10);
        for (Cell cell : cells) {
            TextView text = new TextView(context);
            text.setText(cell.text);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(true);
            text.setPadding(padding, 0, padding, 0);
            text.setMinWidth(ScreenUtils.dip2px(context, 72));
            text.setTextColor(ContextCompat.getColor(context, cell.textColor));
            text.setBackgroundColor(ContextCompat.getColor(context, cell.bgColor));
            if (cell.onClickListener != null) {
                text.setOnClickListener(cell.onClickListener);
            }
            // MATCH_PARENT width stretches narrower cells out to the width of the column's widest
            // cell.
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }

    public static class Cell {
        /**
         * Both colours are resource ids passed to ContextCompat.getColor when the column is built,
         * not ARGB values.
         */
        final int textColor;
        final int bgColor;
        final String text;
        /**
         * May be null, in which case the cell gets no click listener.
         */
        final View.OnClickListener onClickListener;

        /** Colours are colour resources. */
        public Cell(int textColor, int bgColor, String text) {
            this(textColor, bgColor, text, null);
        }

        public Cell(int textColor, int bgColor, String text, View.OnClickListener onClickListener) {
            this.textColor = textColor;
            this.bgColor = bgColor;
            this.text = text;
            this.onClickListener = onClickListener;
        }
    }
}
