/*
 * Finds each view the order detail screen uses under a root view, by resource id, and stores it in
 * the matching field of an OrderDetialActivity. unbind later nulls those same fields. The
 * constructor fills the fields and unbind empties them, and unbind may run only once per binding.
 * Every lookup is required, so the layout must already be in place when the binding is built, or
 * the first missing id throws. The top-bar, state and loading ids are also bound by
 * PayAppointActivity_ViewBinding, so both layouts must carry them.
 */
package com.sysatec.vtsp.activity;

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
import com.sysatec.vtsp.views.MeasureGridView;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class OrderDetialActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private OrderDetialActivity target;

  /**
   * Searches the activity's whole window, so it finds views from the layout passed to
   * setContentView. If it is called before that layout is set, the first required lookup throws.
   */
  @UiThread
  public OrderDetialActivity_ViewBinding(OrderDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root that contains the layout, such as a separately inflated view. target is
   * stored first so that unbind later clears this same instance.
   */
  @UiThread
  public OrderDetialActivity_ViewBinding(OrderDetialActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call looks up the id under source and casts the view to the
    // given class. A missing id or a view of another type throws IllegalStateException, and the
    // message names the quoted field text. A layout change that drops or retypes a view therefore
    // fails here, when binding, not later as a null or ClassCastException.
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
    target.lastPayTime = Utils.findRequiredViewAsType(source, R.id.lastPayTime, "field 'lastPayTime'", TextView.class);
    target.entImg = Utils.findRequiredViewAsType(source, R.id.entImg, "field 'entImg'", ImageView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.orderName, "field 'orderName'", TextView.class);
    target.TOPtime = Utils.findRequiredViewAsType(source, R.id.TOPtime, "field 'TOPtime'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.changeOrder = Utils.findRequiredViewAsType(source, R.id.changeOrder, "field 'changeOrder'", TextView.class);
    target.ToSerDetial = Utils.findRequiredViewAsType(source, R.id.ToSerDetial, "field 'ToSerDetial'", LinearLayout.class);
    target.EntName = Utils.findRequiredViewAsType(source, R.id.EntName, "field 'EntName'", TextView.class);
    target.EntAdd = Utils.findRequiredViewAsType(source, R.id.EntAdd, "field 'EntAdd'", TextView.class);
    target.toMe = Utils.findRequiredViewAsType(source, R.id.toMe, "field 'toMe'", TextView.class);
    target.ToEnt = Utils.findRequiredViewAsType(source, R.id.ToEnt, "field 'ToEnt'", LinearLayout.class);
    target.entTel = Utils.findRequiredViewAsType(source, R.id.ent_tel, "field 'entTel'", ImageButton.class);
    target.OrderTitle = Utils.findRequiredViewAsType(source, R.id.OrderTitle, "field 'OrderTitle'", TextView.class);
    target.toChangeWei = Utils.findRequiredViewAsType(source, R.id.toChangeWei, "field 'toChangeWei'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.Paytime = Utils.findRequiredViewAsType(source, R.id.Paytime, "field 'Paytime'", TextView.class);
    target.CarNo = Utils.findRequiredViewAsType(source, R.id.CarNo, "field 'CarNo'", TextView.class);
    target.linceNo = Utils.findRequiredViewAsType(source, R.id.linceNo, "field 'linceNo'", TextView.class);
    target.OrderAmtTv = Utils.findRequiredViewAsType(source, R.id.OrderAmtTv, "field 'OrderAmtTv'", TextView.class);
    target.SubAmtTv = Utils.findRequiredViewAsType(source, R.id.SubAmtTv, "field 'SubAmtTv'", TextView.class);
    target.OrderMyPay = Utils.findRequiredViewAsType(source, R.id.OrderMyPay, "field 'OrderMyPay'", TextView.class);
    target.serCodeName = Utils.findRequiredViewAsType(source, R.id.serCodeName, "field 'serCodeName'", TextView.class);
    target.serCodeUse = Utils.findRequiredViewAsType(source, R.id.serCodeUse, "field 'serCodeUse'", TextView.class);
    target.orderInfoQrcode = Utils.findRequiredViewAsType(source, R.id.order_info_qrcode, "field 'orderInfoQrcode'", ImageView.class);
    target.serCodeParent = Utils.findRequiredViewAsType(source, R.id.serCodeParent, "field 'serCodeParent'", LinearLayout.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.changeBtn, "field 'changeBtn'", TextView.class);
    // MoregiftList is cast to the custom MeasureGridView. The element at this id in the layout
    // must be that class or a subclass, or the cast check throws.
    target.MoregiftList = Utils.findRequiredViewAsType(source, R.id.MoregiftList, "field 'MoregiftList'", MeasureGridView.class);
    // findRequiredView only checks that the id exists and returns a plain View with no cast. These
    // two ids may therefore be any view type in the layout.
    target.Moredashline = Utils.findRequiredView(source, R.id.Moredashline, "field 'Moredashline'");
    target.moreTopView = Utils.findRequiredView(source, R.id.moreTopView, "field 'moreTopView'");
    target.MoreSerTowName = Utils.findRequiredViewAsType(source, R.id.MoreSerTowName, "field 'MoreSerTowName'", TextView.class);
    target.MoreSerTowPrice = Utils.findRequiredViewAsType(source, R.id.MoreSerTowPrice, "field 'MoreSerTowPrice'", TextView.class);
    target.MoreSerAppoit = Utils.findRequiredViewAsType(source, R.id.MoreSerAppoit, "field 'MoreSerAppoit'", TextView.class);
    target.MoreSerTow = Utils.findRequiredViewAsType(source, R.id.MoreSerTow, "field 'MoreSerTow'", LinearLayout.class);
    target.MoretickectListView = Utils.findRequiredViewAsType(source, R.id.MoretickectListView, "field 'MoretickectListView'", MeasureListView.class);
    target.moreGoodsParent = Utils.findRequiredViewAsType(source, R.id.moreGoodsParent, "field 'moreGoodsParent'", LinearLayout.class);
    // The fields from stateImg down to detailLoading use the same ids and types as in
    // PayAppointActivity_ViewBinding. Renaming or retyping one of them in a shared layout affects
    // both bindings.
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.noCarImg = Utils.findRequiredViewAsType(source, R.id.noCarImg, "field 'noCarImg'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    target.noWifiMore = Utils.findRequiredViewAsType(source, R.id.noWifiMore, "field 'noWifiMore'", TextView.class);
    target.setIp = Utils.findRequiredViewAsType(source, R.id.setIp, "field 'setIp'", TextView.class);
    target.noReslutButton = Utils.findRequiredViewAsType(source, R.id.noReslutButton, "field 'noReslutButton'", TextView.class);
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetialActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so from this point the binding counts as spent.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to the constructor without
    // a matching line here keeps its view after unbind.
    target.basetopGoback = null;
    target.basetopCenter = null;
    target.basetopRight = null;
    target.baseTopParent = null;
    target.lastPayTime = null;
    target.entImg = null;
    target.orderName = null;
    target.TOPtime = null;
    target.orderPrice = null;
    target.changeOrder = null;
    target.ToSerDetial = null;
    target.EntName = null;
    target.EntAdd = null;
    target.toMe = null;
    target.ToEnt = null;
    target.entTel = null;
    target.OrderTitle = null;
    target.toChangeWei = null;
    target.orderNum = null;
    target.Paytime = null;
    target.CarNo = null;
    target.linceNo = null;
    target.OrderAmtTv = null;
    target.SubAmtTv = null;
    target.OrderMyPay = null;
    target.serCodeName = null;
    target.serCodeUse = null;
    target.orderInfoQrcode = null;
    target.serCodeParent = null;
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
