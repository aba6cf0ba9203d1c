/*
 * Single callback, RegionParent, that receives one RegionInfo object.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.RegionInfo;

/**
 * 省或者市改变接口
 */
public interface OnChangeRegion {
    void RegionParent(RegionInfo regionInfo);
}
