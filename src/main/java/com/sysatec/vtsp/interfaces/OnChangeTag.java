/*
 * Single callback, TagChange, handing its implementer one TagBean.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.TagBean;

/**
 * 通用标签改变接口
 */
public interface OnChangeTag {
    void TagChange(TagBean tag);
}
