/*
 * Persists the current user, city, order and vehicle as JSON strings in one private
 * SharedPreferences file, plus two boolean flags. Each object save writes synchronously with
 * commit and also sets the matching static field on ApplicationInstance, so the stored and
 * in-memory copies change together. The load methods only read and decode, leaving those globals
 * untouched. init must run before any method except loadUserInfo, which initialises itself from
 * the application instance.
 */
package com.sysatec.vtsp.sh_pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.Indent;
import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.bean.basic.User;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.util.GsonUtil;

/**
 * Sharedpreference工具类
 */
public class SpUtil {

	/**
	 * Shared by all methods; it is null until init or loadUserInfo runs.
	 */
	private static SharedPreferences mShPref;

	/*******************************************************************************
	 * User 相关
	 *******************************************************************************/
	public static void saveUserInfo(User _user){
		// A null argument is ignored, leaving both the stored value and ApplicationInstance.gUser
		// unchanged. The city, order and vehicle saves follow the same rule.
		if(_user != null) {
			SharedPreferences.Editor _editor = mShPref.edit();
			_editor.putString(SpContract.USER_INFO, GsonUtil.toJson(_user));
			// commit finishes the write synchronously before the global is updated.
			_editor.commit();
			ApplicationInstance.gUser = _user;
		}
	}
	public static User loadUserInfo(){
		// Only this loader falls back to initialising from the application instance, so it is the
		// one load that works before init.
		if(mShPref == null)init(ApplicationInstance.getInstance());
		String _json = mShPref.getString(SpContract.USER_INFO, null);
		// The stored JSON is passed straight to GsonUtil.fromJson, or null when the key was never
		// written.
		User _user = GsonUtil.fromJson(_json, User.class);
		return _user;
	}

	/*******************************************************************************
	 * 当前城市 相关
	 *******************************************************************************/
	public static void saveCity(Region _region){
		if(_region != null){
			SharedPreferences.Editor _editor = mShPref.edit();
			_editor.putString(SpContract.CITY_INFO, GsonUtil.toJson(_region));
			_editor.commit();
			ApplicationInstance.gCity = _region;
		}
	}
	public static Region loadCity(){
		String _json = mShPref.getString(SpContract.CITY_INFO, null);
		Region _city = GsonUtil.fromJson(_json, Region.class);
		return _city;
	}

	/*******************************************************************************
	 * 当前订单 相关
	 *******************************************************************************/
	public static void saveIndent(Indent _ind){
		if(_ind != null){
			SharedPreferences.Editor _editor = mShPref.edit();
			_editor.putString(SpContract.INDENT_INFO, GsonUtil.toJson(_ind));
			_editor.commit();
			ApplicationInstance.gIndent = _ind;
		}
	}
	public static Indent loadIndent(){
		String _json = mShPref.getString(SpContract.INDENT_INFO, null);
		Indent _ind = GsonUtil.fromJson(_json, Indent.class);
		return _ind;
	}

	/*******************************************************************************
	 * 交通工具 相关
	 *******************************************************************************/
	public static void saveMotorInfo(Motor _motor){
		if(_motor != null){
			// The flag is set on the caller's own object before serialising, so both the stored
			// JSON and the gMotor reference carry it.
			_motor.setDefaultMotor(true);// 默认交通工具
			SharedPreferences.Editor _editor = mShPref.edit();
			_editor.putString(SpContract.MOTOR_INFO, GsonUtil.toJson(_motor));
			_editor.commit();
			ApplicationInstance.gMotor = _motor;
		}
	}

	public static void delMotorInfo(Motor _motor){
		if(_motor != null){
			_motor.setDefaultMotor(true);// 默认交通工具
			SharedPreferences.Editor _editor = mShPref.edit();
			// SharedPreferences treats a null string as removing the key, so loadMotorInfo
			// afterwards reads its null default.
			_editor.putString(SpContract.MOTOR_INFO, null);
			_editor.commit();
			ApplicationInstance.gMotor = null;
		}
	}

	public static Motor loadMotorInfo(){
		String _json = mShPref.getString(SpContract.MOTOR_INFO, null);
		Motor _motor = GsonUtil.fromJson(_json, Motor.class);
		return _motor;
	}

	/*******************************************************************************
	 * 是否第一次运行本App
	 *******************************************************************************/
	public static void afterFirstTime() {
		SharedPreferences.Editor _editor = mShPref.edit();
		_editor.putBoolean(SpContract.FIRST_TIME, false);
		_editor.commit();
		Loggi.print("after 1st LAUNCH ~~");
	}

	public static boolean isFirstTime() {
		// The key is absent until afterFirstTime runs, so the default true marks a first launch.
		// After that both reads return false.
		if (mShPref.getBoolean(SpContract.FIRST_TIME, true))Loggi.print("1st LAUNCH ~~");
		return mShPref.getBoolean(SpContract.FIRST_TIME, true);
	}

	/*******************************************************************************
	 * 设置中 'Logistic'选项
	 *******************************************************************************/
	public static void saveLogistic(boolean _isOn) {
		SharedPreferences.Editor _editor = mShPref.edit();
		_editor.putBoolean(SpContract.SETTING_LOGISTIC, _isOn);
		_editor.commit();
	}
	public static boolean loadLogistic() {
		// An absent key yields true, so the option stays on until saveLogistic(false) is stored.
		return mShPref.getBoolean(SpContract.SETTING_LOGISTIC, true);// 首次默认开
	}

	/*******************************************************************************
	 * 基本函数
	 *******************************************************************************/
	// 初始化 SP
	public static void init(Context _ctx) {
		// Mode 0 is Context.MODE_PRIVATE, which keeps the file readable only by this app.
		mShPref = _ctx.getSharedPreferences(SpContract.FILE_NAME_SHARED_PREFERENCES, 0);
	}

	// 清除所有数据
	public static void del() {
		// Clears every key in the file, including both boolean flags, so the next isFirstTime call
		// returns true again. The ApplicationInstance globals are left as they are.
		mShPref.edit().clear().commit();
	}
}//~
