/*
 * Finds sixteen views of the phone-login screen by id and stores each in a field of the activity,
 * then clears those fields again on unbind. The one-argument constructor passes the window's decor
 * view to the two-argument one, which does the lookups. Unbinding is allowed once per binding; a
 * second call throws.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class LoginByPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private LoginByPhoneActivity target;

  @UiThread
  public LoginByPhoneActivity_ViewBinding(LoginByPhoneActivity target) {
    // The decor view is the root of the whole window, so the content layout must already be set
    // when this runs, or the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPhoneActivity_ViewBinding(LoginByPhoneActivity target, View source) {
    this.target = target;

    // Each lookup searches the source tree by id and casts to the given class. If the id is absent
    // or the view has another type, the call throws, and the quoted field name appears in that
    // message.
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.loginNameEt = Utils.findRequiredViewAsType(source, R.id.login_name_et, "field 'loginNameEt'", EditText.class);
    target.loginIstel = Utils.findRequiredViewAsType(source, R.id.login_istel, "field 'loginIstel'", ImageView.class);
    target.registerGetcodeTv = Utils.findRequiredViewAsType(source, R.id.register_getcode_tv, "field 'registerGetcodeTv'", Button.class);
    target.getphoneCodeEt = Utils.findRequiredViewAsType(source, R.id.getphone_code_et, "field 'getphoneCodeEt'", EditText.class);
    target.loginIscode = Utils.findRequiredViewAsType(source, R.id.login_iscode, "field 'loginIscode'", ImageView.class);
    target.loginNext = Utils.findRequiredViewAsType(source, R.id.login_next, "field 'loginNext'", TextView.class);
    target.agreeCheck = Utils.findRequiredViewAsType(source, R.id.agree_check, "field 'agreeCheck'", ImageView.class);
    target.agreementLink = Utils.findRequiredViewAsType(source, R.id.agreement_link, "field 'agreementLink'", TextView.class);
    target.useragree = Utils.findRequiredViewAsType(source, R.id.useragree, "field 'useragree'", LinearLayout.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
    target.registerHoldParent = Utils.findRequiredViewAsType(source, R.id.register_hold_parent, "field 'registerHoldParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByPhoneActivity target = this.target;
    // This null check makes unbind single-use: a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here, before the fields, is what lets the check above catch any later
    // call.
    this.target = null;

    // After this, the activity holds no view references from this binding, so any later use of
    // these fields in the activity sees null.
    target.basetopCenter = null;
    target.basetopRight = null;
    target.basetopGoback = null;
    target.loginNameEt = null;
    target.loginIstel = null;
    target.registerGetcodeTv = null;
    target.getphoneCodeEt = null;
    target.loginIscode = null;
    target.loginNext = null;
    target.agreeCheck = null;
    target.agreementLink = null;
    target.useragree = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
    target.registerHoldParent = null;
  }
}
