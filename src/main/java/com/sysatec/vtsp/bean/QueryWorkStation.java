/*
 * Adds a list of StationBean work stations to the BaseCallBack members.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class QueryWorkStation extends  BaseCallBack {
    public ArrayList<StationBean>  stationList;
}
