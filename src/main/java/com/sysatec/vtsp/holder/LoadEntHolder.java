/*
 * Adapter row holder for a company entry that finds each widget once in its constructor. These
 * include header views such as the name, image, rating bar, sales and address texts, and the
 * nested entChild RecyclerView. It also finds the service child views that MainEntChildern looks
 * up. Both sets are searched in the same itemView, so one layout can supply the company and a
 * service row together. All fields are public, and binding code sets and reads them.
 */
package com.sysatec.vtsp.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sysatec.vtsp.R;

public class LoadEntHolder extends BaseViewHolder {
    public View item_parent,hongImg,youImg,dashline,entTopMagin,entTopLine;
    public ImageView companyImg;
    public TextView companyName,saleNum,carMajor,entAdd,toMe;
    public RatingBar start_bar;
    public RecyclerView entChild;
    public View viewParent;
    public View serChildrenParent,serImg,tagJingPin,tagTaoCan;
    public TextView serName,oneCar,serPrice,oldPrice,PayBtn;
    public LoadEntHolder(View itemView) {
        super(itemView);
        // viewParent and itemView are the same object, so the lookups below search the same tree
        // whichever name they use.
        viewParent = itemView;

        item_parent = viewParent.findViewById(R.id.item_parent);
        entTopMagin = viewParent.findViewById(R.id.entTopMagin);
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
        // This cast throws ClassCastException during construction if entChild is another widget
        // type in the layout; a missing id just leaves null.
        entChild = (RecyclerView) viewParent.findViewById(R.id.entChild);

        serChildrenParent = itemView.findViewById(R.id.serChildrenParent);
        serName = (TextView) itemView.findViewById(R.id.serName);
        oneCar = (TextView) itemView.findViewById(R.id.oneCar);
        serPrice = (TextView) itemView.findViewById(R.id.serPrice);
        oldPrice = (TextView) itemView.findViewById(R.id.oldPrice);
        PayBtn = (TextView) itemView.findViewById(R.id.PayBtn);
        tagJingPin = itemView.findViewById(R.id.tagJingPin);
        tagTaoCan = itemView.findViewById(R.id.tagTaoCan);
        serImg = itemView.findViewById(R.id.serImg);


    }

}
