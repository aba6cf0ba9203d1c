/*
 * Carries a list of CarBean vehicles and a true-or-false isRemind flag, alongside the BaseCallBack
 * members.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetOwnerVehicleList extends BaseCallBack {

    public ArrayList<CarBean> vehicleList;
    public boolean isRemind;//true 车辆数过多
}
