/*
 * Reply listing the open cities as CityBean entries.
 */
package com.sysatec.vtsp.bean;

import java.util.List;

/**
 * 可用城市
 */

public class CityCallBean extends BaseCallBack {

    public List<CityBean> openCityList;

}
