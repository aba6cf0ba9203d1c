/*
 * Binds each view field of MyOrderMainActivity to the view with the matching id, and clears those
 * fields again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor searches any given root. Every lookup is required, so a missing id or a
 * view of another type makes construction fail with an exception that names the field. unbind
 * nulls its own target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.sysatec.vtsp.mainFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.CustomViewPager;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class MyOrderMainActivity_ViewBinding implements Unbinder {
  private MyOrderMainActivity target;

  @UiThread
  public MyOrderMainActivity_ViewBinding(MyOrderMainActivity target) {
    // Uses the whole window decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderMainActivity_ViewBinding(MyOrderMainActivity target, View source) {
    this.target = target;

    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
    target.orderBtn1 = Utils.findRequiredViewAsType(source, R.id.orderBtn1, "field 'orderBtn1'", TextView.class);
    target.orderBtn2 = Utils.findRequiredViewAsType(source, R.id.orderBtn2, "field 'orderBtn2'", TextView.class);
    target.orderBtn3 = Utils.findRequiredViewAsType(source, R.id.orderBtn3, "field 'orderBtn3'", TextView.class);
    target.orderBtn4 = Utils.findRequiredViewAsType(source, R.id.orderBtn4, "field 'orderBtn4'", TextView.class);
    target.orderBtn5 = Utils.findRequiredViewAsType(source, R.id.orderBtn5, "field 'orderBtn5'", TextView.class);
    // line is declared as a plain View, so it needs no cast and uses the untyped lookup.
    target.line = Utils.findRequiredView(source, R.id.tab_line, "field 'line'");
    target.delTips = Utils.findRequiredViewAsType(source, R.id.delTips, "field 'delTips'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above reject any later call.
    this.target = null;

    target.basetopGoback = null;
    target.basetopCenter = null;
    target.basetopRight = null;
    target.baseTopParent = null;
    target.orderBtn1 = null;
    target.orderBtn2 = null;
    target.orderBtn3 = null;
    target.orderBtn4 = null;
    target.orderBtn5 = null;
    target.line = null;
    target.delTips = null;
    target.viewPager = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
  }
}
