/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout).
 * A small replacement written for this project, with only what its callers use.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. A refresh starts with autoRefresh() or by pulling the content down
 * while it is at its top; loading more starts when a list inside is scrolled to its end, or by
 * pulling up while the content is at its bottom. Each calls its listener once (posted) and stays
 * in that state until finishRefresh / finishLoadMore. Load more is off until a load-more listener
 * is set (unless setEnableLoadMore was called), and off while there is no more data.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final boolean horizontal;
    private final int touchSlop;
    private final int triggerDistance;
    private final int maxDistance;
    private final TextView indicator;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private int state = STATE_IDLE;

    private float downX;
    private float downY;
    private boolean dragging;
    private boolean dragForRefresh;
    private RecyclerView hookedList;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    protected SmartRefreshLayout(Context context, AttributeSet attrs, boolean horizontal) {
        super(context, attrs);
        this.horizontal = horizontal;
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (56 * density);
        maxDistance = (int) (150 * density);
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextColor(Color.GRAY);
        indicator.setTextSize(13);
        indicator.setVisibility(INVISIBLE);
        addView(indicator, horizontal
                ? new LayoutParams(triggerDistance, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT)
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triggerDistance, Gravity.TOP));
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // Passing a null listener turns load more off in this stub, unlike SmartRefreshLayout,
        // where setting the listener can only turn load more on and never turns it off.
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /**
     * Shows the refreshing state and calls the refresh listener. Ignored while refreshing.
     */
    @Override
    public boolean autoRefresh() {
        // Only an ongoing refresh blocks this stub; while loading more it still starts a refresh
        // and replaces the loading state. SmartRefreshLayout returns false unless the layout is
        // idle.
        if (state == STATE_REFRESHING) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
            animateOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored in this stub, which ends the refresh the same way either
        // way, unlike SmartRefreshLayout, whose header shows a failed refresh.
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
            animateOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored in this stub, which ends the load the same way either way,
        // unlike SmartRefreshLayout, whose footer shows a failed load.
        return finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        animateOffset(triggerDistance);
        post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore(boolean pulled) {
        state = STATE_LOADING;
        if (pulled) {
            animateOffset(-triggerDistance);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_LOADING && loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null && state == STATE_IDLE;
    }

    /** The content: the child that is not the indicator. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != indicator) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** The first visible scrolling view inside the content, or the content itself. */
    private View getScrollTarget() {
        View content = getContent();
        View target = findScrollable(content);
        return target != null ? target : content;
    }

    private static View findScrollable(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof HorizontalScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canScroll(View view, int direction) {
        if (view == null) {
            return false;
        }
        return horizontal ? view.canScrollHorizontally(direction) : view.canScrollVertically(direction);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View target = getScrollTarget();
        if (target instanceof RecyclerView && target != hookedList) {
            if (hookedList != null) {
                hookedList.removeOnScrollListener(endListener);
            }
            hookedList = (RecyclerView) target;
            hookedList.addOnScrollListener(endListener);
        }
    }

    /** Starts loading more when the list is scrolled to its end. */
    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int delta = horizontal ? dx : dy;
            if (delta > 0 && !canScroll(recyclerView, 1) && canLoadMore()) {
                startLoadMore(false);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != STATE_IDLE || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != STATE_IDLE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (dragging) {
                    float offset = dragDelta(ev) / 2;
                    offset = dragForRefresh ? Math.max(0, Math.min(offset, maxDistance))
                            : Math.min(0, Math.max(offset, -maxDistance));
                    setOffset(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean reached = Math.abs(getOffset()) >= triggerDistance
                            && ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (reached && dragForRefresh) {
                        startRefresh();
                    } else if (reached) {
                        startLoadMore(true);
                    } else {
                        animateOffset(0);
                    }
                }
                return true;
        }
        return true;
    }

    private float dragDelta(MotionEvent ev) {
        return horizontal ? ev.getX() - downX : ev.getY() - downY;
    }

    /** Starts a drag once the pointer moved past the slop toward a free edge of the content. */
    private void checkDragStart(MotionEvent ev) {
        if (dragging) {
            return;
        }
        float delta = dragDelta(ev);
        float across = horizontal ? ev.getY() - downY : ev.getX() - downX;
        if (Math.abs(delta) <= touchSlop || Math.abs(delta) < Math.abs(across)) {
            return;
        }
        View target = getScrollTarget();
        if (delta > 0 && refreshListener != null && !canScroll(target, -1)) {
            dragForRefresh = true;
            dragging = true;
        } else if (delta < 0 && canLoadMore() && !canScroll(target, 1)) {
            dragForRefresh = false;
            dragging = true;
        }
        if (dragging) {
            // The drag is measured from here, so the content does not jump by the slop.
            if (horizontal) {
                downX = ev.getX();
            } else {
                downY = ev.getY();
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private float getOffset() {
        View content = getContent();
        if (content == null) {
            return 0;
        }
        return horizontal ? content.getTranslationX() : content.getTranslationY();
    }

    private void setOffset(float offset) {
        View content = getContent();
        if (content == null) {
            return;
        }
        if (horizontal) {
            content.setTranslationX(offset);
        } else {
            content.setTranslationY(offset);
        }
        updateIndicator(offset);
    }

    private void animateOffset(float offset) {
        View content = getContent();
        if (content == null) {
            return;
        }
        content.animate().cancel();
        (horizontal ? content.animate().translationX(offset) : content.animate().translationY(offset))
                .setDuration(200)
                .setUpdateListener(animation -> updateIndicator(getOffset()))
                .withEndAction(() -> updateIndicator(getOffset()))
                .start();
    }

    /** Shows the status text in the space the moved content leaves open. */
    private void updateIndicator(float offset) {
        if (offset == 0) {
            indicator.setVisibility(INVISIBLE);
            return;
        }
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        int gravity = offset > 0 ? (horizontal ? Gravity.LEFT : Gravity.TOP)
                : (horizontal ? Gravity.RIGHT : Gravity.BOTTOM);
        if (lp.gravity != gravity) {
            lp.gravity = gravity;
            indicator.setLayoutParams(lp);
        }
        String text;
        if (state == STATE_REFRESHING) {
            text = "正在刷新...";
        } else if (state == STATE_LOADING) {
            text = "正在加载...";
        } else if (offset > 0) {
            text = Math.abs(offset) >= triggerDistance ? "释放立即刷新" : "下拉可以刷新";
        } else {
            text = Math.abs(offset) >= triggerDistance ? "释放立即加载" : "上拉加载更多";
        }
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
    }
}
