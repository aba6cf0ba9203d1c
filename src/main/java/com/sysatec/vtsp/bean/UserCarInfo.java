package com.sysatec.vtsp.bean;

/*计划车辆*/
public class UserCarInfo {
	public int ownerVehicleId; //物流公司-车辆关联ID
	public int vehicleId;      //车辆ID
	public int ownerId;        //用户ID
	public int entId; 	    //物流公司ID
	public String entName;     //物流公司名称
	public String carNo;			//车牌号码
	public String vehicleTypeCode; //车辆类型编号
	public String vehicleTypeName; //车辆类型名称
	/**
	 * Stored as float here and as double in VehicleInfo.
	 */
	public float loadCapacity;    //额定载重
	public float carLength;       //车长
	public float bearingCapacity; //承载能力
	public int planType;          //计划类型：（0：A证；1：B证；3：路证审验；4：年检）
	/**
	 * Stored as a long here, but VehicleInfo.nextVisaDate is a String, so copying between the two
	 * needs a conversion.
	 */
	public long nextVisaDate;     //下次年检时间
	public float nextVisaMil;     //下次年检里程

	public String operationNo;     //运营证号
	public long updateTime;        //更新时间
	public int isDefault;          //是否默认
	public String companyName;     //物流公司名称
	public String cityName;		   //所执行的城市名称
	/*0：初始状态
											 					 3：黑名单车辆
											 					 4：电子车牌信息已备案
																 5：电子车牌未备案
																 6：电子车未初始化
																 7：电子车牌信息备案中
																 */
	public int cardColor;    //VIP车卡颜色：0：没有VIP；1：白色；2：银色；3：金色；4：钻石
	public int status;       //车辆状态  0：正常
	public long planVisaDate;//计划年检时间
	public float planVisaMil;//计划年检里程
	public long nextGradeDate;//下次路证审验时间
	public long gradeDate;     //路证审验时间
}
