package com.sysatec.vtsp.bean;

public class GoodsBean {

    public int shipperSupplyId;//货源id
    public int shipperId;//货主车id
    public long sendTime;//发车时间
    public long arriveTime;//到车时间
    /**
     * Each place level has a code field plus a matching Name field for display.
     */
    public String startProvince;//起始地省
    public String startProvinceName;//起始地省
    public String startArea;//起始地区
    public String startAreaName;//起始地区
    public String startCity;//起始地市
    public String startCityName;//起始地市
    public String startAddress;//起始地详细地址
    public String endProvince;//到达地省
    public String endProvinceName;//到达地省
    public String endArea;//到达地区
    public String endAreaName;//到达地区
    public String endCity;//到达地市
    public String endCityName;//到达地市
    public String endAddress;//到达地详细地址
    /**
     * supplyTypeId and supplyType are separate fields; only supplyType uses the fixed 0 to 10
     * category codes.
     */
    public int supplyTypeId;//货物类型id
    public String supplyTypeName;//货物类型name
    public int supplyType;//货物分类 (备注:0,其他 1,瓷砖 2,钢铁 3,木材 4,白酒 5,饮料 6,食品 7,百货 8,化工 9,农产品 10,家具)
    public String supplyName;//货物名称
    public String name;
    public float square;//平方米
    public int weight;//吨
    public String vehicleTypeCode;//车辆类型id
    public String vehicleTypeName;//车辆类型名字
    /**
     * These flags are ints holding 0 or 1, not booleans.
     */
    public int vehicleGrow;//同时允许超过车辆报价(备注:0,不运行车辆加价  1,运行车辆加价)
    public int isWhole;//是否是整包(备注:0,否 1,是)
    public int isExpedite;//是否是加急(备注:0,否 1,是)
    public int shipperSupplyCollectId;
    public String shipperName;
    public String tel; // 联系方式
    public long releaseTime; //发布时间
    public float price;//货物保费
    public String prompt;
    public long collectTime; // 收藏时间
    public int status;//货源状态,1为被收藏过  0 未收藏
    public boolean isSel;
    public int ownerId; // 车主id
    /**
     * Coordinates are doubles and read 0.0 when never assigned.
     */
    public double startLongitude; // 出发地经度
    public double startLatitude; // 出发地纬度

    public double endLongitude; // 目的地经度
    public double endLatitude; // 目的地纬度
}
