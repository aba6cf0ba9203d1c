package com.sysatec.vtsp.bean.basic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.Response;
import com.baidu.mapapi.model.LatLng;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.BaseBean;
import com.sysatec.vtsp.bean.zombie.MotorType;
import com.sysatec.vtsp.fragment.function.MapFragment;
import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.util.FormatUtil;

import java.util.List;

public class Shop extends BaseBean {

    private String entId;
    private String entName;
    private String address;
    private List<MotorType> entfixTypeList;
    private String latitude;
    private String longitude;
    private String scoreValue;//星级
    private String totalScoreNum;
    private String goodScoreNum;//好评
    private String contactPerson;//联系人
    private String phone;//联系电话
    private String entLogo;
    private String entImg;
    private String startTime;// : 'yyyy-MM-dd HH:mm:ss',
    private String endTime;// : 'yyyy-MM-dd HH:mm:ss'

    @Override
    protected void setFieldList() {
        // Lists all fifteen fields declared above, each spelled exactly as its field name, in an
        // order that differs from the declaration order.
        fieldList = new String[]{"entId", "entName", "entLogo", "address", "entfixTypeList",
                "latitude", "longitude",
                "scoreValue", "totalScoreNum", "goodScoreNum",
                "contactPerson", "entImg", "phone",
                "startTime", "endTime"
        };
    }

    /**
     * Parses scoreValue as a float, caps it at 5 and truncates toward zero, so "4.7" gives 4 and
     * "7.5" gives 5. Null or empty gives 0, and non-numeric text throws NumberFormatException.
     */
    public int getStarLevelInt() {
        int rtn = 0;
        if (!TextUtils.isEmpty(scoreValue)) {
            float _rtn = Float.parseFloat(scoreValue);
            if (_rtn > 5) _rtn = 5;
            rtn = (int) _rtn;
        }
        return rtn;
    }

    /**
     * Null or empty goodScoreNum gives 0. Any other text must be a whole number, because
     * Integer.parseInt rejects "12.0" with NumberFormatException.
     */
    public int getGoodCommentInt() {
        int rtn = 0;
        if (!TextUtils.isEmpty(goodScoreNum)) {
            rtn = Integer.parseInt(goodScoreNum);
        }
        return rtn;
    }

    /**
     * Returns null when the list is null or empty. Otherwise each entry's vehicle type code is
     * looked up in Motor.sMapMotorType, and the name is appended followed by ", ", so two entries
     * mapped to A and B give "A, B, ".
     */
    public String getType() {
        String rtn = null;
        if (entfixTypeList != null && entfixTypeList.size() != 0) {
            rtn = "";
            for (int i = 0; i < entfixTypeList.size(); i++) {
                MotorType motorType = entfixTypeList.get(i);
                rtn += Motor.sMapMotorType.get(motorType.getVehicleTypeCode());
                rtn += ", ";
            }
        }
        return rtn;
    }

    /**
     * Both times are read with the pattern "yyyy-MM-dd HH:mm:ss", rewritten as "HH:mm" by
     * FormatUtil.parseDate, and joined with " - ", giving a span such as "08:30 - 18:00".
     */
    public String getDuration() {
        String _startTime = FormatUtil.parseDate(startTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        String _endTime = FormatUtil.parseDate(endTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        String rtn = _startTime + " - " + _endTime;
        return rtn;
    }

    /**
     * An empty latitude or longitude becomes -1 instead of producing null, unlike
     * User.getLocation. The pair is then passed through MapFragment.convertLatLngCommon, and that
     * result is returned.
     */
    public LatLng getLocation() {
        LatLng latLng = new LatLng(getLatitudeDouble(), getLongitudeDouble());
        latLng = MapFragment.convertLatLngCommon(latLng);
        return latLng;
    }

    /**
     * Null or empty text gives -1; any other text goes to Double.parseDouble, which throws on
     * non-numeric input.
     */
    private double getLatitudeDouble() {
        return TextUtils.isEmpty(latitude) ? -1 : Double.parseDouble(latitude);
    }

    private double getLongitudeDouble() {
        return TextUtils.isEmpty(longitude) ? -1 : Double.parseDouble(longitude);
    }

    /**
     * Returns -1 when either the global user's latitude or this shop's latitude is empty;
     * otherwise MapFragment.getDistance does the work. ApplicationInstance.gUser must be non-null
     * here, and longitude is not checked.
     */
    public int getDistance() {
        if (TextUtils.isEmpty(ApplicationInstance.gUser.getLatitude())
                || TextUtils.isEmpty(latitude))
            return -1;
        return MapFragment.getDistance(ApplicationInstance.gUser, this);
    }

    public void getLogo(Activity ctx, Response.Listener<Bitmap> listener, Response.ErrorListener error) {
        if (!TextUtils.isEmpty(entLogo)) {
            if (!entLogo.startsWith("http://")) {
                entLogo = "http://" + entLogo;
            }
            VolleyUtil.getBitmap(ctx, entLogo, listener, error);
        }
    }

    /**
     * Same flow as getLogo, but for entImg: the prefix is written back into the field, and an
     * empty value starts no request.
     */
    public void getBitmapHuge(Activity ctx, Response.Listener<Bitmap> listener, Response.ErrorListener error) {
        if (!TextUtils.isEmpty(entImg)) {
            if (!entImg.startsWith("http://")) {
                entImg = "http://" + entImg;
            }
            VolleyUtil.getBitmap(ctx, entImg, listener, error);
        }
    }

    public String getEntLogo() {
        if (TextUtils.isEmpty(entLogo)) {
            return null;
        }
        if (!entLogo.startsWith("http://")) {
            entLogo = "http://" + entLogo;
        }
        return entLogo;
    }

    public void setEntLogo(String entLogo) {
        this.entLogo = entLogo;
    }

    public String getEntImg() {
        if (TextUtils.isEmpty(entImg)) {
            return null;
        }
        if (!entImg.startsWith("http://")) {
            entImg = "http://" + entImg;
        }
        return entImg;
    }

    public void setEntImg(String entImg) {
        this.entImg = entImg;
    }

    public List<MotorType> getEntfixTypeList() {
        return entfixTypeList;
    }

    public void setEntfixTypeList(List<MotorType> entfixTypeList) {
        this.entfixTypeList = entfixTypeList;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTotalScoreNum() {
        return totalScoreNum;
    }

    public void setTotalScoreNum(String totalScoreNum) {
        this.totalScoreNum = totalScoreNum;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(String scoreValue) {
        this.scoreValue = scoreValue;
    }

    public String getGoodScoreNum() {
        return goodScoreNum;
    }

    public void setGoodScoreNum(String goodScoreNum) {
        this.goodScoreNum = goodScoreNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "Shop{"
                + "entId='" + entId + '\''
                + ", entName='" + entName + '\''
                + ", address='" + address + '\''
                + ", entfixTypeList=" + entfixTypeList
                + ", latitude='" + latitude + '\''
                + ", longitude='" + longitude + '\''
                + ", scoreValue='" + scoreValue + '\''
                + ", goodScoreNum='" + goodScoreNum + '\''
                + ", totalScoreNum='" + totalScoreNum + '\''
                + ", contactPerson='" + contactPerson + '\''
                + ", phone='" + phone + '\''
                + ", entLogo='" + entLogo + '\''
                + ", entImg='" + entImg + '\''
                + ", startTime='" + startTime + '\''
                + ", endTime='" + endTime + '\''
                + '}';
    }
}
