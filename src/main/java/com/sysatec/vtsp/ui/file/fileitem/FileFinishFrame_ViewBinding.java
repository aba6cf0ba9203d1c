/*
 * Connects FileFinishFrame's @BindView fields to the views of the inflated layout and clears them
 * again. The constructor looks up each view by id, and unbind sets the same fields back to null.
 * Both lists must stay in step with the fields declared in FileFinishFrame.
 */
package com.sysatec.vtsp.ui.file.fileitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class FileFinishFrame_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null once unbind has run.
   */
  private FileFinishFrame target;

  @UiThread
  public FileFinishFrame_ViewBinding(FileFinishFrame target, View source) {
    this.target = target;

    // Lookups run against source, so every id must exist in the layout passed to ButterKnife.bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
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
    FileFinishFrame target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its old views after they are destroyed.
    target.recyclerView = null;
    target.swipeLayout = null;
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
