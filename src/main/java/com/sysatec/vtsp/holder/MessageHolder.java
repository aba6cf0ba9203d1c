/*
 * Bare holder for a message row's time, title and content texts and its images; the caller assigns
 * each field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MessageHolder {
    public View item_parent,hotDo;
    public  ImageView item_check,circleImg;
    public TextView messageTime,titleTv,contentTv;
}
