/*
 * Drawer menu entries held as parallel title and icon arrays, in a main group and a sub group.
 */
package com.sysatec.vtsp.list_generator;

import com.sysatec.vtsp.R;

public interface ListDrawer {

    String[] TITLES_MAIN = {"首页", "预约维护", "车找货"
    };
    int[] ICON_MAIN = {
            R.mipmap.drawer_home,
            R.mipmap.drawer_repair,
            R.mipmap.drawer_goods
    };
    /**
     * Hard-coded; keep it equal to the array lengths when entries change.
     */
    int LENGTH_MAIN = 3;

    String TITLES_SUB[] = {"我的车库", "我的订单", "我的线路", "我收藏的货源"};
    int[] ICON_SUB = {
            R.mipmap.drawer_garage,
            R.mipmap.drawer_indent,
            R.mipmap.drawer_route,
            R.mipmap.drawer_collection
    };
    int LENGTH_SUB = 4;
}
