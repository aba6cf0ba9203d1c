/*
 * Connects AddCarPlan's view fields to the views in its layout, then clears them again. A
 * constructor looks up each required id under the root view, the decor view by default, and casts
 * it to the field's type. unbind() drops every reference, and it may run only once per binding.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class AddCarPlan_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() is detected.
   */
  private AddCarPlan target;

  @UiThread
  public AddCarPlan_ViewBinding(AddCarPlan target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarPlan_ViewBinding(AddCarPlan target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type ends in an exception that names the quoted field.
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.CarNumTv = Utils.findRequiredViewAsType(source, R.id.CarNumTv, "field 'CarNumTv'", TextView.class);
    target.CarTypeTv = Utils.findRequiredViewAsType(source, R.id.CarTypeTv, "field 'CarTypeTv'", TextView.class);
    target.SysTime = Utils.findRequiredViewAsType(source, R.id.SysTime, "field 'SysTime'", TextView.class);
    target.NowDateTv = Utils.findRequiredViewAsType(source, R.id.NowDateTv, "field 'NowDateTv'", TextView.class);
    target.NowMilsTv = Utils.findRequiredViewAsType(source, R.id.NowMilsTv, "field 'NowMilsTv'", TextView.class);
    target.TvDate = Utils.findRequiredViewAsType(source, R.id.TvDate, "field 'TvDate'", TextView.class);
    target.EdtNextTime = Utils.findRequiredViewAsType(source, R.id.EdtNextTime, "field 'EdtNextTime'", EditText.class);
    target.saveCar = Utils.findRequiredViewAsType(source, R.id.save_car, "field 'saveCar'", TextView.class);
    target.CarTips = Utils.findRequiredViewAsType(source, R.id.CarTips, "field 'CarTips'", TextView.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    // The view at this id must be a RelativeLayoutNoTouch, since AddCarPlan declares detailLoading
    // with that type.
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
    target.addCarParent = Utils.findRequiredViewAsType(source, R.id.addCarParent, "field 'addCarParent'", RelativeLayout.class);
    target.RigSet = Utils.findRequiredViewAsType(source, R.id.RigSet, "field 'RigSet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarPlan target = this.target;
    // A repeated unbind() throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point AddCarPlan must not use these fields; its listeners and callbacks would
    // find them null.
    target.basetopCenter = null;
    target.basetopRight = null;
    target.basetopGoback = null;
    target.CarNumTv = null;
    target.CarTypeTv = null;
    target.SysTime = null;
    target.NowDateTv = null;
    target.NowMilsTv = null;
    target.TvDate = null;
    target.EdtNextTime = null;
    target.saveCar = null;
    target.CarTips = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
    target.addCarParent = null;
    target.RigSet = null;
  }
}
