/*
 * Reply holding a district list of RegionOld entries.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetDistrict extends BaseCallBack {
    public ArrayList<RegionOld> districtList;
}
