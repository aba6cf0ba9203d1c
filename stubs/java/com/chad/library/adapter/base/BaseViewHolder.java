/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): the row holder that
 * BaseQuickAdapter creates. The app's holders extend it and look up their own views.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
