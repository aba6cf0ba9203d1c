package com.sysatec.vtsp.bean.basic;

import android.text.TextUtils;

import com.sysatec.vtsp.bean.BaseBean;

/**
 * One penalty record of a vehicle, read from "vehiclePunishList".
 */
public class RecordPenalty extends BaseBean {

    String id;     //处罚编号
    String date;   //处罚日期
    String reason; //处罚原因
    String cost;   //罚款金额（元）

    @Override
    protected void setFieldList() {
        this.fieldList = new String[] {"id", "date", "reason", "cost"};
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getReason() {
        return reason;
    }

    /**
     * True when the record names an amount that reads as a number.
     */
    public boolean hasCost() {
        if (TextUtils.isEmpty(cost)) return false;
        try {
            Float.parseFloat(cost);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The amount in whole yuan, fractions cut off; 0 when hasCost() is false.
     */
    public int getCostInt() {
        return hasCost() ? (int) Float.parseFloat(cost) : 0;
    }
}
