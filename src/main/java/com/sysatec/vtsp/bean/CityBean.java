/*
 * City entry whose toString builds JSON object text by hand.
 */
package com.sysatec.vtsp.bean;

/**
 * 城市
 */

public class CityBean {
    /**
     * regionName : 苏州市区
     * regionId : 0
     * regionLevel : 2
     * parentId : 320500
     * selected : 3
     */
    public String regionName, regionId, parentId;
    public int regionType;
    public boolean isSel;

    /**
     * Quotes the three string fields but not regionType; parentId 320500, regionId 0, regionName
     * 苏州市区, regionType 2 yields
     * {"parentId":"320500","regionId":"0","regionName":"苏州市区","regionType":2}, and a null string
     * appears as "null".
     */
    @Override
    public String toString() {
        String jsonCity = "{\"parentId\":\"" + parentId + "\",\"regionId\":\"" + regionId + "\",\"regionName\":\"" + regionName + "\",\"regionType\":" + regionType + "}";
        return jsonCity;
    }
}
