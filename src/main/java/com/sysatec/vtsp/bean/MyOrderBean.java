package com.sysatec.vtsp.bean;

public class MyOrderBean {

    /**
     * getAmt, merSubAmt, orderSetAmt and orderProfit are the A, B1, C and D amounts; getAmt is a
     * double, the rest are floats.
     */
    public double getAmt;//A表示应得支出
    public float merSubAmt;//B1表示优惠金额
    public float orderSetAmt;//C表示支付结算金额
    public float orderProfit;//D表示收益
    public float scoreValue;
    public float returnAmt;
    public float orderAmt;
    public int carProductId;
    public int entPackId;
    public int orderType;
    public String orderBrief;
    public String orderName;
    public String workPosition;//职位
    public float refundSetAmt;//退款对商家的实际结算金额
    public float refundAmt;// 客户退款给客户的金额
    public int entId;
    public String entName;
    public double discountRate;//维修的折扣率
    public double setRate;
    /**
     * For orderSource, 1 to 7 are in-app order kinds, 101 to 103 are outside channels, and 999 is
     * other.
     */
    public int orderSource;//订单来源分类1=keep全局商品，2=8keep下单1服务，3=8keep下单2配件，4=8keep下单3尊享，5=8keep委托报价维修单，6=8keep委托报价装饰单，7=8keep委托报价尊享单，101=支付宝单，102=华夏保险单，103=微信单，999=其他
    public int isAppointConfirm;//是否预约状态确认(无，1为确认预约状态)
    public int isAppoint;//预约接单状态(0为默认状态 无，1为已接单，2为已拒单)
    public String fixType;//订单类型（注1，8保养service_type=3,4,5 2，8laboratory 预约申请服务切换成套餐）
    public String fixDate;//保养维修时间
    /**
     * isBack runs from 0 to 4: none, requested, approved, refused, refunded.
     */
    public int isBack;//0 初始状态，1申请退款，2同意退款，3拒绝退款，4完成退款
    public String phone;//商家电话
    public int serOrderId;//维修订单ID
    public int ownerId;//车主id
    public int carId;//车辆id
    /**
     * isScored is 1 once the order is rated; any other value means not yet.
     */
    public int isScored;//是否评分(1已评，其它未评)
    public String logo;//商户logo
    public int status;//订单状态 refuse ,//101-拒单 0-默认
    public double subAmt;//订单折扣
    public int isOwnerDel;//车主是否删除，1删除，其他不删除
    public int isEntDel;//商家是否删除，1删除，其他不删除
    public int isEntRead;
    public int isOwnerRead;
    public String licenceNo;
    public String licenceColor;
    public long orderTime;
    public float payAmt;
    public float paySetAmt;
    public double feeAmt;//订单所需费用
    public String billNo;//订单号
    public int entSerId;
    public double discountAmt;//赚取金额
    public float platSubAmt;//平台优惠支出
    public float platSupplyAmt;//平台补贴收入
    public int monthSales;//商家七月销量
    public double shippingFee;//运输费
    /**
     * setStatus 0 needs no settlement, 1 is pending, 2 is settled.
     */
    public int setStatus;//结算状态,0:不需结算，1待结算，2已结算
    public int isSupply;//0：商户定义服务 1：商品定义服务','（isSupply=0时，直连渠道查询会有反应），仅在反欺诈会使用，数据标识
    public int payType;//是否在线支付
    public boolean isSel;
    public int ticketFlag;
}
