/*
 * Wires the ten @BindView fields of AddPlanActivity to views found by id, and later clears them.
 * The two-argument constructor looks up each view inside the given root. The one-argument
 * constructor uses the activity window's decor view as that root. unbind nulls the same ten fields
 * and the binding's own reference, and it throws if it is called again.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class AddPlanActivity_ViewBinding implements Unbinder {
  private AddPlanActivity target;

  @UiThread
  public AddPlanActivity_ViewBinding(AddPlanActivity target) {
    // The activity's content must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPlanActivity_ViewBinding(AddPlanActivity target, View source) {
    this.target = target;

    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    // tvDate must be a TextView and tvMils an EditText in the layout. The screen reads both
    // through getText when deciding whether saving is allowed.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.selCarDate = Utils.findRequiredViewAsType(source, R.id.sel_carDate, "field 'selCarDate'", RelativeLayout.class);
    target.tvMils = Utils.findRequiredViewAsType(source, R.id.tv_mils, "field 'tvMils'", EditText.class);
    target.saveCar = Utils.findRequiredViewAsType(source, R.id.save_car, "field 'saveCar'", TextView.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    // Checked against the app's RelativeLayoutNoTouch class, which the screen fades in and out as
    // its loading overlay.
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPlanActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any click or callback in AddPlanActivity that touches these fields sees null.
    target.basetopCenter = null;
    target.basetopRight = null;
    target.basetopGoback = null;
    target.tvDate = null;
    target.selCarDate = null;
    target.tvMils = null;
    target.saveCar = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
  }
}
