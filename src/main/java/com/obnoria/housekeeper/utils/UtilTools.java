/*
 * Two unrelated view helpers: one picks a chart colour at random from ten fixed colours, the other
 * sets a ListView's height to the total height of all its rows.
 */
package com.obnoria.housekeeper.utils;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Random;

public class UtilTools {
    private static final int[] COLORS = {
            Color.parseColor("#4176B2"), Color.parseColor("#F5A623"), Color.parseColor("#7ED321"),
            Color.parseColor("#D0021B"), Color.parseColor("#9013FE"), Color.parseColor("#50E3C2"),
            Color.parseColor("#F8E71C"), Color.parseColor("#8B572A"), Color.parseColor("#FF6F91"),
            Color.parseColor("#00A0E9")};
    /**
     * One shared generator; the same colour can come up twice, even on back-to-back calls.
     */
    private static final Random RANDOM = new Random();

    /** A colour for a chart slice, picked at random from a fixed set. */
    public static int pickColor() {
        return COLORS[RANDOM.nextInt(COLORS.length)];
    }

    /** Makes a ListView as tall as all its rows, for a list inside a scroll view. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows are measured at most as wide as the list, whose width is 0 until the list has been
        // laid out.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh, with no recycled view, so every row costs a full getView.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers lie only between rows: three rows of 50 px with a 2 px divider give 150 + 2×2 =
        // 154 px. An empty adapter gives 0.
        params.height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
