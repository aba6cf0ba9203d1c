/*
 * Adds a list of SerItemCat categories to the BaseCallBack members.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetTopSerItemCat extends BaseCallBack {
   public ArrayList<SerItemCat> serItemCatList;
}
