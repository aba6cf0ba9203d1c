/*
 * One part within an inquiry price line, tied to InquiryPrice through inquiryPriceId.
 */
package com.sysatec.vtsp.bean;

public class PartsListBean {

    public int inquiryPartsId;
        public int inquiryPriceId;
        public String partsName;
        public float partsAmt;
        public int isRecommend;// 是否推荐（0、推荐；1、其他）
        public int isSelected;// 是否选定（0、选定；1、其他）
}
