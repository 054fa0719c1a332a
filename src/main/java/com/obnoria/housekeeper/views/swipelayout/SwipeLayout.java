/*
 * ViewDragHelper slides the content child sideways between 0 and minus the menu's measured width.
 * The menu is moved by the same dx, so it stays against the content's right edge. offset records
 * how far the row is open, and onLayout places both children from it, so a re-layout keeps the
 * position. On release the row settles open or closed; an opened row registers with
 * SwipeLayoutManager, and a row that returns to offset 0 clears itself there. While another row is
 * open, this row's touches only close that row.
 */
package com.obnoria.housekeeper.views.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row that slides left to show its menu. The first child is the row's content, the second
 * the menu, laid out right of the content. Only one row is open at a time (SwipeLayoutManager):
 * touching another row first closes the open one.
 */
public class SwipeLayout extends FrameLayout {
    /**
     * Created once in the constructor; computeScroll drives its settle animations frame by frame.
     */
    private final ViewDragHelper dragHelper;
    private View contentView;
    private View menuView;
    /**
     * Pixels the content is slid left: 0 when closed, the menu width when fully open.
     */
    private int offset;
    /**
     * Set by setDragHelper, and nothing in this class clears it.
     */
    private boolean locked;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only a drag that starts on the content is captured, and none while locked.
                return !locked && child == contentView;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A non-zero range lets the helper recognise a horizontal drag; with no menu the
                // range is 0.
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Example: with a 200px menu, dragging the content to -260 clamps it to -200, and
                // dragging to +30 clamps it to 0.
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // The menu is shifted by the same dx instead of being laid out again, keeping both
                // children flush.
                offset = -left;
                menuView.offsetLeftAndRight(dx);
                // A drag or slide that comes back to 0 removes this row as the open one.
                if (offset == 0 && SwipeLayoutManager.getInstance().isOpenInstance(SwipeLayout.this)) {
                    SwipeLayoutManager.getInstance().setOpenInstance(null);
                }
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // A left fling faster than 500 px/s opens the row and a right fling faster than
                // 500 closes it; otherwise the row opens only if more than half the menu shows.
                // With a 200px menu and xvel 0, offset 120 opens and offset 80 closes.
                boolean open = xvel < -500 || (xvel <= 500 && offset > menuWidth() / 2);
                if (open) {
                    SwipeLayoutManager.getInstance().setOpenInstance(SwipeLayout.this);
                }
                dragHelper.settleCapturedViewAt(open ? -menuWidth() : 0, 0);
                // Starts the animation frames that computeScroll continues.
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        });
    }

    /** The row stays closed: it cannot be slid open (used for a row without menu actions). */
    public void setDragHelper() {
        locked = true;
        // Also closes a menu that is already open, so a locked row never stays open.
        closeDeleteMenu();
    }

    public void closeDeleteMenu() {
        // Nothing to do when the children are missing or the row is already closed.
        if (contentView == null || offset == 0) {
            return;
        }
        // smoothSlideViewTo returns true when an animation has begun. Otherwise the row jumps
        // closed: offset is reset and the layout pass puts both children back.
        if (isAttachedToWindow() && dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            offset = 0;
            requestLayout();
        }
        if (SwipeLayoutManager.getInstance().isOpenInstance(this)) {
            SwipeLayoutManager.getInstance().setOpenInstance(null);
        }
    }

    private int menuWidth() {
        return menuView != null ? menuView.getMeasuredWidth() : 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        // The first two children are taken as content and menu; if either is missing, onLayout
        // falls back to FrameLayout's layout.
        menuView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null || menuView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = right - left;
        // Example: width 1000, offset 200 and a 200px menu place the content at -200..800 and the
        // menu at 800..1000.
        contentView.layout(-offset, 0, width - offset, contentView.getMeasuredHeight());
        menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menuView == null || locked) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && !SwipeLayoutManager.getInstance().isCouldSwipe(this)) {
            // Another row is open: this touch only closes it.
            SwipeLayoutManager.getInstance().closeOpenInstance();
            // Intercepting keeps this touch away from the row's children, and the manager closes
            // the other row.
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (menuView == null || locked) {
            return super.onTouchEvent(event);
        }
        // This row stays put while another is open, and the gesture is consumed without dragging.
        if (!SwipeLayoutManager.getInstance().isCouldSwipe(this)) {
            return true;
        }
        // Once the row is moving or open, the parent is asked not to intercept, so a scrolling
        // list cannot take the gesture over mid-drag.
        if (Math.abs(offset) > 0 || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle by one frame and asks for another frame until the helper reports the
        // settle has finished.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
