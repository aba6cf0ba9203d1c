/*
 * Holds the views of one item_askprice row, looked up by id once when the holder is created so
 * AskAdapter.convert can fill and wire them without searching again.
 */
package com.sysatec.vtsp.ui.askorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.CircleImageView;

public class AskHolder extends BaseViewHolder {
    /**
     * Root view of the row, so each lookup below searches only this row.
     */
    public View viewParent;
    public CircleImageView entImg;
    public TextView projectName, projectPrice, isReplyTv, priceNowY, priceNow,
            toPlay, toRemind, entName, entAdd;
    public RatingBar start_bar;
    public TextView entScore, telNum;
    /**
     * Clickable areas: AskAdapter makes ToEnt open the company's service packages and toEntDetial
     * the company detail page.
     */
    public LinearLayout ToEnt, toEntDetial;
    public TextView cancelPrice;

    /**
     * Each cast assumes the layout declares that id with the matching widget type; a type mismatch
     * throws ClassCastException here, and an id absent from the row leaves its field null.
     */
    public AskHolder(View view) {
        super(view);
        viewParent = view;
        entImg = (CircleImageView) viewParent.findViewById(R.id.entImg);
        projectName = (TextView) viewParent.findViewById(R.id.projectName);
        projectPrice = (TextView) viewParent.findViewById(R.id.projectPrice);
        isReplyTv = (TextView) viewParent.findViewById(R.id.isReplyTv);
        priceNowY = (TextView) viewParent.findViewById(R.id.priceNowY);
        priceNow = (TextView) viewParent.findViewById(R.id.priceNow);
        toPlay = (TextView) viewParent.findViewById(R.id.toPlay);
        toRemind = (TextView) viewParent.findViewById(R.id.toRemind);
        entName = (TextView) viewParent.findViewById(R.id.entName);
        entAdd = (TextView) viewParent.findViewById(R.id.entAdd);
        start_bar = (RatingBar) viewParent.findViewById(R.id.start_bar);
        entScore = (TextView) viewParent.findViewById(R.id.entScore);
        telNum = (TextView) viewParent.findViewById(R.id.telNum);
        ToEnt = (LinearLayout) viewParent.findViewById(R.id.ToEnt);
        toEntDetial = (LinearLayout) viewParent.findViewById(R.id.toEntDetial);
        cancelPrice = (TextView) viewParent.findViewById(R.id.cancelPrice);
    }
}
