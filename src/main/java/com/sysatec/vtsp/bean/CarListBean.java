/*
 * Reply holding a list of vehicles as CarBean entries.
 */
package com.sysatec.vtsp.bean;

import java.util.List;

public class CarListBean extends BaseCallBack {

    public List<CarBean> vehicleList;
}
