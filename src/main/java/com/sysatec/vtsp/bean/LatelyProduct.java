package com.sysatec.vtsp.bean;

public class LatelyProduct {
    public int entId;//商户ID
    public int destId;
    public String img;//产品图片
    /**
     * name, content and destName follow one rule: a category name for services, a package name for
     * packages.
     */
    public String name;//名称 支付宝服务传分类名，套餐传套餐名
    public float price;//价格
    public String content;//名称 支付宝服务传分类名，套餐传套餐名
    public int destType;//现传0
    public String destName;//名称 支付宝服务传分类名，套餐传套餐名
    public long updateTime;
    public float lowPrice;//最低价
    public float highPrice;// 最高价
    public int priceType;//价格类型:1-标准价,2-询价,3-面议
    public int isNeedBrief;//是否异步结果:0-否,1-是
    public float orgPrice;//商品原价
    public String priceBrief;//价格说明
    public int isMatch;//是否需要成交
    public int saleType;//售卖类型
}
