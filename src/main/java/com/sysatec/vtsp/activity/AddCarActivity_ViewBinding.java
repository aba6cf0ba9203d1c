/*
 * Connects AddCarActivity's view fields to the views in its layout, then clears them again. Either
 * constructor looks up every id under a root view and casts it to the field's type. unbind() then
 * sets each field back to null. A binding serves one cycle: construct it once the layout is in
 * place, and call unbind() exactly once, because a second call throws.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

/**
 * Holds the activity whose fields it fills; that reference is also the only sign of whether
 * unbind() has already run.
 */
public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null so that a repeated unbind()
   * can be detected.
   */
  private AddCarActivity target;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target, View source) {
    // Storing the target first lets unbind() reach the same fields later.
    this.target = target;

    // Each lookup is required: a missing id or a view of another type ends in an exception, and
    // the quoted field name passed here identifies which field failed.
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.licenceType = Utils.findRequiredViewAsType(source, R.id.licenceType, "field 'licenceType'", TextView.class);
    target.selLicenceType = Utils.findRequiredViewAsType(source, R.id.sel_licenceType, "field 'selLicenceType'", LinearLayout.class);
    target.editLicenceNo = Utils.findRequiredViewAsType(source, R.id.edit_licenceNo, "field 'editLicenceNo'", EditText.class);
    target.carColor = Utils.findRequiredViewAsType(source, R.id.carColor, "field 'carColor'", TextView.class);
    target.selCarColor = Utils.findRequiredViewAsType(source, R.id.sel_carColor, "field 'selCarColor'", RelativeLayout.class);
    target.VehicleType = Utils.findRequiredViewAsType(source, R.id.VehicleType, "field 'VehicleType'", TextView.class);
    target.selVehicleType = Utils.findRequiredViewAsType(source, R.id.selVehicleType, "field 'selVehicleType'", RelativeLayout.class);
    target.yingyunNo = Utils.findRequiredViewAsType(source, R.id.yingyunNo, "field 'yingyunNo'", EditText.class);
    target.loadEd = Utils.findRequiredViewAsType(source, R.id.loadEd, "field 'loadEd'", EditText.class);
    target.bearEd = Utils.findRequiredViewAsType(source, R.id.bearEd, "field 'bearEd'", EditText.class);
    target.carLength = Utils.findRequiredViewAsType(source, R.id.carLength, "field 'carLength'", EditText.class);
    target.twoParent = Utils.findRequiredViewAsType(source, R.id.twoParent, "field 'twoParent'", LinearLayout.class);
    target.toAdvice = Utils.findRequiredViewAsType(source, R.id.toAdvice, "field 'toAdvice'", TextView.class);
    target.nextTimeTv = Utils.findRequiredViewAsType(source, R.id.nextTimeTv, "field 'nextTimeTv'", TextView.class);
    // These two fields are declared as plain View, so no type is passed and no cast is applied.
    target.AddPlanBottonTopline = Utils.findRequiredView(source, R.id.AddPlanBottonTopline, "field 'AddPlanBottonTopline'");
    target.addPlan = Utils.findRequiredViewAsType(source, R.id.add_plan, "field 'addPlan'", LinearLayout.class);
    target.AddPlanBottonLine = Utils.findRequiredView(source, R.id.AddPlanBottonLine, "field 'AddPlanBottonLine'");
    target.treeParent = Utils.findRequiredViewAsType(source, R.id.treeParent, "field 'treeParent'", LinearLayout.class);
    target.scrollParent = Utils.findRequiredViewAsType(source, R.id.scrollParent, "field 'scrollParent'", LinearLayout.class);
    target.saveCar = Utils.findRequiredViewAsType(source, R.id.save_car, "field 'saveCar'", TextView.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    // Cast to the app's own RelativeLayoutNoTouch, so the layout must use that class for this id.
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
    target.addCarParent = Utils.findRequiredViewAsType(source, R.id.addCarParent, "field 'addCarParent'", RelativeLayout.class);
    target.vinNo = Utils.findRequiredViewAsType(source, R.id.vinNo, "field 'vinNo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the instance field can be cleared before the views are
    // released.
    AddCarActivity target = this.target;
    // A repeated unbind() fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the activity from holding views after unbinding; its
    // code must not use these fields afterwards.
    target.basetopCenter = null;
    target.basetopRight = null;
    target.basetopGoback = null;
    target.licenceType = null;
    target.selLicenceType = null;
    target.editLicenceNo = null;
    target.carColor = null;
    target.selCarColor = null;
    target.VehicleType = null;
    target.selVehicleType = null;
    target.yingyunNo = null;
    target.loadEd = null;
    target.bearEd = null;
    target.carLength = null;
    target.twoParent = null;
    target.toAdvice = null;
    target.nextTimeTv = null;
    target.AddPlanBottonTopline = null;
    target.addPlan = null;
    target.AddPlanBottonLine = null;
    target.treeParent = null;
    target.scrollParent = null;
    target.saveCar = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
    target.addCarParent = null;
    target.vinNo = null;
  }
}
