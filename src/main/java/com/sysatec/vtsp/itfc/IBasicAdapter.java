/*
 * No-op IBasic: getNone does nothing and getBoolean always returns false.
 */
package com.sysatec.vtsp.itfc;

public class IBasicAdapter implements IBasic {

    @Override
    public void getNone() {

    }

    @Override
    public boolean getBoolean() {
        return false;
    }
}
