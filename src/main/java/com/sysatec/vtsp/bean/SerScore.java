package com.sysatec.vtsp.bean;

public class SerScore {

    public int serScoreId;//评价id
    public int isUsefulRecord;//是否被当前登陆有用过
    public int usefulRecordNum;//有用数量
    public String portrait;//头像 为空时，显示默认头像
    /**
     * Spelled nickname here but nickName in MyScore; vipLevel replaces MyScore's boolean vip.
     */
    public String nickname;//用户名称
    public float score;//评分
    public String scoreContent;//评分内容
    public int serOrderId;//维修订单ID
    public String orderName;//维修或装饰申请号
    public long updateTime;//更新时间
    public int ownerId;//车主id
    public int entId;//商家ID
    public int isHide;//是否隐藏评论信息（1=隐藏）
    public int  vipLevel;
}
