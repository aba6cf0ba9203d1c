/*
 * Holds five text fields, id, date, company, dist and result, all as Strings.
 */
package com.sysatec.vtsp.bean;

//维修记录
public class RecordRepairBean {
    public String id;
    public String date;
    public String company;
    public String dist;
    public String result;


}
