/*
 * Minimal UI interaction callback: one call without a result and one boolean query.
 */
package com.sysatec.vtsp.itfc;

/**
 * 基本界面交互
 */
public interface IBasic {
    public void getNone();

    public boolean getBoolean();

}
