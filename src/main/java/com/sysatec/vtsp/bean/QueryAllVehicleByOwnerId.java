/*
 * Adds a list of VehicleInfo entries to the BaseCallBack members.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

//申请安装/维修-选择车辆（获取车辆信息）
public class QueryAllVehicleByOwnerId extends BaseCallBack {

    public ArrayList<VehicleInfo> vehicleList;
}
