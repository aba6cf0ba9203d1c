/*
 * Adds a list of RouteLine entries to the inherited BaseCallBack members.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetRouteLineList extends BaseCallBack {

    public ArrayList<RouteLine> routeLineList;
}
