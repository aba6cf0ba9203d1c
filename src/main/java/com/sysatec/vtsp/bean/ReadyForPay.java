package com.sysatec.vtsp.bean;

/**
 * Pay preparation data together with the order it belongs to.
 */
public class ReadyForPay extends BaseCallBack {


    public int timeOutForNotPay;//当时间不够的时候就跳出支付界面
    public String transactionNo;
    public String transactionOrderNo; //支付单号 用单的支付单号，不是订单的o
    public String payNotifyUrl; //支付定义支付结果返回地址 需要去除字符转译 \，才能直接调用
    public OrderInfo orderInfo;
}
