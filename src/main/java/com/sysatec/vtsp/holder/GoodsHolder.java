/*
 * Bare holder for a goods row's views, such as price, item name, date and from and to city texts;
 * the caller assigns every field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GoodsHolder {
    public  View item_parent,ishot,TopMargin,callEnt;
    public TextView goods_price,goods_item_num,goods_type,isGoodsCheck,goods_itemName,
            goods_date,from_cityName,to_cityName;
    public ImageView item_check;
}
