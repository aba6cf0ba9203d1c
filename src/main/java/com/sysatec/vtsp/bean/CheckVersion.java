/*
 * Version-check reply with result code, latest app version and the isHideVip flag; it does not
 * extend BaseCallBack, so it declares resultCode and latestVersion itself.
 */
package com.sysatec.vtsp.bean;

public class CheckVersion {

    /**
     * resultCode : 200
     * latestVersion : {"appId":0,"appType":0,"appVer":"string","appVerDesc":"string","appMd5":"string","appSize":0,"appPath":"string","newAppVer":"string","updateTime":"2017-12-26T04:40:03.731Z","updateContent":"string","systemType":0}
     * isHideVip : true
     */
    public String resultCode;
    public App_Ver latestVersion;
    public boolean isHideVip;
}
