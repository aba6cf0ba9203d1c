/*
 * Reply with a shop's products and packs, both as EntPack lists.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetEntPackByEnt extends BaseCallBack {
    public ArrayList<EntPack> carProductList, entPackList;
}
