/*
 * Names the preferences file and the keys SpUtil stores under. Changing a value orphans data
 * already saved.
 */
package com.sysatec.vtsp.sh_pref;

/**
 * Sharedpreference契约接口
 */
public interface SpContract {

	String FILE_NAME_SHARED_PREFERENCES = "vtsp.sp";
	String MOTOR_INFO = "motor_info";
	String CITY_INFO = "city_info";
	String USER_INFO = "user_info";
	String INDENT_INFO = "indent_info";
	String FIRST_TIME = "first_time";
	String SETTING_LOGISTIC = "logistic_trigger";

}//~
