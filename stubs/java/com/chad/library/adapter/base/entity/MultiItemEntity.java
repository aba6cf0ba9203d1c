/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): the row kind of a list item,
 * which BaseMultiItemQuickAdapter maps to a row layout. Written from this app's callers.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
