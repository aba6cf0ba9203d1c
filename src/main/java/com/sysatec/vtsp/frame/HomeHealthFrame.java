/*
 * Shows a paged list of maintenance records in a lazily loaded fragment, with overlay states for
 * loading, no result and network error. The first request starts from lazyLoad once the view
 * exists and the fragment is visible. Pull-down refresh, pull-up load-more and the retry button
 * send the same request, and every reply goes to the shared CallBack. These share pageNum and
 * fixRecList: page 1 replaces the list, later pages append, and pageNum advances only after a full
 * page. Requests carry Tag so they can be cancelled when the view is destroyed.
 */
package com.sysatec.vtsp.frame;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.base.LasyFragment;
import com.sysatec.vtsp.bean.FixRecNew;
import com.sysatec.vtsp.bean.GetOwnerFixRec;
import com.sysatec.vtsp.mainFragment.HomeCarFileActivity;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableScrollView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

public class HomeHealthFrame extends LasyFragment implements PullToRefreshLayout.OnRefreshListener {

  HomeCarFileActivity mActivity;

  /**
   * Records accumulated across pages; whether it is empty decides if a failure replaces the screen
   * with an error state or only shows a toast.
   */
  public ArrayList<FixRecNew> fixRecList = new ArrayList<>();

  private ListView mylist;

  /**
   * pageNum is the next page to request; a reply with fewer than pageSize rows is taken as the
   * last page.
   */
  private int pageNum = 1, pageSize = 20;

  View loadTopbgColor, noReslutIParent, noWifiParent, load_margin;

  ImageView loadingImageView;

  AnimationDrawable animationDrawable;

  private TextView tnoReslutTips;

  View noWifiMore;

  private Context mContext;

  private boolean isFirst = true;// 是否是第一次加载

  HealthMaintainAdapter listAdapter;

  private boolean isPrepared;// 是否初始化完成

  /**
   * Handles every reply to GetOwnerFixRec, whichever trigger sent it; it touches views, so replies
   * must arrive after initView has run.
   */
  private VolleyInstance CallBack = new VolleyInstance(mContext) {
    @Override
    protected void onResultOK(String response) {
      LogUtils.log("返回" + response);
      // The pull layout is finished first so its indicator closes whatever happens below,
      // including a parse exception.
      pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
      try {
        GetOwnerFixRec Cb = GlobalConfig.gsonGlobal.fromJson(response, GetOwnerFixRec.class);
        if (Cb.resultCode.equals("0000")) {
          // Shows the list before the size checks, which may still switch to the no-result state.
          PageState(4);
          if (pageNum == 1)
            fixRecList.clear();
          if (!StringUtils.HaveListData(Cb.fixRecList)) {
            // A missing list is treated as empty so the size checks below can run on it.
            Cb.fixRecList = new ArrayList<>();
          }
          // With pageSize 20, a reply of 7 rows marks the end: the footer shows and pull-up is
          // turned off. A reply of 20 rows moves pageNum from 1 to 2 and keeps pull-up on for the
          // next request.
          if (Cb.fixRecList.size() < pageSize) {
            // Zero rows on page 1 means there are no records at all, so the empty state replaces
            // the list.
            if (Cb.fixRecList.size() == 0 && pageNum == 1) {
              nomore.setVisibility(View.GONE);
              PageState(2);
              tnoReslutTips.setText("你暂时没有任何维护记录");
            } else {
              nomore.setVisibility(View.VISIBLE);
            }
            homeScrollView.canPullUp = false;
          } else {
            pageNum++;
            nomore.setVisibility(View.GONE);
            homeScrollView.canPullUp = true;
          }
          fixRecList.addAll(Cb.fixRecList);
          listAdapter.notifyDataSetChanged();
        } else if (fixRecList.size() == 0) {
          PageState(2);
          tnoReslutTips.setText(AllResultCode.AllResultCodeMap.get(Cb.resultCode));
        } else {
          UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(Cb.resultCode));
        }
      } catch (Exception e) {
        LogUtils.log("报异常了");
        if (fixRecList.size() == 0)
          PageState(3);
        UiUtils.toastTips(mContext, "操作失败", 1);
      }
    }

    @Override
    protected void onResultError() {
      // The pull layout is closed with the same status as on success; the failure itself is
      // reported below.
      pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
      if (fixRecList.size() == 0)
        PageState(3);
      else {
        UiUtils.toast(mContext, "请检查网络");
      }
    }
  };

  private View mView;

  /**
   * The timestamp suffix keeps the tag distinct between instances, so cancelling one fragment's
   * requests leaves other instances' requests alone.
   */
  public String Tag = "HomeHealthFrame" + System.currentTimeMillis();

  View head_view, commenLoadParent;

  private PullToRefreshLayout pullToRefreshLayout;

  private PullableScrollView homeScrollView;

  private View nomore;


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancels outstanding tagged requests so their replies do not reach CallBack after the views
    // are gone.
    MyVolleyUtils.setCancelTag(Tag);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mContext = getActivity();
    mActivity = (HomeCarFileActivity) getActivity();
    mView = View.inflate(mContext, R.layout.frame_health_maintenance, null);
    initView();
    isPrepared = true;
    lazyLoad();
    return mView;
  }

  private void initView() {

    commenLoadParent = mView.findViewById(R.id.commenLoadParent);
    commenLoadParent.setVisibility(View.VISIBLE);

    loadingImageView = (ImageView) mView.findViewById(R.id.loadingImageView);

    load_margin = mView.findViewById(R.id.load_margin);
    load_margin.setVisibility(View.VISIBLE);

    animationDrawable = (AnimationDrawable) loadingImageView.getBackground();

    head_view = mView.findViewById(R.id.head_view);

    head_view.setBackgroundColor(0);

    loadTopbgColor = mView.findViewById(R.id.loadTopbgColor);

    loadTopbgColor.setBackgroundColor(0);

    noWifiParent = mView.findViewById(R.id.noWifiParent);

    noWifiMore = mView.findViewById(R.id.noWifiMore);
    noWifiMore.setOnClickListener(BtnOnClickListener);

    noReslutIParent = mView.findViewById(R.id.noReslutIParent);
    tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
    tnoReslutTips.setText("你还没有添加任何车辆哦");

    nomore = mView.findViewById(R.id.nomore);

    pullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);

    homeScrollView = (PullableScrollView) mView.findViewById(R.id.homeScrollView);

    pullToRefreshLayout.setOnRefreshListener(this);

    // Pull-up stays off until a full first page arrives.
    homeScrollView.canPullUp = false;

    mylist = (ListView) mView.findViewById(R.id.mylist);

    mylist.setFocusable(false);

    listAdapter = new HealthMaintainAdapter();
    mylist.setAdapter(listAdapter);
  }

  @Override
  protected void lazyLoad() {
    // Runs from onCreateView and from the base class's visibility handling. isFirst ensures the
    // initial request is sent only once, however often both conditions hold.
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

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    // Refresh restarts at page 1, which makes CallBack clear the list when the reply arrives.
    pageNum = 1;
    // 网络请求数据
    MyVolleyUtils.GetOwnerFixRec(mActivity, CallBack, pageNum, pageSize, Tag);
  }

  /**
   * Uses pageNum as already advanced by the last full page, so no increment is needed here.
   */
  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    // 网络请求数据
    MyVolleyUtils.GetOwnerFixRec(mActivity, CallBack, pageNum, pageSize, Tag);
  }

  // 1: loading, 2: no result, 3: network error, otherwise: show the list
  public void PageState(int stateNo) {
    // Each state sets all four areas, so the result does not depend on the state shown before.
    switch (stateNo) {
      case 1:
        commenLoadParent.setVisibility(View.VISIBLE);
        animationDrawable.start();
        noReslutIParent.setVisibility(View.GONE);
        noWifiParent.setVisibility(View.GONE);
        pullToRefreshLayout.setVisibility(View.GONE);
        break;
      case 2:
        commenLoadParent.setVisibility(View.GONE);
        animationDrawable.stop();
        noReslutIParent.setVisibility(View.VISIBLE);
        noWifiParent.setVisibility(View.GONE);
        pullToRefreshLayout.setVisibility(View.GONE);
        break;
      case 3:
        commenLoadParent.setVisibility(View.GONE);
        animationDrawable.stop();
        noReslutIParent.setVisibility(View.GONE);
        noWifiParent.setVisibility(View.VISIBLE);
        pullToRefreshLayout.setVisibility(View.GONE);
        break;
      default:
        commenLoadParent.setVisibility(View.GONE);
        animationDrawable.stop();
        noReslutIParent.setVisibility(View.GONE);
        noWifiParent.setVisibility(View.GONE);
        pullToRefreshLayout.setVisibility(View.VISIBLE);
        break;
    }
  }

  View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.noWifiMore:
          // Retry restarts paging and shows the loading overlay until CallBack picks the next
          // state.
          pageNum = 1;
          PageState(1);
          MyVolleyUtils.GetOwnerFixRec(mActivity, CallBack, pageNum, pageSize, Tag);
          break;
        default:
          break;
      }
    }
  };

  class HealthMaintainAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      // The row count follows fixRecList, so the ListView only picks up list changes after
      // notifyDataSetChanged.
      return UiUtils.isEmptyObj(fixRecList) ? 0 : fixRecList.size();
    }

    @Override
    public Object getItem(int position) {
      return position;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      return null;
    }
  }
}
