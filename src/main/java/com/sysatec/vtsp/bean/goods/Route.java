/*
 * Holds a start and an end region, each as an id, a province name and a city name, plus a line id
 * and a return flag stored as "1" or "0". setFrom and setTo fill one end from a Region, dropping
 * the city name when it equals the province. getFrom and getTo turn an end back into display text.
 * Those display getters strip Region.TAILS suffixes from the stored names and keep the stripped
 * values, so getters called afterwards see the shortened names.
 */
package com.sysatec.vtsp.bean.goods;

import android.text.TextUtils;

import com.sysatec.vtsp.bean.BaseBean;
import com.sysatec.vtsp.bean.basic.Region;

public class Route extends BaseBean {

    String focusLineId;
    String startCity;
    String endCity;
    String startProName;
    String endProName;
    String stratCityName;
    String endCityName;
    String isReturn;//:"1"//是否返程

    @Override
    protected void setFieldList() {
        // Lists all eight fields, ordered end first and then start rather than in declaration
        // order.
        fieldList = new String[]{"focusLineId",
                "endCity", "endCityName", "endProName",
                "isReturn",
                "startCity", "startProName", "stratCityName"
        };
    }

    /**
     * Only the exact string "1" counts as a return trip; null, "0" or any other text gives false.
     */
    public boolean isRtn() {
        return "1".equals(isReturn);
    }

    public void setRtn(boolean isReturn) {
        if (isReturn)
            this.isReturn = "1";
        else
            this.isReturn = "0";
    }

    /**
     * For each suffix in Region.TAILS, a name ending with it has every occurrence of that suffix
     * removed by String.replace, and the result is written back to the field. Then the city alone
     * is returned if the province is empty, the province alone if the city is empty, and one copy
     * if both are equal; otherwise the result is "province city". With both empty, the city value,
     * possibly null, is returned.
     */
    public String getFrom() {
        for (int i = 0; i < Region.TAILS.length; i++) {
            if (startProName != null && startProName.endsWith(Region.TAILS[i]))
                startProName = startProName.replace(Region.TAILS[i], "");
            if (stratCityName != null && stratCityName.endsWith(Region.TAILS[i]))
                stratCityName = stratCityName.replace(Region.TAILS[i], "");
        }
        if (TextUtils.isEmpty(startProName)) return stratCityName;
        if (TextUtils.isEmpty(stratCityName)) return startProName;
        if (startProName.equals(stratCityName)) return startProName;
        return startProName + " " + stratCityName;
    }

    /**
     * Mirrors getFrom for endProName and endCityName, with the same in-place suffix stripping and
     * the same choice between province, city or both.
     */
    public String getTo() {
        for (int i = 0; i < Region.TAILS.length; i++) {
            if (endProName != null && endProName.endsWith(Region.TAILS[i]))
                endProName = endProName.replace(Region.TAILS[i], "");
            if (endCityName != null && endCityName.endsWith(Region.TAILS[i]))
                endCityName = endCityName.replace(Region.TAILS[i], "");
        }
        if (TextUtils.isEmpty(endProName)) return endCityName;
        if (TextUtils.isEmpty(endCityName)) return endProName;
        if (endProName.equals(endCityName)) return endProName;
        return endProName + " " + endCityName;
    }

    /**
     * from.getProvince() must be non-null, because equals is called on it. When the city equals
     * the province, the city name is stored as null, so getFrom later returns the province alone.
     */
    public void setFrom(Region from) {
        startCity = from.getRegionId();
        startProName = from.getProvince();
        if (!from.getProvince().equals(from.getCity())) {
            stratCityName = from.getCity();
        } else {
            stratCityName = null;
        }
    }

    /**
     * Same rule as setFrom, applied to endCity, endProName and endCityName.
     */
    public void setTo(Region to) {
        endCity = to.getRegionId();
        endProName = to.getProvince();
        if (!to.getProvince().equals(to.getCity())) {
            endCityName = to.getCity();
        } else {
            endCityName = null;
        }
    }

    public Route() {
    }

    /**
     * User.toRoute passes its values in exactly this order, so reordering these parameters would
     * shift values between fields.
     */
    public Route(String startCity, String endCity, String startProName, String endProName, String stratCityName, String endCityName) {
        this.startCity = startCity;
        this.endCity = endCity;
        this.startProName = startProName;
        this.endProName = endProName;
        this.stratCityName = stratCityName;
        this.endCityName = endCityName;
    }

    public String getFocusLineId() {
        return focusLineId;
    }

    public void setFocusLineId(String focusLineId) {
        this.focusLineId = focusLineId;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getStartProName() {
        return startProName;
    }

    public void setStartProName(String startProName) {
        this.startProName = startProName;
    }

    public String getEndProName() {
        return endProName;
    }

    public void setEndProName(String endProName) {
        this.endProName = endProName;
    }

    public String getStratCityName() {
        return stratCityName;
    }

    public void setStratCityName(String stratCityName) {
        this.stratCityName = stratCityName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public String getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }

    @Override
    public String toString() {
        return "Route{" +
                "focusLineId='" + focusLineId + '\'' +
                ", startCity='" + startCity + '\'' +
                ", endCity='" + endCity + '\'' +
                ", startProName='" + startProName + '\'' +
                ", endProName='" + endProName + '\'' +
                ", stratCityName='" + stratCityName + '\'' +
                ", endCityName='" + endCityName + '\'' +
                ", isReturn='" + isReturn + '\'' +
                '}';
    }
}
