/*
 * Describes one payment method: its code, name, config text, settlement rate, refund and online
 * flags, and a sortOrder for ranking.
 */
package com.sysatec.vtsp.bean;

/**
 * 支付方式
 */
public class PayMethod {

    public int payMethodId;
    public String methodCode;
    public String methodName;
    public String methodConfig;
    public double paySetRate;
    public int isRefundApprove;
    public int isHasRefundNo;
    public String outMerNo;
    public int isOnline;
    public int isCanUser;
    public int sortOrder;
    public int retFeeFlag;//回退手续费，1为回退手续费,其它则是不回退手续费
}
