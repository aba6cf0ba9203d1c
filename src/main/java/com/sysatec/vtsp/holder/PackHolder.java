/*
 * Bare holder for a package row's name and price texts and its images; the caller assigns each
 * field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PackHolder {
    public View CarOne,giftParent,goodsImgParent,dishView;
    public ImageView TypeImg,goodsImg;
    public TextView carPrice,oldPrice,packName;
}
