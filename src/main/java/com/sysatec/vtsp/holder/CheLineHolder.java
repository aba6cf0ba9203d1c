/*
 * Bare holder for a list row's views, including start and final city texts; the code creating it
 * must assign every field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CheLineHolder {
    public View del_item,start_city_parent,final_city_parent,open_back;
    public TextView line_no,start_city,final_city;
    public ImageView img_goback;
    public TextView tv_back;
}
