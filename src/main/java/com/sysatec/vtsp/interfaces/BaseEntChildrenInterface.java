/*
 * Callbacks for three per-item actions, each receiving an ItemSerBean together with an int
 * position.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.ItemSerBean;

/**
 * Item三个按钮点击
 */
public interface BaseEntChildrenInterface {

    void EntChangePay(ItemSerBean itemSerBean, int position);

    void EntChangeType(ItemSerBean itemSerBean, int position);

    void EntChangeInquiry(ItemSerBean itemSerBean, int position);
}
