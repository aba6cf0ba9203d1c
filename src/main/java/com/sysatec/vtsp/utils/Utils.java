package com.sysatec.vtsp.utils;

import com.sysatec.vtsp.secret.BackAES;

import java.util.regex.Pattern;

/**
 * Request helpers: the encoding every request value goes through, and the phone number check.
 */
public class Utils {

    /**
     * Key of request values; MyVolleyUtils.postString's request log undoes encode with it.
     */
    private static final String REQUEST_KEY = "YOUR_AES_KEY";

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Encrypts a request value; the server (and BackAES.decrypt with the same key) reads it
     * back. A null value is sent as "", since a form value cannot be null.
     */
    public static String encode(String value) {
        return BackAES.encrypt(value == null ? "" : value, REQUEST_KEY, 0);
    }

    public static boolean isMobilePhone(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
