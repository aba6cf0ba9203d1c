/*
 * Adds a list of GoodsBean entries, named shipperSupplyList, to BaseCallBack.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetShipperSupplyList extends BaseCallBack {

    public ArrayList<GoodsBean> shipperSupplyList;
}
