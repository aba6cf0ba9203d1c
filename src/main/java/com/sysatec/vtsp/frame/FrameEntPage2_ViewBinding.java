/*
 * Connects the views of a FrameEntPage2 layout to that object's fields and later clears them, in
 * the form ButterKnife generates for its Unbinder. The constructor looks up each view in source by
 * its R.id and assigns it, cast to the declared type, to the matching field of target; unbind sets
 * the same fields back to null. The binding keeps target until unbind, so each is used once, in
 * that order.
 */
package com.sysatec.vtsp.frame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class FrameEntPage2_ViewBinding implements Unbinder {
  /**
   * The bound object; it becomes null after unbind, which is how a second unbind is detected.
   */
  private FrameEntPage2 target;

  @UiThread
  public FrameEntPage2_ViewBinding(FrameEntPage2 target, View source) {
    this.target = target;

    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopMap = Utils.findRequiredViewAsType(source, R.id.basetop_map, "field 'basetopMap'", ImageButton.class);
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetopGoback, "field 'basetopGoback'", ImageButton.class);
    target.TabSerTv = Utils.findRequiredViewAsType(source, R.id.TabSerTv, "field 'TabSerTv'", TextView.class);
    target.SerDownImg = Utils.findRequiredViewAsType(source, R.id.SerDownImg, "field 'SerDownImg'", ImageView.class);
    target.SerParent = Utils.findRequiredViewAsType(source, R.id.SerParent, "field 'SerParent'", RelativeLayout.class);
    target.CityTabTv = Utils.findRequiredViewAsType(source, R.id.CityTabTv, "field 'CityTabTv'", TextView.class);
    target.CityDownImg = Utils.findRequiredViewAsType(source, R.id.CityDownImg, "field 'CityDownImg'", ImageView.class);
    target.CityParent = Utils.findRequiredViewAsType(source, R.id.CityParent, "field 'CityParent'", RelativeLayout.class);
    target.TabLimitTv = Utils.findRequiredViewAsType(source, R.id.TabLimitTv, "field 'TabLimitTv'", TextView.class);
    target.LimitDownImg = Utils.findRequiredViewAsType(source, R.id.LimitDownImg, "field 'LimitDownImg'", ImageView.class);
    target.LimitParent = Utils.findRequiredViewAsType(source, R.id.LimitParent, "field 'LimitParent'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    target.noWifiMore = Utils.findRequiredViewAsType(source, R.id.noWifiMore, "field 'noWifiMore'", TextView.class);
    // stateParent and detailLoading are bound as RelativeLayoutNoTouch, so the layout must use
    // that class for those two ids or the lookup throws.
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
    target.distList = Utils.findRequiredViewAsType(source, R.id.dist_list, "field 'distList'", ListView.class);
    target.distList2 = Utils.findRequiredViewAsType(source, R.id.dist_list2, "field 'distList2'", ListView.class);
    target.closeArrow2 = Utils.findRequiredViewAsType(source, R.id.closeArrow2, "field 'closeArrow2'", ImageButton.class);
    target.listParent = Utils.findRequiredViewAsType(source, R.id.list_parent, "field 'listParent'", LinearLayout.class);
    target.tabListParent = Utils.findRequiredViewAsType(source, R.id.tab_list_parent, "field 'tabListParent'", LinearLayout.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
    target.listTwoParent = Utils.findRequiredViewAsType(source, R.id.listTwoParent, "field 'listTwoParent'", LinearLayout.class);
    target.Limitlist = Utils.findRequiredViewAsType(source, R.id.Limitlist, "field 'Limitlist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameEntPage2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the exception above instead of nulling the
    // fields again.
    this.target = null;

    // Drops every view reference so target no longer holds the views; reading any of these fields
    // after unbind gives null.
    target.basetopCenter = null;
    target.basetopMap = null;
    target.basetopGoback = null;
    target.TabSerTv = null;
    target.SerDownImg = null;
    target.SerParent = null;
    target.CityTabTv = null;
    target.CityDownImg = null;
    target.CityParent = null;
    target.TabLimitTv = null;
    target.LimitDownImg = null;
    target.LimitParent = null;
    target.rvList = null;
    target.swipeLayout = null;
    target.stateImg = null;
    target.loadingImageView = null;
    target.stateTips = null;
    target.noWifiMore = null;
    target.stateParent = null;
    target.distList = null;
    target.distList2 = null;
    target.closeArrow2 = null;
    target.listParent = null;
    target.tabListParent = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
    target.listTwoParent = null;
    target.Limitlist = null;
  }
}
