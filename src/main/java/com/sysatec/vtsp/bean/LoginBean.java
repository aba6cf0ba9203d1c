/*
 * Bundles the owner profile, CarBean, OrderInfo and VehicleInfo objects on top of BaseCallBack.
 */
package com.sysatec.vtsp.bean;

public class LoginBean extends BaseCallBack {

    public OwnerProfile ownerInfo;
    public CarBean carInfo;
    public OrderInfo orderInfo;
    public VehicleInfo  vehicleInfo;

}
