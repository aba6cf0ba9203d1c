/*
 * Booking reply: the created order, the shop record and the payment methods offered.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class AppointStation extends BaseCallBack {
    /**
     * Ret : 0
     * RetMsg :
     * orderInfo : {"orderId":14,"reqId":"0250","payPrice":150,"payStatus":1,"isAllowBack":0}
     * payMethodList : [{"code":1,"desc":"支付宝"},{"code":2,"desc":"微信支付"}]
     */
    public String Ret;
    /**
     * Ret and RetMsg are a second status pair beside the inherited resultCode.
     */
    public String RetMsg;
    public Order orderInfo;
    public Ent entInfo;
    public ArrayList<PayMethod> payMethodList;
}
