/*
 * Adds a single GoodsBean, shipperSupplyInfo, to the BaseCallBack members.
 */
package com.sysatec.vtsp.bean;

public class GetShipperSupplyDetail extends  BaseCallBack {

    public GoodsBean shipperSupplyInfo;
}
