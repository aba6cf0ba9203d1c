/*
 * Reply holding a list of VehicleType entries.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetAllVehicleType extends BaseCallBack {
    public ArrayList<VehicleType> vehicleTypeList;
}
