/*
 * Region node with an id, name, parent id and type, plus a CircleCity list and a selection flag.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class RegionOld {

    public String regionId;
    public String regionName;
    public String parentId;
    public int regionType; //0-市 ,1-区县,2-街道
    public int selected;//供前台选择街道时使用，0-未选中，1-已选中
    public ArrayList<CircleCity> list;
}
