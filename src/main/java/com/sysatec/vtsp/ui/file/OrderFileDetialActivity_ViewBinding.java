/*
 * Links OrderFileDetialActivity's view fields to views in its layout by id, and clears them again.
 * The one-argument constructor uses the activity's decor view as the root to search. The
 * two-argument constructor looks up each id with Utils.findRequiredViewAsType, passing a field
 * description that names the field in any lookup error. unbind sets every field and the stored
 * target to null, and a second call throws IllegalStateException.
 */
package com.sysatec.vtsp.ui.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class OrderFileDetialActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It stays set until unbind, and null marks the bindings as already
   * cleared.
   */
  private OrderFileDetialActivity target;

  @UiThread
  public OrderFileDetialActivity_ViewBinding(OrderFileDetialActivity target) {
    // The decor view is the window's root, so every view in the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFileDetialActivity_ViewBinding(OrderFileDetialActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to have the given class. The
    // quoted text names the field in the failure message.
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
    target.lastPayTime = Utils.findRequiredViewAsType(source, R.id.lastPayTime, "field 'lastPayTime'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.orderName, "field 'orderName'", TextView.class);
    target.TOPtime = Utils.findRequiredViewAsType(source, R.id.TOPtime, "field 'TOPtime'", TextView.class);
    target.orderTypeTv = Utils.findRequiredViewAsType(source, R.id.orderTypeTv, "field 'orderTypeTv'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.Paytime = Utils.findRequiredViewAsType(source, R.id.Paytime, "field 'Paytime'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.changeOrder = Utils.findRequiredViewAsType(source, R.id.changeOrder, "field 'changeOrder'", TextView.class);
    target.ayParent = Utils.findRequiredViewAsType(source, R.id.ayParent, "field 'ayParent'", LinearLayout.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.noCarImg = Utils.findRequiredViewAsType(source, R.id.noCarImg, "field 'noCarImg'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    target.noWifiMore = Utils.findRequiredViewAsType(source, R.id.noWifiMore, "field 'noWifiMore'", TextView.class);
    target.setIp = Utils.findRequiredViewAsType(source, R.id.setIp, "field 'setIp'", TextView.class);
    target.noReslutButton = Utils.findRequiredViewAsType(source, R.id.noReslutButton, "field 'noReslutButton'", TextView.class);
    // stateParent is bound as the project's own RelativeLayoutNoTouch type, so the view in the
    // layout must be that class.
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFileDetialActivity target = this.target;
    // Guards against a second unbind, which would otherwise have no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null. PayTimeCount.onTick checks
    // lastPayTime for null so that a running countdown stops instead of writing to a cleared view.
    target.basetopGoback = null;
    target.basetopCenter = null;
    target.basetopRight = null;
    target.baseTopParent = null;
    target.lastPayTime = null;
    target.orderName = null;
    target.TOPtime = null;
    target.orderTypeTv = null;
    target.orderNum = null;
    target.Paytime = null;
    target.orderPrice = null;
    target.changeOrder = null;
    target.ayParent = null;
    target.stateImg = null;
    target.noCarImg = null;
    target.loadingImageView = null;
    target.stateTips = null;
    target.noWifiMore = null;
    target.setIp = null;
    target.noReslutButton = null;
    target.stateParent = null;
  }
}
