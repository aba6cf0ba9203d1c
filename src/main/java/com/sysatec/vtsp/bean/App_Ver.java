package com.sysatec.vtsp.bean;

public class App_Ver {

    /**
     * updateContent : 修改后台问题
     * appPath : qingRunFileUpLoad30361a5d-7b91-4eca-828d-ed2c5af93edfQRUI_V.3.6.8.6_20171022_release.apk
     * updatetime : 2017-10-25
     * appType : 2
     * appSize :
     * appVerId : 57
     * appVerDesc : HSPZUI_AVB_1.2_20171023_1_release
     * appVer : V1.2
     * systemType : 1
     */
    public String updateContent;
    public String appPath;
    public String updatetime;
    /**
     * appSize, ids and type codes are numeric, while updatetime stays text and is never parsed
     * here.
     */
    public double appSize;
    public int appType;
    public int appVerId;
    public int systemType;
    public String appVerDesc;
    public String appVer;
}
