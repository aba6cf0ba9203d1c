/*
 * Reply with simple packs, service items and one service record.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetMoreServices extends BaseCallBack {

    public ArrayList<SimpleEntPack> entPackList;
    public ArrayList<ItemSerBean> serList;
    public EntSer entSerInfo;
}
