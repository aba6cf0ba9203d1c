/*
 * Turns server JSON replies into bean objects and lists. Each getter parses the reply with
 * org.json and picks out a named object or array. It then turns each object back into a string and
 * passes it to fromJson, which uses the single shared Gson instance. On a JSONException, such as a
 * missing key or a non-object element, a getter logs through Loggi and returns null, never a
 * partial list. Lists keep the server's order. Region lists also pass through Region.wrapRegion,
 * and some of them are first stamped with their parent province or city.
 */
package com.sysatec.vtsp.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.AppInfo;
import com.sysatec.vtsp.bean.basic.Indent;
import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.bean.basic.Payment;
import com.sysatec.vtsp.bean.basic.RecordPenalty;
import com.sysatec.vtsp.bean.basic.RecordRepair;
import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.bean.basic.Shop;
import com.sysatec.vtsp.bean.basic.User;
import com.sysatec.vtsp.bean.goods.Goods;
import com.sysatec.vtsp.bean.goods.Route;
import com.sysatec.vtsp.bean.zombie.Comment;
import com.sysatec.vtsp.bean.zombie.ResultCode;
import com.sysatec.vtsp.bean.zombie.Slot;
import com.sysatec.vtsp.log.Loggi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析工具
 */
public class GsonUtil {
    
    /**
     * Shared by toJson and fromJson, and so by every getter below.
     */
    private static Gson gson = new Gson();
    
    
    public static String toJson(Object bean) {
        String rtn = gson.toJson(bean);
        return rtn;
    }
    
    /**
     * Gson returns null for null or empty input, so a getter can add a null element to its list.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        T rtn = gson.fromJson(json, type);
        return rtn;
    }
    
    /**
     * Logs the raw reply, then maps the "resultCode" string through ResultCode.getInstance. A
     * reply without that key returns null.
     */
    public static ResultCode getResultCode(String json) {
        ResultCode rtn = null;
        Loggi.print(json);
        try {
            JSONObject jObj = new JSONObject(json);
            String codeStr = jObj.getString("resultCode");
            rtn = ResultCode.getInstance(codeStr);
        } catch (JSONException e) {
            Loggi.print(e);
        }
        return rtn;
    }
    
    /**
     * The only getter here that checks for empty input first. Null or empty text returns null
     * before any parsing.
     */
    public static User getUser(String json) {
        User rtn = null;
        
        if (TextUtils.isEmpty(json)) {
            return rtn;
        }
        
        try {
            JSONObject jObj = new JSONObject(json);
            // The user fields sit in the nested "ownerInfo" object, not at the top level.
            String dataStr = jObj.getJSONObject("ownerInfo").toString();
            rtn = fromJson(dataStr, User.class);
        } catch (JSONException e) {
            Loggi.print(e);
        }
        return rtn;
    }
    
    public static AppInfo getAppVerInfo(String json) {
        AppInfo rtn = null;
        try {
            JSONObject jObj = new JSONObject(json);
            // The version fields sit in the nested "latestVersion" object.
            String dataStr = jObj.getJSONObject("latestVersion").toString();
            rtn = fromJson(dataStr, AppInfo.class);
        } catch (JSONException e) {
            Loggi.print(e);
        }
        return rtn;
    }
    
    public static Indent getIndent(String json) {
        Indent rtn = null;
        try {
            JSONObject jObj = new JSONObject(json);
            // The order fields sit in the nested "orderInfo" object.
            String dataStr = jObj.getJSONObject("orderInfo").toString();
            rtn = fromJson(dataStr, Indent.class);
        } catch (JSONException e) {
            Loggi.print(e);
        }
        return rtn;
    }
    
    public static Payment getPayment(String json) {
        Payment rtn = null;
        try {
            JSONObject jObj = new JSONObject(json);
            // The whole reply is the payment. Parsing it into a JSONObject first makes a
            // non-object reply end in the catch and return null.
            String dataStr = jObj.toString();
            rtn = fromJson(dataStr, Payment.class);
        } catch (JSONException e) {
            Loggi.print(e);
        }
        return rtn;
    }
    
    public static Motor getMotor(String json) {
        Motor rtn = null;
        try {
            JSONObject jObj = new JSONObject(json);
            // The vehicle fields sit in the nested "vehicleInfo" object.
            String dataStr = jObj.getJSONObject("vehicleInfo").toString();
            rtn = fromJson(dataStr, Motor.class);
        } catch (JSONException e) {
            Loggi.print(e);
        }
        return rtn;
    }
    
    public static Shop getShop(String json) {
        Shop rtn = null;
        try {
            JSONObject jObj = new JSONObject(json);
            // The shop fields sit in the nested "entInfo" object.
            String dataStr = jObj.getJSONObject("entInfo").toString();
            rtn = fromJson(dataStr, Shop.class);
        } catch (JSONException e) {
            Loggi.print(e);
        }
        return rtn;
    }
    
    public static Route getRoute(String json) {
        Route rtn = null;
        try {
            JSONObject jObj = new JSONObject(json);
            // The route fields sit in the nested "focusLineInfo" object.
            String dataStr = jObj.getJSONObject("focusLineInfo").toString();
            rtn = fromJson(dataStr, Route.class);
        } catch (JSONException e) {
            Loggi.print(e);
        }
        return rtn;
    }
    
    public static List<Comment> getCommentList(String json) {
        
        try {
            // The list is created inside the try block. A failure on any element drops every
            // element already added, and the method falls through to return null.
            List<Comment> rtn = new ArrayList<Comment>();
            JSONObject jObj = new JSONObject(json);
            // Reads the "scoreList" array. Each element must be a JSON object, or getJSONObject
            // throws.
            JSONArray jArray = jObj.getJSONArray("scoreList");
            
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                Comment comment = fromJson(dataStr, Comment.class);
                rtn.add(comment);
            }
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }
    
    public static List<Route> getRouteList(String json) {
        
        try {
            List<Route> rtn = new ArrayList<Route>();
            JSONObject jObj = new JSONObject(json);
            
            // Unlike the other keys in this class, this one starts with a capital letter, and keys
            // are matched case-sensitively.
            JSONArray jArray = jObj.getJSONArray("FocusLineList");
            
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                Route result = fromJson(dataStr, Route.class);
                rtn.add(result);
            }
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }
    
    
    public static List<Region> getProvinces(String json) {
        
        try {
            List<Region> rtn = new ArrayList<Region>();
            JSONObject jObj = new JSONObject(json);
            
            JSONArray jArray = jObj.getJSONArray("provinceList");
            
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                Region result = fromJson(dataStr, Region.class);
                rtn.add(result);
            }
            // wrapRegion runs once on the finished list, after every element has been added.
            Region.wrapRegion(rtn);
            Loggi.print(rtn);
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }
    
    
    public static List<Region> getAvailableCity(String json) {
        
        try {
            List<Region> rtn = new ArrayList<Region>();
            JSONObject jObj = new JSONObject(json);
            
            // Reads the "openCityList" array, then wraps it the same way as the province list,
            // without logging it.
            JSONArray jArray = jObj.getJSONArray("openCityList");
            
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                Region result = fromJson(dataStr, Region.class);
                rtn.add(result);
            }
            Region.wrapRegion(rtn);
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }
    
    public static List<Region> getCityByProvince(String json, Region province) {
        
        try {
            List<Region> rtn = new ArrayList<Region>();
            JSONObject jObj = new JSONObject(json);
            
            JSONArray jArray = jObj.getJSONArray("cityList");
            
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                Region result = fromJson(dataStr, Region.class);
                // With a null province, each city keeps the province value that came from the
                // server.
                if (province != null) {
                    result.setProvince(province.getProvince());
                }
                rtn.add(result);
            }
            Region.wrapRegion(rtn);
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }
    
    public static List<Region> getDistrictByCity(String json, Region city) {
        
        try {
            List<Region> rtn = new ArrayList<Region>();
            JSONObject jObj = new JSONObject(json);
            
            JSONArray jArray = jObj.getJSONArray("districtList");
            
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                Region result = fromJson(dataStr, Region.class);
                // A null city falls back to ApplicationInstance.gCity, so gCity must already be
                // set when the caller passes null.
                result.setProvince(city == null ? ApplicationInstance.gCity.getProvince() : city.getProvince());
                result.setCity(city == null ? ApplicationInstance.gCity.getCity() : city.getCity());
                rtn.add(result);
            }
            Region.wrapRegion(rtn);
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }
    
    public static String getCost(String json) {
        String rtn = null;
        try {
            JSONObject jObj = new JSONObject(json);
            // getString also accepts a numeric "amt" and returns it as text. A missing key returns
            // null after logging.
            rtn = jObj.getString("amt");
        } catch (JSONException e) {
            Loggi.print(e);
        }
        return rtn;
    }
    
    public static List<Slot> getSlotList(String json) {
        
        try {
            JSONObject jObj = new JSONObject(json);
            // Reads the "workStation" array. Here the list is created after the array is found,
            // but the result on failure is still null.
            JSONArray jArray = jObj.getJSONArray("workStation");
            List<Slot> rtn = new ArrayList<Slot>();
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                Slot result = fromJson(dataStr, Slot.class);
                rtn.add(result);
            }
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }

    public static List<Indent> getIndentList(String json) {
        
        try {
            List<Indent> rtn = new ArrayList<Indent>();
            JSONObject jObj = new JSONObject(json);
            // Reads the "orderList" array and builds each element as an Indent, the same type as
            // getIndent.
            JSONArray jArray = jObj.getJSONArray("orderList");
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                Indent result = fromJson(dataStr, Indent.class);
                rtn.add(result);
            }
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }
    
    public static List<Shop> getShopList(String json) {
        
        try {
            List<Shop> rtn = new ArrayList<Shop>();
            JSONObject jObj = new JSONObject(json);
            
            // Reads the "entInfoList" array, whose elements share the Shop layout that getShop
            // reads from "entInfo".
            JSONArray jArray = jObj.getJSONArray("entInfoList");
            
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                Shop result = fromJson(dataStr, Shop.class);
                rtn.add(result);
            }
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }
    
    public static List<Motor> getMotorList(String json) {
        
        try {
            List<Motor> rtn = new ArrayList<Motor>();
            JSONObject jObj = new JSONObject(json);
            
            // Reads the "vehicleList" array, whose elements share the Motor layout that getMotor
            // reads.
            JSONArray jArray = jObj.getJSONArray("vehicleList");
            
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                Motor result = fromJson(dataStr, Motor.class);
                rtn.add(result);
            }
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }
    
    public static List<Goods> getGoodsList(String json) {
        
        try {
            List<Goods> rtn = new ArrayList<Goods>();
            JSONObject jObj = new JSONObject(json);
            // Reads the "cargoList" array and builds a Goods from each element.
            JSONArray jArray = jObj.getJSONArray("cargoList");
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                Goods result = fromJson(dataStr, Goods.class);
                rtn.add(result);
            }
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }
    
    public static List<RecordRepair> getRecordRepairList(String json) {
        
        try {
            List<RecordRepair> rtn = new ArrayList<RecordRepair>();
            JSONObject jObj = new JSONObject(json);
            // Reads the "vehicleFixRecList" array and builds a RecordRepair from each element.
            JSONArray jArray = jObj.getJSONArray("vehicleFixRecList");
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                RecordRepair result = fromJson(dataStr, RecordRepair.class);
                rtn.add(result);
            }
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }
    
    public static List<RecordPenalty> getRecordPenaltyList(String json) {
        
        try {
            List<RecordPenalty> rtn = new ArrayList<RecordPenalty>();
            JSONObject jObj = new JSONObject(json);
            // Reads the "vehiclePunishList" array and builds a RecordPenalty from each element. As
            // in the other list getters, a failure on any element returns null.
            JSONArray jArray = jObj.getJSONArray("vehiclePunishList");
            for (int i = 0; i < jArray.length(); i++) {
                String dataStr = jArray.getJSONObject(i).toString();
                RecordPenalty result = fromJson(dataStr, RecordPenalty.class);
                rtn.add(result);
            }
            return rtn;
        } catch (JSONException e) {
            Loggi.print(e);
        }
        
        return null;
    }
}
