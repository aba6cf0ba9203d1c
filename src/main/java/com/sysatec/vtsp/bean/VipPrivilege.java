/*
 * Public-field record of one membership privilege with its text, logo, sort order and update time.
 */
package com.sysatec.vtsp.bean;

/*会员特权*/
public class VipPrivilege{
	public int vipPrivilegeId; 
	public String vipPrivilegeName;
	public String content;          
	public String logo;             
	public int sortOrder;          
	public long updateTime;         
}
