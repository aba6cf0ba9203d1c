/*
 * Maintenance record detail: shop, vehicle, owner and staff names, fix type, finish number,
 * mileage, end time and images.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

/**
 * 维保记录详情
 */

public class FixInfoDetail {
    /**
     * vehicle_type_name : 重型普通货车
     * licence_color : 1
     * fix_type : 1
     * fix_finish_no : 6dfb8092-73e9-49be-b80e-a3d456dfac1c
     * end_date : 1523180669000
     * mileage : 22
     */

    public String ent_name, vehicle_type_name, licence_no, owner_name, inspector_name,
            fix_charge_name, fix_type, fix_finish_no;
    public int licence_color, mileage;
    /**
     * end_date is a long here, while ArchiveInfo keeps end_date as a String such as 2018-02-02.
     */
    public long end_date;
    public ArrayList<Img> imgs;
}
