/*
 * Plain RecyclerView holder for a company row. Its constructor finds the name, image, rating bar,
 * sales, address and toMe texts, the separator views and the nested entChild list once, so binding
 * needs no further lookups. It uses the same ids as LoadMainEntHolder, which differs only by
 * extending the adapter library's BaseViewHolder.
 */
package com.sysatec.vtsp.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysatec.vtsp.R;

public class MainListHolder extends RecyclerView.ViewHolder{
    public View item_parent,hongImg,youImg,dashline,entTopLine;
    public ImageView companyImg;
    public TextView companyName,saleNum,carMajor,entAdd,toMe;
    public RatingBar start_bar;
    public RecyclerView entChild;
    public View viewParent;
    public MainListHolder(View itemView) {
        super(itemView);
        // viewParent aliases itemView, so callers can reach the whole row through a public field.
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
        entChild = (RecyclerView) viewParent.findViewById(R.id.entChild);
    }
}
