/*
 * Wires the views of the FrameSetting screen's layout into that screen's fields and clears them
 * again. The constructor looks up each view by resource id under the given root view, checks its
 * type and assigns it to the matching field of target. unbind later sets every one of those fields
 * to null and drops the reference to target. A binding is unbound once, after its views are no
 * longer in use; a second unbind throws.
 */
package com.sysatec.vtsp.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class FrameSetting_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private FrameSetting target;

  /**
   * Runs on the UI thread. If an id is missing under source, or its view is of another type,
   * Utils.findRequiredViewAsType throws with the quoted field description in its message. The
   * layout ids and these fields must therefore change together.
   */
  @UiThread
  public FrameSetting_ViewBinding(FrameSetting target, View source) {
    this.target = target;

    // Each line reads only its own id, so the order of assignments has no effect. A new field
    // needs a line here and a matching line that nulls it in unbind.
    target.toSet = Utils.findRequiredViewAsType(source, R.id.to_set, "field 'toSet'", ImageButton.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.isvipParent = Utils.findRequiredViewAsType(source, R.id.isvip_parent, "field 'isvipParent'", RelativeLayout.class);
    target.toMyOrder = Utils.findRequiredViewAsType(source, R.id.toMyOrder, "field 'toMyOrder'", LinearLayout.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.toInquery = Utils.findRequiredViewAsType(source, R.id.toInquery, "field 'toInquery'", LinearLayout.class);
    target.toMyCol = Utils.findRequiredViewAsType(source, R.id.toMyCol, "field 'toMyCol'", LinearLayout.class);
    target.toMyComents = Utils.findRequiredViewAsType(source, R.id.toMyComents, "field 'toMyComents'", LinearLayout.class);
    target.colNum = Utils.findRequiredViewAsType(source, R.id.col_num, "field 'colNum'", TextView.class);
    target.commentsNum = Utils.findRequiredViewAsType(source, R.id.comments_num, "field 'commentsNum'", TextView.class);
    target.myNickName = Utils.findRequiredViewAsType(source, R.id.myNickName, "field 'myNickName'", TextView.class);
    target.mytel = Utils.findRequiredViewAsType(source, R.id.mytel, "field 'mytel'", TextView.class);
    target.toBeVip = Utils.findRequiredViewAsType(source, R.id.toBeVip, "field 'toBeVip'", TextView.class);
    target.vipType = Utils.findRequiredViewAsType(source, R.id.vip_type, "field 'vipType'", TextView.class);
    target.vipTitle = Utils.findRequiredViewAsType(source, R.id.vipTitle, "field 'vipTitle'", TextView.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    target.vipSmallImg = Utils.findRequiredViewAsType(source, R.id.vipSmallImg, "field 'vipSmallImg'", ImageView.class);
    target.penBtn = Utils.findRequiredViewAsType(source, R.id.penBtn, "field 'penBtn'", ImageButton.class);
    target.myTopVipImg = Utils.findRequiredViewAsType(source, R.id.myTopVipImg, "field 'myTopVipImg'", ImageView.class);
    target.carTip = Utils.findRequiredViewAsType(source, R.id.carTip, "field 'carTip'", TextView.class);
    target.lineTip = Utils.findRequiredViewAsType(source, R.id.lineTip, "field 'lineTip'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
    target.ToCarList = Utils.findRequiredViewAsType(source, R.id.ToCarList, "field 'ToCarList'", LinearLayout.class);
    target.inqueryNum = Utils.findRequiredViewAsType(source, R.id.inquery_num, "field 'inqueryNum'", TextView.class);
    target.VipShowParent = Utils.findRequiredViewAsType(source, R.id.VipShowParent, "field 'VipShowParent'", LinearLayout.class);
    target.ToMyLine = Utils.findRequiredViewAsType(source, R.id.ToMyLine, "field 'ToMyLine'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this one, or the fields below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below can still reach
    // the screen.
    FrameSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released. A second call then fails at the check above instead
    // of touching the screen again.
    this.target = null;

    // Releases every bound view, so the screen no longer holds the old layout. Any later use of
    // these fields by the screen sees null until a new binding is made.
    target.toSet = null;
    target.userImg = null;
    target.isvipParent = null;
    target.toMyOrder = null;
    target.orderNum = null;
    target.toInquery = null;
    target.toMyCol = null;
    target.toMyComents = null;
    target.colNum = null;
    target.commentsNum = null;
    target.myNickName = null;
    target.mytel = null;
    target.toBeVip = null;
    target.vipType = null;
    target.vipTitle = null;
    target.loadingTvMsg = null;
    target.vipSmallImg = null;
    target.penBtn = null;
    target.myTopVipImg = null;
    target.carTip = null;
    target.lineTip = null;
    target.swipeLayout = null;
    target.detailLoading = null;
    target.ToCarList = null;
    target.inqueryNum = null;
    target.VipShowParent = null;
    target.ToMyLine = null;
  }
}
