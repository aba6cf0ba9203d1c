/*
 * Adds a single portrait string to the BaseCallBack members.
 */
package com.sysatec.vtsp.bean;

public class ModifyOwnerPortrait
        extends BaseCallBack {
    public String portrait;
}
