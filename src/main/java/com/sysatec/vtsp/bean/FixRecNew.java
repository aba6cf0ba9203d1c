/*
 * Maintenance record row: ids, mileage, record time, shop and plate; always reports list item type
 * 0.
 */
package com.sysatec.vtsp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 保养记录实体
 */

public class FixRecNew implements MultiItemEntity {
    public int fixRecId, mileage, vehicleId;
    public long recTime;
    public String entName, licenceNo;

    @Override
    public int getItemType() {
        return 0;
    }
}
