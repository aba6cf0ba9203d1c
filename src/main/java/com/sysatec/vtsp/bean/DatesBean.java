/*
 * Selectable date option: a type code, label, server value and selection flag.
 */
package com.sysatec.vtsp.bean;

public class DatesBean {
    //1年审、2审验、3审验及年审、4检验、5推荐的维护(养)
    public int selTye;
    public String dateName;
    public String serverData;
    public boolean isSel;
}
