package com.obnoria.housekeeper.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves a horizontal RecyclerView a page (its width) at a time and asks for more items when the
 * list has been scrolled to its end (the left end for a reversed layout).
 */
public class PageScrollHelper {
    private RecyclerView recyclerView;
    private LoadMoreListener loadMoreListener;
    private int offsetX;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setUpRecyclerView(RecyclerView recyclerView, LoadMoreListener listener) {
        this.recyclerView = recyclerView;
        this.loadMoreListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                offsetX += dx;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && loadMoreListener != null
                        && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0
                        && !rv.canScrollHorizontally(endDirection())) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** -1 when the list ends on the left (reversed layout), 1 when it ends on the right. */
    private int endDirection() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        boolean reversed = manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).getReverseLayout();
        return reversed ? -1 : 1;
    }

    public void moveLeft() {
        if (recyclerView != null) {
            recyclerView.smoothScrollBy(-recyclerView.getWidth(), 0);
        }
    }

    public void moveRight() {
        if (recyclerView != null) {
            recyclerView.smoothScrollBy(recyclerView.getWidth(), 0);
        }
    }

    /** Forgets the scrolled distance, for a list that was emptied or moved back to its start. */
    public void clearOffset() {
        offsetX = 0;
    }
}
