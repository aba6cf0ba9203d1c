/*
 * Carries the payment data for one order: the nested Indent order, the transaction order number
 * and transaction number, the unpaid timeout and the payment callback address. Apart from
 * setFieldList, which names all five fields for the base class, it is plain accessors and a
 * toString.
 */
package com.sysatec.vtsp.bean.basic;

import com.sysatec.vtsp.bean.BaseBean;

public class Payment extends BaseBean {

	/**
	 * A nested bean, listed in setFieldList alongside the string fields.
	 */
	Indent orderInfo;//订单信息
	String transactionOrderNo;  //交易订单号
	String transactionNo; //交易号
	String timeOutForNotPay; //未支付到期时间时长
	String payNotifyUrl;  //支付回调地址

	@Override
	protected void setFieldList() {
		this.fieldList = new String[] {"orderInfo",
										"transactionOrderNo",
										"transactionNo",
										"timeOutForNotPay",
										"payNotifyUrl"
		};
	}

	public Indent getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(Indent orderInfo) {
		this.orderInfo = orderInfo;
	}

	public String getTransactionOrderNo() {
		return transactionOrderNo;
	}

	public void setTransactionOrderNo(String transactionOrderNo) {
		this.transactionOrderNo = transactionOrderNo;
	}

	public String getTransactionNo() {
		return transactionNo;
	}

	public void setTransactionNo(String transactionNo) {
		this.transactionNo = transactionNo;
	}

	public String getTimeOutForNotPay() {
		return timeOutForNotPay;
	}

	public void setTimeOutForNotPay(String timeOutForNotPay) {
		this.timeOutForNotPay = timeOutForNotPay;
	}

	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}

	@Override
	public String toString() {
		// orderInfo is printed through Indent.toString, or as "null" when unset.
		return "Payment{" +
				"orderInfo=" + orderInfo +
				", transactionOrderNo='" + transactionOrderNo + '\'' +
				", transactionNo='" + transactionNo + '\'' +
				", timeOutForNotPay='" + timeOutForNotPay + '\'' +
				", payNotifyUrl='" + payNotifyUrl + '\'' +
				'}';
	}
}
