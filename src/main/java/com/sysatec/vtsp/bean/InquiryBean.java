/*
 * Flat record of one inquiry, holding its price range, reply, order, read and delete flags, and
 * merchant details. It implements MultiItemEntity so that a multi-type list adapter can render it.
 */
package com.sysatec.vtsp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InquiryBean implements MultiItemEntity {


    public int serInquiryId;
    public long inquiryTime;
    public long remindTime;
    public int entId;
    public int ownerId;
    public int carId;
    public String address;
    public int mileage;
    public int supplyType;//(0、单个维修 1、单个维修 2、单个保养 3、多个汽修 4、多个保险 5、多个年检2、多个保养)
    public float lowPrice;
    public float highPrice;
    public int isReply;
    public int isOrder;
    public int isEntRead;
    public int isOwnerRead;
    public int isEntDel;
    public int isOwnerDel;
    public String entName;
    public int entSerId;
    public int serOrderId;
    public float repyPrice;
    public float scoreValue;
    public int remindNum;//提醒次数
    public int goodScoreNum;//好评次数
    public String logo;//logo
    public String serItemName;//具体服务类型
    public String phone;//商家电话

    @Override
    public int getItemType() {
        // Always reports view type 0, the same value QueryEntList returns, while ItemSerBean
        // returns 1. A multi-type adapter holding both tells them apart by this value.
        return 0;
    }
}
