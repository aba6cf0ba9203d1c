/*
 * Vehicle entry for lists: ids, plate, type, company, due dates and mileages, capacities and
 * operation numbers, plus the isSel and isMake flags.
 */
package com.sysatec.vtsp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarBean implements MultiItemEntity{

    public int vehicleId, ownerVehicleId, status, carId, defaultVehicle, licenceColor, cardColor;
    public String licenceNo, vin,
            vehicleTypeCode, carTypeCode, carCompany, carColor, entName,
            carHasDriveDistance, companyName;
    public int  carNum;
    public int ownerId, createType;
    public String carNextFixDay;
    /**
     * These dates are long values, while carNextFixDay beside them is a String.
     */
    public long carNextFixMil, updateTime, planVisaDate, gradeDate, nextGradeDate, nextVisaDate;
    public int isDefault;
    /**
     * cityName : 苏州市
     */
    public String cityName;
    /**
     * Capacities and length are floats, while DetialCarBean keeps such sizes as strings.
     */
    public float bearingCapacity, loadCapacity, carLength;
    public float planVisaMil, nextVisaMil;
    public int planType;
    public boolean isSel, isMake;
    public int entId;
    public String operationNo, yingyunNo, carNo, managerNum, vehicleTypeName;

    /**
     * Every car reports item type 0, so all cars share one list item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
