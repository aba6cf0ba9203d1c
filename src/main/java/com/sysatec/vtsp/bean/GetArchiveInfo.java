/*
 * Reply holding the ArchiveInfo rows in archiveInfo.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

/**
 * 获取所有年审结果
 */

public class GetArchiveInfo extends BaseCallBack {

    public ArrayList<ArchiveInfo> archiveInfo;
}
