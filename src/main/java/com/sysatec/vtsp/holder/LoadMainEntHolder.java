/*
 * Adapter row holder for a company entry that finds the header widgets and the nested entChild
 * RecyclerView once in its constructor. It looks up the same ids as MainListHolder but extends the
 * adapter library's BaseViewHolder instead of RecyclerView.ViewHolder. Unlike LoadEntHolder, it
 * has no entTopMagin or service child fields.
 */
package com.sysatec.vtsp.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sysatec.vtsp.R;

public class LoadMainEntHolder extends BaseViewHolder {
    public View item_parent,hongImg,youImg,dashline,entTopLine;
    public ImageView companyImg;
    public TextView companyName,saleNum,carMajor,entAdd,toMe;
    public RatingBar start_bar;
    public RecyclerView entChild;
    public View viewParent;
    public LoadMainEntHolder(View itemView) {
        super(itemView);
        viewParent = itemView;

        item_parent = viewParent.findViewById(R.id.item_parent);
        companyName = (TextView) viewParent.findViewById(R.id.companyName);
        companyImg = (ImageView) viewParent.findViewById(R.id.companyImg);
        youImg =  viewParent.findViewById(R.id.youImg);
        hongImg =  viewParent.findViewById(R.id.hongImg);
        start_bar = (RatingBar) viewParent.findViewById(R.id.start_bar);
        saleNum = (TextView) viewParent.findViewById(R.id.saleNum);
        carMajor = (TextView) viewParent.findViewById(R.id.carMajor);
        entAdd = (TextView) viewParent.findViewById(R.id.entAdd);
        toMe = (TextView) viewParent.findViewById(R.id.toMe);
        dashline = viewParent.findViewById(R.id.dashline);
        entTopLine = viewParent.findViewById(R.id.entTopLine);
        // A missing id leaves its field null, while an id bound to another widget type throws
        // ClassCastException here.
        entChild = (RecyclerView) viewParent.findViewById(R.id.entChild);
    }

}
