/*
 * Callback receiving the index of the selected wheel item.
 */
package com.sysatec.vtsp.views.wheel;

/**
 * 滚轮选择
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
