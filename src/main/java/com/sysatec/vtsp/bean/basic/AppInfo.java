package com.sysatec.vtsp.bean.basic;

import com.sysatec.vtsp.bean.BaseBean;

/**
 * The latest version the server offers, as read from "latestVersion".
 */
public class AppInfo extends BaseBean {

    String appVer;        //最新版本号
    String updateContent; //更新内容
    String appPath;       //安装包下载地址

    @Override
    protected void setFieldList() {
        this.fieldList = new String[] {"appVer", "updateContent", "appPath"};
    }

    public String getAppVer() {
        return appVer;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getAppPath() {
        return appPath;
    }
}
