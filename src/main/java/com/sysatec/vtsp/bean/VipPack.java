/*
 * Public-field record of one membership package with its duration, price and saving.
 */
package com.sysatec.vtsp.bean;

/*会员套餐*/
public class VipPack {
	public int vipPackId;     
	public String vipPackName;
	public int durationType;  
	public int duration;      
	public float price;       
	public float saveMoney;   
}
