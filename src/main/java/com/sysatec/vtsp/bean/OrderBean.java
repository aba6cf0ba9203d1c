/*
 * Order summary in which every field, including ids and amounts, is a String. Any numeric use
 * therefore needs parsing, which can throw on null or malformed text.
 */
package com.sysatec.vtsp.bean;

public class OrderBean {

    public String orderId;
    public String amt;
    public String orderAmt;
    public String orderName;
    public String address;
    public String companyName;
    public String licenceNo;
    public String licenceColor;
    public String vehicleTypeCode;
    public String status;
    public String entId;
    public String entName;
    public String entPhone;
    public String appointTime;
    public String vehicleId;
    public String isScored;
    public String payMethodId;
    public String workStationId;
}
