/*
 * Combines RecordRepairBean repair rows and HealthPunishBean penalty rows with BaseCallBack.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

//维修记录
public class RepairRecordBean extends BaseCallBack {

    public ArrayList<RecordRepairBean> vehicleFixRecList;
    public ArrayList<HealthPunishBean> vehiclePunishList;
}
