/*
 * Holds the child views of one car list row, so an adapter can bind car data without searching the
 * layout on each bind. The constructor looks up each widget once by resource id and keeps it in a
 * public field that binding code reads and sets directly.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sysatec.vtsp.R;

public class CarHolder extends BaseViewHolder {
    public View viewParent;

    public View item_parent;
    public TextView carNo;
    public TextView carState;
    public TextView nextRemide;
    public TextView defaultTv;

    public ImageView defaultImg;
    public View isdefault_parent;
    public View carEdit;
    public View carDel;
    public View itemToHealth;
    public View dashline;

    public CarHolder(View itemView) {
        super(itemView);
        // viewParent is the row itself. Each lookup below searches only this row's view tree, so
        // an id absent from the inflated layout leaves its field null. item_parent gets the
        // carListParent view, the same id LoadCarPlanHolder uses.
        viewParent = itemView;

        item_parent = viewParent.findViewById(R.id.carListParent);
        carNo = (TextView) viewParent.findViewById(R.id.carNo);
        carState = (TextView) viewParent.findViewById(R.id.carState);
        nextRemide = (TextView) viewParent.findViewById(R.id.nextRemide);
        defaultTv = (TextView) viewParent.findViewById(R.id.defaultTv);

        defaultImg = (ImageView) viewParent.findViewById(R.id.defaultImg);
        isdefault_parent = viewParent.findViewById(R.id.isdefault_parent);
        carEdit = viewParent.findViewById(R.id.carEdit);
        carDel = viewParent.findViewById(R.id.carDel);
        itemToHealth = viewParent.findViewById(R.id.itemToHealth);
        dashline = viewParent.findViewById(R.id.dashline);
    }
}
