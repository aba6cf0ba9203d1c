/*
 * Price of one service section, keyed by section and service ids.
 */
package com.sysatec.vtsp.bean;

public class EntSerSectionInfo {
    /**
     * entSerSectionId : 2
     * entSerId : 1
     * price : 2
     */
    public int entSerSectionId,entSerId;
    public float price;
}
