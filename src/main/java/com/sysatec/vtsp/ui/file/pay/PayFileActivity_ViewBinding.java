/*
 * Wires the views of the pay-file screen into fields of a PayFileActivity through ButterKnife's
 * Unbinder contract, then clears them again. The constructors look up each field by resource id in
 * a source view and cast it to the declared widget type, so the layout must contain every one of
 * these ids. unbind nulls the same fields and drops the target, after which a second unbind call
 * fails.
 */
package com.sysatec.vtsp.ui.file.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class PayFileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; unbind uses it to tell whether the bindings are
   * still in place.
   */
  private PayFileActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs, or the ids below will not be found.
   */
  @UiThread
  public PayFileActivity_ViewBinding(PayFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that holds the listed ids; target is stored first so that unbind
   * later clears the same object.
   */
  @UiThread
  public PayFileActivity_ViewBinding(PayFileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when an id is
    // absent or its view has another type. The first failure stops binding and leaves the fields
    // set before it in place.
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
    target.lastPayTime = Utils.findRequiredViewAsType(source, R.id.lastPayTime, "field 'lastPayTime'", TextView.class);
    target.entImg = Utils.findRequiredViewAsType(source, R.id.entImg, "field 'entImg'", CircleImageView.class);
    target.entName = Utils.findRequiredViewAsType(source, R.id.entName, "field 'entName'", TextView.class);
    target.payItemName = Utils.findRequiredViewAsType(source, R.id.payItemName, "field 'payItemName'", TextView.class);
    target.PriceTv = Utils.findRequiredViewAsType(source, R.id.PriceTv, "field 'PriceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    // PackList and PayMethod must be MeasureListView instances in the layout; a plain ListView
    // under these ids fails the type check.
    target.PackList = Utils.findRequiredViewAsType(source, R.id.PackList, "field 'PackList'", MeasureListView.class);
    target.AllPayCount = Utils.findRequiredViewAsType(source, R.id.AllPayCount, "field 'AllPayCount'", TextView.class);
    // Three payment-method rows, each an image inside a parent layout and numbered 1 to 3; a
    // fourth row needs a new field, a lookup here and a matching null line in unbind.
    target.MethodImg1 = Utils.findRequiredViewAsType(source, R.id.MethodImg1, "field 'MethodImg1'", ImageView.class);
    target.MethodParent1 = Utils.findRequiredViewAsType(source, R.id.MethodParent1, "field 'MethodParent1'", LinearLayout.class);
    target.MethodImg2 = Utils.findRequiredViewAsType(source, R.id.MethodImg2, "field 'MethodImg2'", ImageView.class);
    target.MethodParent2 = Utils.findRequiredViewAsType(source, R.id.MethodParent2, "field 'MethodParent2'", LinearLayout.class);
    target.MethodImg3 = Utils.findRequiredViewAsType(source, R.id.MethodImg3, "field 'MethodImg3'", ImageView.class);
    target.MethodParent3 = Utils.findRequiredViewAsType(source, R.id.MethodParent3, "field 'MethodParent3'", LinearLayout.class);
    target.PayMethod = Utils.findRequiredViewAsType(source, R.id.PayMethod, "field 'PayMethod'", MeasureListView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.noCarImg = Utils.findRequiredViewAsType(source, R.id.noCarImg, "field 'noCarImg'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    target.noWifiMore = Utils.findRequiredViewAsType(source, R.id.noWifiMore, "field 'noWifiMore'", TextView.class);
    target.setIp = Utils.findRequiredViewAsType(source, R.id.setIp, "field 'setIp'", TextView.class);
    target.noReslutButton = Utils.findRequiredViewAsType(source, R.id.noReslutButton, "field 'noReslutButton'", TextView.class);
    // stateParent and detailLoading must be RelativeLayoutNoTouch views, not plain
    // RelativeLayouts, or the cast check throws.
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
  }

  /**
   * Subclasses that override this must call super. Any field added to the constructor has to be
   * nulled here too, or the activity keeps holding that view after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the member, so the fields can still be reached
    // below. A repeat call sees null and throws instead of clearing twice.
    PayFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.basetopGoback = null;
    target.basetopCenter = null;
    target.basetopRight = null;
    target.baseTopParent = null;
    target.lastPayTime = null;
    target.entImg = null;
    target.entName = null;
    target.payItemName = null;
    target.PriceTv = null;
    target.timeTv = null;
    target.PackList = null;
    target.AllPayCount = null;
    target.MethodImg1 = null;
    target.MethodParent1 = null;
    target.MethodImg2 = null;
    target.MethodParent2 = null;
    target.MethodImg3 = null;
    target.MethodParent3 = null;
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
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
  }
}
