package com.sysatec.vtsp.bean.goods;

/**
 * Plain holder with package-private fields and no accessors. It does not extend BaseBean.
 */
public class GoodsOwner {

    String cargo_owner_id;//:货主ID,
    String cargo_owner_name;//:货主名称,
    String short_name;//:简称,
    String contact_person;//:联系人,
    String phone;//:联系方式,
    String address;//:地址
}
