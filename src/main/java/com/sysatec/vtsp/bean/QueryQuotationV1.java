/*
 * Combines a service name, one InquiryBean and its InquiryPrice lines, beside BaseCallBack.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class QueryQuotationV1 extends BaseCallBack {

    public String entSerName;
    public InquiryBean inquiryInfo;
    public ArrayList<InquiryPrice> inquiryPriceList;
}
