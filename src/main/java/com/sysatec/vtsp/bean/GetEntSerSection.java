/*
 * Reply holding one service section's price as EntSerSectionInfo.
 */
package com.sysatec.vtsp.bean;

public class GetEntSerSection extends BaseCallBack {
    /**
     * entSerSectionInfo : {"entSerSectionId":1,"entSerId":1,"price":100}
     */
    public EntSerSectionInfo entSerSectionInfo;
}
