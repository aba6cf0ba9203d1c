/*
 * Reply listing collected shops as ColEntBean entries.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

/**
 * 我的收藏
 */

public class GetOwnerEntCollect extends BaseCallBack {

    public ArrayList<ColEntBean> collectList;
}
