/*
 * Attaches the views of the ShopDetail screen to its fields and detaches them again. A constructor
 * resolves each field from a source view by resource id and casts it to the field's type. The
 * fields cover the header, the service and price area, tab buttons with a pager, the comment
 * section and the loading and state views. unbind releases the screen and nulls each of those
 * fields. Construction needs the layout already inflated, and unbind works on the first call only,
 * throwing on any later one.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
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
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class ShopDetail_ViewBinding implements Unbinder {
  /**
   * Screen whose fields this binding fills. A null value here marks the bindings as already
   * cleared.
   */
  private ShopDetail target;

  /**
   * Convenience constructor for an activity whose layout is already in its window.
   */
  @UiThread
  public ShopDetail_ViewBinding(ShopDetail target) {
    // Uses the decor view as the search root, so setContentView must have run before this
    // constructor. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same lookups can run against a view other than the window's
   * decor view.
   */
  @UiThread
  public ShopDetail_ViewBinding(ShopDetail target, View source) {
    this.target = target;

    // Each call finds the view with that id under source and casts it to the class given. A
    // missing id or a view of another class throws, with the quoted field name in the message.
    target.entCol = Utils.findRequiredViewAsType(source, R.id.entCol, "field 'entCol'", ImageButton.class);
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    // CircleImageView, MeasureListView and RelativeLayoutNoTouch come from the app's views
    // package. The layout must declare these exact types for the casts to succeed.
    target.entImg = Utils.findRequiredViewAsType(source, R.id.entImg, "field 'entImg'", CircleImageView.class);
    target.logoNum = Utils.findRequiredViewAsType(source, R.id.logoNum, "field 'logoNum'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.start_bar, "field 'startBar'", RatingBar.class);
    target.scoreAndAll = Utils.findRequiredViewAsType(source, R.id.scoreAndAll, "field 'scoreAndAll'", TextView.class);
    target.entSpecialty = Utils.findRequiredViewAsType(source, R.id.entSpecialty, "field 'entSpecialty'", TextView.class);
    target.addToMe = Utils.findRequiredViewAsType(source, R.id.addToMe, "field 'addToMe'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.callPhone, "field 'callPhone'", RelativeLayout.class);
    target.serImg = Utils.findRequiredViewAsType(source, R.id.serImg, "field 'serImg'", ImageView.class);
    target.serName = Utils.findRequiredViewAsType(source, R.id.serName, "field 'serName'", TextView.class);
    target.serPrice = Utils.findRequiredViewAsType(source, R.id.serPrice, "field 'serPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.PayBtn = Utils.findRequiredViewAsType(source, R.id.PayBtn, "field 'PayBtn'", TextView.class);
    target.serChildrenParent = Utils.findRequiredViewAsType(source, R.id.serChildrenParent, "field 'serChildrenParent'", LinearLayout.class);
    target.tickectListView = Utils.findRequiredViewAsType(source, R.id.tickectListView, "field 'tickectListView'", MeasureListView.class);
    target.colBtn1 = Utils.findRequiredViewAsType(source, R.id.colBtn1, "field 'colBtn1'", TextView.class);
    target.colBtn2 = Utils.findRequiredViewAsType(source, R.id.colBtn2, "field 'colBtn2'", TextView.class);
    target.colBtn3 = Utils.findRequiredViewAsType(source, R.id.colBtn3, "field 'colBtn3'", TextView.class);
    // The only lookup in this file with no cast: tabLine stays a plain View, so any view type in
    // the layout satisfies it.
    target.tabLine = Utils.findRequiredView(source, R.id.tabLine, "field 'tabLine'");
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.commentsBar = Utils.findRequiredViewAsType(source, R.id.comments_bar, "field 'commentsBar'", RatingBar.class);
    target.comentsSore = Utils.findRequiredViewAsType(source, R.id.comentsSore, "field 'comentsSore'", TextView.class);
    target.allPeople = Utils.findRequiredViewAsType(source, R.id.allPeople, "field 'allPeople'", TextView.class);
    target.commentSet = Utils.findRequiredViewAsType(source, R.id.commentSet, "field 'commentSet'", ImageView.class);
    target.goodTv = Utils.findRequiredViewAsType(source, R.id.goodTv, "field 'goodTv'", TextView.class);
    target.nogoodTv = Utils.findRequiredViewAsType(source, R.id.nogoodTv, "field 'nogoodTv'", TextView.class);
    target.CommentTypeParent = Utils.findRequiredViewAsType(source, R.id.CommentTypeParent, "field 'CommentTypeParent'", LinearLayout.class);
    target.toEntComment = Utils.findRequiredViewAsType(source, R.id.toEntComment, "field 'toEntComment'", LinearLayout.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", MeasureListView.class);
    target.entComments2 = Utils.findRequiredViewAsType(source, R.id.entComments2, "field 'entComments2'", TextView.class);
    target.commentListParent = Utils.findRequiredViewAsType(source, R.id.commentListParent, "field 'commentListParent'", LinearLayout.class);
    // From stateImg on, the lookups use the same state and loading resource ids that
    // SelCityActivity_ViewBinding binds.
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.noCarImg = Utils.findRequiredViewAsType(source, R.id.noCarImg, "field 'noCarImg'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    target.noWifiMore = Utils.findRequiredViewAsType(source, R.id.noWifiMore, "field 'noWifiMore'", TextView.class);
    target.setIp = Utils.findRequiredViewAsType(source, R.id.setIp, "field 'setIp'", TextView.class);
    target.noReslutButton = Utils.findRequiredViewAsType(source, R.id.noReslutButton, "field 'noReslutButton'", TextView.class);
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
    // The loading_pb and loading_tv_msg ids are stored here under underscore field names. Renaming
    // these fields means changing these lookups and the matching lines in unbind together.
    target.loading_pb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loading_pb'", ProgressBar.class);
    target.loading_tv_msg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loading_tv_msg'", TextView.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
  }

  /**
   * Subclasses that override this must call it, since this method is the step that clears these
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopDetail target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any repeat call even though the field resets
    // follow.
    this.target = null;

    // Sets every field assigned in the constructor back to null, so the screen stops referencing
    // its view tree. Reading these fields after this point gives null.
    target.entCol = null;
    target.basetopGoback = null;
    target.entImg = null;
    target.logoNum = null;
    target.companyName = null;
    target.startBar = null;
    target.scoreAndAll = null;
    target.entSpecialty = null;
    target.addToMe = null;
    target.address = null;
    target.callPhone = null;
    target.serImg = null;
    target.serName = null;
    target.serPrice = null;
    target.oldPrice = null;
    target.PayBtn = null;
    target.serChildrenParent = null;
    target.tickectListView = null;
    target.colBtn1 = null;
    target.colBtn2 = null;
    target.colBtn3 = null;
    target.tabLine = null;
    target.pager = null;
    target.commentsBar = null;
    target.comentsSore = null;
    target.allPeople = null;
    target.commentSet = null;
    target.goodTv = null;
    target.nogoodTv = null;
    target.CommentTypeParent = null;
    target.toEntComment = null;
    target.commentList = null;
    target.entComments2 = null;
    target.commentListParent = null;
    target.stateImg = null;
    target.noCarImg = null;
    target.loadingImageView = null;
    target.stateTips = null;
    target.noWifiMore = null;
    target.setIp = null;
    target.noReslutButton = null;
    target.stateParent = null;
    target.loading_pb = null;
    target.loading_tv_msg = null;
    target.detailLoading = null;
  }
}
