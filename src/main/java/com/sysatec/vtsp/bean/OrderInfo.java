package com.sysatec.vtsp.bean;

/**
 * Trailing numbers in field comments tag which order kind uses the field; other kinds may leave it
 * at its default.
 */
public class OrderInfo {
    public int orderId; // 1订单
    public String serCode; // 1订单
    public int orderType;  // 1订单 订单类型（注：1，8 保养service_type=3 ， 4 ，5；2，8 laboratory预约申请服务切换成套餐）
    public String fixType;  // 2维修 维保保养维修类型
    public float setRate;  // 2维修 结算比例

    //保养=公里数保养(保养是里程数，需要说明公里数)，维修和订单 = 订单类型
    public String orderBrief;//1订单 订单描述	string
    public String orderName; //1订单 支付宝单存支付宝分类
    public String content; //1订单 服务编码

    public int ownerId; //维修1
    public int carId; //维修1
    public float orderAmt; //维修1
    public int payType; //维修1
    public int payStatus;
    public int status; //维修1
    public int serOrderId; //维修1 维修订单id
    public float price; //维修1 商品原价
    public int isOwnerRead; //维修1,年检2
    public int isEntRead;  //维修1,年检2
    public int entId; //维修1,年检2,保养3
    public String entName; //维修1,年检2,保养3
    public int isAppointConfirm;// 车主是否确认预约（0：无；1：已确认） 维修1,年检2,保养3
    /**
     * isAppoint starts at 1000 here, not 0 as in MyOrderBean; 1 is accepted, 2 is refused.
     */
    public int isAppoint; //1000初始状态 1接单 2拒单 维修1,年检2,保养3
    public int entSerId; //维修1,年检2,保养3
    public String licenceNo; //维修1,年检2,保养3
    public String licenceColor; //维修1,年检2,保养3
    public String address; //维修1,年检2,保养3
    public String appointTime;
    public String phone; //维修1,年检2,保养3
    /**
     * orderTime is a long, while appointTime and fixDate are strings.
     */
    public long orderTime; //维修1,年检2,保养3,惠买车4
    public String fixDate; //维修1,年检2,保养3
    public int isScored; //维修1,年检2,保养3
    public int isServiceTwo; //维修1,年检2,保养3
    public String logo; //维修1,年检2,保养3
    /**
     * Money fields here are floats, though MyOrderBean keeps feeAmt, getAmt and discountAmt as
     * doubles.
     */
    public float feeAmt; //维修1,
    public float getAmt; //维修1,
    public float discountAmt; //维修1,
    public float merSubAmt; //维修1,
    public float subAmt; //维修1,
    public float orderSetAmt; //维修1,
    public float orderProfit;
    public float scoreValue; //维修1,
    public float discountRate; //维修1,
    public int orderSource; //维修1
    public int isOwnerDel; //维修1 车主是否删除
    public int isEntDel; //维修1 商家是否删除
    public int isBack; //维修1 售后申请状态（0 初始状态，1申请退款，2同意退款，3拒绝退款，4完成退款）
    public int monthSales; //维修1 商家业绩
    public String workPosition; //维修1,
    public int workStationAppointId; //维修2,保养3 预约工位id
    public String yingyunNo; //维修2,保养3
    public int vipPackId; //维修2,保养3,惠买车4 vip套餐id
    public int fixOrInspectId;//维修2 维修或年检订单id (维修、年检查看产品编码详情)
    public int ticketFlag; //维修2
    public float payAmt;//维修2    商家收款
    public float refundAmt;//维修2  客服退款给客户的金额
    public float refundSetAmt;//维修2 退款对商家的实际结算金额
    public String workDate; //保养3
    public int carProductId; //惠买车4
    public String billNo; //维修2
    /**
     * longitude and latitude are doubles and read 0.0 when never assigned.
     */
    public double longitude; //维修2
    public double latitude; //维修2
    public float returnAmt; //维修2
    public long payTime; //维修2
    public long buyTime; //维修2
    public float paySetAmt; //维修2
    public float platSubAmt; //维修2
    public float platSupplyAmt; //维修2
    public int isRenewal;// 是否续费：1是（0：否）
    public int setStatus;// 结算状态：1未结算，2已结算
    /**
     * shippingFee is an int, so it cannot hold a fractional fee.
     */
    public int shippingFee;// 运输费
    public int paymentId;// 支付方式ID ：11-代收单，15-车149单，23-微亿代收单
    public int isSupply; //维修2 0：商户定义服务  1：商品定义服务 (isSupply=0时，直连渠道查询会有反应)
    public int entPackId; //维修2 套餐Id

}
