package com.sysatec.vtsp.bean.zombie;

import com.sysatec.vtsp.bean.BaseBean;

/**
 * A vehicle type a shop repairs; the code is looked up in Motor.sMapMotorType for its name.
 */
public class MotorType extends BaseBean {

    String vehicleTypeCode; //车辆类型代码

    @Override
    protected void setFieldList() {
        this.fieldList = new String[] {"vehicleTypeCode"};
    }

    public String getVehicleTypeCode() {
        return vehicleTypeCode;
    }
}
