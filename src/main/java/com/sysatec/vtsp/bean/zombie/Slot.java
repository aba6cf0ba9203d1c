/*
 * Holds one bookable time slot as strings, with isAvailable reading the isOrder flag as the slot's
 * availability.
 */
package com.sysatec.vtsp.bean.zombie;

import com.sysatec.vtsp.bean.BaseBean;

public class Slot extends BaseBean {
    @Override
    protected void setFieldList() {
        // Lists the same three names as the string fields declared below.
        this.fieldList = new String[] {
            "isOrder", "stationNo","orderDate"
        };
    }
    
    /**
     * 时间段是否可用
     */
    public boolean isAvailable() {
        // True only when isOrder is exactly "1"; null, empty or any other value counts as
        // unavailable.
        return "1".equals(isOrder);
    }
    
    String isOrder;
    String stationNo;
    String orderDate;
    
    public String getIsOrder() {
        return isOrder;
    }
    public void setIsOrder(String isOrder) {
        this.isOrder = isOrder;
    }
    public String getStationNo() {
        return stationNo;
    }
    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }
    public String getOrderDate() {
        return orderDate;
    }
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }
}
