/*
 * Vehicle-existence reply; vehicleInfo holds a CarBean.
 */
package com.sysatec.vtsp.bean;

public class CheckVehicleExists extends BaseCallBack {

    public CarBean vehicleInfo;
}
