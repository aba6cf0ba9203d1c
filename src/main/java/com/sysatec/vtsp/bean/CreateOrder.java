/*
 * Order-creation reply: the created order, the shop record and the payment methods available to
 * pay it.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class CreateOrder extends BaseCallBack {

    /**
     * orderInfo : {"orderId":22,"orderNo":"0487","payPrice":50,"payStatus":0,"isAllowBack":0}
     * payMethodList : [{"code":1,"desc":"支付宝"},{"code":2,"desc":"微信支付"}]
     */
    public Order orderInfo;
    public Ent entInfo;
    public ArrayList<PayMethod> payMethodList;
}
