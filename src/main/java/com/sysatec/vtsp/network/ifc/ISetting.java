/*
 * Declares parameterless setting actions; only isLogisticsAvailable returns a value, a boolean.
 */
package com.sysatec.vtsp.network.ifc;

/**
 * Setting interface.
 */
public interface ISetting {
    void triggerLogistics();

    boolean isLogisticsAvailable();

    void managePwd();

    void bindPhone();

    void checkUpdate();

    void aboutUs();
}
