/*
 * Bare holder for a comment row's name, time, hasRead and comment texts, plus an image and a
 * rating bar; the caller sets every field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class MyCommentHolder {
    public View  toEnt;
    public TextView entName,time,hasRead,comment;
    public ImageView entImg;
    public RatingBar comments_bar;
}
