/*
 * Shop summary reply: the shop, its vehicle types, coupon and red-pack counts.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

/**
 * 店铺信息
 */

public class GetEntSimpleInfo extends BaseCallBack {

    public Ent entInfo;
    public ArrayList<VehicleType> entVehicleType;
    public int couponCount;
    public int redpackCount;
}
