package com.sysatec.vtsp.bean;

public class RegionInfo {
    /*
     "cityId": "110100", //城市ID
            "cityName": "北京", //城市名称
            "districtId": "110101", //区县ID
            "districtName": "东城区", //区县名称
            "provinceId": "110000", //省份ID
            "provinceName": "北京", //省份名称
            "regionType": 1 区域类型:1-区县,2-街道*/

    public String cityId;
    /**
     * Ids are strings, as in the sample above.
     */
    public String cityName;
    public String districtId;
    public String districtName;
    public String provinceId;
    public String provinceName;
    /**
     * regionType 1 is a district and 2 a street; RegionOld also uses 0 for a city.
     */
    public int regionType;
    public int hasSelectNum;
    public int selected;
    @Override
    public String toString() {
        return  "cityName:" + cityName+" | provinceName" + provinceName + "districtName:" + districtName + " |regionType:" + regionType;
    }
}
