/*
 * Reply wrapping one InspectInfoDetail inspection record.
 */
package com.sysatec.vtsp.bean;

/**
 * 检车详情
 */

public class GetInspectInfoDetail extends BaseCallBack {
    public InspectInfoDetail inspectInfoDetail;
}
