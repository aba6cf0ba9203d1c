/*
 * Adds a String array named phones to BaseCallBack; like any Java field, it stays null until it is
 * assigned.
 */
package com.sysatec.vtsp.bean;

public class GetPhone  extends BaseCallBack {

    public String[] phones;
}
