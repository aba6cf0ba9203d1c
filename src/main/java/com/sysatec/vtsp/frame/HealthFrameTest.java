/*
 * Shows a vehicle's paged record list in a RecyclerView driven by BaseQuickAdapter, with
 * SwipeRefreshLayout for refresh and ButterKnife-bound views. initView binds the views, builds the
 * adapter over fixRecList and calls lazyLoad, which sends the first page request once. Refresh,
 * load-more and the retry button all send GetVehicleCheckRec with the shared pageNum and CallBack.
 * The callback merges rows, adds a one-time header with the plate number and sets the adapter's
 * load-more state. PageState switches the overlay between loading, empty, no-network, error and
 * normal, and turns swipe and load-more off or on to match.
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
import com.sysatec.vtsp.myadapter.LoadHealthTListAdapter;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

public class HealthFrameTest extends BasicLasyFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    HealthFileActivity mActivity;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    Unbinder unbinder;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    // 有关网络的判断
    private int pageNum = 1;
    /**
     * A reply shorter than this marks the last page.
     */
    private int pageSize = 20;
    /**
     * This list is given to the adapter in initView, and CallBack follows each change with
     * notifyDataSetChanged.
     */
    public ArrayList<MultiItemEntity> fixRecList = new ArrayList<>();
    private boolean isPrepared;
    /**
     * isFirst is cleared after the first request, so lazyLoad fetches only once per fragment.
     */
    private boolean isFirst = true;

    private LoadHealthTListAdapter pullToRefreshAdapter;
    // 有关动态图的设置
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    AnimationDrawable animationDrawable;

    /**
     * The time suffix gives each instance its own tag, so cancelling in onDestroyView drops only this
     * fragment's requests.
     */
    public String Tag = "HealthFrameTest"
            + System.currentTimeMillis();

    /**
     * The header is added after the first successful reply and stays through later refreshes.
     */
    private boolean isAddHeader = false;

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void lazyLoad() {
        // The inherited isVisible flag must also be true, so the request waits until the fragment
        // is shown.
        if (isPrepared && isVisible && isFirst) {
            PageState(0);
            MyVolleyUtils.GetVehicleCheckRec(mActivity, CallBack,
                    mActivity.ownerVehicleId, pageNum, pageSize, Tag);
            isFirst = false;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.frame_health_maintenance_new;
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because every view field below is null until ButterKnife fills
        // it. The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mActivity = (HealthFileActivity) getActivity();
        // isPrepared is set here, but lazyLoad runs only at the end, after the adapter exists,
        // because PageState calls into the adapter.
        isPrepared = true;
        // 设置点击监听
        noWifiMore.setOnClickListener(this);
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        // 初始化加载方式
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(250, 167, 1));
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        //设置适配器
        pullToRefreshAdapter = new LoadHealthTListAdapter(mContext, fixRecList);
        // Load-more requests from rvList are routed to onLoadMoreRequested.
        pullToRefreshAdapter.setOnLoadMoreListener(this, rvList);
        pullToRefreshAdapter.openLoadAnimation(3); //滑动方式SLIDEIN_BOTTOM
        rvList.setAdapter(pullToRefreshAdapter);
        rvList.setFocusable(false);
        rvList.setHasFixedSize(true);
        lazyLoad();
    }

    /**
     * 添加显示车牌号的列表头部
     */
    private void addHeadView() {
        View headView = View.inflate(mContext, R.layout.item_health_header, null);
        TextView CarNoTv = (TextView) headView.findViewById(R.id.CarNoTv);
        CarNoTv.setText(UiUtils.returnNoNullStr(mActivity.selCarNum));
        pullToRefreshAdapter.addHeaderView(headView);
        isAddHeader = true;
    }

    /**
     * 网络请求的回调函数
     */
    VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String result) {
            LogUtils.log("返回" + result);
            // The normal state is applied first: the overlay is hidden, the spinner stops, and
            // swipe and load-more are enabled. Later branches may switch to the empty or error
            // state.
            PageState(4);
            // Any exception while parsing or applying the reply gives only a failure toast, and
            // the screen stays in the normal state.
            try {
                GetVehicleFixRec getList = GlobalConfig.gsonGlobal.fromJson(result, GetVehicleFixRec.class);
                if (getList.resultCode.equals("0000")) {
                    if (!isAddHeader){
                        addHeadView();
                    }
                    if (pageNum == 1) {
                        fixRecList.clear();
                    }
                    // A missing or empty list is replaced by an empty one, so the size checks
                    // below work on every reply.
                    if (StringUtils.HaveListData(getList.fixRecList)) {
                        fixRecList.addAll(getList.fixRecList);
                    } else {
                        getList.fixRecList = new ArrayList<>();
                    }
                    pullToRefreshAdapter.notifyDataSetChanged();
                    // 判断是否存在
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

                } else if (pageNum == 1 && fixRecList.size() == 0) {
                    //显示操作失败
                    PageState(3);
                    // Case 3 of PageState does not set the tip, so the message is set here
                    // afterwards from the result code.
                    stateTips.setText(AllResultCode.AllResultCodeMap.get(getList.resultCode));

                } else {
                    // loadMoreFail is only called when a later page failed. A failed page 1 has no
                    // load-more in progress.
                    UiUtils.toastbyCode(mContext, getList.resultCode);
                    if (pageNum != 1) {
                        pullToRefreshAdapter.loadMoreFail();
                    }
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTips(mContext, "操作失败", 1);
            }


        }

        @Override
        protected void onResultError() {
            LogUtils.log("养的省失败回调");
            // Swipe is switched back on before the state choice, but PageState(2) below turns it
            // off again when no rows exist.
            swipeLayout.setEnabled(true);
            // A failure before any rows exist shows the no-network overlay with its retry button.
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
    public void initAction() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this fragment's pending requests when its view is destroyed.
        MyVolleyUtils.setCancelTag(Tag);
        // Unbinding comes after the cancel. The callbacks touch bound views, so the pending
        // requests are dropped first.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.noWifiMore://无网络
                // Retry shows the loading overlay and starts again from page 1.
                PageState(0);
                pageNum = 1;
                MyVolleyUtils.GetVehicleCheckRec(mActivity, CallBack,
                        mActivity.ownerVehicleId, pageNum, pageSize, Tag);
                break;
            default:
                break;
        }
    }

    /**
     * 设置页面状态
     * 页面状态 0:加载中 1:无数据 2:无网络 3:请求失败 其他:显示正常
     */
    public void PageState(int stateNo) {
        // Each case stops any active swipe spinner. States 0 to 3 disable swipe and load-more, so
        // no request can start from behind the overlay. The default case enables both.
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
            case 1: // 暂时无数据
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("你暂时没有检测记录");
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
            case 2:// 无网络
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
            default: // 默认显示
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
        // Load-more is switched off so that a page load cannot run alongside the refresh. CallBack
        // turns it back on through PageState(4).
        pageNum = 1;
        pullToRefreshAdapter.setEnableLoadMore(false);
        MyVolleyUtils.GetVehicleCheckRec(mActivity,
                CallBack, mActivity.ownerVehicleId, pageNum, pageSize, Tag);
    }

    @Override
    public void onLoadMoreRequested() {
        // This asks for pageNum, which CallBack advanced only after the last full page arrived.
        MyVolleyUtils.GetVehicleCheckRec(mActivity, CallBack,
                mActivity.ownerVehicleId, pageNum, pageSize, Tag);
    }
}
