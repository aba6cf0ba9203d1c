/*
 * Pairs one CarBean with its list of FixRecs entries, beside the BaseCallBack members.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetVehicleFixRec extends BaseCallBack {

    public CarBean vehicleInfo;

    public ArrayList<FixRecs> fixRecList;


}
