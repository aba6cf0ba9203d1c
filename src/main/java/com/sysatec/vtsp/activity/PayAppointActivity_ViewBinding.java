/*
 * Binds the payment screen by finding each view PayAppointActivity needs under a root view, by
 * resource id, and storing it in the matching field. unbind later nulls all of those fields and
 * marks the binding spent. Every lookup is required, so the layout must contain each id with a
 * compatible type or the constructor throws. Besides the top-bar, state and loading ids shared
 * with the order detail binding, it binds three numbered MethodImg/MethodParent pairs and the
 * payfail and payOk groups.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class PayAppointActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private PayAppointActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * is called.
   */
  @UiThread
  public PayAppointActivity_ViewBinding(PayAppointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores target before any lookup, so unbind can reach the same activity. If a lookup throws,
   * the fields assigned before it keep their views.
   */
  @UiThread
  public PayAppointActivity_ViewBinding(PayAppointActivity target, View source) {
    this.target = target;

    // A missing id, or a view that cannot be cast to the given class, throws IllegalStateException
    // naming the quoted field text.
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
    target.lastPayTime = Utils.findRequiredViewAsType(source, R.id.lastPayTime, "field 'lastPayTime'", TextView.class);
    // Here entImg is cast to CircleImageView, while the order detail binding casts its entImg to
    // ImageView. This screen's layout must put a CircleImageView, or a subclass, at that id.
    target.entImg = Utils.findRequiredViewAsType(source, R.id.entImg, "field 'entImg'", CircleImageView.class);
    target.entName = Utils.findRequiredViewAsType(source, R.id.entName, "field 'entName'", TextView.class);
    target.payItemName = Utils.findRequiredViewAsType(source, R.id.payItemName, "field 'payItemName'", TextView.class);
    target.PriceTv = Utils.findRequiredViewAsType(source, R.id.PriceTv, "field 'PriceTv'", TextView.class);
    target.PackList = Utils.findRequiredViewAsType(source, R.id.PackList, "field 'PackList'", MeasureListView.class);
    target.AllPayCount = Utils.findRequiredViewAsType(source, R.id.AllPayCount, "field 'AllPayCount'", TextView.class);
    // The three MethodImg/MethodParent pairs are looked up one by one. A fourth pair would need
    // its own field, lookup here and null in unbind.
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
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
    target.payFailNext = Utils.findRequiredViewAsType(source, R.id.payFailNext, "field 'payFailNext'", TextView.class);
    target.payfailClolse = Utils.findRequiredViewAsType(source, R.id.payfail_clolse, "field 'payfailClolse'", ImageButton.class);
    // fails is checked against a plain RelativeLayout, while payfailParent and payOkParent must be
    // RelativeLayoutNoTouch. Each cast is tested only against its own declared class.
    target.fails = Utils.findRequiredViewAsType(source, R.id.fails, "field 'fails'", RelativeLayout.class);
    target.payfailParent = Utils.findRequiredViewAsType(source, R.id.payfail_parent, "field 'payfailParent'", RelativeLayoutNoTouch.class);
    target.payOkTips = Utils.findRequiredViewAsType(source, R.id.payOkTips, "field 'payOkTips'", TextView.class);
    target.payOkNext = Utils.findRequiredViewAsType(source, R.id.payOkNext, "field 'payOkNext'", TextView.class);
    target.payOKs = Utils.findRequiredViewAsType(source, R.id.payOKs, "field 'payOKs'", LinearLayout.class);
    target.payOkParent = Utils.findRequiredViewAsType(source, R.id.payOkParent, "field 'payOkParent'", RelativeLayoutNoTouch.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAppointActivity target = this.target;
    // A second call sees target already null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the two-argument constructor set, in the same order. Any field added
    // there needs a matching line here or it keeps its view after unbind.
    target.basetopGoback = null;
    target.basetopCenter = null;
    target.basetopRight = null;
    target.baseTopParent = null;
    target.lastPayTime = null;
    target.entImg = null;
    target.entName = null;
    target.payItemName = null;
    target.PriceTv = null;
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
    target.payFailNext = null;
    target.payfailClolse = null;
    target.fails = null;
    target.payfailParent = null;
    target.payOkTips = null;
    target.payOkNext = null;
    target.payOKs = null;
    target.payOkParent = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
  }
}
