/*
 * Connects HomeEntActivity's view fields to views in an inflated layout and clears them again. The
 * constructor looks up each field by resource ID under the given root and writes it straight into
 * the activity's package-visible field, so the activity can use these fields only after
 * construction and not after unbind. Both constructors must run on the UI thread. The one-argument
 * form roots the search at the window's decor view, so the activity's content view has to be set
 * before it is called.
 */
package com.sysatec.vtsp.activity;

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

public class HomeEntActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind nulls it, so a null here also marks
   * the binding as already cleared.
   */
  private HomeEntActivity target;

  @UiThread
  public HomeEntActivity_ViewBinding(HomeEntActivity target) {
    // Searching from the decor view covers the whole window, so every ID below must exist
    // somewhere in the content view that has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeEntActivity_ViewBinding(HomeEntActivity target, View source) {
    this.target = target;

    // Each lookup is required. If an ID is absent under source, ButterKnife throws an
    // IllegalStateException whose message uses the quoted description, so a layout that drops any
    // of these IDs fails at binding instead of leaving a null field.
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
    target.goTop = Utils.findRequiredViewAsType(source, R.id.goTop, "field 'goTop'", ImageView.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    target.noWifiMore = Utils.findRequiredViewAsType(source, R.id.noWifiMore, "field 'noWifiMore'", TextView.class);
    // stateParent and detailLoading are typed as the project's RelativeLayoutNoTouch, so the views
    // with these IDs must be that class for the type check to pass.
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
    target.distList = Utils.findRequiredViewAsType(source, R.id.dist_list, "field 'distList'", ListView.class);
    target.distList2 = Utils.findRequiredViewAsType(source, R.id.dist_list2, "field 'distList2'", ListView.class);
    target.listTwoParent = Utils.findRequiredViewAsType(source, R.id.listTwoParent, "field 'listTwoParent'", LinearLayout.class);
    target.Limitlist = Utils.findRequiredViewAsType(source, R.id.Limitlist, "field 'Limitlist'", ListView.class);
    target.closeArrow2 = Utils.findRequiredViewAsType(source, R.id.closeArrow2, "field 'closeArrow2'", ImageButton.class);
    target.listParent = Utils.findRequiredViewAsType(source, R.id.list_parent, "field 'listParent'", LinearLayout.class);
    target.tabListParent = Utils.findRequiredViewAsType(source, R.id.tab_list_parent, "field 'tabListParent'", LinearLayout.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEntActivity target = this.target;
    // Calling unbind a second time on the same binding throws here instead of doing nothing, so
    // callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that, once this call ends, the binding holds no reference to
    // the activity.
    this.target = null;

    // Nulling every bound field drops the activity's references to its view tree, and any code
    // that reads these fields after unbind gets null.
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
    target.goTop = null;
    target.stateImg = null;
    target.loadingImageView = null;
    target.stateTips = null;
    target.noWifiMore = null;
    target.stateParent = null;
    target.distList = null;
    target.distList2 = null;
    target.listTwoParent = null;
    target.Limitlist = null;
    target.closeArrow2 = null;
    target.listParent = null;
    target.tabListParent = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
  }
}
