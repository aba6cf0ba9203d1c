/*
 * Reply listing districts as CityBean entries, sharing the city type.
 */
package com.sysatec.vtsp.bean;

import java.util.List;

public class GetAvaiDistricts extends BaseCallBack {

    public List<CityBean> districtList;

}
