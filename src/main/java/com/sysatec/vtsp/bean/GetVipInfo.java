/*
 * Adds one list of VipPack and one list of VipPrivilege to BaseCallBack.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetVipInfo extends BaseCallBack {

    public ArrayList<VipPack> vipPackList;
    public ArrayList<VipPrivilege> vipPrivilegeList;
}
