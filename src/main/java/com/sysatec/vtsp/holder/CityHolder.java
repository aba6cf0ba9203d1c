/*
 * Bare holder for a city list row's views; the caller assigns each field itself.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.TextView;

public class CityHolder {
    public View loc_city_parent,loc_sel,item_more;
    public TextView loc_city_name;
    public View right_view;
}
