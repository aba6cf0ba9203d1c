/*
 * Single callback passing a NewsNotice together with an int mark value.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.NewsNotice;

public interface MessageInterface {
    void MeaageChange(NewsNotice newsNotice, int markData);
}
