/*
 * Repair record linked to a check; inspectDate is an int here, unlike CheckRec's long.
 */
package com.sysatec.vtsp.bean;

public class FixRec {
    public int fixRecId;
    public int checkRecId;
    public String entName;
    public String carNo;
    public int inspectDate;
    public String cityName;
    public String inspectMc;

    public int isVisa;

}
