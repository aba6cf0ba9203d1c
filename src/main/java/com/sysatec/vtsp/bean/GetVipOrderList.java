/*
 * Adds a list of VipOrderBean orders to the BaseCallBack members.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetVipOrderList extends BaseCallBack {

    public ArrayList<VipOrderBean> orderList;
}
