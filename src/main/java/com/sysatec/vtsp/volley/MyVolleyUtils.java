package com.sysatec.vtsp.volley;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.secret.BackAES;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MyVolleyUtils {

    static String xin = "http://192.168.1.22:8081/clb/";
    static String shiche = "http://trial-server.example/";
    static String TestUrl = "http://test-server.example/";//测试环境地址
    static String RealUrl = "http://api-server.example/";//real环境地址
    static String hui = "http://tunnel-server.example/clb/";
    //官方正式环境
    public static String OutBasic = System.getProperty("vtsp.server", RealUrl);//外部接口地址base，可由设置 vtsp.server 指向本机

    /**
     * @param ctx
     * @param url        请求地址
     * @param RequestMap 继承request的参数
     * @param adapter    请求回调
     * @param RqTag      请求TAG
     */
    public static void postString(Activity ctx, String url, final Map<String, String> RequestMap, VolleyInstance adapter, String RqTag) {
        LogUtils.log(url + "---" + GlobalConfig.appVer);
        RequestMap.put("appVer", Utils.encode(GlobalConfig.appVer));//版本号
        RequestMap.put("appType", Utils.encode("2"));//设备类型
        RequestMap.put("systemType", Utils.encode("1"));//系统平台
        //打印日志
        RequestMap.keySet().iterator();
        for (Map.Entry<String, String> entry : RequestMap.entrySet()) {
            // 验证码不写入日志
            if ("authCode".equals(entry.getKey())) {
                LogUtils.log("out", entry.getKey() + ": ***");
                continue;
            }
            LogUtils.log("out", entry.getKey() + ": " + BackAES.decrypt(entry.getValue(), "YOUR_AES_KEY", 0));
        }
        Request<String> req = new StringRequest(Request.Method.POST,
                url, adapter, adapter) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return RequestMap;
            }
        };
        req.setTag(RqTag);
        MyVolley.getRequestQueue().add(req);
    }

    /**
     * 根据TAG取消对应TAG的所有请求
     *
     * @param CTag CTag
     */
    public static void setCancelTag(String CTag) {
        MyVolley.getRequestQueue().cancelAll(CTag);
    }


    //communal/UploadDeviceInfo.do上传设备信息接口

    /**
     * @param ctx
     * @param adapter
     */
    public static void UploadDeviceInfo(Activity ctx, VolleyInstance adapter) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        if (!UiUtils.isEmpty(GlobalConfig.deviceNo)) {
            RequestMap.put("deviceNo", GlobalConfig.deviceNo);
            RequestMap.put("channelNo", GlobalConfig.channelNo);
        }
        RequestMap.put("systemVer", "" + GlobalConfig.systemVer);
        RequestMap.put("lengthVal", "" + GlobalConfig.heightVal);
        RequestMap.put("widthVal", "" + GlobalConfig.widthVal);
        RequestMap.put("longitude", "" + GlobalConfig.longitude);
        RequestMap.put("latitude", "" + GlobalConfig.latitude);
        RequestMap.put("uuid", GlobalConfig.uuid);
        String url = OutBasic + "communal/UploadDeviceInfo.do";
        postString(ctx, url, RequestMap, adapter, "UploadDeviceInfo");
    }

    //communal/RegisterDevice.do 上传login接口

    /**
     * @param ctx
     * @param adapter
     */
    public static void RegisterDevice(Activity ctx, VolleyInstance adapter) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("userId", "" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId);
        if (!UiUtils.isEmpty(GlobalConfig.deviceNo)) {
            RequestMap.put("deviceNo", GlobalConfig.deviceNo);
            RequestMap.put("channelNo", GlobalConfig.channelNo);
        }
        RequestMap.put("systemVer", "" + GlobalConfig.systemVer);
        RequestMap.put("lengthVal", "" + GlobalConfig.heightVal);
        RequestMap.put("widthVal", "" + GlobalConfig.widthVal);
        RequestMap.put("longitude", "" + GlobalConfig.longitude);
        RequestMap.put("latitude", "" + GlobalConfig.latitude);
        RequestMap.put("uuid", GlobalConfig.uuid);
        String url = OutBasic + "communal/RegisterDevice.do";
        postString(ctx, url, RequestMap, adapter, "RegisterDevice");
    }

    //communal/UnregisterDevice.do 登出，解除绑定

    /**
     * @param ctx
     * @param adapter
     */
    public static void UnregisterDevice(Activity ctx, VolleyInstance adapter) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("uuid", GlobalConfig.uuid);
        String url = OutBasic + "communal/UnregisterDevice.do";
        postString(ctx, url, RequestMap, adapter, "UnregisterDevice");
    }

    //communal/CheckVersion.do 版本检测

    /**
     * @param ctx
     * @param adapter
     * @param RqTag
     */
    public static void CheckVersion(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        String url = OutBasic + "communal/CheckVersion.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/SendRegisterCode.do  注册时发送验证码

    /**
     * @param ctx     activity
     * @param adapter 请求回调
     * @param mobile  手机号
     * @param RqTag   请求TAG
     */
    public static void SendRegisterCode(Activity ctx, VolleyInstance adapter, String mobile, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("mobile", Utils.encode(mobile));
        String url = OutBasic + "owner/SendRegisterCode.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/SendReboundCode.do 换绑手机发送验证码

    /**
     * @param ctx     activity
     * @param adapter 请求回调
     * @param mobile  手机号
     * @param RqTag   请求TAG
     */
    public static void SendReboundCode(Activity ctx, VolleyInstance adapter, String mobile, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("mobile", Utils.encode(mobile));
        LogUtils.log("mobile" + mobile);
        String url = OutBasic + "owner/SendReboundCode.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/Login.do 登录

    /**
     * @param ctx      activity
     * @param adapter  请求回调
     * @param mobile   手机号
     * @param authCode 验证码
     * @param RqTag    请求TAG
     */
    public static void OwnerLogin(Activity ctx, VolleyInstance adapter, String mobile, String authCode, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("mobileNo", Utils.encode(mobile));
        RequestMap.put("authCode", Utils.encode(authCode));
        String url = OutBasic + "owner/Login.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //communal/GetDredgeCity.do 获取已开通城市列表

    /**
     * @param ctx     activity
     * @param adapter 请求回调
     * @param RqTag   请求TAG
     */
    public static void getAvailableCities(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        String url = OutBasic + "communal/GetDredgeCity.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/Rebound.do 换绑手机

    /**
     * @param ctx       activity
     * @param adapter   请求回调
     * @param newMobile 新手机号
     * @param authCode  验证码
     * @param RqTag     请求TAG
     */
    public static void Rebound(Activity ctx, VolleyInstance adapter, String newMobile, String authCode, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("mobile", Utils.encode(newMobile));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("authCode", Utils.encode(authCode));
        String url = OutBasic + "owner/Rebound.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/GetOwnerSerScore.do  查询车主点评记录接口

    /**
     * 查询车主点评记录接口
     *
     * @param ctx           activity
     * @param adapter       请求回调
     * @param pageNum      当前页数
     * @param pageSize     每页最多条数
     * @param RqTag         RqTag
     */

    public static void GetOwnerSerScore(Activity ctx, VolleyInstance adapter, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        String url = OutBasic + "owner/GetOwnerSerScore.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/GetScoreInfo.do获取用户点评列表接口

    /**
     * 获取用户点评列表接口
     *
     * @param ctx          activity
     * @param adapter      请求回调
     * @param entId        商户id
     * @param commentType  点评类型
     * @param entSerId     服务项目id
     * @param scoreType    点评得分
     * @param pageNum      当前页数
     * @param pageSize     每页最多条数
     * @param RqTag        RqTag
     */

    public static void GetScoreInfo(Activity ctx, VolleyInstance adapter, int entId, int commentType, int entSerId, int scoreType, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        if (GlobalConfig.isLogin) {
            RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        }
        RequestMap.put("entId", Utils.encode("" + entId));
        RequestMap.put("commentType", Utils.encode("" + commentType));
        if (commentType != 0) {
            RequestMap.put("entSerId", Utils.encode("" + entSerId));
        }
        RequestMap.put("scoreType", Utils.encode("" + scoreType));
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        String url = OutBasic + "owner/GetScoreInfo.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/supply/GetShipperSupplyList.do 获取货源列表

    /**
     * 获取货源列表接口
     *
     * @param ctx             activity
     * @param adapter         请求回调
     * @param pageNum         当前页数
     * @param pageSize        每页最多条数
     * @param startProvince   出发省
     * @param startCity       出发市
     * @param endProvince     目的省
     * @param endCity         目的市
     * @param keyName         货源关键字
     * @param vehicleTypeCode 车辆类型
     * @param weightType      货源吨位
     * @param releaseTimeType 发布时间
     * @param vehicleGrowType 车长
     * @param RqTag           RqTag
     */

    public static void GetShipperSupplyList(Activity ctx, VolleyInstance adapter, int pageNum, int pageSize, String startProvince, String startCity, String endProvince, String endCity, String keyName, String vehicleTypeCode, int weightType, int releaseTimeType, int vehicleGrowType, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        if (!UiUtils.isEmpty(startProvince)) {
            RequestMap.put("startProvince", Utils.encode(startProvince));
        }
        if (!UiUtils.isEmpty(startCity)) {
            RequestMap.put("startCity", Utils.encode(startCity));
        }
        if (!UiUtils.isEmpty(endProvince)) {
            RequestMap.put("endProvince", Utils.encode(endProvince));
        }
        if (!UiUtils.isEmpty(endCity)) {
            RequestMap.put("endCity", Utils.encode(endCity));
        }
        if (!UiUtils.isEmpty(keyName)) {
            RequestMap.put("supplyName", Utils.encode(keyName));
        }
        if (!UiUtils.isEmpty(vehicleTypeCode)) {
            RequestMap.put("vehicleTypeCode", Utils.encode(vehicleTypeCode));
        }
        if (weightType != -1) {
            RequestMap.put("weightType", Utils.encode("" + weightType));
        }
        if (releaseTimeType != -1) {
            RequestMap.put("releaseTimeType", Utils.encode("" + releaseTimeType));
        }
        if (vehicleGrowType != -1) {
            RequestMap.put("vehicleGrowType", Utils.encode("" + vehicleGrowType));
        }
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));

        String url = OutBasic + "owner/supply/GetShipperSupplyList.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/AddUserfulRecord.do 评论有用无用

    /**
     * 评论有用无用接口
     *
     * @param ctx       activity
     * @param adapter   请求回调
     * @param serScoreId      评论id
     * @param RqTag     RqTag
     */

    public static void AddUserfulRecord(Activity ctx, VolleyInstance adapter, int serScoreId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("serScoreId", Utils.encode("" + serScoreId));
        String url = OutBasic + "owner/AddUserfulRecord.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 获取服务标准时长接口
     *
     * @param ctx             activity
     * @param adapter         请求回调
     * @param entSerId        服务id
     * @param vehicleTypeCode 车长id
     * @param RqTag           RqTag
     */

    public static void GetEntSerSectionInfo(Activity ctx, VolleyInstance adapter, int entSerId, String vehicleTypeCode, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("entSerId", Utils.encode("" + entSerId));
        RequestMap.put("vehicleTypeCode", Utils.encode(vehicleTypeCode));
        String url = OutBasic + "owner/GetEntSerSectionInfo.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 创建（修改）预约（保存订单）接口
     *
     * @param ctx           activity
     * @param adapter       请求回调
     * @param entId         商户id
     * @param stationNo     工位数量
     * @param workStationId 预约工位ID（0:为添加预约 1~n:为对应工位索引）
     * @param dateStr       预约日期
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param vehicleId     车辆id
     * @param itemId        服务项目id
     * @param sectionId     服务时段id
     * @param RqTag         RqTag
     */

    public static void AppointStation(Activity ctx, VolleyInstance adapter, int entId, int stationNo, int workStationId, String dateStr, String startTime, String endTime, int vehicleId, int itemId, int sectionId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("entId", Utils.encode("" + entId));
        RequestMap.put("stationNo", Utils.encode("" + stationNo));
        RequestMap.put("date", Utils.encode(dateStr));
        RequestMap.put("startTime", Utils.encode(startTime));
        RequestMap.put("endTime", Utils.encode(endTime));
        RequestMap.put("ownerVehicleId", Utils.encode("" + vehicleId));
        RequestMap.put("itemId", Utils.encode("" + itemId));
        if (sectionId != 0) {
            RequestMap.put("sectionId", Utils.encode("" + sectionId));
        }
        RequestMap.put("workStationId", Utils.encode("" + workStationId));
        String url = OutBasic + "maintenance/station/AppointStation.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //maintenance/station/UpdWorkStation.do

    /**
     * 修改预约接口
     *
     * @param ctx           activity
     * @param adapter       请求回调
     * @param stationNo     工位数量
     * @param serOrderId    订单id
     * @param workStationId 预约工位ID（0:为添加预约 1~n:为对应工位索引）
     * @param dateStr       预约日期
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param vehicleId     车辆id
     * @param sectionId     服务时段id
     * @param RqTag         RqTag
     */

    public static void UpdWorkStation(Activity ctx, VolleyInstance adapter, int serOrderId, int stationNo, int workStationId, String dateStr, String startTime, String endTime, int vehicleId, int sectionId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("stationNo", Utils.encode("" + stationNo));
        RequestMap.put("serOrderId", Utils.encode("" + serOrderId));
        RequestMap.put("date", Utils.encode(dateStr));
        RequestMap.put("startTime", Utils.encode(startTime));
        RequestMap.put("endTime", Utils.encode(endTime));
        RequestMap.put("ownerVehicleId", Utils.encode("" + vehicleId));
        if (sectionId != 0) {
            RequestMap.put("sectionId", Utils.encode("" + sectionId));
        }
        RequestMap.put("workStationId", Utils.encode("" + workStationId));
        String url = OutBasic + "maintenance/station/UpdWorkStation.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 获取消息和通知（过刷）
     *
     * @param ctx       activity
     * @param adapter   请求回调
     * @param pageNum   页码
     * @param pageSize  条数
     * @param RqTag     RqTag
     */

    public static void GetNewsNoticeList(Activity ctx, VolleyInstance adapter, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        String url = OutBasic + "owner/GetNewsNoticeList.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 评论标签获取（对应到固定的选择标签）
     *
     * @param ctx       activity
     * @param adapter   请求回调
     * @param RqTag     RqTag
     */

    public static void GetScoreTagList(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        String url = OutBasic + "owner/GetScoreTagList.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 查询车主名下所有车
     *
     * @param ctx       activity
     * @param adapter   请求回调
     * @param RqTag     RqTag
     */

    public static void QueryAllVehicleByOwnerId(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/QueryAllVehicleByOwnerId.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 评论完毕
     *
     * @param ctx       activity
     * @param adapter   请求回调
     * @param entId     商户ID
     * @param level     评论等级
     * @param content   评论内容
     * @param isHide    是否匿名
     * @param tagIds    标签ID
     * @param RqTag     RqTag
     */

    public static void AddScore(Activity ctx, VolleyInstance adapter, int entId, int serOrderId, int level, String content, int isHide, String tagIds, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("entId", Utils.encode("" + entId));
        RequestMap.put("serOrderId", Utils.encode("" + serOrderId));
        if (!UiUtils.isEmpty(content)) {
            RequestMap.put("content", Utils.encode(content));
        }
        RequestMap.put("isHide", Utils.encode("" + isHide));
        if (!UiUtils.isEmpty(tagIds)) {
            RequestMap.put("tagIds", Utils.encode(tagIds));
        }
        RequestMap.put("level", Utils.encode("" + level));
        String url = OutBasic + "owner/AddScore.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 投诉接口
     *
     * @param ctx       activity
     * @param adapter   请求回调
     * @param orderId   订单ID
     * @param content   投诉内容
     * @param RqTag     RqTag
     */

    public static void AddComplaint(Activity ctx, VolleyInstance adapter, int orderId, String content, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("content", Utils.encode("" + content));
        RequestMap.put("orderId", Utils.encode("" + orderId));
        String url = OutBasic + "owner/AddComplaint.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 获取投诉电话接口
     *
     * @param ctx       activity
     * @param adapter   请求回调
     * @param RqTag     RqTag
     */

    public static void GetComplaintTelPhone(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        String url = OutBasic + "communal/GetComplaintTelPhone.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 获取商户列表
     *
     * @param ctx             activity
     * @param adapter         请求回调
     * @param city            城市ID  √
     * @param pageNum         获取分页  √
     * @param pageSize        每页条数   √
     * @param district        区域   √
     * @param businessCircleId 商圈
     * @param topSerItemCatId 一级服务项目列表
     * @param serItemId       二级服务项目
     * @param sortType        排序类型   √
     * @param keyword         关键字
     * @param RqTag           RqTag
     */

    public static void QueryEntList(Activity ctx, VolleyInstance adapter, String city, int pageNum, int pageSize, String district, String businessCircleId, int topSerItemCatId, int serItemId, int sortType, String keyword, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        LogUtils.log("city:" + city + "  --district:" + district + "  --businessCircleId:" + businessCircleId + "  --topSerItemCatId:" + topSerItemCatId);
        LogUtils.log(pageNum + "  serItemId:" + serItemId + "  --sortType:" + sortType + "  --keyword:" + keyword + "--la:" + GlobalConfig.latitude + "  --lo" + GlobalConfig.longitude);
        RequestMap.put("city", Utils.encode(city));
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        if (!UiUtils.isEmpty(district)) {
            RequestMap.put("district", Utils.encode(district));
        }
        if (!UiUtils.isEmpty(businessCircleId)) {
            RequestMap.put("businessCircleId", Utils.encode(businessCircleId));
        }
        if (!UiUtils.isEmpty(keyword)) {
            RequestMap.put("keyword", Utils.encode(keyword));
        }
        if (topSerItemCatId != 0) {
            RequestMap.put("topSerItemCatId", Utils.encode("" + topSerItemCatId));
        }
        if (serItemId != 0) {
            RequestMap.put("serItemId", Utils.encode("" + serItemId));
        }

        RequestMap.put("sortType", Utils.encode("" + sortType));
        RequestMap.put("latitude", Utils.encode("" + GlobalConfig.latitude));
        RequestMap.put("longitude", Utils.encode("" + GlobalConfig.longitude));
        String url = OutBasic + "owner/QueryEntList.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     *查询所有询价
     *
     * @param ctx       activity
     * @param adapter   请求回调√
     * @param pageNum   分页√
     * @param pageSize  每页条数 √
     * @param RqTag     RqTag√
     */

    public static void QueryAllInquiry(Activity ctx, VolleyInstance adapter, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        String url = OutBasic + "owner/inquiry/QueryAllInquiry.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 获取车主会员订单列表
     *
     * @param ctx       activity
     * @param adapter   请求回调√
     * @param pageNum   分页√
     * @param pageSize  每页条数 √
     * @param RqTag     RqTag√
     */

    public static void GetVipOrderList(Activity ctx, VolleyInstance adapter, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        String url = OutBasic + "owner/vip/GetVipOrderList.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 设置消息已读
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param newsNoticeId  消息id   √
     * @param RqTag         RqTag   √
     */

    public static void SetNewsNoticeIsRead(Activity ctx, VolleyInstance adapter, int newsNoticeId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("newsNoticeId", Utils.encode("" + newsNoticeId));
        String url = OutBasic + "owner/SetNewsNoticeIsRead.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 删除消息列表
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param newsNoticeIds 消息id   √
     * @param RqTag         RqTag   √
     */

    public static void DeleteNewsNotice(Activity ctx, VolleyInstance adapter, String newsNoticeIds, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("newsNoticeIds", Utils.encode(newsNoticeIds));
        String url = OutBasic + "owner/DeleteNewsNotice.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 修改用户昵称
     *
     * @param ctx       activity
     * @param adapter   请求回调√
     * @param nickname  昵称   √
     * @param RqTag     RqTag   √
     */

    public static void ModifyOwnerNickName(Activity ctx, VolleyInstance adapter, String nickname, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("nickname", Utils.encode(nickname));
        String url = OutBasic + "owner/ModifyOwnerNickName.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 获取车主信息（城市取当前定位城市）
     *
     * @param ctx       activity
     * @param adapter   请求回调√
     * @param RqTag     RqTag   √
     */

    public static void GetOwnerInfo(Activity ctx, VolleyInstance adapter, String city, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("city", Utils.encode(GlobalConfig.MyLocCity.regionId));
        String url = OutBasic + "owner/GetOwnerInfo.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * //商户详情页
     *
     * @param ctx       activity
     * @param adapter   请求回调√
     * @param entId     商户ID
     * @param RqTag     RqTag   √
     */

    public static void GetEntDetailInfo(Activity ctx, VolleyInstance adapter, String entId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        if (GlobalConfig.isLogin) {
            RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        }
        RequestMap.put("entId", Utils.encode("" + entId));
        String url = OutBasic + "owner/GetEntDetailInfo.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * //维修包年预约列表
     *
     * @param ctx       activity
     * @param adapter   请求回调√
     * @param entId     商户ID
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param RqTag     RqTag   √
     */

    public static void QueryWorkStation(Activity ctx, VolleyInstance adapter, int entId, String startDate, String endDate, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("entId", Utils.encode("" + entId));
        RequestMap.put("startDate", Utils.encode(startDate));
        RequestMap.put("endDate", Utils.encode(endDate));
        String url = OutBasic + "maintenance/station/QueryWorkStation.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * //维修包年服务详情
     *
     * @param ctx          activity
     * @param adapter      请求回调√
     * @param entId        商户ID
     * @param entSerId     服务ID
     * @param RqTag        RqTag   √
     */

    public static void MaintenanceDetail(Activity ctx, VolleyInstance adapter, int entId, int entSerId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("entId", Utils.encode("" + entId));
        RequestMap.put("entSerId", Utils.encode("" + entSerId));
        String url = OutBasic + "owner/entser/MaintenanceDetail.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * //获取商户简要信息
     *
     * @param ctx          activity
     * @param adapter      请求回调√
     * @param entId        商户ID
     * @param RqTag        RqTag   √
     */

    public static void GetEntSimpleInfo(Activity ctx, VolleyInstance adapter, String entId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("entId", Utils.encode("" + entId));
        String url = OutBasic + "owner/GetEntSimpleInfo.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * //获取服务详情
     *
     * @param ctx          activity
     * @param adapter      请求回调√
     * @param entSerId     服务ID
     * @param SerParType        1:服务，2：套餐，3：产品
     * @param RqTag        RqTag   √
     */

    public static void GetSerPack(Activity ctx, VolleyInstance adapter, String entSerId, int SerParType, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        if (GlobalConfig.isLogin) {
            RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        }
        if (SerParType == 2) {
            RequestMap.put("entPackId", Utils.encode("" + entSerId));
            String url = OutBasic + "owner/GetEntPackDetail.do";
            postString(ctx, url, RequestMap, adapter, RqTag);
        } else if (SerParType == 3) {
            RequestMap.put("carProductId", Utils.encode("" + entSerId));
            String url = OutBasic + "owner/GetEntProductDetail.do";
            postString(ctx, url, RequestMap, adapter, RqTag);
        } else {
            RequestMap.put("entSerId", Utils.encode("" + entSerId));
            String url = OutBasic + "owner/GetEntSerDetail.do";
            postString(ctx, url, RequestMap, adapter, RqTag);
        }
    }

    /**
     * //获取附近的商户
     *
     * @param ctx                  activity
     * @param adapter              请求回调√
     * @param topRightLatitude     纬度
     * @param topRightLongitude    经度
     * @param leftLowerLatitude    纬度
     * @param leftLowerLongitude   经度
     * @param RqTag                RqTag   √
     */

    public static void SearchEntSimple(Activity ctx, VolleyInstance adapter, double topRightLatitude, double topRightLongitude, double leftLowerLatitude, double leftLowerLongitude, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("topRightLatitude", Utils.encode("" + topRightLatitude));
        RequestMap.put("topRightLongitude", Utils.encode("" + topRightLongitude));
        RequestMap.put("leftLowerLatitude", Utils.encode("" + leftLowerLatitude));
        RequestMap.put("leftLowerLongitude", Utils.encode("" + leftLowerLongitude));
        String url = OutBasic + "owner/SearchEntSimple.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * // 根据商户获取服务列表
     *
     * @param ctx       activity
     * @param adapter   请求回调√
     * @param entId     商户ID
     * @param RqTag     RqTag   √
     */

    public static void GetEntSerByEnt(Activity ctx, VolleyInstance adapter, String entId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        if (GlobalConfig.isLogin) {
            RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        }
        RequestMap.put("entId", Utils.encode("" + entId));
        String url = OutBasic + "owner/entser/GetEntSerByEnt.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * entpack/GetEntPackByEnt.do //根据商户获取套餐列表接口
     *
     * @param ctx       activity
     * @param adapter   请求回调√
     * @param entId     商户ID
     * @param type      类型
     * @param pageNum   页码
     * @param pageSize  条数
     * @param RqTag     RqTag   √
     */

    public static void GetEntPackByEnt(Activity ctx, VolleyInstance adapter, int type, String entId, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        RequestMap.put("entId", Utils.encode("" + entId));
        if (type == 1) {
            String url = OutBasic + "owner/entpack/GetEntPackByEnt.do";
            postString(ctx, url, RequestMap, adapter, RqTag);
        } else {
            String url = OutBasic + "owner/carproduct/GetProductByEnt.do";
            postString(ctx, url, RequestMap, adapter, RqTag);
        }
    }

    /**
     * 收藏商户接口
     *
     * @param ctx       activity
     * @param adapter   请求回调√
     * @param entId     商户ID
     * @param RqTag     RqTag   √
     */

    public static void AddCollectEnt(Activity ctx, VolleyInstance adapter, String entId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("entId", Utils.encode("" + entId));
        String url = OutBasic + "owner/AddCollectEnt.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * // 根据商户获取产品列表接口
     *
     * @param ctx       activity
     * @param adapter   请求回调√
     * @param entId     商户ID
     * @param pageNum   页码
     * @param pageSize  条数
     * @param RqTag     RqTag   √
     */

    public static void GetProductByEnt(Activity ctx, VolleyInstance adapter, String entId, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        RequestMap.put("entId", Utils.encode("" + entId));
        String url = OutBasic + "owner/carproduct/GetProductByEnt.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * //更新物流信息
     *
     * @param ctx       activity
     * @param adapter   请求回调√
     * @param RqTag     RqTag   √
     */

    public static void UpdLogistics(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/UpdLogistics.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 第一次询价（必传参数：（ownerId,entSerId,carId,mileage））
     *
     * @param ctx          activity
     * @param adapter      请求回调√
     * @param entSerId     服务ID
     * @param mileage      里程
     * @param inquriyContent 询价内容
     * @param RqTag        RqTag
     */

    public static void AddInquiryWithNoPic(Activity ctx, VolleyInstance adapter, int entSerId, int mileage, String inquriyContent, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("entSerId", Utils.encode("" + entSerId));
        RequestMap.put("carId", Utils.encode("" + GlobalConfig.getOwnerInfo.carInfo.ownerVehicleId));
        RequestMap.put("mileage", Utils.encode("" + mileage));
        if (!UiUtils.isEmpty(inquriyContent)) {
            RequestMap.put("inquriyContent", Utils.encode(inquriyContent));
        }
        String url = OutBasic + "owner/inquiry/AddInquiryWithNoPic.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/supply/GetShipperSupplyDetail.do货源详情
    public static void GetShipperSupplyDetail(Activity ctx, VolleyInstance adapter, int shipperSupplyId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        if (GlobalConfig.isLogin) {
            RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        }
        RequestMap.put("shipperSupplyId", Utils.encode("" + shipperSupplyId));
        String url = OutBasic + "owner/supply/GetShipperSupplyDetail.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/GetPhone.do获取电话号码

    /**
     * @param ctx        activity
     * @param adapter    请求回调√
     * @param shipperId  货主Id
     * @param RqTag      RqTag
     */
    public static void GetPhone(Activity ctx, VolleyInstance adapter, int shipperId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("shipperId", Utils.encode("" + shipperId));
        String url = OutBasic + "owner/GetPhone.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/GetOwnerEntCollect.do  商户收藏接口

    /**
     * @param ctx        activity
     * @param adapter    请求回调√
     * @param pageNum    当前页数
     * @param pageSize   每页最多条数√
     * @param RqTag      RqTag
     */
    public static void GetOwnerEntCollect(Activity ctx, VolleyInstance adapter, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/GetOwnerEntCollect.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/GetShipperSupplyCollect.do  查询收藏的货源

    /**
     * @param ctx        activity
     * @param adapter    请求回调√
     * @param pageNum    当前页数
     * @param pageSize   每页最多条数√
     * @param RqTag      RqTag
     */
    public static void GetShipperSupplyCollect(Activity ctx, VolleyInstance adapter, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/GetShipperSupplyCollect.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/DeleteShipperSupplyCollect.do  删除收藏的货源

    /**
     * @param ctx         activity
     * @param adapter     请求回调√
     * @param collectIds  收藏ID
     * @param RqTag       RqTag  √
     */
    public static void DeleteShipperSupplyCollect(Activity ctx, VolleyInstance adapter, String collectIds, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("collectIds", Utils.encode("" + collectIds));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/DeleteShipperSupplyCollect.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/AddShipperSupplyCollect.do 收藏货源

    /**
     * @param ctx              activity
     * @param adapter          请求回调√
     * @param shipperSupplyId  货源ID
     * @param RqTag            RqTag  √
     */
    public static void AddShipperSupplyCollect(Activity ctx, VolleyInstance adapter, int shipperSupplyId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("shipperSupplyId", Utils.encode("" + shipperSupplyId));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/AddShipperSupplyCollect.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/GetRouteLineList.do 获取路线列表

    /**
     * @param ctx        activity
     * @param adapter    请求回调√
     * @param pageNum    当前页数
     * @param pageSize   每页最多条数√
     * @param RqTag      RqTag
     */
    public static void GetRouteLineList(Activity ctx, VolleyInstance adapter, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/GetRouteLineList.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/GetOwnerVehicleList.do获取车主所有车辆信息

    /**
     *
     * @param ctx        activity
     * @param adapter    请求回调√
     * @param pageNum    当前页数
     * @param pageSize   每页最多条数√
     * @param RqTag       RqTag
     */
    public static void GetOwnerVehicleList(Activity ctx, VolleyInstance adapter, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        RequestMap.put("city", Utils.encode(GlobalConfig.MyLocCity.regionId));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/vehicle/GetOwnerVehicleList.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/GetOwnerFixPlan.do 车主保养计划

    /**
     *
     * @param ctx        activity
     * @param adapter    请求回调√
     * @param pageNum    当前页数
     * @param pageSize   每页最多条数√
     * @param RqTag       RqTag
     */
    public static void GetOwnerFixPlan(Activity ctx, VolleyInstance adapter, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        RequestMap.put("city", Utils.encode(GlobalConfig.MyLocCity.regionId));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/vehicle/GetOwnerFixPlan.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/GetVehicleCheckRec.do 车辆年检记录

    /**
     *
     * @param ctx          activity
     * @param adapter      请求回调√
     * @param pageNum      当前页数
     * @param pageSize     每页最多条数√
     * @param RqTag        RqTag
     * @param ownerVehicleId 用户车牌id
     */
    public static void GetVehicleCheckRec(Activity ctx, VolleyInstance adapter, int ownerVehicleId,int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        RequestMap.put("ownerVehicleId", Utils.encode("" + ownerVehicleId));
        RequestMap.put("city", Utils.encode(GlobalConfig.MyLocCity.regionId));
        String url = OutBasic + "owner/vehicle/GetVehicleCheckRec.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/GetOwnerCheckRec.do 车主年检记录

    /**
     *
     * @param ctx          activity
     * @param adapter      请求回调√
     * @param pageNum      当前页数
     * @param pageSize     每页最多条数
     * @param RqTag        RqTag
     */
    public static void GetOwnerCheckRec(Activity ctx, VolleyInstance adapter, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        RequestMap.put("city", Utils.encode(GlobalConfig.MyLocCity.regionId));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/vehicle/GetOwnerCheckRec.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/GetVehicleFixRec.do车辆维修记录

    /**
     *
     * @param ctx          activity
     * @param adapter      请求回调√
     * @param pageNum      当前页数
     * @param pageSize     每页最多条数√
     * @param RqTag        RqTag
     * @param ownerVehicleId 用户车牌id
     */
    public static void GetVehicleFixRec(Activity ctx, VolleyInstance adapter, int ownerVehicleId,int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        RequestMap.put("ownerVehicleId", Utils.encode("" + ownerVehicleId));
        RequestMap.put("city", Utils.encode(GlobalConfig.MyLocCity.regionId));
        String url = OutBasic + "owner/vehicle/GetVehicleFixRec.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/GetOwnerFixRec.do 车主维修记录

    /**
     *
     * @param ctx          activity
     * @param adapter      请求回调√
     * @param pageNum      当前页数
     * @param pageSize     每页最多条数√
     * @param RqTag        RqTag
     */
    public static void GetOwnerFixRec(Activity ctx, VolleyInstance adapter, int pageNum, int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        RequestMap.put("city", Utils.encode(GlobalConfig.MyLocCity.regionId));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/vehicle/GetOwnerFixRec.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/GetOwnerVehicleDetail.do 查看车辆信息（自己和其他车主都用）

    /**
     *
     * @param ctx            activity
     * @param adapter        请求回调√
     * @param ownerVehicleId 用户车牌id
     * @param RqTag        RqTag
     */
    public static void GetOwnerVehicleDetail(Activity ctx, VolleyInstance adapter, int ownerVehicleId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerVehicleId", Utils.encode("" + ownerVehicleId));
        String url = OutBasic + "owner/vehicle/GetOwnerVehicleDetail.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/GetAllVehicleType.do 获取所有的车类型

    /**
     *
     * @param ctx            activity
     * @param adapter        请求回调√
     * @param RqTag        RqTag
     */
    public static void GetAllVehicleType(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        String url = OutBasic + "owner/vehicle/GetAllVehicleType.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/CheckVehicleExists.do 检查车辆是否已存在

    /**
     *
     * @param ctx            activity
     * @param adapter        请求回调√
     * @param carNo          车牌号
     * @param cardColor      车牌颜色
     * @param operationNo    车运营证
     * @param vehicleTypeCode 车型
     * @param RqTag        RqTag
     */
    public static void CheckVehicleExists(Activity ctx, VolleyInstance adapter, String carNo, int cardColor, String operationNo,String vehicleTypeCode,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("cardColor", Utils.encode("" + cardColor));
        RequestMap.put("carNo", Utils.encode(carNo));
        RequestMap.put("operationNo", Utils.encode(operationNo));
        RequestMap.put("vehicleTypeCode", Utils.encode(vehicleTypeCode));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/vehicle/CheckVehicleExists.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/AddFixPlan.do 添加定期保养

    /**
     *
     * @param ctx          activity
     * @param adapter      请求回调√
     * @param ownerVehicleId  车牌ID
     * @param planVisaDate    计划维修的日期
     * @param planVisaMil     计划维修里程
     * @param RqTag        RqTag
     */
    public static void AddFixPlan(Activity ctx, VolleyInstance adapter, int ownerVehicleId,long planVisaDate,String planVisaMil,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerVehicleId", Utils.encode("" + ownerVehicleId));
        RequestMap.put("planVisaDate", Utils.encode(""+planVisaDate));
        RequestMap.put("planVisaMil",  Utils.encode(""+planVisaMil));
        RequestMap.put("city", Utils.encode(GlobalConfig.MyLocCity.regionId));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/vehicle/AddFixPlan.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/AddOwnerVehicle.do添加自己名下的车

    /**
     *
     * @param ctx            activity
     * @param adapter        请求回调√
     * @param carNo          车牌号
     * @param cardColor      车色
     * @param operationNo    车编号
     * @param vehicleType    车型
     * @param loadCapacity   载重
     * @param bearingCapacity 载重(选加)

     * @param carLength      车长(选加)
     * @param vin        车辆识别码
     * @param RqTag        RqTag
     */
    public static void AddOwnerVehicle(Activity ctx, VolleyInstance adapter, String carNo, int cardColor, String operationNo, String vehicleType, double loadCapacity,double bearingCapacity, double carLength,String vin,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("carNo", Utils.encode(carNo));
        RequestMap.put("cardColor", Utils.encode("" + cardColor));
        RequestMap.put("operationNo", Utils.encode(operationNo));
        RequestMap.put("city", Utils.encode(GlobalConfig.MyLocCity.regionId));
        RequestMap.put("vin", Utils.encode(vin));
        if (!UiUtils.isEmpty(vehicleType)) {
            RequestMap.put("vehicleType", Utils.encode(vehicleType));
        }
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        if (loadCapacity > 0) {
            RequestMap.put("loadCapacity", Utils.encode("" + loadCapacity));
        }
        if (bearingCapacity > 0) {
            RequestMap.put("bearingCapacity", Utils.encode("" + bearingCapacity));
        }
        if (carLength > 0) {
            RequestMap.put("carLength", Utils.encode("" + carLength));
        }
        String url = OutBasic + "owner/vehicle/AddOwnerVehicle.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/AddSimpleOwnerVehicle.do 添加快捷车辆

    /**
     *
     * @param ctx         activity
     * @param adapter     请求回调√
     * @param carNo       车牌号
     * @param cardColor   车色
     * @param operationNo 车编号
     * @param RqTag        RqTag
     */
    public static void AddSimpleOwnerVehicle(Activity ctx, VolleyInstance adapter, String carNo, int cardColor, String operationNo, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("carNo", Utils.encode(carNo));
        RequestMap.put("cardColor", Utils.encode("" + cardColor));
        RequestMap.put("operationNo", Utils.encode(operationNo));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/vehicle/AddSimpleOwnerVehicle.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/ModifyOwnerVehicle.do 修改车辆信息

    /**
     *
     * @param ctx            activity
     * @param adapter        请求回调√
     * @param carNo          车牌号
     * @param cardColor      车色
     * @param operationNo    车编号
     * @param vehicleType    车型
     * @param ownerVehicleId 车牌ID
     * @param loadCapacity   载重
     * @param bearingCapacity 载重(选加)

     * @param carLength      车长(选加)
     * @param vin
     * @param RqTag        RqTag
     */
    public static void ModifyOwnerVehicle(Activity ctx, VolleyInstance adapter, String carNo, int cardColor, String operationNo, String vehicleType, double loadCapacity, double bearingCapacity, double carLength, int ownerVehicleId,String vin, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerVehicleId", Utils.encode("" + ownerVehicleId));
        RequestMap.put("carNo", Utils.encode(carNo));
        RequestMap.put("cardColor", Utils.encode("" + cardColor));
        RequestMap.put("operationNo", Utils.encode(operationNo));
        RequestMap.put("vehicleType", Utils.encode(vehicleType));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("city", Utils.encode(GlobalConfig.MyLocCity.regionId));
        RequestMap.put("vin", Utils.encode(vin));
        if (loadCapacity > 0) {
            RequestMap.put("loadCapacity", Utils.encode("" + loadCapacity));
        }
        if (bearingCapacity > 0) {
            RequestMap.put("bearingCapacity", Utils.encode("" + bearingCapacity));
        }
        if (carLength > 0) {
            RequestMap.put("carLength", Utils.encode("" + carLength));
        }
        String url = OutBasic + "owner/vehicle/ModifyOwnerVehicle.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }


    //owner/vehicle/ModifyDefaultVehicle.do 修改默认车辆

    /**
     *
     * @param ctx            activity
     * @param adapter        请求回调√
     * @param ownerVehicleId 车牌ID
     * @param RqTag        RqTag
     */
    public static void ModifyDefaultVehicle(Activity ctx, VolleyInstance adapter, int ownerVehicleId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerVehicleId", Utils.encode("" + ownerVehicleId));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("city", Utils.encode(GlobalConfig.MyLocCity.regionId));
        String url = OutBasic + "owner/vehicle/ModifyDefaultVehicle.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }


    //owner/ChangeReturnTrip.do 切换返程模式

    /**
     *
     * @param ctx            activity
     * @param adapter        请求回调√
     * @param routeLineId 路线ID
     * @param isopen 1:开启返程模式 0：关启返程模式
     * @param RqTag        RqTag
     */
    public static void ChangeReturnTrip(Activity ctx, VolleyInstance adapter, int routeLineId,int isopen, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("routeLineId", Utils.encode("" + routeLineId));
        RequestMap.put("isopen", Utils.encode("" + isopen));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/ChangeReturnTrip.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/AddRouteLine.do 增加路线

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param startProvince 出发省
     * @param endProvince    目的省
     * @param startCity    出发市
     * @param endCity   目的市
     * @param startDistrict  出发区
     * @param endDistrict     目的区
     * @param RqTag        RqTag
     */
    public static void AddRouteLine(Activity ctx, VolleyInstance adapter, String startProvince, String endProvince, String startCity, String endCity, String startDistrict, String endDistrict, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("startProvince", Utils.encode(startProvince));
        RequestMap.put("endProvince", Utils.encode(endProvince));
        RequestMap.put("startCity", Utils.encode(startCity));
        RequestMap.put("endCity", Utils.encode(endCity));
        if (!UiUtils.isEmpty(startDistrict)) {
            RequestMap.put("startDistrict", Utils.encode(startDistrict));
        }
        if (!UiUtils.isEmpty(endDistrict)) {
            RequestMap.put("endDistrict", Utils.encode(endDistrict));
        }
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/AddRouteLine.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/ModifyRouteLine.do 修改路线

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param routeLineId   路线ID
     * @param startProvince   出发省
     * @param endProvince   目的省
     * @param startCity     出发市
     * @param endCity       目的市
     * @param startDistrict  出发区
     * @param endDistrict     目的区
     * @param RqTag        RqTag
     */
    public static void ModifyRouteLine(Activity ctx, VolleyInstance adapter, String routeLineId, String startProvince, String endProvince, String startCity, String endCity, String startDistrict, String endDistrict, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("routeLineId", Utils.encode(routeLineId));
        RequestMap.put("startProvince", Utils.encode(startProvince));
        RequestMap.put("endProvince", Utils.encode(endProvince));
        RequestMap.put("startCity", Utils.encode(startCity));
        RequestMap.put("endCity", Utils.encode(endCity));
        if (!UiUtils.isEmpty(startDistrict)) {
            RequestMap.put("startDistrict", Utils.encode(startDistrict));
        }
        if (!UiUtils.isEmpty(endDistrict)) {
            RequestMap.put("endDistrict", Utils.encode(endDistrict));
        }
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/ModifyRouteLine.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }


    //owner/DeleteRouteLine.do删除路线

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param routeLineId   路线ID
     * @param RqTag        RqTag
     */
    public static void DeleteRouteLine(Activity ctx, VolleyInstance adapter, int routeLineId,  String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("routeLineId", Utils.encode(""+routeLineId));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/DeleteRouteLine.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vehicle/DeleteOwnerVehicle删除车主名下车辆

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param ownerVehicleId   车牌ID
     * @param RqTag        RqTag
     */
    public static void DeleteOwnerVehicle(Activity ctx, VolleyInstance adapter, int ownerVehicleId,  String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerVehicleId", Utils.encode(""+ownerVehicleId));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/vehicle/DeleteOwnerVehicle.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vip/GetVipInfo.do会员中心会员信息查询

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param RqTag        RqTag
     */
    public static void GetVipInfo(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/vip/GetVipInfo.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vip/CreateVipOrder.do 购买会员时创建订单接口

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param vipPackId        会员套餐ID
     * @param payMethodId        支付方式ID
     * @param RqTag        RqTag
     */
    public static void CreateVipOrder(Activity ctx, VolleyInstance adapter, int vipPackId,int payMethodId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("payMethodId", Utils.encode("" + payMethodId));
        RequestMap.put("vipPackId", Utils.encode("" + vipPackId));
        String url = OutBasic + "owner/vip/CreateVipOrder.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/vip/BuyVipPack.do 购买会员支付接口

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param RqTag        RqTag
     */
    public static void BuyVipPack(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        String url = OutBasic + "owner/vip/BuyVipPack.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/GetOwnerInfoNums.do 我的界面小红点

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param RqTag        RqTag
     */
    public static void GetOwnerInfoNums(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/GetOwnerInfoNums.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/DeleteEntCollect.do删除商户收藏

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param collectEntIds  收藏ID
     * @param RqTag        RqTag
     */
    public static void DeleteEntCollect(Activity ctx, VolleyInstance adapter, String collectEntIds, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("collectEntIds", Utils.encode(collectEntIds));
        String url = OutBasic + "owner/DeleteEntCollect.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/order/QueryOrderByOwner.do查询车主订单

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param queryType      查询类型
     * @param pageNum        当前页数
     * @param pageSize        每页条数
     * @param RqTag        RqTag
     */
    public static void QueryOrderByOwner(Activity ctx, VolleyInstance adapter, int queryType,int pageNum,int pageSize,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("queryType", Utils.encode("" + queryType));
        RequestMap.put("pageNum", Utils.encode("" + pageNum));
        RequestMap.put("pageSize", Utils.encode("" + pageSize));
        String url = OutBasic + "owner/order/QueryOrderByOwner.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }


    //owner/order/QueryOrderById.do 查询订单

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param serOrderId    订单ID
     * @param RqTag        RqTag
     */
    public static void QueryOrderById(Activity ctx, VolleyInstance adapter, int serOrderId,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("serOrderId", Utils.encode("" + serOrderId));
        String url = OutBasic + "owner/order/QueryOrderById.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/order/CreateOrder.do 商户下单

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param orderType      订单提交类型
     * @param itemId         服务ID
     * @param carId          车牌ID
     * @param sectionId      服务时段
     * @param serInquiryId       询价ID
     * @param RqTag        RqTag
     */
    public static void CreateOrder(Activity ctx, VolleyInstance adapter, int orderType, int itemId, int carId, int sectionId, int serInquiryId,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        if (carId !=0) {
            RequestMap.put("carId", Utils.encode("" + carId));
        }
        RequestMap.put("orderType", Utils.encode("" + orderType));
        RequestMap.put("itemId", Utils.encode("" + itemId));
        if (sectionId !=0) {
            RequestMap.put("sectionId", Utils.encode("" + sectionId));
        }
        if (serInquiryId !=0) {
            RequestMap.put("serInquiryId", Utils.encode("" + serInquiryId));
        }
        String url = OutBasic + "owner/order/CreateOrder.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 商户下单
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param orderType      订单提交类型
     * @param itemId         服务ID
     * @param carId          车牌ID
     * @param sectionId      服务时段
     * @param serInquiryId       询价ID
     * @param RqTag        RqTag
     * @param licence_no 车牌号
     * @param licence_color 车牌号颜色
     * @param fixDate 车辆审检有效年限
     * @param fixType 车辆审检类型
     */
    public static void CreateOrderFile(Activity ctx, VolleyInstance adapter, int orderType, int itemId, int carId, int sectionId, int serInquiryId,String city,String licence_no,String licence_color,String fixDate,String fixType,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("licenceNo", Utils.encode(licence_no));
        RequestMap.put("licenceColor", Utils.encode(licence_color));
        RequestMap.put("fixDate", Utils.encode(fixDate));
        RequestMap.put("fixType", Utils.encode(fixType));
        if (carId !=0) {
            RequestMap.put("carId", Utils.encode("" + carId));
        }
        RequestMap.put("orderType", Utils.encode("" + orderType));
        RequestMap.put("itemId", Utils.encode("" + itemId));
        RequestMap.put("city", Utils.encode(city));
        if (sectionId !=0) {
            RequestMap.put("sectionId", Utils.encode("" + sectionId));
        }
        if (serInquiryId !=0) {
            RequestMap.put("serInquiryId", Utils.encode("" + serInquiryId));
        }
        String url = OutBasic + "owner/order/CreateOrder.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/inquiry/SelectedParts.do 选择询价

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param selectedMap      {'0,item_id : 配件ID,0: 自提  1: 无需'}
     * @param serInquiryId         询价ID
     * @param RqTag        RqTag
     */
    public static void SelectedParts(Activity ctx, VolleyInstance adapter, String selectedMap, int serInquiryId,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        LogUtils.log("selectedMap:"+selectedMap);
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        LogUtils.log("serInquiryId"+serInquiryId);
        RequestMap.put("serInquiryId", Utils.encode("" + serInquiryId));
        RequestMap.put("selectedMap", Utils.encode(selectedMap));
        String url = OutBasic + "owner/inquiry/SelectedParts.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }


    //owner/order/GetTicketList.do 根据用户选择的价格标准和其所属商户及服务或套餐获取对应的票据

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param entId      商户ID
     * @param orderPrice         订单金额
     * @param type         套餐或服务类型
     * @param orderId        orderId
     * @param entSerId        entSerId
     * @param RqTag        RqTag
     */
    public static void GetTicketList(Activity ctx, VolleyInstance adapter, int entId, float orderPrice, int type,int orderId,int entSerId,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("entId", Utils.encode("" + entId));
        RequestMap.put("orderPrice", Utils.encode("" + orderPrice));
        RequestMap.put("type", Utils.encode("" + type));
        RequestMap.put("orderId", Utils.encode("" + orderId));
        RequestMap.put("destId", Utils.encode("" + entSerId));
        String url = OutBasic + "owner/order/GetTicketList.do ";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/order/PriceOrder.do  客户订单报价接口

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param serOrderId      正式订单ID
     * @param ticketId         服务券ID
     * @param RqTag        RqTag
     */
    public static void PriceOrder(Activity ctx, VolleyInstance adapter, int serOrderId, int ticketId ,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("serOrderId", Utils.encode("" + serOrderId));
        if (ticketId !=0) {
            RequestMap.put("ticketId", Utils.encode("" + ticketId));
        }
        String url = OutBasic + "owner/order/PriceOrder.do ";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/inquiry/QueryQuotationV1.do  查询商户报价内容

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param serInquiryId      询价ID
     * @param RqTag        RqTag
     */
    public static void QueryQuotationV1(Activity ctx, VolleyInstance adapter, int serInquiryId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("serInquiryId", Utils.encode("" + serInquiryId));
        String url = OutBasic + "owner/inquiry/QueryQuotationV1.do ";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //communal/GetTopSerItemCat.do 获取商户服务项目顶级分类

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param RqTag        RqTag
     */
    public static void GetTopSerItemCat(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        String url = OutBasic + "communal/GetTopSerItemCat.do ";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/order/ReadyForPay.do  获取要支付订单的支付信息

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param serOrderId      订单ID
     * @param payMethodId         payMethodId
     * @param RqTag        RqTag
     */
    public static void ReadyForPay(Activity ctx, VolleyInstance adapter, int serOrderId, int payMethodId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("serOrderId", Utils.encode("" + serOrderId));
        RequestMap.put("payMethodId", Utils.encode("" + payMethodId));
        String url = OutBasic + "owner/order/ReadyForPay.do ";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    /**
     * 获取要支付订单的支付信息
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param serOrderId      订单ID
     * @param payMethodId         payMethodId
     * @param RqTag        RqTag
     */
    public static void ReadyForPayByFile(Activity ctx, VolleyInstance adapter, int serOrderId, String regionId,int orderType, int payMethodId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("serOrderId", Utils.encode("" + serOrderId));
        RequestMap.put("payMethodId", Utils.encode("" + payMethodId));
        RequestMap.put("city", Utils.encode( regionId));
        RequestMap.put("orderType", Utils.encode("" + orderType));
        String url = OutBasic + "owner/order/ReadyForPay.do ";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/order/DeleteOrderByOrderIds.do 删除订单

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param orderIds      订单ID
     * @param RqTag        RqTag
     */
    public static void DeleteOrderByOrderIds(Activity ctx, VolleyInstance adapter,String orderIds, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("serOrderIds", Utils.encode(orderIds));
        String url = OutBasic + "owner/order/DeleteOrderByOrderIds.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/inquiry/RenoticeEnt.do  重新通知

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param serInquiryId      询价ID
     * @param RqTag        RqTag
     */
    public static void RenoticeEnt(Activity ctx, VolleyInstance adapter, int serInquiryId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("serInquiryId", Utils.encode( ""+serInquiryId));
        String url = OutBasic + "owner/inquiry/RenoticeEnt.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/inquiry/DeleteInquiry.do 删除询价

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param serInquiryId      询价ID
     * @param RqTag        RqTag
     */
    public static void DeleteInquiry(Activity ctx, VolleyInstance adapter, int serInquiryId,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        RequestMap.put("serInquiryId", Utils.encode(""+serInquiryId));
        String url = OutBasic + "owner/inquiry/DeleteInquiry.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/GetMoreServices.do 查询更多服务

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param entId         entId
     * @param type       1:根据服务项目获取本商户的其他服务2：根据一个服务获取本商户的其他服务  3：根据包获取本商户提供的其他包列表 4：根据汽车产品获取本商户提供的其他汽车产品列表 11:根据维修服务项目获取本商户所有维修服务4：根据汽车产品获取本商户提供的其他汽车产品列表
     * @param serId         serId     type值必须存在
     * @param RqTag        RqTag
     */
    public static void GetMoreServices(Activity ctx, VolleyInstance adapter, int entId,int type,int serId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        if (type !=0) {
            RequestMap.put("serId", Utils.encode(""+serId));
            RequestMap.put("type", Utils.encode("" + type));
        }
        RequestMap.put("entId", Utils.encode("" + entId));
        String url = OutBasic + "owner/GetMoreServices.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //communal/GetBanner.do  获取首页轮播figure

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param regionId      城市ID
     * @param RqTag        RqTag
     */
    public static void GetBanner(Activity ctx, VolleyInstance adapter,String regionId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("regionId", Utils.encode(regionId));
        RequestMap.put("bannerPos", Utils.encode("top"));
        RequestMap.put("lengthVal", Utils.encode("" + GlobalConfig.heightVal));
        RequestMap.put("widthVal", Utils.encode("" + GlobalConfig.widthVal));
        String url = OutBasic + "communal/GetBanner.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/GetNewsNoticeCounts.do  获取消息条数

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param ownerId         用户ID
     * @param RqTag        RqTag
     */
    public static void GetNewsNoticeCounts(Activity ctx, VolleyInstance adapter, String ownerId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        LogUtils.log("消息位图 "+ownerId);
        RequestMap.put("ownerId", Utils.encode(ownerId));
        RequestMap.put("pageNum", Utils.encode("1"));
        RequestMap.put("pageSize", Utils.encode("10"));
        String url = OutBasic + "owner/GetNewsNoticeCounts.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //ent/GetIndexEntList.do 首页商户展示

    /**
     *
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param RqTag        RqTag
     */
    public static void GetIndexEntList(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        if (GlobalConfig.isLogin) {
            RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        }
        RequestMap.put("latitude", Utils.encode("" + GlobalConfig.latitude));
        RequestMap.put("longitude", Utils.encode("" + GlobalConfig.longitude));
        RequestMap.put("cityId", Utils.encode(GlobalConfig.MyLocCity.regionId));
        String url = OutBasic + "ent/GetIndexEntList.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //communal/GetAllProvince.do  获取所有省份

    /**
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param RqTag        RqTag
     */
    public static void GetAllProvince(Activity ctx, VolleyInstance adapter, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        String url = OutBasic + "communal/GetAllProvince.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //communal/GetCityByProvince.do   获取所属省内已开通城市列表

    /**
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param provinceId   省份ID
     * @param RqTag        RqTag
     */
    public static void GetCityByProvince(Activity ctx, VolleyInstance adapter,String provinceId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("provinceId", Utils.encode(provinceId));
        String url = OutBasic + "communal/GetCityByProvince.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //communal/GetDistrictByCity.do 获取城市下所有商圈列表

    /**
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param cityId        城市ID
     * @param RqTag         RqTag
     */
    public static void GetDistrictByCity(Activity ctx, VolleyInstance adapter,String cityId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("cityId", Utils.encode(cityId));
        String url = OutBasic + "communal/GetDistrictByCity.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //communal/GetDistrictByCity.do  获取城市下所有商圈列表(type类型)

    /**
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param cityId        城市ID
     * @param RqTag         RqTag
     */
    public static void GetDistrictByCityWithType(Activity ctx, VolleyInstance adapter,String cityId, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("cityId", Utils.encode(cityId));
        RequestMap.put("type", Utils.encode("type"));
        String url = OutBasic + "communal/GetDistrictByCity.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/archive/archiveVehicleInfo.do  获取已建档车主车辆信息

    /**
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param regionId        城市ID
     * @param fileFlag        1：全部档案 2:车辆档案 3:维修记录 4:保险记录 5:审检记录 6:保养记录
     * @param pageNum        页码
     * @param pageSize       页面条数
     * @param RqTag         RqTag
     */
    public static void ArchiveVehicleInfo(Activity ctx, VolleyInstance adapter,String regionId,int fileFlag,int pageNum,int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("fileFlag", Utils.encode(""+fileFlag));
        RequestMap.put("city", Utils.encode(regionId));
        RequestMap.put("pageNum", Utils.encode(""+pageNum));
        RequestMap.put("pageSize", Utils.encode(""+pageSize));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/archive/archiveVehicleInfo.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/fix/findFixInfo.do 获取车主车辆维修、保养信息

    /**
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param regionId        城市ID
     * @param pageNum        页码
     * @param pageSize       页面条数
     * @param RqTag         RqTag
     */
    public static void FindFixInfo(Activity ctx, VolleyInstance adapter,String regionId,int pageNum,int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("city", Utils.encode(regionId));
        RequestMap.put("pageNum", Utils.encode(""+pageNum));
        RequestMap.put("pageSize", Utils.encode(""+pageSize));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/fix/findFixInfo.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/inspect/findInspectInfo.do 获取车主车辆年检、审验信息

    /**
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param regionId        城市ID
     * @param pageNum        页码
     * @param pageSize       页面条数
     * @param RqTag         RqTag
     */
    public static void FindInspectInfo(Activity ctx, VolleyInstance adapter,String regionId,int pageNum,int pageSize, String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("city", Utils.encode(regionId));
        RequestMap.put("pageNum", Utils.encode(""+pageNum));
        RequestMap.put("pageSize", Utils.encode(""+pageSize));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/inspect/findInspectInfo.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/fix/findFixInfoDetail.do  获取车主车辆维修、保养信息详情

    /**
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param regionId        城市ID
     * @param fixId                 维修、保养信息ID
     * @param RqTag                  RqTag
     */
    public static void findFixInfoDetail(Activity ctx, VolleyInstance adapter,String regionId,int fixId,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("city", Utils.encode(regionId));
        RequestMap.put("fixId", Utils.encode(""+fixId));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/fix/findFixInfoDetail.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

    //owner/inspect/findInspectInfoDetail.do  获取车主车辆年检、审验信息详情

    /**
     * @param ctx           activity
     * @param adapter       请求回调√
     * @param regionId        城市ID
     * @param inspectId                 年检、审验信息ID
     * @param RqTag                  RqTag
     */
    public static void findInspectInfoDetail(Activity ctx, VolleyInstance adapter,String regionId,int inspectId,String RqTag) {
        final Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("city", Utils.encode(regionId));
        RequestMap.put("inspectId", Utils.encode(""+inspectId));
        RequestMap.put("ownerId", Utils.encode("" + GlobalConfig.getOwnerInfo.ownerProfile.ownerId));
        String url = OutBasic + "owner/inspect/findInspectInfoDetail.do";
        postString(ctx, url, RequestMap, adapter, RqTag);
    }

}
