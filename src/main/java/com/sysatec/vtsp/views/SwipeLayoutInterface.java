/*
 * Opens and closes a swipe layout and reports its Status.
 */
package com.sysatec.vtsp.views;

/**
 * 侧滑布局的打开/关闭接口.
 */
public interface SwipeLayoutInterface {
    void open();

    void close();

    SwipeLayout.Status getCurrentStatus();
}
