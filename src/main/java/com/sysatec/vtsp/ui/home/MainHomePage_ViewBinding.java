/*
 * Binds the home page's views into fields of a MainHomePage and clears them again, following
 * ButterKnife's Unbinder contract. Only a constructor taking an explicit source view exists, so
 * the caller must pass the inflated root that holds every listed id. unbind nulls the same fields
 * and drops the target, after which another unbind call throws.
 */
package com.sysatec.vtsp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.MyScrollView;
import com.sysatec.vtsp.views.RefreshLayout;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.views.superindicator.CircleIndicator;
import com.sysatec.vtsp.views.superindicator.LoopViewPager;

public class MainHomePage_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings are
   * already cleared.
   */
  private MainHomePage target;

  /**
   * Every id must be present in source and match the stated type, or findRequiredViewAsType throws
   * an IllegalStateException whose message names the quoted field. Fields assigned before the
   * failing lookup stay set.
   */
  @UiThread
  public MainHomePage_ViewBinding(MainHomePage target, View source) {
    this.target = target;

    target.bannerDefault = Utils.findRequiredViewAsType(source, R.id.bannerDefault, "field 'bannerDefault'", ImageView.class);
    // loopViewPager and indicator use the app's own superindicator classes, so the layout must
    // declare those exact types under these ids.
    target.loopViewPager = Utils.findRequiredViewAsType(source, R.id.loopViewPager, "field 'loopViewPager'", LoopViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", RelativeLayout.class);
    // The four navigation entries are bound as LinearLayouts only; this binding attaches no click
    // listeners to them.
    target.ToEnt = Utils.findRequiredViewAsType(source, R.id.ToEnt, "field 'ToEnt'", LinearLayout.class);
    target.ToPlan = Utils.findRequiredViewAsType(source, R.id.ToPlan, "field 'ToPlan'", LinearLayout.class);
    target.ToGood = Utils.findRequiredViewAsType(source, R.id.ToGood, "field 'ToGood'", LinearLayout.class);
    target.Tofile = Utils.findRequiredViewAsType(source, R.id.Tofile, "field 'Tofile'", LinearLayout.class);
    target.hotMore = Utils.findRequiredViewAsType(source, R.id.hot_more, "field 'hotMore'", TextView.class);
    // stateImg, stateTips and stateParent are also bound by PayFileActivity_ViewBinding, which
    // casts stateParent to RelativeLayoutNoTouch rather than LinearLayout. Each screen's layout
    // therefore has to use the type its own binding expects.
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.stateNoWifeImg = Utils.findRequiredViewAsType(source, R.id.stateNoWifeImg, "field 'stateNoWifeImg'", ImageView.class);
    target.stateLodding = Utils.findRequiredViewAsType(source, R.id.stateLodding, "field 'stateLodding'", ProgressBar.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", LinearLayout.class);
    target.entRecyclerView = Utils.findRequiredViewAsType(source, R.id.ent_recycler_view, "field 'entRecyclerView'", RecyclerView.class);
    target.homeScrollView = Utils.findRequiredViewAsType(source, R.id.homeScrollView, "field 'homeScrollView'", MyScrollView.class);
    // swipeLayout and homeScrollView must be the app's RefreshLayout and MyScrollView classes.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", RefreshLayout.class);
    target.locCityName = Utils.findRequiredViewAsType(source, R.id.locCity_Name, "field 'locCityName'", TextView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_Num, "field 'messageNum'", TextView.class);
    target.messageParent = Utils.findRequiredViewAsType(source, R.id.message_Parent, "field 'messageParent'", RelativeLayout.class);
    target.homeBarParent = Utils.findRequiredViewAsType(source, R.id.homeBar_Parent, "field 'homeBarParent'", RelativeLayout.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
  }

  /**
   * Clears each bound field in the order it was set, so MainHomePage keeps no view references
   * after teardown; a field added above must be nulled here as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the member; a repeat call finds null and throws.
    MainHomePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerDefault = null;
    target.loopViewPager = null;
    target.indicator = null;
    target.mBannerView = null;
    target.ToEnt = null;
    target.ToPlan = null;
    target.ToGood = null;
    target.Tofile = null;
    target.hotMore = null;
    target.stateImg = null;
    target.stateNoWifeImg = null;
    target.stateLodding = null;
    target.stateTips = null;
    target.stateParent = null;
    target.entRecyclerView = null;
    target.homeScrollView = null;
    target.swipeLayout = null;
    target.locCityName = null;
    target.messageNum = null;
    target.messageParent = null;
    target.homeBarParent = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
  }
}
