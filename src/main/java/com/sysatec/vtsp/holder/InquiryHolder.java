/*
 * Bare holder for a row's project, price and company texts, a phone number text, a rating bar and
 * a round image view. The caller assigns every field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysatec.vtsp.views.CircleImageView;

public class InquiryHolder {
    public View ToEnt,toEntDetial,priceNowY,thePrice,waitPrice,telImg;
    public TextView telNum;
    public TextView projectName,projectPrice,entName,entScore,priceNow;
    public TextView isReplyTv,cancelPrice,entAdd,toPlay,toRemind;
    public RatingBar start_bar;
    public CircleImageView entImg;
}
