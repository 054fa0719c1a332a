/*
 * Stand-in for SmartRefreshHorizontal 1.x (com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal).
 * A small replacement written for this project, with only what its callers use.
 */
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * SmartRefreshLayout on the horizontal axis: pulling the content right while it is at its left
 * edge refreshes, pulling left at its right edge (or scrolling a list to its end) loads more.
 */
public class SmartRefreshHorizontal extends SmartRefreshLayout {
    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
