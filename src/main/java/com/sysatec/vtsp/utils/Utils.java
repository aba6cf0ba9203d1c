package com.sysatec.vtsp.utils;

import com.sysatec.vtsp.secret.BackAES;
import com.sysatec.vtsp.util.UserInfoUtil;

/**
 * Request helpers: the encoding every request value goes through, and the phone number check.
 */
public class Utils {

    /**
     * Key of request values; MyVolleyUtils.postString's request log undoes encode with it.
     */
    private static final String REQUEST_KEY = "YOUR_AES_KEY";

    /**
     * Encrypts a request value; the server (and BackAES.decrypt with the same key) reads it
     * back. A null value is sent as "", since a form value cannot be null.
     */
    public static String encode(String value) {
        return BackAES.encrypt(value == null ? "" : value, REQUEST_KEY, 0);
    }

    public static boolean isMobilePhone(String mobile) {
        return UserInfoUtil.checkCell(mobile);
    }
}
