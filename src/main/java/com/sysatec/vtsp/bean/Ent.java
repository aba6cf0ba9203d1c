/*
 * Shop record used as an expandable list item whose children are ItemSerBean services; holds
 * location, distance, rating, hours, coupons, red packs and vehicle types.
 */
package com.sysatec.vtsp.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class Ent extends AbstractExpandableItem<ItemSerBean> implements MultiItemEntity {

    public String address;
    public double distance;
    public int entId, monthSales, station, workStationNum, isHaveCoupon,
            isHaveRedpack, couponCount, redpackCount, isOpen, scoreCount, totalScoreNum;
    public long startTimeStr;
    public int endTimeStr;
    public double latitude, longitude;
    public float scoreValue;
    public String entFullName, logo, phone;
    public ArrayList<VehicleType> entVehicleTypes, vehicleTypeDtos;
    public ArrayList<ItemSerBean> mapList, vehileSerList;

    /**
     * Every shop reports item type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returns 0, placing every shop at the top level of the expandable list.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
