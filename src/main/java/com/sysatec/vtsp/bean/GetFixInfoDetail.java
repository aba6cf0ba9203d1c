/*
 * Reply wrapping one FixInfoDetail maintenance record.
 */
package com.sysatec.vtsp.bean;

/**
 * 维护记录
 */

public class GetFixInfoDetail extends BaseCallBack {

    public FixInfoDetail fixInfoDetail;
}
