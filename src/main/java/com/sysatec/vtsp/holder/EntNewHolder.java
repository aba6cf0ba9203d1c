/*
 * Declares the same row fields as EntColHolder plus laseListView, viewParent and the inner
 * MeasureListView ItemMylist, so one row can carry a nested list. Like the other bare holders it
 * does no lookups, and the caller must assign every field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysatec.vtsp.views.MeasureListView;

public class EntNewHolder {
    public View item_parent,hongImg,youImg,dashline,entMarginTop,towSerParent,entTopLine,laseListView;
    public ImageView item_check,companyImg;
    public TextView twoSerNum,twoSerName,companyName,saleNum,
                    carMajor,entAdd,oldPrice,toMe,toAppoint,weiNum;
    public RatingBar start_bar;
    public View viewParent;
    public MeasureListView ItemMylist;
}
