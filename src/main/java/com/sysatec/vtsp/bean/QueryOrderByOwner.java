/*
 * Adds a list of MyOrderBean orders and a list of PayMethod options to BaseCallBack.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class QueryOrderByOwner  extends BaseCallBack {


    public ArrayList<MyOrderBean> orderList;
    public ArrayList<PayMethod> payMethodList;
}
