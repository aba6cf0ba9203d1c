package com.sysatec.vtsp.bean;

/**
 * 生成订单
 */
public class Order {

    public int ownerId;
    public int orderType;
    public String orderBrief;
    public String orderName;
    public float orderAmt;
    public String billNo;
    public int fixOrInspectId;//				维修或年检订单id	int	是
    public int entSerId;//				商家服务ID	int	是
    public int serOrderId;//				维修订单ID	int	排除年检必填
    public int entId;//				商家ID	int	否
    public int payType;//				是否在线支付	int	否
    /**
     * orderTime is a String here but a long in OrderInfo and MyOrderBean.
     */
    public String orderTime;//				订单创建时间	date	是
    public int isAppoint;//				是否预约	int	否
    /**
     * ticketFlag 1 pays with a ticket; 0 or any other value does not.
     */
    public int ticketFlag;//				票券筛选标识 由前台传入0，1使用票券付款,其他不使用票券付款	int	是
    public int orderSource;//				订单来源分类1=keep全局商品，2=8keep下单1服务，3=8keep下单2配件，4=8keep下单3尊享，5=8keep委托报价维修单，6=8keep委托报价装饰单，7=8keep委托报价尊享单，101=支付宝单，102=华夏保险单，103=微信单，999=其他	int	是
    public int status;//				订单状态 refuse ,//101-拒单 0-默认	int	是
    public int carProductId;
    public int entPackId;
    public int isBack;
    public int shippingFee;//				运输费	int	是
    public int setStatus;
}
