package com.sysatec.vtsp.bean;

/**
 * 车辆类型
 */
public class VehicleType {
	/** 车辆类型编号 */
	public String vehicleTypeCode;
	/** 车辆类型名称 */
	public String vehicleTypeName;
	/** 是否选中 */
	public boolean isSel;

}
