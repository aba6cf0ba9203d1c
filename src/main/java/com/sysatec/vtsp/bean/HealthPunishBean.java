/*
 * Holds four fields, date, reason, id and cost, all stored as text.
 */
package com.sysatec.vtsp.bean;

//驾驶证健康信息处罚
public class HealthPunishBean {
    public String date;
    public String reason;
    public String id;
    public String cost;
}
