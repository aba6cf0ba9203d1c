/*
 * Static string and emptiness checks. isEmpty handles text that is blank or spelled "null". The
 * broader isEmptyObj treats zero, false and empty containers as empty, and the returnNo… helpers
 * use it or a zero test to fall back to a default string.
 */
package com.sysatec.vtsp.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class StringUtils {

    /**
     * 获取URL
     *
     * @param webUrl
     * @return
     */
    public static String getHttpUrl(String webUrl) {
        if (isEmpty(webUrl)) {
            webUrl = "";
        }
        if (!webUrl.startsWith("http")) {
            return "http://" + webUrl;
        } else {
            return webUrl;
        }
    }

    /**
     * 是否有列表数据
     *
     * @param mlist
     */
    @SuppressWarnings("rawtypes")
    public static boolean HaveListData(List mlist) {
        boolean returnBoolean = false;
        // Returns true only for a non-null list whose size is above zero.
        if (!isEmptyObj(mlist)) {
            if (mlist.size() > 0) {
                returnBoolean = true;
            }
        }
        return returnBoolean;
    }


    /**
     * 是否为空
     *
     * @param value
     * @return
     */
    public static boolean isEmpty(String value) {
        // Blank text and "null" are checked after trimming and ignoring case, so " NULL " is
        // empty, while "(null)" must match exactly, so " (null)" is not.
        return value == null
                || "".equalsIgnoreCase(value.trim())
                || "null".equalsIgnoreCase(value.trim())
                || "(null)".equals(value);
    }

    /**
     * 判断给定对象是否为空。
     * null、空字符串或"0"、数值0、false、空集合、空Map、空数组均返回true
     *
     * @param input
     * @return boolean
     */
    @SuppressWarnings("rawtypes")
    public static boolean isEmptyObj(Object input) {
        if (input == null) {
            return true;
        }
        if (input instanceof String) {
            // Strings are not trimmed here, so " " counts as non-empty, while "0" counts as empty.
            return input.equals("") || input.equals("0");
        }
        if (input instanceof Number) {
            // Comparing doubleValue treats 0, 0L, 0.0 and -0.0 all as empty; NaN is not equal to
            // 0, so it counts as non-empty.
            return ((Number) input).doubleValue() == 0;
        }
        if (input instanceof Boolean) {
            return !(Boolean) input;
        }
        if (input instanceof Collection) {
            return ((Collection) input).isEmpty();
        }
        if (input instanceof Map) {
            return ((Map) input).isEmpty();
        }
        // Only reference arrays match Object[]; a primitive array such as int[] falls through and
        // is reported non-empty.
        if (input instanceof Object[]) {
            return ((Object[]) input).length == 0;
        }
        return false;

    }

    /**
     * 非空判断
     *
     * @param checkStr
     * @return 返回非空字符串
     */
    public static String returnNoNullStr(String checkStr) {
        String returnStr = "";
        // Because isEmptyObj counts "0" as empty, "0" becomes "", while the literal "null" is
        // returned unchanged.
        if (!isEmptyObj(checkStr)) {
            returnStr = checkStr;
        }
        return returnStr;
    }

    public static String returnNoNullStrDefault(String checkStr, String DefaultStr) {
        String returnStr = DefaultStr;
        if (!isEmptyObj(checkStr)) {
            returnStr = checkStr;
        }
        return returnStr;
    }

    /**
     * 非空Int判断
     *
     * @param checkStr
     * @return 返回非空字符串
     */
    public static String returnNoIntStr(int checkStr) {
        String returnStr = "";
        // Zero maps to "" and any other value to its decimal text, e.g. 5 becomes "5".
        if (checkStr != 0) {
            returnStr += checkStr;
        }
        return returnStr;
    }

    /**
     * @param checkStr
     * @param defalutStr
     * @param backStr
     * @return 非空的double转换为字符串默认值
     */
    public static String returnNoDoubleStr(double checkStr, String defalutStr, String backStr) {
        String returnStr = defalutStr;
        // A non-zero value uses Double's default text plus the suffix, so 3 with suffix "元" gives
        // "3.0元"; zero returns defalutStr.
        if (checkStr != 0) {
            returnStr = checkStr + backStr;
        }
        return returnStr;
    }

}
