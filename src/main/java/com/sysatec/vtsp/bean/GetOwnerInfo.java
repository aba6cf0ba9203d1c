/*
 * Owner reply: two OwnerProfile fields and one CarBean vehicle.
 */
package com.sysatec.vtsp.bean;

public class GetOwnerInfo extends BaseCallBack {

    public OwnerProfile ownerInfo, ownerProfile;

    public CarBean carInfo;
}
