/*
 * Converts date text between patterns and into Date or Calendar objects, and builds display
 * strings for money, distances and days relative to today. The parse methods log a ParseException
 * through Loggi and return null, and they also return null for empty input. parseToCalendar builds
 * on parseToDate, and isDayAfterTomorrow builds on isTomorrow. Several methods set the "GMT+8:00"
 * zone on a Calendar before reading its fields, which changes the day and hour they report.
 */
package com.sysatec.vtsp.util;

import android.text.TextUtils;

import com.sysatec.vtsp.log.Loggi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 字符串格式化工具，可以对文本、时间格式化
 */
public class FormatUtil {
    
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_CN = "yyyy年M月d日";
    public static final String FORMAT_TIME = "HH:mm";
    public static final String FORMAT_DATE_TIME_CN = "yyyy年M月d日 HH:mm";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    /**
     * Currency prefix, then digit grouping and exactly two decimals.
     */
    public static final String FORMAT_MONEY = "￥%,.2f";
    /**
     * Whole number with digit grouping, followed by a unit suffix.
     */
    public static final String FORMAT_DISTANCE = "%,d公里";
    
    /**
     * Parses txt with formatOri, then formats the resulting Date with formatDes. Both formatters
     * use the default locale and time zone, so only the layout changes.
     */
    public static String parseDate(String txt, String formatOri, String formatDes) {
        String rtn = null;
        if (!TextUtils.isEmpty(txt)) {
            SimpleDateFormat sdf1 = new SimpleDateFormat(formatOri);
            SimpleDateFormat sdf2 = new SimpleDateFormat(formatDes);
            try {
                Date date = sdf1.parse(txt);
                rtn = sdf2.format(date);
            } catch (ParseException e) {
                Loggi.print(e);
            }
        }
        return rtn;
    }
    
    /**
     * Both null and empty text return null without touching SimpleDateFormat.
     */
    public static Date parseToDate(String txt, String format) {
        Date rtn = null;
        if (!TextUtils.isEmpty(txt)) {
            SimpleDateFormat sdf1 = new SimpleDateFormat(format);
            try {
                rtn = sdf1.parse(txt);
            } catch (ParseException e) {
                Loggi.print(e);
            }
        }
        return rtn;
    }
    
    
    
    public static Calendar parseToCalendar(String txt, String format) {
        Date date = parseToDate(txt, format);
        Calendar rtn = null;
        if (date == null) {
            return rtn;
        }
        rtn = Calendar.getInstance();
        // Setting the zone changes only how the fields are read. The instant set on the next line
        // stays the same.
        rtn.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        rtn.setTime(date);
        return rtn;
    }
    
    /**
     * 可以用来判断是否为今天
     */
    public static boolean isToday(Calendar c) {
        // This Calendar uses the default time zone, unlike isTomorrow. Each field of c is read in
        // c's own zone.
        Calendar TODAY = Calendar.getInstance();
        if (c.get(Calendar.YEAR) == TODAY.get(Calendar.YEAR)
                && c.get(Calendar.MONTH) == TODAY.get(Calendar.MONTH)
                && c.get(Calendar.DAY_OF_MONTH) == TODAY.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }
        return false;
    }
    
    /**
     * 可以用来判断是否为明天
     */
    public static boolean isTomorrow(Calendar c) {
        // Accepts three cases: the next day in the same month; the 1st of next month when today is
        // the month's last day; and January 1 of next year when today is the last day of the last
        // month.
        Calendar TODAY = Calendar.getInstance();
        TODAY.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        if ((c.get(Calendar.YEAR) == TODAY.get(Calendar.YEAR)
                && c.get(Calendar.MONTH) == TODAY.get(Calendar.MONTH)
                && c.get(Calendar.DAY_OF_MONTH) == TODAY.get(Calendar.DAY_OF_MONTH) + 1)
            || (c.get(Calendar.YEAR) == TODAY.get(Calendar.YEAR)
                && c.get(Calendar.MONTH) == TODAY.get(Calendar.MONTH) + 1
                && c.get(Calendar.DAY_OF_MONTH) == 1
                && TODAY.get(Calendar.DAY_OF_MONTH) == TODAY.getActualMaximum(Calendar.DAY_OF_MONTH))
            || (c.get(Calendar.YEAR) == TODAY.get(Calendar.YEAR) + 1
                && c.get(Calendar.MONTH) == Calendar.JANUARY
                && c.get(Calendar.DAY_OF_MONTH) == 1
                && TODAY.get(Calendar.MONTH) == TODAY.getMaximum(Calendar.MONTH)
                && TODAY.get(Calendar.DAY_OF_MONTH) == TODAY.getActualMaximum(Calendar.DAY_OF_MONTH))) {
            return true;
        }
        return false;
    }
    
    /**
     * 可以用来判断是否为后天
     */
    public static boolean isDayAfterTomorrow(Calendar c) {
        Calendar TOMORROW = Calendar.getInstance();
        // Moves c back by 86,400,000 ms, one day, and asks whether that instant is tomorrow. If it
        // is, c itself is the day after tomorrow.
        TOMORROW.setTimeInMillis(c.getTimeInMillis() - 1000 * 60 * 60 * 24);
        return isTomorrow(TOMORROW);
    }
    
    
    /**
     * Uses the default locale for grouping. For example, 1234.5f becomes the currency sign
     * followed by 1,234.50.
     */
    public static String parseRMB(float price) {
        return String.format(FORMAT_MONEY, price);
    }

    public static String parseMeter(int meter) {
        String rtn = null;
        // -1 means the distance is unknown and yields a fixed placeholder text.
        if (meter == -1) {
            rtn = "未知";
        } else {
            Loggi.print("distance: " + meter);
            if (meter < 1000) {
                // Integer division drops the last two digits, so 950 shows as 900 and 50 shows as
                // 0.
                rtn = String.format("%d米", meter / 100 * 100);
            } else {
                // First truncates to hundreds of meters, then divides by ten. 1234 becomes 12 /
                // 10F = 1.2, and 15678 becomes 15.6.
                rtn = String.format("%,.1f千米", (meter / 100) / 10F);
            }
        }
        return rtn;
    }
    
    /**
     * Returns four ints, year, month (1-based), day and hour, read in the default time zone.
     */
    public static int[] getCurrentTime() {
        String FORMAT = "yyyy,MM,dd,HH";
        String TxT = new SimpleDateFormat(FORMAT).format(new Date());
        String[] strs = TxT.split(",");
        int[] rtn = new int[strs.length];
        for (int i = 0; i < strs.length; i++) {
            rtn[i] = Integer.parseInt(strs[i]);
        }
        return rtn;
    }
    
    /**
     * Expects the year, month and day layout from getCurrentTime. Returns seven consecutive
     * day-of-month numbers and wraps to 1 after the month's last day. Day 29 of a 30-day month
     * gives 29, 30, 1, 2, 3, 4, 5.
     */
    public static int[] getNext7Day(int[] curTime) {
        int year = curTime[0];
        int month = curTime[1];
        int day = curTime[2];

        boolean isLeapYear = false;
        // Gregorian rule: years divisible by 4 are leap years, but a century year counts only when
        // divisible by 400.
        if (year % 400 == 0 || year % 4 == 0 && year % 100 != 0) {
            isLeapYear = true;
        }
        
        int maxDay = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                maxDay = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:    
                maxDay = 30;
                break;
            case 2:
                maxDay = isLeapYear ? 29 : 28;
                break;
        }
        
        int[] rtn = new int[7];
        for (int i = 0; i < rtn.length; i++) {
            // After the wrap, day starts again from 2. Seven steps cannot pass maxDay a second
            // time.
            if (day > maxDay) {
                day = 1;
                rtn[i] = day;
                day ++;
            } else {
                rtn[i] = day;
                day ++;
            }
        }
        
        return rtn;
    }
    
    
    /**
     * The day offset is applied before the zone is set, and the fields below are then read in
     * GMT+8. Produces eight digits with zero-padded month and day.
     */
    public static String getYyyymmddFromToday(int daysAfter) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysAfter);
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        month = month + 1;// 月份从0开始算
        int day = c.get(Calendar.DAY_OF_MONTH);
        return String.format("%04d%02d%02d", year, month, day);
    }

    /**
     * The result is a day label followed by a weekday label, with the weekday read in GMT+8.
     */
    public static String getDateFromToday(int daysAfter) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysAfter);
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int month = c.get(Calendar.MONTH);
        month = month + 1; // 月份从0开始算
        int day = c.get(Calendar.DAY_OF_MONTH);
        String dayOfWeek = null;
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                dayOfWeek = "一";
                break;

            case Calendar.TUESDAY:
                dayOfWeek = "二";
                break;

            case Calendar.WEDNESDAY:
                dayOfWeek = "三";
                break;

            case Calendar.THURSDAY:
                dayOfWeek = "四";
                break;

            case Calendar.FRIDAY:
                dayOfWeek = "五";
                break;

            case Calendar.SATURDAY:
                dayOfWeek = "六";
                break;

            case Calendar.SUNDAY:
                dayOfWeek = "天";
                break;
        }
        
        String day_str = null;
        // Offsets 0, 1 and 2 get fixed words. Any other offset, including a negative one, shows
        // month and day.
        switch (daysAfter) {
            case 0:
                day_str = "今天 ";
                break;
            case 1:
                day_str = "明天 ";
                break;
            case 2:
                day_str = "后天 ";
                break;
            default:
                day_str = String.format("%d月%d日 ", month,day);
                break;
        }

        return day_str + String.format("星期%s", dayOfWeek);
    }
}
