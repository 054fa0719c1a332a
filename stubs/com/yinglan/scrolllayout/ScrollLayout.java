// Stand-in for com.yinglan.scrolllayout.ScrollLayout (ScrollLayout), a small replacement written
// for this project.
package com.yinglan.scrolllayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel whose content slides vertically between three rest positions, measured as the gap
 * above the content: OPENED at minOffset, CLOSED at maxOffset, and EXIT where only exitOffset of
 * the content shows at the bottom. Dragging the content moves it; on release it settles at the
 * nearest position. Progress is 0 when opened, 1 when closed and above 1 towards exit. Touches
 * above the content pass through to the views behind. The layout's own background stays in place.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private int mMinOffset;
    private int mMaxOffset;
    private int mExitOffset;
    private boolean mSupportExit = true;
    private boolean mAllowHorizontalScroll = true;
    private Status mStatus = Status.CLOSED;
    private OnScrollChangedListener mListener;
    private ValueAnimator mAnimator;
    private int mTop;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastY;
    private boolean mDragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (getBackground() == null) {
            setBackgroundColor(Color.BLACK);
        }
        getBackground().mutate();
    }

    public void setMinOffset(int minOffset) {
        mMinOffset = minOffset;
        requestLayout();
    }

    public void setMaxOffset(int maxOffset) {
        mMaxOffset = maxOffset;
        requestLayout();
    }

    public void setExitOffset(int exitOffset) {
        mExitOffset = exitOffset;
        requestLayout();
    }

    public void setIsSupportExit(boolean supportExit) {
        mSupportExit = supportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        mAllowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    public Status getCurrentStatus() {
        return mStatus;
    }

    public void setToOpen() {
        jumpTo(Status.OPENED);
    }

    public void setToExit() {
        jumpTo(Status.EXIT);
    }

    public void scrollToExit() {
        animateTo(Status.EXIT);
    }

    private int topOf(Status status) {
        switch (status) {
            case OPENED:
                return mMinOffset;
            case CLOSED:
                return mMaxOffset;
            default:
                return Math.max(mMaxOffset, getHeight() - mExitOffset);
        }
    }

    private void moveContent(int top) {
        mTop = top;
        scrollTo(0, -top);
        if (mListener != null && mMaxOffset != mMinOffset) {
            mListener.onScrollProgressChanged((float) (top - mMinOffset) / (mMaxOffset - mMinOffset));
        }
    }

    private void jumpTo(Status status) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mStatus = status;
        if (getHeight() > 0) {
            moveContent(topOf(status));
        }
        if (mListener != null) {
            mListener.onScrollFinished(status);
        }
    }

    private void animateTo(final Status status) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mTop, topOf(status));
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> moveContent((Integer) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    mStatus = status;
                    if (mListener != null) {
                        mListener.onScrollFinished(status);
                    }
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mDragging && (mAnimator == null || !mAnimator.isRunning()) && mTop != topOf(mStatus)) {
            moveContent(topOf(mStatus));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean canMove = dy < 0 ? mTop > mMinOffset
                            : mTop < lowestTop() && !childCanScrollUp(ev.getX() + getScrollX(), ev.getY() + getScrollY());
                    if (canMove) {
                        mDragging = true;
                        mLastY = ev.getY();
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                // Only a touch on the content is kept; above it the views behind get it.
                return ev.getY() >= mTop;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                if (mDragging) {
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    int top = (int) (mTop + ev.getY() - mLastY);
                    mLastY = ev.getY();
                    moveContent(Math.max(mMinOffset, Math.min(top, lowestTop())));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    animateTo(nearestStatus());
                }
                return true;
            default:
                return true;
        }
    }

    private int lowestTop() {
        return mSupportExit ? topOf(Status.EXIT) : topOf(Status.CLOSED);
    }

    private Status nearestStatus() {
        Status nearest = Status.OPENED;
        for (Status status : new Status[]{Status.CLOSED, Status.EXIT}) {
            if ((status != Status.EXIT || mSupportExit)
                    && Math.abs(topOf(status) - mTop) < Math.abs(topOf(nearest) - mTop)) {
                nearest = status;
            }
        }
        return nearest;
    }

    /** Whether a view of the content under the point (content coordinates) can scroll up. */
    private boolean childCanScrollUp(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (canScrollUp(getChildAt(i), x, y)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view, float x, float y) {
        if (x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float childX = x - view.getLeft() + view.getScrollX();
            float childY = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollUp(group.getChildAt(i), childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
