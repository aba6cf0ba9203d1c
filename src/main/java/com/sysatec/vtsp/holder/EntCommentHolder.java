/*
 * Bare holder for a comment row's views, including a round image view and a rating bar. The caller
 * assigns every field, and any left unassigned stay null.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysatec.vtsp.views.CircleImageView;

public class EntCommentHolder {
    public View  item_dashline,vipImg,toGoods;
    public ImageView goodsImg;
    public TextView comment,time,nickname,userNoOk;
    public CircleImageView entImg;
    public RatingBar item_start_bar;
}
