package com.sysatec.vtsp.bean;

/**
 * Second-level entry under SerItemCat.list; carries two image fields.
 */
public class SerItemCatChildren {
    public int serItemCatId;//  维修
    public int serItemId;// 维修具体服务ID
    public String itemName;// 具体服务名称
    public String itemBrief;// 具体服务简介
    public String img;// 图标
    public String img1;// 图标2
    public int sortOrder;// 排序值
    public int status;// 具体服务状态:启用，0:未启用
    public int isHot;//是否热门,1:热门
    public int selected;//0未选中 1已经选中（用于大分类和产品选择时使用）
}
