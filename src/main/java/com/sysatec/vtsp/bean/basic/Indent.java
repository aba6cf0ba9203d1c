/*
 * Holds one service order as the app receives it: vehicle, merchant, appointment, status, amounts,
 * review flag, workstation and payment method. Besides plain accessors it derives display text.
 * The shown price prefers the final amount and falls back to the provisional price, the status
 * code becomes a label by position, and the review flag becomes a boolean. setFieldList names the
 * fields the base class works with; payMethodId is not among them.
 */
package com.sysatec.vtsp.bean.basic;

import android.text.TextUtils;

import com.sysatec.vtsp.bean.BaseBean;
import com.sysatec.vtsp.util.FormatUtil;

public class Indent extends BaseBean {

	private String orderId;//订单表ID
	private String vehicleId;//车辆ID
	private String entId;//商家ID
	private String entName;//商家名称
	private String entPhone;//商家电话
	private String appointTime;//预约时间
	private String status;//订单状态
	private String amt;//订单金额
	private String orderAmt;//零时定价金额
	private String address;//商家地址
	private String companyName;//商家所属维修保养公司
	private String licenceColor;//车牌颜色
	private String orderName;//订单名称
	private String licenceNo;//车牌号
	private String vehicleTypeCode;//车辆类型
	private String isScored; //是否已评分
	private String workStationId;//维修工位
	private String payMethodId;//支付方式：3, 支付宝；4, 微信；5, 银联

	/**
	 * Codes stored in payMethodId; compare against these constants rather than raw strings.
	 */
	public static final String PAY_ALI = "3";
	public static final String PAY_WX = "4";
	public static final String PAY_UNION = "5";

	/**
	 * Returns the fixed unpriced text when orderAmt is null or empty. Otherwise orderAmt must
	 * parse as a float, so "120.5" goes to FormatUtil.parseRMB(120.5f), and a non-numeric value
	 * throws NumberFormatException.
	 */
	public String getOrderRmb() {
		return TextUtils.isEmpty(orderAmt)? "未定价":
				FormatUtil.parseRMB(Float.parseFloat(orderAmt));
	}
	/**
	 * Prefers amt; when amt is null or empty it falls back to getOrderRmb, so with both amounts
	 * empty the result is the unpriced text.
	 */
	public String getRmb() {
		return TextUtils.isEmpty(amt)?
				getOrderRmb():
				FormatUtil.parseRMB(Float.parseFloat(amt));
	}
	/**
	 * Only the exact string "1" counts as reviewed; null or any other value is false.
	 */
	public boolean hasReviewed(){
		return "1".equals(isScored);
	}
	/**
	 * Status is a 1-based position in stateNames: "1" maps to the first label and "7" to the last.
	 * Values outside 1 to 7 throw ArrayIndexOutOfBoundsException, non-numeric values throw
	 * NumberFormatException, and null or empty gives a fixed no-status text.
	 */
	public String getStateTxt(){
		String[] stateNames = {"待付款", "已付款", "已完成", "已取消", "已退款", "退款已申请", "退款已审核"};
		return TextUtils.isEmpty(status)? "木有状态": stateNames[Integer.parseInt(status)-1];
	}
	@Override
	protected void setFieldList() {
		this.fieldList=new String[]{"orderId","orderName","vehicleId","entId","workStationId","orderAmt"
									,"amt","status","isScored","orderName","orderAmt","appointTime",
									"entName","entPhone","address","companyName","licenceColor","licenceNo","vehicleTypeCode"};
	}

	public String getPayMethodId() {
		return payMethodId;
	}

	public void setPayMethodId(String payMethodId) {
		this.payMethodId = payMethodId;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getEntId() {
		return entId;
	}

	public void setEntId(String entId) {
		this.entId = entId;
	}

	public String getIsScored() {
		return isScored;
	}

	public void setIsScored(String isScored) {
		this.isScored = isScored;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getEntPhone() {
		return entPhone;
	}

	public void setEntPhone(String entPhone) {
		this.entPhone = entPhone;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String id) {
		this.orderId = id;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}


	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getLicenceColor() {
		return licenceColor;
	}

	public void setLicenceColor(String licenceColor) {
		this.licenceColor = licenceColor;
	}

	public String getLicenceNo() {
		return licenceNo;
	}

	public void setLicenceNo(String licenceNo) {
		this.licenceNo = licenceNo;
	}

	public String getVehicleTypeCode() {
		return vehicleTypeCode;
	}

	public void setVehicleTypeCode(String vehicleTypeCode) {
		this.vehicleTypeCode = vehicleTypeCode;
	}

	public String getEntName() {
		return entName;
	}

	public void setEntName(String entName) {
		this.entName = entName;
	}

	public String getAppointTime() {
		return appointTime;
	}

	public void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getWorkStationId() {
		return workStationId;
	}

	public void setWorkStationId(String workStationId) {
		this.workStationId = workStationId;
	}

	/**
	 * Prints only the identifying, merchant, scheduling, status and amt fields; the others are
	 * left out.
	 */
	@Override
	public String toString() {
		return "Indent{" +
				"orderId='" + orderId + '\'' +
				", vehicleId='" + vehicleId + '\'' +
				", entId='" + entId + '\'' +
				", entName='" + entName + '\'' +
				", entPhone='" + entPhone + '\'' +
				", appointTime='" + appointTime + '\'' +
				", status='" + status + '\'' +
				", amt='" + amt + '\'' +
				'}';
	}
}
