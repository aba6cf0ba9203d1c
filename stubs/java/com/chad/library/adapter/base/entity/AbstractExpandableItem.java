/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): a list group that holds sub
 * items and remembers whether they are shown below it (see BaseMultiItemQuickAdapter.expandAll).
 * Written from this app's callers; only the members they and the adapter use.
 */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {

    // transient: the beans are filled by Gson from server replies, which never carry these
    private transient boolean mExpanded;
    private transient List<T> mSubItems;

    public abstract int getLevel();

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<T>();
        }
        mSubItems.add(subItem);
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }
}
