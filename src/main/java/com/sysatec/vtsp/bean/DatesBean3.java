/*
 * Date option like DatesBean2 plus a TypeNo code; the constructor fills all four fields.
 */
package com.sysatec.vtsp.bean;

public class DatesBean3 {
    public int TypeNo;
    public String dateName;
    public String serverData;
    public boolean isSel;

    public DatesBean3(String dateName, String serverData, int TypeNo, boolean isSel) {
        this.dateName = dateName;
        this.serverData = serverData;
        this.TypeNo = TypeNo;
        this.isSel = isSel;
    }
}
