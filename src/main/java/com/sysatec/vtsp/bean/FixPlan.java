/*
 * Maintenance plan row for a multi-type list: vehicle ids, plate, repair record id, period,
 * planned and next times, mileage and record time.
 */
package com.sysatec.vtsp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 维护计画bean
 */

public class FixPlan implements MultiItemEntity {
    /**
     * Every plan reports item type 0, so all plan rows share one type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * period : 1
     * nextTime : 0
     * planMileage : 0
     * vehicleId : 1
     * ownerVehicleId : 1
     * fixRecId : 0
     * planTime : 1496990319000
     * mileage : 11111111
     * vehicleType : 3
     */

    public int planMileage;
    public int vehicleId;
    public int ownerVehicleId;
    public String licenceNo;
    public int fixRecId;
    public int mileage;

    /**
     * 维护计划周期（天数）
     */
    public int period;
    /**
     * 下次维护时间（分钟）
     */
    public long planTime;
    /**
     * 下次维护时间（毫秒）
     */
    public long nextTime;
    /**
     * 电子档案创建时间（毫秒）
     */
    public long recTime;
    /**
     * vehicleType is a String; the sample shows 3 for it.
     */
    public String vehicleType;
}
