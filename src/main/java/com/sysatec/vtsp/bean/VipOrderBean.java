/*
 * Public-field record of one membership order: bill number, owner, package, price, renewal flag,
 * purchase and expiry times.
 */
package com.sysatec.vtsp.bean;

/*会员订单*/
public class VipOrderBean {
	public int orderId;     
	public String billNo;      
	public int ownerId;      
	public int vipPackId;    
	public String orderName; 
	public String content;   
	public float price; 
	public int isRenewal;   
	public long buyTime; 
	public long vipEndTime; 
}
