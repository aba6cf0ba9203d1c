/*
 * VIP purchase reply: the packs on offer and the payment methods.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class BuyVipPack extends BaseCallBack {

    public ArrayList<VipPack> vipPackList;
    public ArrayList<PayMethod> payMethodList;
}
