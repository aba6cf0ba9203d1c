/*
 * Adds one float, payAmt, to the BaseCallBack members.
 */
package com.sysatec.vtsp.bean;

public class PriceOrder extends BaseCallBack {

    public float payAmt;//商家收款

}
