/*
 * Reply carrying region lists, provinces and cities, each entry a RegionOld with an id and full
 * name per the sample, beside the inherited result fields.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class AllProCallBack extends BaseCallBack {
    /**
     * provinceList : [{"regionId":110000,"regionNameFull":"北京市"}]
     * cityList : [{"regionId":110000,"regionNameFull":"北京市"}]
     */
    public ArrayList<RegionOld> provinceList;
    public ArrayList<RegionOld> cityList;
}
