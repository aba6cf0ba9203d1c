/*
 * Bare holder for an order row's state, time, money and company texts and its images; the caller
 * assigns each field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class OrderHolder {
    public View item_parent,noTouchDel,dashline,orderParents;
    public TextView orderNext,orderState,orderBuy,company,orderTime,orderMoney;
    public ImageView companyImg,item_check;


}
