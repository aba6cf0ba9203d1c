/*
 * One check record: ids, inspection date as a long, plate, shop, city, inspection text and result,
 * and the isVisa int.
 */
package com.sysatec.vtsp.bean;

public class CheckRec {
    public int checkRecId;
    public long inspectDate;
    public String carNo;
    public String entName;
    public String cityName;
    public int fixRecId;
    public String inspectMc;
    public String inspectResult;

    public int isVisa ;

}
