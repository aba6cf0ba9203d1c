/*
 * One collected shop entry: address, logo, names, ids, rating and score counts, sales, location,
 * time added, its service, recent products, vehicle types and a selection flag.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class ColEntBean {

    public String address, logo, entFullName, entName;
    public int ownerId, entId, ownerEntId, totalScoreNum, goodScoreNum,
            workStationNum, isHaveCoupon, isHaveRedpack, monthSales, station, sortOrder;
    public float scoreValue;
    public double latitude, longitude;
    public long addTime;
    public EntSer entSer;
    public ArrayList<LatelyProduct> latelyProducts;
    public ArrayList<EntVehicleType> entVehicleTypes;
    public boolean isSel;

}
