package com.sysatec.vtsp.bean;

public class RouteLine {

    public int ownerId;
    public int routeLineId;
    /**
     * status and isopenReturnTrip are ints that start at 0 in Java, so status reads as not shown
     * until assigned.
     */
    public int status;	//是否显示至首页  默认1：是   0：否
    public int isopenReturnTrip;	//是否开启返程任务  默认0：否 1：是

    public long updateTime;
    public String startProvinceId; //起始省ID
    public String startCityId; //起始市ID
    public String startDistrictId; //起始区县ID
    public String endProvinceId; //目的地省ID
    public String endCityId; //目的地市ID
    public String endDistrictId; //目的地区县ID
    public String startProvinceName; //起始省名字
    public String startCityName; //起始市名字
    public String startDistrictName; //起始区县名字
    public String endProvinceName; //目的地省名字
    public String endCityName; //目的地市名字
    public String endDistrictName; //目的地区县名字
}
