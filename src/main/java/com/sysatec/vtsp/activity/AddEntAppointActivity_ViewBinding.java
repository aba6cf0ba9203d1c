/*
 * Binds the views of an appointment screen's layout to fields of an AddEntAppointActivity, and
 * later clears them. Creating the binding looks up each view by its resource id under a root view
 * and stores it, cast to its expected type, in the matching activity field. unbind() reverses this
 * by nulling every field it set. The binding keeps the target between the two steps, so unbind()
 * works once per binding.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class AddEntAppointActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which marks the binding as already
   * cleared.
   */
  private AddEntAppointActivity target;

  @UiThread
  public AddEntAppointActivity_ViewBinding(AddEntAppointActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Can be called with any root view, letting the same field assignments run against a view other
   * than the window's decor view.
   */
  @UiThread
  public AddEntAppointActivity_ViewBinding(AddEntAppointActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's Utils throws if the id is absent under source or the
    // view is not of the given class, and the quoted field name goes into that error message.
    target.serItemName = Utils.findRequiredViewAsType(source, R.id.serItemName, "field 'serItemName'", TextView.class);
    target.serBrief = Utils.findRequiredViewAsType(source, R.id.serBrief, "field 'serBrief'", TextView.class);
    target.recyclerViewDate = Utils.findRequiredViewAsType(source, R.id.recyclerView_date, "field 'recyclerViewDate'", RecyclerView.class);
    target.recyclerViewCar = Utils.findRequiredViewAsType(source, R.id.recyclerView_car, "field 'recyclerViewCar'", RecyclerView.class);
    target.listRyWei = Utils.findRequiredViewAsType(source, R.id.listRyWei, "field 'listRyWei'", RecyclerViewPager.class);
    target.noWeiTips = Utils.findRequiredViewAsType(source, R.id.noWeiTips, "field 'noWeiTips'", TextView.class);
    target.noWeiParent = Utils.findRequiredViewAsType(source, R.id.noWeiParent, "field 'noWeiParent'", RelativeLayout.class);
    target.slipeTips = Utils.findRequiredViewAsType(source, R.id.slipeTips, "field 'slipeTips'", TextView.class);
    target.weiTv = Utils.findRequiredViewAsType(source, R.id.weiTv, "field 'weiTv'", TextView.class);
    target.OrderPriceTv = Utils.findRequiredViewAsType(source, R.id.OrderPriceTv, "field 'OrderPriceTv'", TextView.class);
    target.selWeiParents = Utils.findRequiredViewAsType(source, R.id.selWeiParents, "field 'selWeiParents'", LinearLayout.class);
    target.sureAddpoint = Utils.findRequiredViewAsType(source, R.id.sure_addpoint, "field 'sureAddpoint'", TextView.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    // The cast target is the project's RelativeLayoutNoTouch, so the layout must declare that
    // exact view class for stateParent and detailLoading.
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
  }

  /**
   * Subclass overrides must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddEntAppointActivity target = this.target;
    // A second unbind() on the same binding fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the activity.
    this.target = null;

    // After this, activity code that reads any of these fields sees null.
    target.serItemName = null;
    target.serBrief = null;
    target.recyclerViewDate = null;
    target.recyclerViewCar = null;
    target.listRyWei = null;
    target.noWeiTips = null;
    target.noWeiParent = null;
    target.slipeTips = null;
    target.weiTv = null;
    target.OrderPriceTv = null;
    target.selWeiParents = null;
    target.sureAddpoint = null;
    target.stateImg = null;
    target.loadingImageView = null;
    target.stateTips = null;
    target.stateParent = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
    target.basetopCenter = null;
    target.basetopRight = null;
    target.basetopGoback = null;
  }
}
