package com.sysatec.vtsp.bean.basic;

import com.sysatec.vtsp.bean.BaseBean;

/**
 * One repair record of a vehicle, read from "vehicleFixRecList".
 */
public class RecordRepair extends BaseBean {

    String company; //维修企业
    String date;    //维修日期
    String dist;    //维修时的行驶里程

    @Override
    protected void setFieldList() {
        this.fieldList = new String[] {"company", "date", "dist"};
    }

    public String getCompany() {
        return company;
    }

    public String getDate() {
        return date;
    }

    public String getDist() {
        return dist;
    }
}
