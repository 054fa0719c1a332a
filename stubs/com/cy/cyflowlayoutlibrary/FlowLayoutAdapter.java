/*
 * Stand-in for CyFlowLayout (com.cy.cyflowlayoutlibrary.FlowLayoutAdapter).
 * A small replacement written for this project, with only what its callers use.
 */
package com.cy.cyflowlayoutlibrary;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * Items of a FlowLayout: each item gets the layout getItemLayoutID names, bound by
 * bindDataToView; a click on an item's view calls onItemClick with its position and data.
 */
public abstract class FlowLayoutAdapter<T> {
    private final List<T> list;

    public FlowLayoutAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    @LayoutRes
    public abstract int getItemLayoutID(int position, T bean);

    public abstract void onItemClick(int position, T bean);

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(@IdRes int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public void setText(@IdRes int id, String text) {
            TextView view = getView(id);
            view.setText(text);
        }
    }
}
