package com.obnoria.housekeeper.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A table given column by column; the first cell of each column is its header. An optional fixed
 * column stays on the left while the other columns scroll sideways.
 */
public class TableLayout extends LinearLayout {

    public TableLayout(Context context) {
        this(context, null);
    }

    public TableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the table; fixedColumn may be null. */
    public void setupData(TableBodyLayout.Column fixedColumn, ArrayList<TableBodyLayout.Column> columns) {
        removeAllViews();
        if (fixedColumn != null) {
            addView(new TableBodyLayout(getContext(), Collections.singletonList(fixedColumn)),
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(new TableBodyLayout(getContext(), columns != null ? columns : new ArrayList<>()));
        addView(scroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
