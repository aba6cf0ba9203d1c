/*
 * Links VipPayActivity's fields to the views of its layout by resource id, and later releases
 * them. Each constructor finds every view under a root view, casts it to the declared field type
 * and writes it straight into the activity's fields, so those fields must be reachable from this
 * class. unbind clears the same fields and the stored target, and works only once for each
 * binding.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class VipPayActivity_ViewBinding implements Unbinder {
  private VipPayActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Butter Knife's findRequiredViewAsType throws if the id is absent
   * under source or the view is not of the stated class, and the quoted field description goes
   * into that error. Binding therefore stops at the first missing or mismatched view instead of
   * leaving a field null.
   */
  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target, View source) {
    this.target = target;

    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
    target.vipList = Utils.findRequiredViewAsType(source, R.id.vipList, "field 'vipList'", MeasureListView.class);
    target.AllCount = Utils.findRequiredViewAsType(source, R.id.AllCount, "field 'AllCount'", TextView.class);
    target.PayMethod = Utils.findRequiredViewAsType(source, R.id.PayMethod, "field 'PayMethod'", MeasureListView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.noCarImg = Utils.findRequiredViewAsType(source, R.id.noCarImg, "field 'noCarImg'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    target.noWifiMore = Utils.findRequiredViewAsType(source, R.id.noWifiMore, "field 'noWifiMore'", TextView.class);
    target.setIp = Utils.findRequiredViewAsType(source, R.id.setIp, "field 'setIp'", TextView.class);
    target.noReslutButton = Utils.findRequiredViewAsType(source, R.id.noReslutButton, "field 'noReslutButton'", TextView.class);
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
    target.payFailNext = Utils.findRequiredViewAsType(source, R.id.payFailNext, "field 'payFailNext'", TextView.class);
    target.payfailClolse = Utils.findRequiredViewAsType(source, R.id.payfail_clolse, "field 'payfailClolse'", ImageButton.class);
    target.fails = Utils.findRequiredViewAsType(source, R.id.fails, "field 'fails'", RelativeLayout.class);
    target.payfailParent = Utils.findRequiredViewAsType(source, R.id.payfail_parent, "field 'payfailParent'", RelativeLayoutNoTouch.class);
    target.payOkTips = Utils.findRequiredViewAsType(source, R.id.payOkTips, "field 'payOkTips'", TextView.class);
    target.payOkNext = Utils.findRequiredViewAsType(source, R.id.payOkNext, "field 'payOkNext'", TextView.class);
    target.payOKs = Utils.findRequiredViewAsType(source, R.id.payOKs, "field 'payOKs'", LinearLayout.class);
    target.payOkParent = Utils.findRequiredViewAsType(source, R.id.payOkParent, "field 'payOkParent'", RelativeLayoutNoTouch.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call fails the check above.
    this.target = null;

    // Setting the view fields to null drops the activity's references to the layout's views, so
    // the activity must not use these fields after unbinding.
    target.basetopGoback = null;
    target.basetopCenter = null;
    target.basetopRight = null;
    target.baseTopParent = null;
    target.vipList = null;
    target.AllCount = null;
    target.PayMethod = null;
    target.sureBtn = null;
    target.stateImg = null;
    target.noCarImg = null;
    target.loadingImageView = null;
    target.stateTips = null;
    target.noWifiMore = null;
    target.setIp = null;
    target.noReslutButton = null;
    target.stateParent = null;
    target.payFailNext = null;
    target.payfailClolse = null;
    target.fails = null;
    target.payfailParent = null;
    target.payOkTips = null;
    target.payOkNext = null;
    target.payOKs = null;
    target.payOkParent = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
  }
}
