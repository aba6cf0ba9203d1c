/*
 * Contract requiring implementers to provide an initView method that takes no arguments.
 */
package com.sysatec.vtsp.interfaces;

/**
 * Activity Fragment写好的抽象方法
 */
public abstract interface BaseActivityInterface {
    void initView();
}
