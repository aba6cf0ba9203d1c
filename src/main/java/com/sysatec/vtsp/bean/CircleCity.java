package com.sysatec.vtsp.bean;

/**
 * 商圈
 */

public class CircleCity {
    /**
     * regionId : 429000003
     * circleName : 新风区
     * disId : 429000
     * disName :
     * businessCircleId : 0
     */
    public String regionId,circleName,disId,disName,businessCircleId;
    /**
     * selected is an int flag while every other field is a string.
     */
    public int selected;
}
