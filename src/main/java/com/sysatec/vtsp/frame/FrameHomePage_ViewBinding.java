/*
 * Binds the home page's views into a FrameHomePage. The constructor looks up each view by resource
 * id under the given root and stores it in the matching field of the target. unbind later sets
 * every one of those fields back to null. The constructor must run on the UI thread against a view
 * tree that already holds each id. unbind may be called only once per binding, because it clears
 * its own target reference and throws on a second call. Both methods touch the same set of fields
 * in the same order, so a field added to one must be added to the other.
 */
package com.sysatec.vtsp.frame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.MyScrollView;
import com.sysatec.vtsp.views.RefreshLayout;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.views.marquee.MarqueeView;
import com.sysatec.vtsp.views.superindicator.CircleIndicator;
import com.sysatec.vtsp.views.superindicator.LoopViewPager;

/**
 * An Unbinder lets the owner release all these view references through one call, without knowing
 * which fields were bound.
 */
public class FrameHomePage_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call. The null that unbind leaves here is
   * what marks the binding as spent.
   */
  private FrameHomePage target;

  /**
   * Each lookup searches source for the id. ButterKnife's Utils throws IllegalStateException,
   * carrying the quoted field description, when the view is absent. So a layout missing any one id
   * stops the constructor before the later fields are set. The typed variant also checks that the
   * view is an instance of the given class. The quoted string serves only that error text.
   */
  @UiThread
  public FrameHomePage_ViewBinding(FrameHomePage target, View source) {
    // Stored first so that unbind, which takes no argument, can reach the target.
    this.target = target;

    target.bannerDefault = Utils.findRequiredViewAsType(source, R.id.bannerDefault, "field 'bannerDefault'", ImageView.class);
    target.loopViewPager = Utils.findRequiredViewAsType(source, R.id.loopViewPager, "field 'loopViewPager'", LoopViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", RelativeLayout.class);
    target.ToEnt = Utils.findRequiredViewAsType(source, R.id.ToEnt, "field 'ToEnt'", LinearLayout.class);
    target.ToGood = Utils.findRequiredViewAsType(source, R.id.ToGood, "field 'ToGood'", LinearLayout.class);
    target.hotMore = Utils.findRequiredViewAsType(source, R.id.hot_more, "field 'hotMore'", TextView.class);
    target.entRecyclerView = Utils.findRequiredViewAsType(source, R.id.ent_recycler_view, "field 'entRecyclerView'", RecyclerView.class);
    target.homeScrollView = Utils.findRequiredViewAsType(source, R.id.homeScrollView, "field 'homeScrollView'", MyScrollView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", RefreshLayout.class);
    target.locCityName = Utils.findRequiredViewAsType(source, R.id.locCity_Name, "field 'locCityName'", TextView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_Num, "field 'messageNum'", TextView.class);
    target.messageParent = Utils.findRequiredViewAsType(source, R.id.message_Parent, "field 'messageParent'", RelativeLayout.class);
    target.homeBarParent = Utils.findRequiredViewAsType(source, R.id.homeBar_Parent, "field 'homeBarParent'", RelativeLayout.class);
    target.ToPlan = Utils.findRequiredViewAsType(source, R.id.ToPlan, "field 'ToPlan'", LinearLayout.class);
    // entMarginTop, entTopLine, dashline and ItemParentView use the untyped lookup, so their
    // fields receive a plain View with no class check.
    target.entMarginTop = Utils.findRequiredView(source, R.id.entMarginTop, "field 'entMarginTop'");
    target.entTopLine = Utils.findRequiredView(source, R.id.entTopLine, "field 'entTopLine'");
    target.itemCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'itemCheck'", ImageView.class);
    // companyImg is checked against the app's CircleImageView rather than ImageView, so the layout
    // must use that class or a subclass under this id.
    target.companyImg = Utils.findRequiredViewAsType(source, R.id.companyImg, "field 'companyImg'", CircleImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.youImg = Utils.findRequiredViewAsType(source, R.id.youImg, "field 'youImg'", ImageView.class);
    target.hongImg = Utils.findRequiredViewAsType(source, R.id.hongImg, "field 'hongImg'", ImageView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.start_bar, "field 'startBar'", RatingBar.class);
    target.saleNum = Utils.findRequiredViewAsType(source, R.id.saleNum, "field 'saleNum'", TextView.class);
    target.weiNum = Utils.findRequiredViewAsType(source, R.id.weiNum, "field 'weiNum'", TextView.class);
    target.carMajor = Utils.findRequiredViewAsType(source, R.id.carMajor, "field 'carMajor'", TextView.class);
    target.entAdd = Utils.findRequiredViewAsType(source, R.id.entAdd, "field 'entAdd'", TextView.class);
    target.toMe = Utils.findRequiredViewAsType(source, R.id.toMe, "field 'toMe'", TextView.class);
    target.dashline = Utils.findRequiredView(source, R.id.dashline, "field 'dashline'");
    target.twoSerName = Utils.findRequiredViewAsType(source, R.id.twoSerName, "field 'twoSerName'", TextView.class);
    target.twoSerNum = Utils.findRequiredViewAsType(source, R.id.twoSerNum, "field 'twoSerNum'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.toAppoint = Utils.findRequiredViewAsType(source, R.id.toAppoint, "field 'toAppoint'", TextView.class);
    target.towSerParent = Utils.findRequiredViewAsType(source, R.id.towSerParent, "field 'towSerParent'", LinearLayout.class);
    target.itemParent = Utils.findRequiredViewAsType(source, R.id.item_parent, "field 'itemParent'", LinearLayout.class);
    target.ItemParentView = Utils.findRequiredView(source, R.id.ItemParentView, "field 'ItemParentView'");
    // Both list fields are checked against MeasureListView, so a plain ListView under either id
    // fails the type check at bind time.
    target.ItemMylist = Utils.findRequiredViewAsType(source, R.id.ItemMylist, "field 'ItemMylist'", MeasureListView.class);
    target.realEntlist = Utils.findRequiredViewAsType(source, R.id.realEntlist, "field 'realEntlist'", MeasureListView.class);
    target.xieyiParent = Utils.findRequiredViewAsType(source, R.id.xieyiParent, "field 'xieyiParent'", LinearLayout.class);
    // Every lookup, including these loading and state views, searches the one source tree, so each
    // id must exist somewhere beneath it when binding runs.
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
    target.marqueeHome = Utils.findRequiredViewAsType(source, R.id.marqueeHome, "field 'marqueeHome'", MarqueeView.class);
    target.marqueeHomeParent = Utils.findRequiredViewAsType(source, R.id.marqueeHomeParent, "field 'marqueeHomeParent'", LinearLayout.class);
    target.MaDendParent = Utils.findRequiredViewAsType(source, R.id.MaDendParent, "field 'MaDendParent'", LinearLayout.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.stateNoWifeImg = Utils.findRequiredViewAsType(source, R.id.stateNoWifeImg, "field 'stateNoWifeImg'", ImageView.class);
    target.stateLodding = Utils.findRequiredViewAsType(source, R.id.stateLodding, "field 'stateLodding'", ProgressBar.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", LinearLayout.class);
    target.Tofile = Utils.findRequiredViewAsType(source, R.id.Tofile, "field 'Tofile'", LinearLayout.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
  }

  /**
   * Releases the view references so the target no longer holds the view tree. A subclass
   * overriding this must call super, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the target's views are nulled.
    FrameHomePage target = this.target;
    // A second call finds null here and throws, so each construction pairs with exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding holds nothing once the method returns.
    this.target = null;

    // Nulls exactly the fields the constructor assigned, in the same order. After this, code in
    // FrameHomePage that dereferences them without a check throws NullPointerException.
    target.bannerDefault = null;
    target.loopViewPager = null;
    target.indicator = null;
    target.mBannerView = null;
    target.ToEnt = null;
    target.ToGood = null;
    target.hotMore = null;
    target.entRecyclerView = null;
    target.homeScrollView = null;
    target.swipeLayout = null;
    target.locCityName = null;
    target.messageNum = null;
    target.messageParent = null;
    target.homeBarParent = null;
    target.ToPlan = null;
    target.entMarginTop = null;
    target.entTopLine = null;
    target.itemCheck = null;
    target.companyImg = null;
    target.companyName = null;
    target.youImg = null;
    target.hongImg = null;
    target.startBar = null;
    target.saleNum = null;
    target.weiNum = null;
    target.carMajor = null;
    target.entAdd = null;
    target.toMe = null;
    target.dashline = null;
    target.twoSerName = null;
    target.twoSerNum = null;
    target.oldPrice = null;
    target.toAppoint = null;
    target.towSerParent = null;
    target.itemParent = null;
    target.ItemParentView = null;
    target.ItemMylist = null;
    target.realEntlist = null;
    target.xieyiParent = null;
    target.detailLoading = null;
    target.marqueeHome = null;
    target.marqueeHomeParent = null;
    target.MaDendParent = null;
    target.stateImg = null;
    target.stateNoWifeImg = null;
    target.stateLodding = null;
    target.stateTips = null;
    target.stateParent = null;
    target.Tofile = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
  }
}
