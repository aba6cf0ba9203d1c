package com.sysatec.vtsp.base;

import android.app.Activity;
import android.os.Build;

import com.google.gson.Gson;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.CarBean;
import com.sysatec.vtsp.bean.CityBean;
import com.sysatec.vtsp.bean.GetComplaintTelPhone;
import com.sysatec.vtsp.bean.GetOwnerInfo;
import com.sysatec.vtsp.bean.PayMethod;
import com.sysatec.vtsp.bean.VehicleType;

import java.util.ArrayList;

/**
 * Process-wide state and fixed tables of the app. The device values (screen size, versions,
 * uuid, device and channel numbers) are filled by the Application at start.
 */
public class GlobalConfig {

    /** Parses every server reply into the beans. */
    public static Gson gsonGlobal = new Gson();

    // ------------------------------ device and app, set at start ------------------------------
    /** Screen width and height in px. */
    public static int widthVal, heightVal;
    /** Version code, sent with every request. */
    public static String appVer = "";
    public static String VERSION_NAME = "";
    /** Build tag shown after the version name on the about screens. */
    public static String BugName = "";
    /** Android release, e.g. "15". */
    public static String systemVer = "";
    /** Install id of this app on this device. */
    public static String uuid = "";
    public static String deviceNo = "";
    public static String channelNo = "";
    /** Android 6.0 (M) or later: camera files go through a FileProvider. */
    public static boolean VerMoreThenM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    /** Shows "暂无相关数据" instead of "数据整理中" when the goods list has no data. */
    public static boolean isMi = false;

    // ------------------------------ session ------------------------------
    /** The logged-in owner with profile and default car; null when logged out. */
    public static GetOwnerInfo getOwnerInfo;
    public static boolean isLogin = false;
    /** The chosen city; loaded from the "locCity" setting by UiUtils.getCity. */
    public static CityBean MyLocCity;
    /** Last known position of the user; 0 until located. */
    public static Double latitude = 0.0, longitude = 0.0;
    public static Activity mMainActivity;
    public static boolean isOpenLogistics = false;
    /** The unread-messages dialog was closed in this run. */
    public static boolean isShowTipsRemin = false;
    /** A reply said that a newer app version is out. */
    public static boolean isDownLoadApp = false;
    /** A WeChat payment was started and its result is awaited. */
    public static boolean isHXY = false;
    /** Cache size at the last clearing, subtracted from the size shown. */
    public static long fileCacheSize = 0;

    public static ArrayList<PayMethod> payMethodList;
    public static ArrayList<VehicleType> vehicleTypeList = new ArrayList<VehicleType>();
    public static ArrayList<VehicleType> vehicleTypeListHome;
    public static ArrayList<CarBean> vehicleList;
    public static GetComplaintTelPhone complaintTel;

    /** Table of the region cache (see dbdata.DatabaseHelper). */
    public static String Db_AllCity = "allcity";

    // ------------------------------ fixed tables ------------------------------
    /** Plate prefix of each province, followed by its name; the first character is used. */
    public static final String[] PROVINCES = {"京 北京", "津 天津", "冀 河北", "晋 山西", "蒙 内蒙古",
            "辽 辽宁", "吉 吉林", "黑 黑龙江", "沪 上海", "苏 江苏", "浙 浙江", "皖 安徽", "闽 福建",
            "赣 江西", "鲁 山东", "豫 河南", "鄂 湖北", "湘 湖南", "粤 广东", "桂 广西", "琼 海南",
            "渝 重庆", "川 四川", "贵 贵州", "云 云南", "藏 西藏", "陕 陕西", "甘 甘肃", "青 青海",
            "宁 宁夏", "新 新疆"};
    /** Letters of the issuing office on a plate (no I or O). */
    public static final String[] ALPHABAT = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K",
            "L", "M", "N", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /** Plate colours; a licence colour code n is entry n - 1. */
    public static final String[] licenceColor = {"蓝色", "黄色", "黑色", "白色", "绿色"};
    /**
     * Vehicle states; status n is entry n - 1. 1 and 4 show green, 2 and 5 orange, 3, 6 and 7
     * red, and only 5 and 6 may still be edited.
     */
    public static final String[] Carstatus = {"营运", "停运", "已注销", "审核通过", "待审核",
            "审核未通过", "已报废"};
    /** Reasons offered when complaining about a shop. */
    public static final String[] entComplain = {"服务态度差", "乱收费", "服务质量差", "等待时间过长",
            "与描述不符", "其他"};
    /** Release-time filter of the goods list; the position is sent as releaseTimeType. */
    public static final String[] SearchTimeName = {"不限", "今天", "三天内", "一周内", "半个月内",
            "一个月内"};
    /** Load filter; positions 0 to 6 are sent as weightType, the last one means any. */
    public static final String[] SearchCarWeight = {"5吨以下", "5-10吨", "10-15吨", "15-20吨",
            "20-30吨", "30-40吨", "40吨以上", "不限"};
    /** Length filter; positions 0 to 3 are sent as vehicleGrowType, the last one means any. */
    public static final String[] SearchCarLong = {"6米以下", "6-9.6米", "9.6-13米", "13米以上", "不限"};
    /** Weekday names from Sunday (0, as UiUtils.getWeekOfDate counts), twice over, so seven
     * days read on from any weekday. */
    public static final String[] weekDaysName = {"日", "一", "二", "三", "四", "五", "六",
            "日", "一", "二", "三", "四", "五", "六"};
    /** Text of each star level 1 to 5 of a rating. */
    public static final String[] startStr = {"请评分", "非常差", "差", "一般", "满意", "非常满意"};
    /** Icon of each message type 1 to 7 (7 also stands for unknown types). */
    public static final int[] messageIcon = {R.mipmap.icon_data, R.mipmap.landmark,
            R.mipmap.message_vip, R.mipmap.quan_big, R.mipmap.icon_money, R.mipmap.truck,
            R.mipmap.face};

    /**
     * Drops the logged-in owner's state on logout.
     */
    public static void destroyGlobal() {
        getOwnerInfo = null;
        isLogin = false;
        isOpenLogistics = false;
        isShowTipsRemin = false;
        payMethodList = null;
        vehicleList = null;
    }
}
