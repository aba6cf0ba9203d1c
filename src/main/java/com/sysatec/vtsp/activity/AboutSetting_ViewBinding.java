/*
 * Binds the settings activity's view fields to its layout in the way Butter Knife does: the
 * constructor looks up each id in a source view and assigns the typed result to the matching
 * field, and unbind clears those fields again. The one-argument constructor searches the activity
 * window's decor view, so it works only after the layout has been set on the window. unbind may
 * run only once, because it drops the target reference, and a second call detects the missing
 * reference and throws.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class AboutSetting_ViewBinding implements Unbinder {
  private AboutSetting target;

  @UiThread
  public AboutSetting_ViewBinding(AboutSetting target) {
    // Passes the decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutSetting_ViewBinding(AboutSetting target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the quoted field when the id is
    // missing or the view has a different type, so a layout that lacks any of these ids stops
    // binding at that field.
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.countName = Utils.findRequiredViewAsType(source, R.id.count_name, "field 'countName'", TextView.class);
    target.setCount = Utils.findRequiredViewAsType(source, R.id.set_count, "field 'setCount'", RelativeLayout.class);
    target.switshTips = Utils.findRequiredViewAsType(source, R.id.switsh_tips, "field 'switshTips'", TextView.class);
    target.switshTipsQ = Utils.findRequiredViewAsType(source, R.id.switsh_tips_q, "field 'switshTipsQ'", Button.class);
    target.switchOn = Utils.findRequiredViewAsType(source, R.id.switch_on, "field 'switchOn'", FrameLayout.class);
    target.switchOff = Utils.findRequiredViewAsType(source, R.id.switch_off, "field 'switchOff'", FrameLayout.class);
    target.chwSetProgressbar = Utils.findRequiredViewAsType(source, R.id.chw_set_progressbar, "field 'chwSetProgressbar'", ProgressBar.class);
    target.chwSetCacheing = Utils.findRequiredViewAsType(source, R.id.chw_set_cacheing, "field 'chwSetCacheing'", TextView.class);
    target.chwSetCacheingOk = Utils.findRequiredViewAsType(source, R.id.chw_set_cacheing_ok, "field 'chwSetCacheingOk'", TextView.class);
    target.setCacheSize = Utils.findRequiredViewAsType(source, R.id.set_cacheSize, "field 'setCacheSize'", TextView.class);
    target.setClearfile = Utils.findRequiredViewAsType(source, R.id.set_clearfile, "field 'setClearfile'", LinearLayout.class);
    target.setAbout = Utils.findRequiredViewAsType(source, R.id.set_about, "field 'setAbout'", LinearLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.setCheckVersion = Utils.findRequiredViewAsType(source, R.id.set_checkVersion, "field 'setCheckVersion'", RelativeLayout.class);
    target.setTel = Utils.findRequiredViewAsType(source, R.id.set_tel, "field 'setTel'", RelativeLayout.class);
    target.setOut = Utils.findRequiredViewAsType(source, R.id.set_out, "field 'setOut'", TextView.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutSetting target = this.target;
    // Reading this.target and then clearing it makes a second unbind throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer refers to its views; using one of
    // these fields afterwards would throw a NullPointerException.
    target.basetopCenter = null;
    target.basetopRight = null;
    target.basetopGoback = null;
    target.countName = null;
    target.setCount = null;
    target.switshTips = null;
    target.switshTipsQ = null;
    target.switchOn = null;
    target.switchOff = null;
    target.chwSetProgressbar = null;
    target.chwSetCacheing = null;
    target.chwSetCacheingOk = null;
    target.setCacheSize = null;
    target.setClearfile = null;
    target.setAbout = null;
    target.versionName = null;
    target.setCheckVersion = null;
    target.setTel = null;
    target.setOut = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
  }
}
