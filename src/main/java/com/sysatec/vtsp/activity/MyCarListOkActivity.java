/*
 * Shows the user's maintenance plans as a paged list, with an overlay for the loading, empty,
 * no-network and error states. initAction shows the loading state and requests page 1.
 * Pull-to-refresh, load-more, the retry button and the "MyCarChangeReceiver" broadcast all send
 * the same request under one Tag. CallBack parses each response into vehicleList, the list handed
 * to the adapter, decides whether pageNum advances, and picks the next overlay state through
 * PageState. PageState uses animationDrawable and pullToRefreshAdapter, which initView sets, so it
 * must not run before initView. onDestroy cancels requests under the Tag and unregisters the
 * broadcast receiver.
 */
package com.sysatec.vtsp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.GetOwnerFixPlan;
import com.sysatec.vtsp.myadapter.LoadCarPlanAdapter;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

/**
 * 维护计划列表页面
 */
public class MyCarListOkActivity extends BasicActivity implements BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.rvList)
    RecyclerView rvList;     @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;

    private LoadCarPlanAdapter pullToRefreshAdapter;
    /**
     * The adapter is built over this same instance in initView; the callback only clears and
     * appends to it before notifying, so the reference must not be replaced.
     */
    private ArrayList<MultiItemEntity> vehicleList = new ArrayList<>();
    /**
     * Next page to request; every full reload resets it to 1, and only a full page moves it on (10
     * rows on page 1 make it 2, so load-more asks for page 2).
     */
    private int pageNum = 1;
    /**
     * A response with fewer rows than this ends load-more.
     */
    private int pageSize = 10;
    private Intent toAddCarIntent;
    /**
     * The timestamp makes the tag unique per instance, so cancelling by tag in onDestroy only drops
     * this page's requests.
     */
    private String Tag = "MyCarListOkActivity"+System.currentTimeMillis();
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Drops requests still pending under this page's tag and unregisters the receiver that
        // initAction registered.
        super.onDestroy();
        //取消网络加载
        MyVolleyUtils.setCancelTag(Tag);
        //关闭注册广播
        BroadcastReceiverUtils.destroyReceiver(mContext,ChangeCarReceiver);
    }

    /**
     * xml布局
     *
     * @return 布局资源id
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_baseloadlist;
    }

    /**
     * 初始化
     */
    @Override
    public void initView(View view) {
        //返回按钮
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText("维护计划");

        // Assumes the loading image's background is an AnimationDrawable; PageState starts and
        // stops it, so this must be assigned before the first PageState call.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        noReslutButton.setOnClickListener(BtnOnClickListener);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(250, 167, 1));
        rvList.setLayoutManager(new LinearLayoutManager(mContext));

        pullToRefreshAdapter = new LoadCarPlanAdapter(mContext,vehicleList);
        // Load-more is driven by scrolling rvList; PageState switches it on only in the success
        // state.
        pullToRefreshAdapter.setOnLoadMoreListener(this,rvList);
        rvList.setAdapter(pullToRefreshAdapter);

        rvList.setFocusable(false);
        rvList.setHasFixedSize(true);

    }

    BroadcastReceiverCallback carCallBack;
    private BroadcastReceiver ChangeCarReceiver;
    /**
     * 初始化
     */
    @Override
    public void initData() {
        toAddCarIntent = new Intent(mContext, AddCarActivity.class);
    }

    /**
     * 操作执行
     */
    @Override
    public void initAction() {
        // Showing the loading state first turns off swipe and load-more, so no second request can
        // start while page 1 loads.
        PageState(0);  //先假设数据加载中state=0
        pageNum=1;
        MyVolleyUtils.GetOwnerFixPlan(this,CallBack,pageNum,pageSize,Tag);

        //注册更换车辆广播  将刷新车辆列表
        carCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                PageState(0);
                pageNum=1;
                MyVolleyUtils.GetOwnerFixPlan(MyCarListOkActivity.this,CallBack,pageNum,pageSize,Tag);
            }
        };
        // The returned receiver is kept for onDestroy; on each broadcast, page 1 is reloaded
        // behind the loading overlay, as on first start.
        ChangeCarReceiver= BroadcastReceiverUtils.registerReceiver(mContext,"MyCarChangeReceiver",carCallBack);
    }


    AnimationDrawable animationDrawable;


    // 下拉刷新
    @Override
    public void onRefresh() {
         // Pending requests, such as a load-more, are cancelled before pageNum is reset, so their
         // responses are not handled against page 1.
         MyVolleyUtils.setCancelTag(Tag);
         pageNum=1;
        MyVolleyUtils.GetOwnerFixPlan(this,CallBack,pageNum,pageSize,Tag);
    }

    // 上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Asks for the current pageNum without changing it; only a full page in the callback
        // advances it, so a failed load-more retries the same page.
        MyVolleyUtils.GetOwnerFixPlan(this,CallBack,pageNum,pageSize,Tag);
    }

    private VolleyInstance CallBack = new VolleyInstance(mContext) {  //获取维保计划回调
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("返回"+response);
            // Hides the overlay and re-enables refresh and load-more before parsing; the branches
            // below may show the empty or error overlay again.
            PageState(4);
            try{
                GetOwnerFixPlan  Cb= GlobalConfig.gsonGlobal.fromJson(response, GetOwnerFixPlan.class);
                // Only result code "0000" counts as success.
                if(Cb.resultCode.equals("0000")){
                    // Page 1 replaces the rows (first load, refresh, retry, broadcast); later
                    // pages append.
                    if(pageNum==1){
                        vehicleList.clear();
                    }
                    if(StringUtils.HaveListData(Cb.fixPlanList)){
                        vehicleList.addAll(Cb.fixPlanList);
                    }
                    pullToRefreshAdapter.notifyDataSetChanged();

                    // A missing list counts as 0 rows. With pageSize 10: page 1 with 0 rows shows
                    // the empty state; page 2 with 4 rows ends load-more and leaves pageNum at 2;
                    // 10 rows move pageNum to 3.
                    int size = Cb.fixPlanList==null?0:Cb.fixPlanList.size();
                    if(size<pageSize){
                        if(size==0&&pageNum==1){
                            //体现无记录页面
                            PageState(1);
                        }else {
                            //体现不够一页
                            pullToRefreshAdapter.loadMoreEnd();
                        }
                    } else {
                        //体现不少一页
                        pageNum+=1;
                        pullToRefreshAdapter.loadMoreComplete();
                    }
                }else {
                    // The error overlay is used only when nothing is on screen; its text comes
                    // from AllResultCodeMap by result code, otherwise the rows stay and the code
                    // is only toasted.
                    if(pageNum==1&&vehicleList.size()==0){
                        //体现失败页面
                        PageState(3);
                        stateTips.setText(AllResultCode.AllResultCodeMap.get(Cb.resultCode));
                    }else {
                        UiUtils.toastbyCode(mContext, Cb.resultCode);
                        // Page-1 requests do not come from load-more, so only later pages report a
                        // load-more failure.
                        if(pageNum!=1){
                            pullToRefreshAdapter.loadMoreFail();
                        }
                    }
                }
            }catch (Exception e){
                // A parse failure toasts and fails any load-more. The overlay was already hidden by PageState(4).
                LogUtils.log("报异常了");
                UiUtils.toastTipsByCode(mContext, AllResultCode.basicErr,1);
                if(pageNum!=1){
                    pullToRefreshAdapter.loadMoreFail();
                }
            }

        }
        @Override
        protected void onResultError() {
            // Swipe is re-enabled and the spinner stopped first; in the no-network branch
            // PageState(2) disables swipe again.
            swipeLayout.setEnabled(true);
            if(swipeLayout.isRefreshing()){ swipeLayout.setRefreshing(false);  }
            // With no rows shown, a request failure shows the no-network page, whose retry button
            // reloads page 1.
            if(pageNum==1&&vehicleList.size()==0){
                //体现失败页面
                PageState(2);
            }else {
                // Rows are kept, so a loading overlay from a page-1 reload must be hidden.
                PageState(4);
                if(pageNum!=1){
                    pullToRefreshAdapter.loadMoreFail();
                }
                UiUtils.toast(mContext, "请检查网络");
            }
        }
    };


    /**
     * 方法,跳转具体页面
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        public void onClick(final View v) {
            switch (v.getId()) {
                // Retry follows the same order as initAction: reset to page 1 and show loading
                // before requesting.
                case R.id.noWifiMore:
                    pageNum=1;
                    PageState(0);
                    MyVolleyUtils.GetOwnerFixPlan(MyCarListOkActivity.this,CallBack,pageNum,pageSize,Tag);
                    break;
                case R.id.basetop_goback:
                    finish();
                    break;
                case R.id.noReslutButton:
                    // Opens the add-vehicle page using the intent built in initData.
                    startActivity(toAddCarIntent);
                    break;
            }
        }
    };

    /**
     * 不同状态的页面刷新
     * stateNo:  0,加载Loading;1,无数据;2,无网络  3，状态码错误  4，成功
     */
    public void PageState(int stateNo){
        // States 0 to 3 show the overlay and disable swipe and load-more, so only the overlay's
        // buttons can start a request; any other value hides it and re-enables both. Only state 0
        // starts the animation, and every other state stops it.
        switch (stateNo){
            case 0:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                noCarImg.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                noReslutButton.setVisibility(View.GONE);
                if(swipeLayout.isRefreshing()){
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            case 1:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("暂无维护计划");
                stateImg.setVisibility(View.GONE);
                noCarImg.setVisibility(View.VISIBLE);
                // On the empty page the retry button stays available so the user can reload, and
                // the add button leads to adding a vehicle.
                noWifiMore.setVisibility(View.VISIBLE);
                noReslutButton.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                if(swipeLayout.isRefreshing()){
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            case 2:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.GONE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutButton.setVisibility(View.GONE);
                if(swipeLayout.isRefreshing()){
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            case 3:
                // This state sets no text; the caller sets stateTips from the result code right
                // after.
                stateParent.setVisibility(View.VISIBLE);
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                noCarImg.setVisibility(View.GONE);
                noReslutButton.setVisibility(View.GONE);
                if(swipeLayout.isRefreshing()){
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            default:
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                if(swipeLayout.isRefreshing()){ swipeLayout.setRefreshing(false);  }
                swipeLayout.setEnabled(true);
                pullToRefreshAdapter.setEnableLoadMore(true);
                break;
        }
    }

}
