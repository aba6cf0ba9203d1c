/*
 * Holds an administrative region and shortens its name. wrapRegion strips the first matching
 * administrative suffix from each regionName, then copies the shortened name into province, city
 * or district according to regionType. The three-argument constructor runs this on itself, so
 * those regions come out already shortened; the no-argument constructor leaves that to the caller.
 */
package com.sysatec.vtsp.bean.basic;

import com.sysatec.vtsp.bean.BaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Region extends BaseBean {
	private String province;		// 省
	private String city;			// 市
	private String district;		// 区
	private String regionId;		// 区域id
	private String regionName;		// 区域名称
	private String regionType;		// 区域类型
	
	/**
	 * Checked in this order and the first match wins, so a longer suffix must come before any
	 * suffix it ends with, such as "自治区" before "区".
	 */
	public static final String[] TAILS = {"省", "市", "特别行政区", "回族自治区", "维吾尔自治区", "壮族自治区", "盟区", "林区", "自治区", "地区", "区"};
	
	@Override
	protected void setFieldList() {
		this.fieldList = new String[] {"regionId",
				"regionName", "regionType" };
	}
	
	/**
	 * Copies the arguments into a list and delegates, so one region or several can be passed.
	 */
	public static void wrapRegion(Region ... list){
		List<Region> temp = new ArrayList<Region>();
		for (int i = 0; i < list.length; i++) {
			temp.add(list[i]);
		}
		wrapRegion(temp);
	}
	
	public static void wrapRegion(List<Region> list){
		for (int i = 0; i < list.size(); i++) {
			Region region = list.get(i);
			for (int j = 0; j < TAILS.length; j++) {
				// regionName must not be null. For "广东省" the first match is "省", and the name
				// becomes "广东".
				if (region.getRegionName().endsWith(TAILS[j])) {
					region.setRegionName(region.getRegionName().replace(TAILS[j], ""));
					break;
				}
			}
			// Type "1" fills province, "2" fills city, and any other type, null included, fills
			// district.
			if (region.isProvince()) {
				region.setProvince(region.getRegionName());
			} else if(region.isCity()){
				region.setCity(region.getRegionName());
			} else {
				region.setDistrict(region.getRegionName());
			}
		}
	}
	
	public boolean isProvince(){
		return "1".equals(getRegionType());
	}
	
	public boolean isCity(){
		return "2".equals(getRegionType());
	}
	
	public boolean isSpecialArea(){
		// Compares the already shortened name, so it expects wrapRegion to have run; only the six
		// listed names match.
		List<String> areas = new ArrayList<String>();
		areas.addAll(Arrays.asList("北京", "上海", "重庆", "天津", "香港", "澳门"));
		return areas.contains(getRegionName());
	}
	
	public Region(){}
	
	public Region(String id, String name, String type){
		this.regionId = id;
		this.regionName = name;
		this.regionType = type;
		wrapRegion(this);
	}
	
	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getRegionType() {
		return regionType;
	}

	public void setRegionType(String regionType) {
		this.regionType = regionType;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public String toString() {
		return "Region{" +
				"province='" + province + '\'' +
				", city='" + city + '\'' +
				", district='" + district + '\'' +
				", regionId='" + regionId + '\'' +
				", regionName='" + regionName + '\'' +
				", regionType='" + regionType + '\'' +
				'}';
	}
}
