/*
 * Validates registration fields with whole-string regex matches; each check returns false for null
 * or empty input.
 */
package com.sysatec.vtsp.util;

import android.text.TextUtils;

public class UserInfoUtil {
	// 提示常量
	public static final String INVALID_CELL = "手机号码格式错误";
	public static final String INVALID_PWD = "密码应为 6位数字字母组合，不区分大小写";
	public static final String INVALID_PWD_CONFIRM = "两次输入的密码不一样";
	public static final String INVALID_AUTH = "验证码错误";

	/**
	 * Accepts exactly 11 digits starting with 1.
	 */
	public static boolean checkCell(String cell) {
		String cellRegex = "[1]\\d{10}";
		if (TextUtils.isEmpty(cell)) {
			return false;
		}
		return cell.matches(cellRegex);
	}

	/**
	 * Accepts 6 to 20 word characters, that is letters, digits or underscore.
	 */
	public static boolean checkPwd(String pwd) {
		String pwdRegex = "^\\w{6,20}$";
		if (TextUtils.isEmpty(pwd)) {
			return false;
		}
		return pwd.matches(pwdRegex);
	}

	/**
	 * Compares ignoring case, so "Abc123" confirms "abc123"; a null confirmation gives false.
	 */
	public static boolean checkPwdConfirm(String pwd, String pwdConfirm) {
		if (TextUtils.isEmpty(pwd)) {
			return false;
		}
		return pwd.equalsIgnoreCase(pwdConfirm);
	}

	public static boolean checkAuth(String authCode) {
		String authRegex = "\\d{6}";
		if (TextUtils.isEmpty(authCode)) {
			return false;
		}
		return authCode.matches(authRegex);
	}

}
