/*
 * Bare holder for a row with a company name, rating bar, sales, price and address texts. It only
 * declares fields, so the adapter must find and assign each one; any left unassigned stay null.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class EntColHolder {
    public View item_parent,hongImg,youImg,dashline,entMarginTop,towSerParent,entTopLine;
    public ImageView item_check,companyImg;
    public TextView twoSerNum,twoSerName,companyName,saleNum,
            carMajor,entAdd,oldPrice,toMe,toAppoint,weiNum;
    public RatingBar start_bar;

}
