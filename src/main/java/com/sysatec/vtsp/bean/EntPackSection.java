package com.sysatec.vtsp.bean;

public class EntPackSection {
    /**
     * entSerSectionId : 1
     * entPackId : 1
     * sectionName : 10S
     * sectionPrice : 10
     * sectionOrgPrice : 100
     * status : 0
     */

    public int entSerSectionId, entPackId,  status;
    public float sectionPrice, sectionOrgPrice;
    public String sectionName;
    /**
     * isSel is not in the sample; it defaults to false.
     */
    public boolean isSel;
}
