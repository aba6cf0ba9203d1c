/*
 * Looks up a fixed set of view ids in a layout and stores each found view in the matching field of
 * a ShopPackActivity, then clears all of those fields again on request. The constructor searches a
 * source view, which by default is the activity window's decor view, and assigns one field per id
 * in a fixed order. unbind nulls exactly the same fields. The binder holds the activity only from
 * construction until unbind, so unbind has to come after construction and can run only once.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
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
import com.sysatec.vtsp.views.MeasureGridView;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

/**
 * Implements Butterknife's Unbinder, whose single method unbind undoes everything the constructor
 * assigned to the target activity.
 */
public class ShopPackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It is non-null from construction until unbind,
   * and unbind uses it as the marker that the bindings are still live.
   */
  private ShopPackActivity target;

  /**
   * Convenience form for an activity: it passes the window's decor view as the search root, so
   * every id is looked up across the whole window. The activity's content must already be set,
   * because the first required lookup fails if its id is not yet in the hierarchy.
   */
  @UiThread
  public ShopPackActivity_ViewBinding(ShopPackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor, where source is the root searched for every id. Every lookup is required:
   * Butterknife throws IllegalStateException naming the quoted field when an id is absent or the
   * found view is not of the requested class. A layout that lacks any one of these ids therefore
   * fails the whole binding, and the fields assigned before that point stay set.
   */
  @UiThread
  public ShopPackActivity_ViewBinding(ShopPackActivity target, View source) {
    // Stored so that unbind can later reach the same activity and clear the same fields.
    this.target = target;

    // Each line resolves one id to one field. The quoted string only labels the field in the error
    // message, and the class argument fixes both the type check and the cast.
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
    target.serBack = Utils.findRequiredViewAsType(source, R.id.serBack, "field 'serBack'", ImageView.class);
    target.serName = Utils.findRequiredViewAsType(source, R.id.serName, "field 'serName'", TextView.class);
    target.serPrice = Utils.findRequiredViewAsType(source, R.id.serPrice, "field 'serPrice'", TextView.class);
    target.doorPrice = Utils.findRequiredViewAsType(source, R.id.doorPrice, "field 'doorPrice'", TextView.class);
    target.payNow = Utils.findRequiredViewAsType(source, R.id.payNow, "field 'payNow'", TextView.class);
    // The class may be a project view type such as MeasureListView. The check accepts that class
    // or any subclass of it, so the layout must declare a compatible view under this id.
    target.tickectListView = Utils.findRequiredViewAsType(source, R.id.tickectListView, "field 'tickectListView'", MeasureListView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.startBar, "field 'startBar'", RatingBar.class);
    target.startScore = Utils.findRequiredViewAsType(source, R.id.startScore, "field 'startScore'", TextView.class);
    target.hasScoreNum = Utils.findRequiredViewAsType(source, R.id.hasScoreNum, "field 'hasScoreNum'", TextView.class);
    target.entComments1 = Utils.findRequiredViewAsType(source, R.id.entComments1, "field 'entComments1'", LinearLayout.class);
    target.EntName = Utils.findRequiredViewAsType(source, R.id.EntName, "field 'EntName'", TextView.class);
    target.entAdd = Utils.findRequiredViewAsType(source, R.id.entAdd, "field 'entAdd'", TextView.class);
    target.toMe = Utils.findRequiredViewAsType(source, R.id.toMe, "field 'toMe'", TextView.class);
    target.entParent = Utils.findRequiredViewAsType(source, R.id.entParent, "field 'entParent'", LinearLayout.class);
    target.entTel = Utils.findRequiredViewAsType(source, R.id.ent_tel, "field 'entTel'", ImageButton.class);
    target.serTypeName = Utils.findRequiredViewAsType(source, R.id.serTypeName, "field 'serTypeName'", TextView.class);
    // Plain findRequiredView is used where the field is typed as View. Only the view's presence is
    // checked, with no cast, so any view type under this id satisfies it.
    target.dashline1 = Utils.findRequiredView(source, R.id.dashline1, "field 'dashline1'");
    target.serDetials = Utils.findRequiredViewAsType(source, R.id.serDetials, "field 'serDetials'", TextView.class);
    target.ImgListView = Utils.findRequiredViewAsType(source, R.id.ImgListView, "field 'ImgListView'", MeasureListView.class);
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
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.changeBtn, "field 'changeBtn'", TextView.class);
    target.MoregiftList = Utils.findRequiredViewAsType(source, R.id.MoregiftList, "field 'MoregiftList'", MeasureGridView.class);
    // Moredashline and moreTopView are also plain View fields and are bound by presence alone.
    target.Moredashline = Utils.findRequiredView(source, R.id.Moredashline, "field 'Moredashline'");
    target.moreTopView = Utils.findRequiredView(source, R.id.moreTopView, "field 'moreTopView'");
    target.MoreSerTowName = Utils.findRequiredViewAsType(source, R.id.MoreSerTowName, "field 'MoreSerTowName'", TextView.class);
    target.MoreSerTowPrice = Utils.findRequiredViewAsType(source, R.id.MoreSerTowPrice, "field 'MoreSerTowPrice'", TextView.class);
    target.MoreSerAppoit = Utils.findRequiredViewAsType(source, R.id.MoreSerAppoit, "field 'MoreSerAppoit'", TextView.class);
    target.MoreSerTow = Utils.findRequiredViewAsType(source, R.id.MoreSerTow, "field 'MoreSerTow'", LinearLayout.class);
    target.MoretickectListView = Utils.findRequiredViewAsType(source, R.id.MoretickectListView, "field 'MoretickectListView'", MeasureListView.class);
    target.moreGoodsParent = Utils.findRequiredViewAsType(source, R.id.moreGoodsParent, "field 'moreGoodsParent'", LinearLayout.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.noCarImg = Utils.findRequiredViewAsType(source, R.id.noCarImg, "field 'noCarImg'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    target.noWifiMore = Utils.findRequiredViewAsType(source, R.id.noWifiMore, "field 'noWifiMore'", TextView.class);
    target.setIp = Utils.findRequiredViewAsType(source, R.id.setIp, "field 'setIp'", TextView.class);
    target.noReslutButton = Utils.findRequiredViewAsType(source, R.id.noReslutButton, "field 'noReslutButton'", TextView.class);
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
    target.serPriceMoney = Utils.findRequiredViewAsType(source, R.id.serPriceMoney, "field 'serPriceMoney'", TextView.class);
    target.closeSerImg = Utils.findRequiredViewAsType(source, R.id.closeSerImg, "field 'closeSerImg'", ImageButton.class);
    target.hasSelTv = Utils.findRequiredViewAsType(source, R.id.hasSelTv, "field 'hasSelTv'", TextView.class);
    // GvList is bound as the framework GridView, unlike MoregiftList above, which must be a
    // MeasureGridView.
    target.GvList = Utils.findRequiredViewAsType(source, R.id.GvList, "field 'GvList'", GridView.class);
    target.ToBuy = Utils.findRequiredViewAsType(source, R.id.ToBuy, "field 'ToBuy'", Button.class);
    target.SelPricepp = Utils.findRequiredViewAsType(source, R.id.SelPricepp, "field 'SelPricepp'", LinearLayout.class);
    target.SelPriceParent = Utils.findRequiredViewAsType(source, R.id.SelPriceParent, "field 'SelPriceParent'", RelativeLayout.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    // Last lookup in the sequence. If an earlier lookup throws, this field and any other unreached
    // fields are not assigned.
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
  }

  /**
   * Clears every field the constructor set, so the activity no longer holds references to this
   * layout's views. It works once per binder, and any later call fails at the check below.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the instance field can be cleared before the field-by-field nulling
    // that follows.
    ShopPackActivity target = this.target;
    // A repeated call throws instead of returning quietly, so a double unbind shows up as an error
    // rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is nulled, so the first successful call marks this binder as spent.
    this.target = null;

    // The nulling list mirrors the constructor's assignments one for one. A field bound there must
    // also be nulled here, or its view stays referenced after unbind.
    target.basetopGoback = null;
    target.basetopCenter = null;
    target.basetopRight = null;
    target.baseTopParent = null;
    target.serBack = null;
    target.serName = null;
    target.serPrice = null;
    target.doorPrice = null;
    target.payNow = null;
    target.tickectListView = null;
    target.startBar = null;
    target.startScore = null;
    target.hasScoreNum = null;
    target.entComments1 = null;
    target.EntName = null;
    target.entAdd = null;
    target.toMe = null;
    target.entParent = null;
    target.entTel = null;
    target.serTypeName = null;
    // dashline1 is a plain View field, and it is released the same way as the typed fields.
    target.dashline1 = null;
    target.serDetials = null;
    target.ImgListView = null;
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
    target.serPriceMoney = null;
    target.closeSerImg = null;
    target.hasSelTv = null;
    target.GvList = null;
    target.ToBuy = null;
    target.SelPricepp = null;
    target.SelPriceParent = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    // Last field released. After this, every view field on the activity reads null, so code that
    // runs after unbind must not assume these views are still there.
    target.detailLoading = null;
  }
}
