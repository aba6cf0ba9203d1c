/*
 * Full vehicle detail record: registration, owner contact, dimensions, engine, operation numbers
 * and due dates, nearly all held as strings.
 */
package com.sysatec.vtsp.bean;

public class DetialCarBean {

    /**
     * isDefault is a boolean here, while CarBean keeps isDefault as an int.
     */
    public boolean isDefault;
    public int vehicleId, status, licenceColor, carId,
            defaultVehicle, carNum, createBy, createType;
    /**
     * Only these two mileages are long; weights, sizes and dates below are strings, while CarBean
     * holds such dates as long.
     */
    public long carNextFixMil, nextVisaMil;
    public String licenceNo, engineNo, produceArea, country, suspendForm, vin, ownerName, ownerPhone,
            vehicleTypeCode, carTypeCode, axesNum, fullWeight, emptyWeight,
            tyreSize, engineType, carCompany, carColor,
            oilType, popedom, axesDistance, carSupplier,
            ownerAddress, underPanNo, paintNo, oldMileage, outDate, driverName, manageLicence,
            wheelDistance, carHasDriveDistance, autoColor,
            ownerFax, ownerEmail, ownerPostcode, managerNum, autoCharacter,
            yingyunNo, lampNum, ratedPower, driveType,
            ratedOil, outLineSize,
            archivesDate, carNextFixDay, nextGradeDate, nextVisaDate,
            gradeDate, createDate, runDate;
}
