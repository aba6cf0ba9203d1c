package com.sysatec.vtsp.bean;

/**
 * 简单套餐名
 *
 */
public class SimpleEntPack {

    public int id;
    public String img;//图片1
    public String name;
    public int type;
    public String back;//背景图
    public long updateTime;
    /**
     * priceType codes are not given here; ItemSerBean lists them as 1 to 3.
     */
    public int priceType;//价格类型
    public float price;
    public int isMatch;
    public int saleType;
    public float highPrice;//最高价
    public float lowPrice;//最低价
    public int entId;//商家ID
    public int isNeedBrief;//是否异步结果
    public float orgPrice;//原价
}
