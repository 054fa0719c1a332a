/*
 * Turns a list of Column cell lists into a horizontal row of TableColumnLayout views, in list
 * order, each wrapping its content.
 */
package com.obnoria.housekeeper.utils.widget;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a TableLayout side by side, left to right.
 */
public class TableBodyLayout extends LinearLayout {

    public TableBodyLayout(Context context, List<Column> columns) {
        super(context);
        setOrientation(HORIZONTAL);
        for (Column column : columns) {
            addView(new TableColumnLayout(context, column.cells),
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public static class Column {
        /**
         * Kept by reference and read once, when the body is built.
         */
        final ArrayList<TableColumnLayout.Cell> cells;

        public Column(ArrayList<TableColumnLayout.Cell> cells) {
            this.cells = cells;
        }
    }
}
