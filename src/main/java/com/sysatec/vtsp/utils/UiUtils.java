package com.sysatec.vtsp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CityBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers of the screens: empty checks (StringUtils'), toasts, formatting of times, prices and
 * distances, sizes, the saved city, the plate check and the Alipay order text.
 */
public class UiUtils {

    // ------------------------------ empty checks (StringUtils) ------------------------------

    public static boolean isEmpty(String value) {
        return StringUtils.isEmpty(value);
    }

    public static boolean isEmptyObj(Object input) {
        return StringUtils.isEmptyObj(input);
    }

    public static String returnNoNullStr(String checkStr) {
        return StringUtils.returnNoNullStr(checkStr);
    }

    public static String returnNoNullStrDefault(String checkStr, String defaultStr) {
        return StringUtils.returnNoNullStrDefault(checkStr, defaultStr);
    }

    public static String returnNoIntStr(int checkInt) {
        return StringUtils.returnNoIntStr(checkInt);
    }

    /**
     * @return the number and backStr, e.g. 2.5 and "吨" give "2.5吨"; defaultStr for 0
     */
    public static String returnNoFloatStr(float value, String defaultStr, String backStr) {
        if (value == 0) {
            return defaultStr;
        }
        return floatToInt(value) + backStr;
    }

    /**
     * A whole number without decimals: 100.0 gives "100", 99.5 gives "99.5".
     */
    public static String floatToInt(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    // ------------------------------ toasts ------------------------------

    public static void toast(Context context, String text) {
        if (context == null || isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param type 0 success, 1 failure, 2 network, 3 wrong input: a failure stays longer
     */
    public static void toastTips(Context context, String text, int type) {
        if (context == null || isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, type == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the message of a result code (see AllResultCode), or the generic failure for an
     * unknown code.
     */
    public static void toastTipsByCode(Context context, String resultCode, int type) {
        toastTips(context, codeMessage(resultCode), type);
    }

    public static void toastbyCode(Context context, String resultCode) {
        toast(context, codeMessage(resultCode));
    }

    private static String codeMessage(String resultCode) {
        String msg = resultCode == null ? null : AllResultCode.AllResultCodeMap.get(resultCode);
        if (isEmpty(msg)) {
            msg = AllResultCode.AllResultCodeMap.get(AllResultCode.basicErr);
        }
        return msg;
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ------------------------------ times ------------------------------

    public static String DateFormatStr(long time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * @return 0 for Sunday to 6 for Saturday
     */
    public static int getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Calendar days from today to time: 0 today, -1 yesterday, 1 tomorrow.
     */
    private static int daysFromToday(long time) {
        return (int) Math.round((startOfDay(time) - startOfDay(System.currentTimeMillis())) / 86400000.0);
    }

    private static long startOfDay(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static boolean isThisYear(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        return day.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * A time told against now: "刚刚", "5分钟前", "3小时前" earlier today, "今天" later today,
     * "昨天", "前天", "明天", "后天", else the date ("12月05日", with the year when not this year).
     */
    public static String forMatComparyNow(long time) {
        int days = daysFromToday(time);
        long diff = System.currentTimeMillis() - time;
        switch (days) {
            case 0:
                if (diff < 0) {
                    return "今天";
                } else if (diff < 60 * 1000L) {
                    return "刚刚";
                } else if (diff < 60 * 60 * 1000L) {
                    return diff / (60 * 1000L) + "分钟前";
                }
                return diff / (60 * 60 * 1000L) + "小时前";
            case -1:
                return "昨天";
            case -2:
                return "前天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                return new SimpleDateFormat(isThisYear(time) ? "MM月dd日" : "yyyy年MM月dd日", Locale.CHINA)
                        .format(new Date(time));
        }
    }

    /**
     * Time of a comment: "今天 14:05", "昨天 14:05", else "2016-05-03 14:05".
     */
    public static String isYeaterday(long time) throws ParseException {
        int days = daysFromToday(time);
        String clock = DateFormatStr(time, "HH:mm");
        if (days == 0) {
            return "今天 " + clock;
        } else if (days == -1) {
            return "昨天 " + clock;
        }
        return DateFormatStr(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Time of a message in a list: "14:05" today, "昨天", else "05-03" (or "2016-05-03" when not
     * this year).
     */
    public static String isYeaterdayString(long time) throws ParseException {
        int days = daysFromToday(time);
        if (days == 0) {
            return DateFormatStr(time, "HH:mm");
        } else if (days == -1) {
            return "昨天";
        }
        return DateFormatStr(time, isThisYear(time) ? "MM-dd" : "yyyy-MM-dd");
    }

    /**
     * A countdown: 905000 ms gives "15分05秒".
     */
    public static String returnMs(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
    }

    // ------------------------------ places and sizes ------------------------------

    /**
     * Distance from the user to a place: "850m" or "12.3km"; "" while either position is
     * unknown (0).
     */
    public static String gps2mString(double lat1, double lng1, double lat2, double lng2) {
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) {
            return "";
        }
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        double meters = s * 6378137.0;
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }

    /**
     * Whether an installed app can show a geo: address.
     */
    public static boolean appHasMap(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q="));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static int Dp2Px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float Px2Dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Opens the system page of this app, where its permissions are granted.
     *
     * @param theClassName the screen that asked, for the log
     */
    public static void OpenApplicationInfo(Context context, String theClassName) {
        LogUtils.log("打开应用设置：" + theClassName);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shrinks a picture before upload: at most 1280 px on its longer side, JPEG of quality 80,
     * written to the temp folder. A file that can't be read as a picture is returned as it is.
     */
    public static File scal(File file, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) {
            return file;
        }
        int sample = 1;
        while (longer / sample > 1280) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return file;
        }
        File dir = FileTools.getTempDir();
        dir.mkdirs();
        OutputStream os = null;
        try {
            // one file each, also for pictures shrunk in the same millisecond
            File out = File.createTempFile("scal_", ".jpg", dir);
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out;
        } catch (Exception e) {
            LogUtils.log("图片压缩失败" + e);
            return file;
        } finally {
            bitmap.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // ------------------------------ owner, city and plate ------------------------------

    /**
     * Whether the logged-in owner's info has been fetched.
     */
    public static boolean hasGetOwer() {
        return GlobalConfig.getOwnerInfo != null && GlobalConfig.getOwnerInfo.ownerProfile != null;
    }

    /**
     * Loads the city saved under "locCity" into GlobalConfig.MyLocCity.
     *
     * @return its regionId, "" when no city is saved
     */
    public static String getCity(Context context) {
        String json = SharedPreferencesUtils.getString(context, "locCity", "");
        if (isEmpty(json)) {
            return "";
        }
        try {
            CityBean city = GlobalConfig.gsonGlobal.fromJson(json, CityBean.class);
            if (city != null) {
                GlobalConfig.MyLocCity = city;
            }
        } catch (Exception e) {
            LogUtils.log("城市读取失败" + e);
        }
        return GlobalConfig.MyLocCity == null ? "" : returnNoNullStr(GlobalConfig.MyLocCity.regionId);
    }

    /**
     * A plate such as "京A-12345" or "京A12345": a province prefix of GlobalConfig.PROVINCES, a
     * letter, an optional "-", then 5 letters or digits (6 for new-energy plates), of which the
     * last may be 挂, 学 or 警. Letters may be of either case.
     */
    public static boolean carValidations(String carNo) {
        if (isEmpty(carNo)) {
            return false;
        }
        StringBuilder prefixes = new StringBuilder();
        for (String province : GlobalConfig.PROVINCES) {
            prefixes.append(province.charAt(0));
        }
        Pattern plate = Pattern.compile("^[" + prefixes + "][A-Za-z]-?[A-Za-z0-9]{4,5}[A-Za-z0-9挂学警]$");
        return plate.matcher(carNo.trim()).matches();
    }

    // ------------------------------ Alipay order ------------------------------

    /** Merchant ids and key of the Alipay contract; not part of the sources. */
    private static final String ALIPAY_PARTNER = "YOUR_ALIPAY_PARTNER";
    private static final String ALIPAY_SELLER = "YOUR_ALIPAY_SELLER";
    private static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    /**
     * The order text handed to Alipay's PayTask.
     *
     * @param timeOut minutes the order may stay unpaid
     */
    public static String getOrderInfo_C(String subject, String body, String price, String outTradeNo,
                                        String notifyUrl, String timeOut) {
        return "partner=\"" + ALIPAY_PARTNER + "\""
                + "&seller_id=\"" + ALIPAY_SELLER + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"" + timeOut + "m\""
                + "&return_url=\"m.alipay.com\"";
    }

    /**
     * SHA1withRSA signature of the order text, Base64; "" when the merchant key can't be read.
     */
    public static String sign(String content) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.log("订单签名失败" + e);
            return "";
        }
    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
