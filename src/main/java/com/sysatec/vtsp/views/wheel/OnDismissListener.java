/*
 * Callback fired on dismissal, receiving the dismissed object as a plain Object.
 */
package com.sysatec.vtsp.views.wheel;

public interface OnDismissListener {
    void onDismiss(Object o);
}
