/*
 * Binds EditCarActivity's view fields to views in a layout using Butter Knife helpers. The
 * constructor looks up each id under a root view, checks the view's class and assigns it to the
 * matching field on the activity. unbind reverses this by nulling every one of those fields and
 * dropping the activity reference. The bindings are valid only between construction and unbind,
 * and a second unbind throws.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class EditCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null to mark them cleared.
   */
  private EditCarActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view.
   */
  @UiThread
  public EditCarActivity_ViewBinding(EditCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, for when the views live under something other than the activity's window.
   */
  @UiThread
  public EditCarActivity_ViewBinding(EditCarActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class. The quoted field description is used in that error message.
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
    // Looked up without a type check, because the field holds a plain View used as a divider line.
    target.AddPlanBottonTopline = Utils.findRequiredView(source, R.id.AddPlanBottonTopline, "field 'AddPlanBottonTopline'");
    target.addPlan = Utils.findRequiredViewAsType(source, R.id.add_plan, "field 'addPlan'", LinearLayout.class);
    target.AddPlanBottonLine = Utils.findRequiredView(source, R.id.AddPlanBottonLine, "field 'AddPlanBottonLine'");
    target.treeParent = Utils.findRequiredViewAsType(source, R.id.treeParent, "field 'treeParent'", LinearLayout.class);
    target.scrollParent = Utils.findRequiredViewAsType(source, R.id.scrollParent, "field 'scrollParent'", LinearLayout.class);
    target.saveCar = Utils.findRequiredViewAsType(source, R.id.save_car, "field 'saveCar'", TextView.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    // The layout must declare this view as RelativeLayoutNoTouch, or the typed lookup fails.
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
    target.addCarParent = Utils.findRequiredViewAsType(source, R.id.addCarParent, "field 'addCarParent'", RelativeLayout.class);
    target.VlinceX = Utils.findRequiredViewAsType(source, R.id.VlinceX, "field 'VlinceX'", TextView.class);
    target.VlinceT = Utils.findRequiredViewAsType(source, R.id.VlinceT, "field 'VlinceT'", TextView.class);
    target.Vlince = Utils.findRequiredViewAsType(source, R.id.Vlince, "field 'Vlince'", LinearLayout.class);
    target.VcolorX = Utils.findRequiredViewAsType(source, R.id.VcolorX, "field 'VcolorX'", TextView.class);
    target.VcolorT = Utils.findRequiredViewAsType(source, R.id.VcolorT, "field 'VcolorT'", TextView.class);
    target.Vcolor = Utils.findRequiredViewAsType(source, R.id.Vcolor, "field 'Vcolor'", LinearLayout.class);
    target.VcarTypeX = Utils.findRequiredViewAsType(source, R.id.VcarTypeX, "field 'VcarTypeX'", TextView.class);
    target.VcarTypeT = Utils.findRequiredViewAsType(source, R.id.VcarTypeT, "field 'VcarTypeT'", TextView.class);
    target.VcarTypeP = Utils.findRequiredViewAsType(source, R.id.VcarTypeP, "field 'VcarTypeP'", LinearLayout.class);
    target.VyinYunX = Utils.findRequiredViewAsType(source, R.id.VyinYunX, "field 'VyinYunX'", TextView.class);
    target.VyinYunT = Utils.findRequiredViewAsType(source, R.id.VyinYunT, "field 'VyinYunT'", TextView.class);
    // These views form the status overlay used for empty, no-network and retry states, which is
    // also a RelativeLayoutNoTouch.
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.noCarImg = Utils.findRequiredViewAsType(source, R.id.noCarImg, "field 'noCarImg'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    target.noWifiMore = Utils.findRequiredViewAsType(source, R.id.noWifiMore, "field 'noWifiMore'", TextView.class);
    target.setIp = Utils.findRequiredViewAsType(source, R.id.setIp, "field 'setIp'", TextView.class);
    target.noReslutButton = Utils.findRequiredViewAsType(source, R.id.noReslutButton, "field 'noReslutButton'", TextView.class);
    // stateParent has the same requirement: the layout must declare it as RelativeLayoutNoTouch.
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
    target.passCarTips = Utils.findRequiredViewAsType(source, R.id.passCarTips, "field 'passCarTips'", TextView.class);
    target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
    // Lookups run in source order, so the first missing id stops binding, and fields after it stay
    // unset.
    target.vinNo = Utils.findRequiredViewAsType(source, R.id.vinNo, "field 'vinNo'", EditText.class);
    target.vinX = Utils.findRequiredViewAsType(source, R.id.vinX, "field 'vinX'", TextView.class);
    target.vinT = Utils.findRequiredViewAsType(source, R.id.vinT, "field 'vinT'", TextView.class);
  }

  /**
   * Must be called at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditCarActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they are not held after
    // the screen goes away.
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
    // Fields cleared from here on include the loading and status overlays; any later access
    // through them on the activity will hit null.
    target.detailLoading = null;
    target.addCarParent = null;
    target.VlinceX = null;
    target.VlinceT = null;
    target.Vlince = null;
    target.VcolorX = null;
    target.VcolorT = null;
    target.Vcolor = null;
    target.VcarTypeX = null;
    target.VcarTypeT = null;
    target.VcarTypeP = null;
    target.VyinYunX = null;
    target.VyinYunT = null;
    target.stateImg = null;
    target.noCarImg = null;
    target.loadingImageView = null;
    target.stateTips = null;
    target.noWifiMore = null;
    target.setIp = null;
    target.noReslutButton = null;
    target.stateParent = null;
    target.passCarTips = null;
    target.baseTopParent = null;
    target.vinNo = null;
    target.vinX = null;
    // This is the last field set in the constructor, so every bound field has now been cleared.
    target.vinT = null;
  }
}
