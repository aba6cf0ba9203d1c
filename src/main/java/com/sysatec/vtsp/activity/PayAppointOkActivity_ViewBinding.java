/*
 * Connects the views of the payment-result screen to the matching fields of PayAppointOkActivity,
 * and later releases them. The one-argument constructor passes the window's decor view to the
 * two-argument one, which fills each field by resource id. ButterKnife's required lookups throw
 * when an id is absent from the layout or the view has another class, so the layout must already
 * be set and must contain every listed id. unbind clears the stored activity first and then nulls
 * each field, so a second call throws instead of passing silently.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.MeasureGridView;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class PayAppointOkActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind and used there as the marker that
   * bindings were already cleared.
   */
  private PayAppointOkActivity target;

  @UiThread
  public PayAppointOkActivity_ViewBinding(PayAppointOkActivity target) {
    // Searches the whole window from its decor view, so setContentView must already have run, or
    // the first required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAppointOkActivity_ViewBinding(PayAppointOkActivity target, View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the id is missing or
    // the view has the wrong class.
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
    target.topTips = Utils.findRequiredViewAsType(source, R.id.topTips, "field 'topTips'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.orderTimeTv, "field 'orderTimeTv'", TextView.class);
    // Bound as a plain View with no cast, so the layout may declare any view class for this id,
    // unlike the typed lookups around it.
    target.dashline = Utils.findRequiredView(source, R.id.dashline, "field 'dashline'");
    target.EntName = Utils.findRequiredViewAsType(source, R.id.EntName, "field 'EntName'", TextView.class);
    target.dashline1 = Utils.findRequiredView(source, R.id.dashline1, "field 'dashline1'");
    target.EntSerName = Utils.findRequiredViewAsType(source, R.id.EntSerName, "field 'EntSerName'", TextView.class);
    target.dashline2 = Utils.findRequiredView(source, R.id.dashline2, "field 'dashline2'");
    target.PayNum = Utils.findRequiredViewAsType(source, R.id.PayNum, "field 'PayNum'", TextView.class);
    target.toMyOrder = Utils.findRequiredViewAsType(source, R.id.toMyOrder, "field 'toMyOrder'", TextView.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.changeBtn, "field 'changeBtn'", TextView.class);
    // Custom MeasureGridView type: the layout must declare this exact class (or a subclass) for
    // the id, or the typed lookup throws.
    target.MoregiftList = Utils.findRequiredViewAsType(source, R.id.MoregiftList, "field 'MoregiftList'", MeasureGridView.class);
    target.Moredashline = Utils.findRequiredView(source, R.id.Moredashline, "field 'Moredashline'");
    target.moreTopView = Utils.findRequiredView(source, R.id.moreTopView, "field 'moreTopView'");
    target.MoreSerTowName = Utils.findRequiredViewAsType(source, R.id.MoreSerTowName, "field 'MoreSerTowName'", TextView.class);
    target.MoreSerTowPrice = Utils.findRequiredViewAsType(source, R.id.MoreSerTowPrice, "field 'MoreSerTowPrice'", TextView.class);
    target.MoreSerAppoit = Utils.findRequiredViewAsType(source, R.id.MoreSerAppoit, "field 'MoreSerAppoit'", TextView.class);
    target.MoreSerTow = Utils.findRequiredViewAsType(source, R.id.MoreSerTow, "field 'MoreSerTow'", LinearLayout.class);
    target.MoretickectListView = Utils.findRequiredViewAsType(source, R.id.MoretickectListView, "field 'MoretickectListView'", MeasureListView.class);
    target.moreGoodsParent = Utils.findRequiredViewAsType(source, R.id.moreGoodsParent, "field 'moreGoodsParent'", LinearLayout.class);
    // Loading indicator views; together with the detail_loading overlay below they make up the
    // screen's loading state.
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.orderNameTv = Utils.findRequiredViewAsType(source, R.id.orderNameTv, "field 'orderNameTv'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a repeated unbind
    // sees null at once and throws.
    PayAppointOkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree. Any field added to the
    // constructor must also be cleared here, or its view stays referenced.
    target.basetopGoback = null;
    target.basetopCenter = null;
    target.basetopRight = null;
    target.baseTopParent = null;
    target.topTips = null;
    target.typeName = null;
    target.orderTimeTv = null;
    target.dashline = null;
    target.EntName = null;
    target.dashline1 = null;
    target.EntSerName = null;
    target.dashline2 = null;
    target.PayNum = null;
    target.toMyOrder = null;
    target.changeBtn = null;
    target.MoregiftList = null;
    target.Moredashline = null;
    target.moreTopView = null;
    target.MoreSerTowName = null;
    target.MoreSerTowPrice = null;
    target.MoreSerAppoit = null;
    target.MoreSerTow = null;
    target.MoretickectListView = null;
    target.moreGoodsParent = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.orderNameTv = null;
    target.detailLoading = null;
  }
}
