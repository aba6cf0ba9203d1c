/*
 * Vehicle lookup reply carrying the full DetialCarBean record.
 */
package com.sysatec.vtsp.bean;

public class FindCarBean extends BaseCallBack {

    public DetialCarBean vehicleInfo;

}
