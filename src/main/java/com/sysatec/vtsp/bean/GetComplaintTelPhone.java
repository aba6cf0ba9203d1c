/*
 * Reply carrying complaint phone numbers as a String array.
 */
package com.sysatec.vtsp.bean;

public class GetComplaintTelPhone extends BaseCallBack {
    /**
     * complaintTelphone : ["**************","**************"]
     */
    public String[] complaintTelphone;
}
