/*
 * Adds a list of RegionOld entries, named provinceList, to the BaseCallBack members.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetProvince extends BaseCallBack {

    public ArrayList<RegionOld> provinceList;
}
