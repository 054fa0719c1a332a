/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity).
 * A small replacement written for this project, with only what its callers use.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter. The item type picks the row layout registered with
 * addItemType and becomes the holder's view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
