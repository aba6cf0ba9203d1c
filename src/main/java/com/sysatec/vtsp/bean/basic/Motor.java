/*
 * Holds one of the user's vehicles and turns its stored codes into display text. Two static tables
 * do the decoding. One maps vehicle type code to type name and is filled once in a static block
 * from two parallel arrays; the other lists plate colors, indexed by a 1-based color code.
 * defaultVehicle is kept as "1" or "0" and read back as a boolean, and a static helper picks the
 * default vehicle from a list. getRepairHint builds the next-maintenance reminder from the stored
 * date and mileage.
 */
package com.sysatec.vtsp.bean.basic;

import android.text.TextUtils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.BaseBean;
import com.sysatec.vtsp.util.FormatUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Motor extends BaseBean {

	private String vehicleId;//车辆ID
	private String licenceNo;//车牌号
	private String nextVisaDate;//下次保养日期
	private String nextVisaMil;//下次保养公里
	private String licenceColor;//车牌颜色
	private String vehicleTypeCode;//车辆类型
	private String yingyunNo;//营运证号
	private String defaultVehicle;//是否默认
	private String companyName;//所属维修保养公司
    private String distance;//离当前距离

	/**
	 * Indexed by licenceColor minus one, so code "1" is the first color and "6" the last.
	 */
	public final static String[] ARRAY_COLOR = {"蓝色",
												"黄色",
												"农黄",
												"绿色",
												"黑色",
												"白色"};
	
	/**
	 * Filled once when the class loads and read by getType.
	 */
	public static Map<String, String> sMapMotorType = new HashMap<String, String>();
	static{
		String[] keys = {"X11",
						 "W11",
						 "T11",
						 "Q11",
						 "K41",
						 "K31",
						 "K21",
						 "K11",
						 "H41",
						 "H31",
						 "H21",
						 "H11",
						 "G11",
						 "C11"};
		
		// Must keep the same length and order as keys: the name at each index belongs to the code
		// at that index.
		String[] values = {"教练车",
						   "危险品车",
						   "多功能拖拉机",
						   "半挂牵引车",
						   "微型客车",
						   "小型客车",
						   "中型客车",
						   "大型客车",
						   "微型货车",
						   "小型货车",
						   "中型货车",
						   "重型货车",
						   "挂车",
						   "出租车"};
		
		for(int i=0; i<keys.length; i++){
			String key = keys[i];
			String value=values[i];
			sMapMotorType.put(key, value);
		}
	}
	
	@Override
	protected void setFieldList() {
		// distance is not listed here, though it has accessors and appears in toString.
		this.fieldList = new String[] { "vehicleId",
										"licenceNo", 
										"nextVisaDate", 
										"nextVisaMil", 
										"companyName",
										"licenceColor", 
										"vehicleTypeCode",
										"yingyunNo", 
										"defaultVehicle" };

	}
	
	public String getType(){
		// Null for a null or empty code, and also for any code not in sMapMotorType.
		return TextUtils.isEmpty(getVehicleTypeCode())? null: sMapMotorType.get(getVehicleTypeCode());
	}
	
	public String getColor(){
		// Codes outside 1 to 6 throw ArrayIndexOutOfBoundsException, and non-numeric codes throw
		// NumberFormatException.
		return TextUtils.isEmpty(getLicenceColor())? null: ARRAY_COLOR[Integer.parseInt(getLicenceColor())-1];
	}
	
	public boolean isDefaultMotor(){
		return "1".equals(defaultVehicle);
	}
	
	/**
	 * Writes the same "1"/"0" encoding that isDefaultMotor reads.
	 */
	public void setDefaultMotor(boolean defaultCar){
		if(defaultCar){
			defaultVehicle = "1";
		}else{
			defaultVehicle = "0";
		}
	}
	
	/**
	 * Returns the first vehicle marked default in list order, or null when none is; list must not
	 * be null.
	 */
	public static Motor getDefaultMotor(List<Motor> list){
		Motor car = null;
		for (int i=0; i<list.size(); i++) {
			Motor temp = list.get(i);
			if(temp.isDefaultMotor()){
				car = temp;
				break;
			}
		}
		return car;
	}
	
	public String getRepairHint(){
		String result = "下次保养提醒：";
		// The stored date is read as yyyy-MM-dd HH:mm:ss and rewritten in a year-month-day display
		// form.
		String nextDate = FormatUtil.parseDate(nextVisaDate, "yyyy-MM-dd HH:mm:ss", "yyyy年M月d日");
		// Mileage must parse as an int; "5000" is passed as 5000 to the format_distance string
		// resource.
		String nextMile = TextUtils.isEmpty(nextVisaMil) ? null : ApplicationInstance.getInstance().getString(R.string.format_distance, Integer.parseInt(nextVisaMil));
		// With neither part the whole reminder becomes a no-info text; otherwise each present part
		// follows the prefix after a space, date first.
		if(TextUtils.isEmpty(nextDate) && TextUtils.isEmpty(nextMile)){
			result = "暂无保养信息";
		}else{
			if(!TextUtils.isEmpty(nextDate)) result += " "+nextDate;
			if(!TextUtils.isEmpty(nextMile)) result += " " + nextMile;
		}
		return result;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getLicenceColor() {
		return licenceColor;
	}

	public void setLicenceColor(String licenceColor) {
		this.licenceColor = licenceColor;
	}

	public String getVehicleTypeCode() {
		return vehicleTypeCode;
	}

	public void setVehicleTypeCode(String vehicleTypeCode) {
		this.vehicleTypeCode = vehicleTypeCode;
	}

	public String getYingyunNo() {
		return yingyunNo;
	}

	public void setYingyunNo(String yingyunNo) {
		this.yingyunNo = yingyunNo;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDefaultVehicle() {
		return defaultVehicle;
	}

	public void setDefaultVehicle(String defaultVehicle) {
		this.defaultVehicle = defaultVehicle;
	}
	
	public String getLicenceNo() {
		return licenceNo;
	}

	public void setLicenceNo(String licenceNo) {
		this.licenceNo = licenceNo;
	}

	public String getNextVisaDate() {
		return nextVisaDate;
	}

	public void setNextVisaDate(String nextVisaDate) {
		this.nextVisaDate = nextVisaDate;
	}

	public String getNextVisaMil() {
		return nextVisaMil;
	}

	public void setNextVisaMil(String nextVisaMil) {
		this.nextVisaMil = nextVisaMil;
	}

	@Override
	public String toString() {
		return "Motor{" +
				"vehicleId='" + vehicleId + '\'' +
				", licenceNo='" + licenceNo + '\'' +
				", nextVisaDate='" + nextVisaDate + '\'' +
				", nextVisaMil='" + nextVisaMil + '\'' +
				", defaultVehicle='" + defaultVehicle + '\'' +
				", licenceColor='" + licenceColor + '\'' +
				", vehicleTypeCode='" + vehicleTypeCode + '\'' +
				", yingyunNo='" + yingyunNo + '\'' +
				", companyName='" + companyName + '\'' +
                ", distance='" + distance + '\'' +
				'}';
	}
}
