/*
 * Inspection record with snake_case fields, a licence colour code, and a list of Img wrappers for
 * its pictures.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class InspectInfoDetail {
    public int test_id;
    public String owner_name;
    public String licence_no;
    public int licence_color;
    public String vehicle_type_name;
    public String inspect_date;
    public String ent_name;
    public String inspect_mc;
    public ArrayList<Img> imgs;

}
