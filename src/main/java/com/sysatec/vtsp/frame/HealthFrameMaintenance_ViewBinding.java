/*
 * Binds views from a root view to fields of HealthFrameMaintenance, and unbind sets those fields
 * back to null. The constructor must run on the UI thread, and after unbind the target no longer
 * holds these views.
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

public class HealthFrameMaintenance_ViewBinding implements Unbinder {
  private HealthFrameMaintenance target;

  @UiThread
  public HealthFrameMaintenance_ViewBinding(HealthFrameMaintenance target, View source) {
    this.target = target;

    // Each lookup is required and typed. A missing id or a view of a different class makes binding
    // fail, with the quoted field description in the error.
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
    HealthFrameMaintenance target = this.target;
    // A second unbind throws, because the first call set target to null. Subclasses that override
    // unbind must call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
