package com.sysatec.vtsp.bean;

public class OwnerProfile {

    public int ownerId;
    public String password;
    public String mobileNo;
    public boolean logisticsStatus;//物流权限
    public String nickname;
    public String portrait;
    public String personName;//真实姓名
    public int gender;//0 女 1 男
    public String province;
    public String city;
    public int status;//1为正常 2为锁定 无效锁定
    public long regDate;//注册时间
    public int isRealCheck;//0未认证，1待审核，2审核通过，3审核拒绝
    public int isEmailCheck;//0未认证，1待审核，2审核通过，3审核拒绝
    public int isOperate;//0未填写 1是经办人 2不是经办人
    public int ownerType;//0=微信，1=qq登录，2=个人,3=公司,4=内部跳转
    /**
     * A vehicleNum of 0 means all vehicles, not zero vehicles.
     */
    public int vehicleNum;//0表示查询所有
    public int inquiryNum;
    public int orderNum;
    public int scoreNum;
    public int collectNum;
    public int routeLineNum;//路线数量
    public int installType;// 0：表示没填写，1：表示选择安装维修） (0：没填写，1选择安装方，2选择维修方)
    public String startProName; //出发地省名称
    public String endProName; //目的地省名称
    /**
     * stratCityName is spelled as it stands; references must use that exact name.
     */
    public String stratCityName; //出发地市名称
    public String endCityName; //目的地市名称

    public String returnStartCity; //返程出发地
    public String returnEndCity; //返程目的地
    public long vipEndTime;//VIP到期时间
    public boolean isVip;
    /**
     * isVip and isExpire are separate flags; nothing here derives them from vipEndTime.
     */
    public boolean isExpire;//等于true 已过期
}
