/*
 * Vehicle type name and numeric code attached to a shop.
 */
package com.sysatec.vtsp.bean;

public class EntVehicleType {
    /**
     * vehicle_type_name : 微型普通货车
     * vehicle_type_code : 4
     */
    public String vehicleTypeName;
    public int vehicle_type_code;
}
