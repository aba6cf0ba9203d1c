package com.sysatec.vtsp.bean.goods;

import com.sysatec.vtsp.bean.BaseBean;

/**
 * One cargo offer, read from "cargoList".
 */
public class Goods extends BaseBean {

    String cargoId;         //货源ID
    String cargoName;       //货物名称
    String cargoType;       //货物类型
    String weight;          //重量（吨）
    String cubage;          //体积
    String transportType;   //运输类型
    String validDate;       //有效期
    String startCityName;   //发货地
    String endCityName;     //目的地
    String cargoOwnerName;  //货主名称
    String contactPerson;   //联系人
    String phone;           //联系电话
    String address;         //货主地址
    /**
     * "1" marks a collected offer. Any other value, including null, reads as false.
     */
    String isCollected;

    @Override
    protected void setFieldList() {
        fieldList = new String[]{"cargoId", "cargoName", "cargoType", "weight", "cubage",
                "transportType", "validDate", "startCityName", "endCityName", "cargoOwnerName",
                "contactPerson", "phone", "address", "isCollected"
        };
    }

    public boolean isCollected() {
        return "1".equals(isCollected);
    }

    /**
     * Stores "1" or "0", never null.
     */
    public void setCollected(boolean collected) {
        isCollected = collected ? "1" : "0";
    }

    public String getCargoId() {
        return cargoId;
    }

    public String getCargoName() {
        return cargoName;
    }

    public String getType() {
        return cargoType;
    }

    public String getWeight() {
        return weight;
    }

    public String getCubage() {
        return cubage;
    }

    public String getTransportType() {
        return transportType;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getFrom() {
        return startCityName;
    }

    public String getTo() {
        return endCityName;
    }

    public String getCargoOwnerName() {
        return cargoOwnerName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
