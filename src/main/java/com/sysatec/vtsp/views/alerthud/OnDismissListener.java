/*
 * Callback given the SVProgressHUD instance once it is dismissed.
 */
package com.sysatec.vtsp.views.alerthud;

public interface OnDismissListener {
    /**
     * 消失事件.
     */
    void onDismiss(SVProgressHUD hud);

}
