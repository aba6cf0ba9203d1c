/*
 * Shows paged maintenance records in a RecyclerView with swipe-to-refresh and the adapter's
 * load-more footer, inside a lazily loaded fragment. lazyLoad, onRefresh, onLoadMoreRequested and
 * the retry button all send the same tagged request. CallBack applies every reply to fixRecList,
 * pageNum and the view state. PageState switches between a shared overlay (loading, empty, network
 * error) and the list. It turns swipe and load-more off in overlay states and on for the list, so
 * those two triggers work only while the list shows. Tagged requests are cancelled when the view
 * is destroyed.
 */
package com.sysatec.vtsp.frame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.base.LasyFragment;
import com.sysatec.vtsp.bean.GetOwnerFixRec;
import com.sysatec.vtsp.mainFragment.HomeCarFileActivity;
import com.sysatec.vtsp.myadapter.LoadHealthAdapter;
import com.sysatec.vtsp.myadapter.SpacesItem;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

public class HomeHealthFrame2 extends LasyFragment implements BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {
  
  public ArrayList<MultiItemEntity> fixRecList = new ArrayList<>();

  HomeCarFileActivity mActivity;

  RecyclerView rvList;

  SwipeRefreshLayout swipeLayout;

  LoadHealthAdapter pullToRefreshAdapter;

  private View stateParent;

  ImageView stateImg;

  ImageView loadingImageView;

  AnimationDrawable animationDrawable;

  TextView stateTips;
  
  TextView noWifiMore;

  /**
   * pageNum is the next page to request; pageSize 10 is also the threshold for detecting the last
   * page.
   */
  private int pageNum = 1, pageSize = 10;

  private boolean isFirst = true;// 是否是第一次加载

  private boolean isPrepared;// 是否初始化完成

  private Context mContext;

  /**
   * Receives the replies of all four triggers; the value of pageNum when a reply arrives tells
   * whether it is a first page.
   */
  private VolleyInstance CallBack = new VolleyInstance(mContext) {
    @Override
    protected void onResultOK(String response) {
      LogUtils.log("返回" + response);
      // Showing the list first stops the refresh spinner and re-enables swipe and load-more; the
      // checks below may still switch to the empty state.
      PageState(4);
      // Parsing is not wrapped in a try here, so a malformed reply or a missing resultCode throws
      // out of the callback.
      GetOwnerFixRec Cb = GlobalConfig.gsonGlobal.fromJson(response, GetOwnerFixRec.class);
      if (Cb.resultCode.equals("0000")) {
        if (pageNum == 1)
          fixRecList.clear();
        if (StringUtils.HaveListData(Cb.fixRecList)) {
          fixRecList.addAll(Cb.fixRecList);
        }
        // The adapter is notified after every successful reply, including an empty page 1 that has
        // just cleared the list.
        pullToRefreshAdapter.notifyDataSetChanged();
        if (!StringUtils.HaveListData(Cb.fixRecList)) {
          Cb.fixRecList = new ArrayList<>();
        }
        // With pageSize 10, 10 rows move pageNum to 2 and mark the load complete so another
        // load-more can fire. 4 rows on page 2 call loadMoreEnd, which ends paging. 0 rows on page
        // 1 show the empty state.
        if (Cb.fixRecList.size() < pageSize) {
          if (Cb.fixRecList.size() == 0 && pageNum == 1) {
            PageState(2);
          } else {
            pullToRefreshAdapter.loadMoreEnd();
          }
        } else {
          pageNum++;
          pullToRefreshAdapter.loadMoreComplete();
        }
      } else {
        // Error codes replace the screen only on an empty first page. Otherwise the rows stay and
        // the code is toasted, and a failed later page puts the footer into its failed state.
        if (pageNum == 1 && fixRecList.size() == 0) {
          PageState(2);
          stateTips.setText(AllResultCode.AllResultCodeMap.get(Cb.resultCode));
        } else {
          UiUtils.toastbyCode(mContext, Cb.resultCode);
          if (pageNum != 1) {
            pullToRefreshAdapter.loadMoreFail();
          }
        }

      }
    }

    @Override
    protected void onResultError() {
      // PageState is not called on this path when the list stays visible, so swipe and its spinner
      // are reset directly.
      swipeLayout.setEnabled(true);
      if (swipeLayout.isRefreshing()) {
        swipeLayout.setRefreshing(false);
      }
      if (pageNum == 1 && fixRecList.size() == 0)
        PageState(3);
      else {
        if (pageNum != 1) {
          pullToRefreshAdapter.loadMoreFail();
        }
        UiUtils.toast(mContext, "请检查网络");
      }
    }
  };

  private View mView;

  public String Tag = "HomeHealthFrame2" + System.currentTimeMillis();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancelling by tag keeps late replies from reaching CallBack once the views are gone.
    MyVolleyUtils.setCancelTag(Tag);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mContext = getActivity();
    mActivity = (HomeCarFileActivity) getActivity();
    mView = View.inflate(mContext, R.layout.frame_health_maintenance2, null);
    initView();
    isPrepared = true;
    lazyLoad();
    return mView;
  }

  private void initView() {
    swipeLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeLayout);
    swipeLayout.setOnRefreshListener(this);
    swipeLayout.setColorSchemeColors(Color.rgb(250, 167, 1));
    rvList = (RecyclerView) mView.findViewById(R.id.rvList);
    rvList.setLayoutManager(new LinearLayoutManager(mContext));
    pullToRefreshAdapter = new LoadHealthAdapter(mContext,fixRecList);
    pullToRefreshAdapter.setOnLoadMoreListener(this, rvList);
    pullToRefreshAdapter.openLoadAnimation(3);
    rvList.setAdapter(pullToRefreshAdapter);
    rvList.addItemDecoration(new SpacesItem(0, 0, 20, 0));
    rvList.setFocusable(false);
    rvList.setHasFixedSize(true);

    stateParent = mView.findViewById(R.id.stateParent);

    stateImg = (ImageView) mView.findViewById(R.id.stateImg);

    loadingImageView = (ImageView) mView.findViewById(R.id.loadingImageView);

    stateTips = (TextView) mView.findViewById(R.id.stateTips);

    noWifiMore = (TextView) mView.findViewById(R.id.noWifiMore);
    noWifiMore.setOnClickListener(BtnOnClickListener);

    animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
  }

  @Override
  public void onRefresh() {
    pageNum = 1;
    // Pending tagged requests, such as a load-more, are cancelled first so their reply is not
    // applied after pageNum has been reset to 1.
    MyVolleyUtils.setCancelTag(Tag);
    // 网络请求数据
    MyVolleyUtils.GetOwnerFixRec(mActivity, CallBack, pageNum, pageSize, Tag);
  }

  /**
   * pageNum already points at the next page; it was advanced when the previous full page arrived.
   */
  @Override
  public void onLoadMoreRequested() {
    // 网络请求数据
    MyVolleyUtils.GetOwnerFixRec(mActivity, CallBack, pageNum, pageSize, Tag);
  }

  View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.noWifiMore:
          // Retry restarts from page 1 behind the loading overlay.
          pageNum = 1;
          PageState(1);
          MyVolleyUtils.GetOwnerFixRec(mActivity, CallBack, pageNum, pageSize, Tag);
          break;
        default:
          break;
      }
    }
  };

  @Override
  protected void lazyLoad() {
    // Runs from onCreateView and from the base class's visibility handling; isFirst limits it to
    // one initial request.
    if (isPrepared && isVisible) {
      if (isFirst) {
        LogUtils.log("isFirst");
        PageState(1);
        //网络访问
        MyVolleyUtils.GetOwnerFixRec(mActivity, CallBack, pageNum, pageSize, Tag);
        isFirst = false;
      }
    } else {
      LogUtils.log("!isPrepared || !isVisible");
    }
  }

  // 1: loading, 2: no result, 3: network error, otherwise: show the list
  public void PageState(int stateNo) {
    // Every overlay state also disables swipe refresh and load-more, and only the list state below
    // turns them back on.
    switch (stateNo) {
      case 1:
        stateParent.setVisibility(View.VISIBLE);
        stateTips.setText("加载中...");
        stateImg.setVisibility(View.GONE);
        noWifiMore.setVisibility(View.GONE);
        loadingImageView.setVisibility(View.VISIBLE);
        animationDrawable.start();
        if (swipeLayout.isRefreshing())
          swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(false);
        pullToRefreshAdapter.setEnableLoadMore(false);
        break;
      case 2:
        stateParent.setVisibility(View.VISIBLE);
        stateTips.setText("您暂时没有维护记录");
        stateImg.setVisibility(View.VISIBLE);
        stateImg.setImageResource(R.mipmap.other_write);
        noWifiMore.setVisibility(View.GONE);
        loadingImageView.setVisibility(View.GONE);
        animationDrawable.stop();
        if (swipeLayout.isRefreshing())
          swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(false);
        pullToRefreshAdapter.setEnableLoadMore(false);
        break;
      case 3:
        stateParent.setVisibility(View.VISIBLE);
        stateTips.setText("矮油，网络不见了");
        stateImg.setVisibility(View.VISIBLE);
        stateImg.setImageResource(R.mipmap.no_wifi);
        noWifiMore.setVisibility(View.VISIBLE);
        loadingImageView.setVisibility(View.GONE);
        animationDrawable.stop();
        if (swipeLayout.isRefreshing())
          swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(false);
        pullToRefreshAdapter.setEnableLoadMore(false);
        break;
      default:
        // Hiding the overlay reveals the list underneath; the tips text and images are left as
        // they are until the next overlay state sets them.
        stateParent.setVisibility(View.GONE);
        animationDrawable.stop();
        if (swipeLayout.isRefreshing())
          swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        pullToRefreshAdapter.setEnableLoadMore(true);
        break;
    }
  }

}
