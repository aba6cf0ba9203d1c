/*
 * Add-vehicle reply: the inherited result fields plus the added vehicle.
 */
package com.sysatec.vtsp.bean;

/**
 * 添加车辆
 */

public class AddOwnerVehicle extends BaseCallBack {
    public CarBean vehicleInfo;
}
