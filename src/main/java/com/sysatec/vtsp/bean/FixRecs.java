/*
 * Vehicle check record row: ids, dates, plate, shop, city, inspection text, video URL, mileage and
 * selection flag.
 */
package com.sysatec.vtsp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 车检记录
 */

public class FixRecs implements MultiItemEntity {
    public int fixRecId;
    public long inspectDate, recTime;
    public String carNo;
    public String entName;
    public String cityName;
    public String inspectMc, vedioUrl;
    public int isVisa;
    public double mileage;
    public boolean isSel;
    public int checkRecId;
    public int vehicleId;

    /**
     * Always item type 0, so all check rows share one type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
