/*
 * Binds HomeMainUiActivity's FrameContent and MainBtnGv fields to their views by id, and unbind
 * sets them back to null.
 */
package com.sysatec.vtsp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.MeasureGridView;

public class HomeMainUiActivity_ViewBinding implements Unbinder {
  private HomeMainUiActivity target;

  @UiThread
  public HomeMainUiActivity_ViewBinding(HomeMainUiActivity target) {
    // With no view given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMainUiActivity_ViewBinding(HomeMainUiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.FrameContent = Utils.findRequiredViewAsType(source, R.id.FrameContent, "field 'FrameContent'", FrameLayout.class);
    target.MainBtnGv = Utils.findRequiredViewAsType(source, R.id.MainBtnGv, "field 'MainBtnGv'", MeasureGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainUiActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FrameContent = null;
    target.MainBtnGv = null;
  }
}
