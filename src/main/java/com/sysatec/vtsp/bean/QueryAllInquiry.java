/*
 * Adds a list of InquiryBean entries to the BaseCallBack members.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class QueryAllInquiry extends BaseCallBack {

    public ArrayList<InquiryBean> inquiryWithEntList;
}
