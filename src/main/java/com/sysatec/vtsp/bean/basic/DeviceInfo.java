/*
 * Collects the device description the app reports: identifiers from the push receiver, screen
 * size, system and app versions, and a one-off location fix. Callers use init, which fills the
 * synchronous fields and then starts positioning. Latitude and longitude arrive later on the
 * location callback, which runs the caller's Runnable only after a GPS or network fix has been
 * stored. setFieldList names the fields the base class works with, and plain getters and setters
 * expose each one.
 */
package com.sysatec.vtsp.bean.basic;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.BaseBean;
import com.sysatec.vtsp.imports.push.PushReceiver;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.util.LocationUtil;
import com.sysatec.vtsp.util.SystematicUtil;

public class DeviceInfo extends BaseBean {

	String deviceNo;  //设备串号
	String channelNo; //渠道标识
	String systemType;//系统类型
	String systemVer; //系统版本
	String lengthVal; //设备长度
	String widthVal;  //设备宽度
	String longitude; //经度
	String latitude;  //纬度
	String appType;	  //工程类别
	String appVer;	  //工程版本号
	String uuid;	  //唯一标识

	@Override
	protected void setFieldList() {
		// Entries must spell the field names exactly; all eleven fields are listed.
		this.fieldList = new String[] { "deviceNo", "channelNo", "systemType",
				"systemVer", "lengthVal", "widthVal", "longitude", "latitude",
				"appType", "appVer", "uuid" };
	}

	/**
	 * Fills the fields in order and hands locReady to initLoc; locReady is never run if init
	 * returns early.
	 */
	public void init(Runnable locReady){
		Context ctx = ApplicationInstance.getInstance();
		uuid = SystematicUtil.getDeviceIMEI(ctx);
		deviceNo = PushReceiver.sDeviceNo;
		channelNo= PushReceiver.sChannelNo;
		// Without both a push device number and a channel number, init stops here. uuid, deviceNo
		// and channelNo are set, every other field stays as it was, and no location request is
		// made.
		if(TextUtils.isEmpty(deviceNo) || TextUtils.isEmpty(channelNo)) return;
		lengthVal= String.valueOf(SystematicUtil.getDeviceHeight(ctx));
		widthVal = String.valueOf(SystematicUtil.getDeviceWidth(ctx));
		// Fixed codes, written on every init that gets past the check above.
		systemType = "2";
		systemVer  = SystematicUtil.getSystemVersion();
		appType	   = "0";
		appVer	   = SystematicUtil.getAppVersion();
		initLoc(locReady);
	}

	void initLoc(final Runnable locReady){
		LocationUtil.init(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation bdLocation) {
				// Only GPS and network fixes count; any other result type is logged with its code
				// and locReady is not run.
				if(bdLocation.getLocType() == BDLocation.TypeGpsLocation
						|| bdLocation.getLocType() == BDLocation.TypeNetWorkLocation){
					latitude = String.valueOf(bdLocation.getLatitude());
					longitude= String.valueOf(bdLocation.getLongitude());
					locReady.run();
				}else{
					Loggi.print("百度定位失败，结果码：" + bdLocation.getLocType());
				}
				// Positioning is stopped after the first result whether it succeeded or not, so
				// one init yields one attempt.
				LocationUtil.stop();
			}
		});
		LocationUtil.start();
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getSystemType() {
		return systemType;
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	public String getSystemVer() {
		return systemVer;
	}

	public void setSystemVer(String systemVer) {
		this.systemVer = systemVer;
	}

	public String getLengthVal() {
		return lengthVal;
	}

	public void setLengthVal(String lengthVal) {
		this.lengthVal = lengthVal;
	}

	public String getWidthVal() {
		return widthVal;
	}

	public void setWidthVal(String widthVal) {
		this.widthVal = widthVal;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getAppVer() {
		return appVer;
	}

	public void setAppVer(String appVer) {
		this.appVer = appVer;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
