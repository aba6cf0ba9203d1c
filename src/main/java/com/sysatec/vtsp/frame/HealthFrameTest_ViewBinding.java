/*
 * Binds the nine view fields of a HealthFrameTest to views found under a given root view, and
 * nulls them again in unbind. The constructor must run on the UI thread with the layout already
 * inflated. unbind may be called only once per binding.
 */
package com.sysatec.vtsp.frame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class HealthFrameTest_ViewBinding implements Unbinder {
  /**
   * Holds the target only between construction and unbind; null means the binding is already
   * cleared.
   */
  private HealthFrameTest target;

  @UiThread
  public HealthFrameTest_ViewBinding(HealthFrameTest target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // requested class, so a layout mismatch shows up at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.noCarImg = Utils.findRequiredViewAsType(source, R.id.noCarImg, "field 'noCarImg'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    target.noWifiMore = Utils.findRequiredViewAsType(source, R.id.noWifiMore, "field 'noWifiMore'", TextView.class);
    target.noReslutButton = Utils.findRequiredViewAsType(source, R.id.noReslutButton, "field 'noReslutButton'", TextView.class);
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFrameTest target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first; the fields are then cleared through the local copy.
    this.target = null;

    target.rvList = null;
    target.swipeLayout = null;
    target.stateImg = null;
    target.noCarImg = null;
    target.loadingImageView = null;
    target.stateTips = null;
    target.noWifiMore = null;
    target.noReslutButton = null;
    target.stateParent = null;
  }
}
