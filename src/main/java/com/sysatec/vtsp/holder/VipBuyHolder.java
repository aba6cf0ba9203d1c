/*
 * Bare holder for one image plus title and content texts, all assigned by the caller.
 */
package com.sysatec.vtsp.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class VipBuyHolder {

    public  ImageView VipImg;
    public  TextView vipTitle,vipContent;
}
