package com.sysatec.vtsp.base;

/**
 * Callback that takes a single int. Each caller decides what the value means.
 */
public interface BaseIntInterface {
    void ToDo(int what);
}
