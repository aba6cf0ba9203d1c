/*
 * Common reply fields that the reply beans inherit, including resultCode and latestVersion.
 */
package com.sysatec.vtsp.bean;

public class BaseCallBack {
    public int counts, collectEntId;

    /**
     * resultCode : 200
     */
    public String resultCode;
    public App_Ver latestVersion;
}
