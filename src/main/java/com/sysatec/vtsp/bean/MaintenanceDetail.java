/*
 * Gathers a merchant name and an EntSer with StationBean, CarBean and AppointInfo lists, beside
 * BaseCallBack.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class MaintenanceDetail extends  BaseCallBack {
    public String entFullName;
    public EntSer entSerInfo;
    public ArrayList<StationBean> stationList;
    public ArrayList<CarBean> vehicleList;
    public ArrayList<AppointInfo> appointInfoList;
}
