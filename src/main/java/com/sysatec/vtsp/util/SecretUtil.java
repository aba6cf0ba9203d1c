/*
 * Both methods return the string they are given, so a value passes through encrypt and decrypt
 * unchanged.
 */
package com.sysatec.vtsp.util;

/**
 * 加密解密工具类
 */
public class SecretUtil {
	public static String encrypt(String str) {
		String encrypt = str;
		// TODO: 加密
		
		return encrypt;
	}

	public static String decrypt(String str) {
		String decrypt = str;
		// TODO: 解密
		
		return decrypt;
	}
}
