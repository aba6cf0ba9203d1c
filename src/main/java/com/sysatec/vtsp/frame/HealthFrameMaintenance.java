/*
 * Shows a vehicle's maintenance records as a paged list with pull-to-refresh and load-more. A
 * full-screen state overlay covers the loading, empty, no-network and server-error cases. initView
 * binds the views, builds the adapter over fixRecList and calls lazyLoad, which sends the first
 * page request once. onRefresh, onLoadMoreRequested and the retry button send the later requests,
 * and the shared CallBack answers all of them. The handlers and the callback share pageNum, the
 * next page to ask for, and fixRecList, which the callback clears on a successful page one and
 * appends to otherwise.
 */
package com.sysatec.vtsp.frame;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicLasyFragment;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.GetVehicleFixRec;
import com.sysatec.vtsp.mainFragment.HealthFileActivity;
import com.sysatec.vtsp.myadapter.LoadHealthMListAdapter;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

/**
 * 车辆健康档案，维护记录
 */
public class HealthFrameMaintenance extends BasicLasyFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    /**
     * Taken from loadingImageView's background in initView. PageState starts it for the loading
     * overlay and stops it in every other state.
     */
    AnimationDrawable animationDrawable;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    /**
     * Created in initView. Every PageState branch calls it, so PageState must not run before
     * initView has built it.
     */
    private LoadHealthMListAdapter pullToRefreshAdapter;

    private boolean isPrepared;
    Unbinder unbinder;
    /**
     * The hosting activity, read for the vehicle id, car number and nextTips. The cast in initView
     * fails if the fragment is hosted by any other activity.
     */
    HealthFileActivity mActivity;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    //数据分页模块
    private int pageNum = 1;
    /**
     * pageNum, just above, starts at 1 and is reset to 1 by refresh and retry. pageSize is also
     * the full-page threshold: a response with fewer than 20 rows is taken as the last page.
     */
    private int pageSize = 20;
    /**
     * Passed to the adapter in initView. The callback empties it only when a page-one response
     * succeeds, so a failed refresh keeps the old rows on screen.
     */
    public ArrayList<MultiItemEntity> fixRecList = new ArrayList<>();//列表

    /**
     * Cleared after the first request so that lazyLoad fetches only once. Later loads come from
     * refresh, load-more or retry.
     */
    private boolean isFirst = true;
    /**
     * The timestamp makes the tag unique per instance, so onDestroyView cancels only this fragment's
     * requests.
     */
    public String Tag = "HealthFrameMaintenance" + System.currentTimeMillis();
    /**
     * Stops the header from being added twice. It is added on the first successful response, not
     * at setup.
     */
    private boolean isAddHeader = false;

    /**
     * Receives every response for this fragment, whichever action sent it. It reads pageNum to
     * tell a first page from a later one.
     */
    VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("返回" + response);
            // Hides the overlay and re-enables refresh and load-more before parsing, so the list
            // stays usable if the code below throws. Later branches may then show a new state.
            PageState(4);
            try {
                // A parse failure, or a null result or resultCode, throws into the catch below,
                // which only logs and toasts.
                GetVehicleFixRec getList = GlobalConfig.gsonGlobal.fromJson(response, GetVehicleFixRec.class);
                if (getList.resultCode.equals("0000")) {
                    if (!isAddHeader) {
                        addHeadView();
                    }
                    if (pageNum == 1) {
                        fixRecList.clear();
                    }
                    // A missing or empty page is replaced by an empty list, so the size checks
                    // below need no null test.
                    if (StringUtils.HaveListData(getList.fixRecList)) {
                        fixRecList.addAll(getList.fixRecList);
                    } else {
                        getList.fixRecList = new ArrayList<>();
                    }

                    pullToRefreshAdapter.notifyDataSetChanged();
                    // Example with pageSize 20: page 1 returns 20 rows, so pageNum becomes 2 and
                    // load-more stays open. Page 2 then returns 7 rows, so loadMoreEnd is called
                    // and pageNum stays 2. Page 1 returning 0 rows shows the empty state instead.
                    if (getList.fixRecList.size() < pageSize) {
                        if (getList.fixRecList.size() == 0 && pageNum == 1) {
                            PageState(1);
                        } else {
                            pullToRefreshAdapter.loadMoreEnd();
                        }

                    } else {
                        pageNum++;
                        pullToRefreshAdapter.loadMoreComplete();
                    }
                } else {
                    // Only an empty first load takes over the screen with the mapped error text.
                    // With rows already shown, the error becomes a toast, and a failed load-more
                    // is marked failed in the adapter.
                    if (pageNum == 1 && fixRecList.size() == 0) {
                        PageState(3);
                        stateTips.setText(AllResultCode.AllResultCodeMap.get(getList.resultCode));
                    } else {
                        UiUtils.toastbyCode(mContext, getList.resultCode);
                        if (pageNum != 1) {
                            pullToRefreshAdapter.loadMoreFail();
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTips(mContext, "操作失败", 1);
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("维护记录");
            swipeLayout.setEnabled(true);
            // With no rows on page one, the no-network overlay and its retry button are shown.
            if (pageNum == 1 && fixRecList.size() == 0) {
                PageState(2);
            } else {
                // The rows stay, so the refresh spinner stops and load-more, off since onRefresh,
                // comes back.
                PageState(4);
                if (pageNum != 1) {
                    pullToRefreshAdapter.loadMoreFail();
                }
                UiUtils.toast(mContext, "请检查网络");
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void lazyLoad() {
        // Sends only when the views are bound, the fragment is visible and no request has gone out
        // yet. isVisible comes from the base class.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        PageState(0);
        MyVolleyUtils.GetVehicleFixRec(mActivity, CallBack, mActivity.ownerVehicleId, pageNum, pageSize, Tag);
        isFirst = false;
    }

    @Override
    public int bindLayout() {
        return R.layout.frame_health_maintenance_new;
    }

    @Override
    public void initView(View view) {
        // Binding must come first: every field used below, and in PageState, is null until then.
        unbinder = ButterKnife.bind(this, view);
        mActivity = (HealthFileActivity) getActivity();

        isPrepared = true;
        noWifiMore.setOnClickListener(this);

        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(250, 167, 1));
        rvList.setLayoutManager(new LinearLayoutManager(mContext));//创建默认的线性LayoutManager
        // The adapter must exist before lazyLoad below, since PageState calls it.
        pullToRefreshAdapter = new LoadHealthMListAdapter(mContext, fixRecList);//创建adapter
        // Passing rvList lets the adapter call onLoadMoreRequested when the list is scrolled to
        // its end.
        pullToRefreshAdapter.setOnLoadMoreListener(this, rvList);
        pullToRefreshAdapter.openLoadAnimation(3);
        rvList.setAdapter(pullToRefreshAdapter);
        rvList.setFocusable(false);
        rvList.setHasFixedSize(true);
        // Tries the first load now. If the fragment is not yet visible, the guard in lazyLoad
        // returns and nothing is sent.
        lazyLoad();

    }

    /**
     * 列表头部
     */
    private void addHeadView() {
        View headView = View.inflate(mContext, R.layout.item_health_header, null);
        TextView CarNoTv = (TextView) headView.findViewById(R.id.CarNoTv);
        // Joins the car number and the activity's nextTips with three spaces.
        CarNoTv.setText(UiUtils.returnNoNullStr(mActivity.selCarNum)+"   "+UiUtils.returnNoNullStr(mActivity.nextTips));
        pullToRefreshAdapter.addHeaderView(headView);
        isAddHeader = true;
    }

    @Override
    public void initAction() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this fragment's pending requests, so callbacks do not arrive once its view is
        // gone.
        MyVolleyUtils.setCancelTag(Tag);
        // Comes after the cancel because unbinding nulls the bound views, which a late callback
        // would otherwise touch.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.noWifiMore:
                // A retry from any overlay restarts at page one. fixRecList is kept until that
                // response succeeds.
                PageState(0);
                pageNum = 1;
                MyVolleyUtils.GetVehicleFixRec(mActivity, CallBack, mActivity.ownerVehicleId, pageNum, pageSize, Tag);
                break;
        }
    }

    /**
     * stateNo 0 is loading, 1 empty, 2 no network and 3 server error. Any other value, such as the
     * callbacks' 4, shows the list. States 0 to 3 cover the list, stop any refresh spinner and
     * disable both refresh and load-more. Only the default branch re-enables both.
     */
    public void PageState(int stateNo) {

        switch (stateNo) {
            case 0:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            case 1:
                //缺省图片,设置状态图片
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("你暂时没有维护记录");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.other_write);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            case 2:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            // Leaves stateTips untouched, because the success callback sets the mapped error text
            // right after this call.
            case 3:
                stateParent.setVisibility(View.VISIBLE);
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.other_write);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            default:
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(true);
                pullToRefreshAdapter.setEnableLoadMore(true);
                break;
        }


    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // Load-more is switched off so it cannot fire during a refresh. PageState(4) in the
        // callback switches it back on, after a success or a failure with rows shown.
        pullToRefreshAdapter.setEnableLoadMore(false);
        MyVolleyUtils.GetVehicleFixRec(mActivity, CallBack, mActivity.ownerVehicleId, pageNum, pageSize, Tag);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for pageNum as left by the last full page. It is not advanced here, so a failed
        // load-more retries the same page.
        MyVolleyUtils.GetVehicleFixRec(mActivity, CallBack, mActivity.ownerVehicleId, pageNum, pageSize, Tag);
    }

}
