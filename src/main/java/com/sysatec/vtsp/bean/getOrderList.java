/*
 * Response holder that adds a list of orders to whatever BaseCallBack carries.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

/**订单列表*/
public class getOrderList extends BaseCallBack{
public ArrayList<OrderBean> orderList;
}
