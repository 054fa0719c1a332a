package com.obnoria.housekeeper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A section that folds away: expanded it shows its content, collapsed it takes no room. It
 * starts as its layout shows it.
 */
public class ExpandLayout extends FrameLayout {
    private boolean expand = true;

    public ExpandLayout(Context context) {
        super(context);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        expand = getVisibility() == VISIBLE;
    }

    public void initExpand(boolean isExpand) {
        expand = isExpand;
        setVisibility(isExpand ? VISIBLE : GONE);
    }

    public void toggleExpand() {
        initExpand(!expand);
    }

    public boolean isExpand() {
        return expand;
    }
}
