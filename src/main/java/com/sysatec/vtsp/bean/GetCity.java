/*
 * Reply holding a city list of RegionOld entries.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetCity extends BaseCallBack {
    public ArrayList<RegionOld> cityList;
}
