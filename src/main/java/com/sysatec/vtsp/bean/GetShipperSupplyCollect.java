/*
 * Adds one list of GoodsBean entries to the BaseCallBack members.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetShipperSupplyCollect extends BaseCallBack {

    public ArrayList<GoodsBean> shipperSupplyCollectList;
}
