/*
 * One priced item of an inquiry, where isMulti chooses single or multiple selection among its
 * PartsListBean parts.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class InquiryPrice {


    public int inquiryPriceId;
    public int serInquiryId;
    public String itemName;
    public float itemAmt;
    public int isMulti;//(0、多选；1、单选)
    public float NowMoney;




    public ArrayList<PartsListBean> partsList;

}
