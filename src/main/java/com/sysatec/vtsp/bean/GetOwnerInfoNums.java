package com.sysatec.vtsp.bean;

/**
 * 个人车主信息
 */

public class GetOwnerInfoNums extends BaseCallBack {
    /**
     * vehicleNum : 0
     * collectNum : 0
     * inquiryNum : 0
     * scoreNum : 0
     * orderNum : 0
     * routeLineNum : 0
     */
    public int vehicleNum, collectNum, inquiryNum, scoreNum, orderNum, routeLineNum;
}
