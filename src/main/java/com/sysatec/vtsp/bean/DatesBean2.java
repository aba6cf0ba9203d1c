/*
 * Date option built from a label and flag; serverData stays null until set.
 */
package com.sysatec.vtsp.bean;

public class DatesBean2 {
    public String dateName;
    public String serverData;
    public boolean isSel;

    public DatesBean2(String dateName, boolean isSel) {
        this.dateName = dateName;
        this.isSel = isSel;
    }
}
