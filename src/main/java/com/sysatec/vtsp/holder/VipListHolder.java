/*
 * Bare holder for a VIP option row's name, fee and price texts and its images; the caller assigns
 * them.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class VipListHolder {
    public View selParent;
    public TextView vipName,vipFee,priceBefo,PayNum;
    public ImageView SelImg,vipLogo;
}
