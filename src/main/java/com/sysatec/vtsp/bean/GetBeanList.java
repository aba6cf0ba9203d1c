/*
 * Reply holding the banner list as BannerInfo entries.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetBeanList extends BaseCallBack {
    public ArrayList<BannerInfo> bannerList;
}
