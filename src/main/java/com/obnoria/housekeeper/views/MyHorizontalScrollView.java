/*
 * Copies each horizontal scroll of this view onto the view linked through setScrollView. Linking
 * two views to each other keeps them in step both ways.
 */
package com.obnoria.housekeeper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that moves a linked one along with it, e.g. a table header and its body.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * Null until set, and while it is null scrolling moves only this view.
     */
    private MyHorizontalScrollView scrollView;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollView(MyHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The equality check stops two mutually linked views from looping: when the echo comes
        // back, the partner is already at l, so no further scrollTo happens.
        if (scrollView != null && scrollView.getScrollX() != l) {
            scrollView.scrollTo(l, scrollView.getScrollY());
        }
    }
}
