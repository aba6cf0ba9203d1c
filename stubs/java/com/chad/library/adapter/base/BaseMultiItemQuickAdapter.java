/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): a BaseQuickAdapter whose rows
 * take their layout from the item's getItemType(), and whose expandable items
 * (AbstractExpandableItem) can show their sub items as rows below them. Written from this app's
 * callers; only the members they use.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        int layoutResId = layouts.get(viewType, 0);
        if (layoutResId == 0) {
            throw new IllegalStateException("no layout added for item type " + viewType);
        }
        return layoutResId;
    }

    /**
     * Expands every collapsed expandable item of the data list: its sub items are put into the
     * list right after it (and expanded in turn when they are expandable themselves).
     */
    @SuppressWarnings("unchecked")
    public void expandAll() {
        for (int i = 0; i < mData.size(); i++) {
            T item = mData.get(i);
            if (item instanceof AbstractExpandableItem) {
                AbstractExpandableItem<T> group = (AbstractExpandableItem<T>) item;
                if (!group.isExpanded()) {
                    group.setExpanded(true);
                    if (group.getSubItems() != null) {
                        mData.addAll(i + 1, group.getSubItems());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
