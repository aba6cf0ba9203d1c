/*
 * Lets a pull container ask whether a child can be pulled down or up.
 */
package com.sysatec.vtsp.views;

/**
 * 下拉和上拉部件的接口
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
