/*
 * Pairs one OrderInfo with an int merchant status code, on top of BaseCallBack.
 */
package com.sysatec.vtsp.bean;

public class QueryOrderById extends BaseCallBack {

    public OrderInfo orderInfo;
    public int entStatus;//商家状态：1-正常,2-锁定状态,3-正常并置顶,99审批中,90审批失败,91审批成功

}
