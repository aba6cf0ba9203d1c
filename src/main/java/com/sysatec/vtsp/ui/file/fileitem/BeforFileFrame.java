/*
 * Lists the user's unarchived vehicle records page by page in a RecyclerView with pull-to-refresh
 * and load-more, and lets the user start an order for one record before opening a payment screen.
 * onFragmentFirstVisible sets up FileAdapter, whose pay button reaches CreateOrder through
 * ArchiveInterface. getData checks the global location and owner info, then requests a page.
 * CallBack fills mDatas, advances pageNum and moves the screen between loading, empty,
 * network-error and content states through PageState. CreateOrder keeps the chosen record in
 * copyMArchiveInfo so CreatOrderCallBack can forward its plate, color, date and fee type to
 * PayFileActivity, and every request carries Tag.
 */
package com.sysatec.vtsp.ui.file.fileitem;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseSarLazyloadFragment;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.ArchiveInfo;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.bean.GetArchiveInfo;
import com.sysatec.vtsp.interfaces.ArchiveInterface;
import com.sysatec.vtsp.myadapter.SpacesItem;
import com.sysatec.vtsp.ui.file.FileMainActivity;
import com.sysatec.vtsp.ui.file.pay.PayFileActivity;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

/**
 * description ： 未归档
 */

public class BeforFileFrame extends BaseSarLazyloadFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created only on first visibility, so it is null before then; PageState checks for that
     * before it touches load-more.
     */
    private FileAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.setIp)
    TextView setIp;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    /**
     * Taken from loadingImageView's background in onFragmentFirstVisible; PageState starts and
     * stops it, so PageState must not run before that assignment.
     */
    AnimationDrawable animationDrawable;

    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    /**
     * Record chosen for the pending order; CreatOrderCallBack reads it when the response arrives,
     * so a second tap before then replaces it.
     */
    ArchiveInfo copyMArchiveInfo;


    /**
     * The same list is passed to the FileAdapter constructor; the callback clears it on page 1 and
     * appends later pages, then notifies the adapter.
     */
    private ArrayList<MultiItemEntity> mDatas = new ArrayList<>();
    /**
     * Next page to request, starting at 1; onRefresh resets it to 1, and it only grows when a full
     * page comes back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Includes the creation time in milliseconds so that each fragment instance gets its own tag,
     * which is passed with every request and later to setCancelTag.
     */
    private String Tag = "BeforFileFrame" + System.currentTimeMillis();//请求标记
    private FileMainActivity mMAcitivty;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands this instance's Tag to MyVolleyUtils as the view is torn down, which covers both
        // the list request and the order request.
        MyVolleyUtils.setCancelTag(Tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        mContext = getActivity();
        // The cast assumes the host is FileMainActivity; it is passed as the first argument of
        // every MyVolleyUtils request here.
        mMAcitivty = (FileMainActivity) getActivity();
        View view = inflater.inflate(R.layout.activity_base_ry_list, null);
        LogUtils.log("未归档");
        // Binding must happen before any bound view is used; the returned Unbinder is handed to
        // the base class.
        setUnBinder(ButterKnife.bind(this, view)); //绑定视图
        setUp(view);
        return view;
    }


    @Override
    protected void setUp(View view) {
    }


    //首次可见时初始化
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // Must come before PageState(0) below, which calls animationDrawable.start().
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();

        // Pay-button taps from the rows come back here with the row's record and go to
        // CreateOrder.
        mAdapter = new FileAdapter(mContext, mDatas, new ArchiveInterface() {
            @Override
            public void CarChange(ArchiveInfo mArchiveInfo) {
                CreateOrder(mArchiveInfo);
            }
        });

        mAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItem(15, 0, 0, 0));
        recyclerView.setAdapter(mAdapter);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent)); //设置刷新颜色
        // Shows the loading overlay and disables refresh and load-more until the first response
        // switches state.
        PageState(0);  //显示等待页面
        getData();//获取数据

        //重新加载
        noWifiMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageState(0);
                getData();
            }
        });
    }


    //创建订单
    private void CreateOrder(ArchiveInfo mArchiveInfo) {
        // The guards below need the record and the global owner info, a nonzero fix_inspect_id, a
        // type of 6 or 7, an owner profile and a nonzero owner ID; any failure shows a toast and
        // returns without a request.
        if (
                UiUtils.isEmptyObj(mArchiveInfo) || //车辆数据
                        UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)//车主信息
                ) {
            UiUtils.toast(mContext, "归档数据缺失");
            return;
        }
        if (mArchiveInfo.fix_inspect_id == 0) {//权益ID不存在
            UiUtils.toast(mContext, "归档数据缺失");
            return;
        }
        // Only types 6 and 7 pass; for example type 5 or 8 is rejected.
        if (
                (mArchiveInfo.type < 6 || mArchiveInfo.type > 7) ||//数据类型
                        UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.ownerProfile)//车主信息
                ) {
            UiUtils.toast(mContext, "归档数据缺失");
            return;
        }

        if (GlobalConfig.getOwnerInfo.ownerProfile.ownerId == 0) {///用户ID
            UiUtils.toast(mContext, "用户数据缺失");
            return;
        }
        copyMArchiveInfo = null;
        copyMArchiveInfo = mArchiveInfo;
        // Overlay shown while the order is created; both branches of CreatOrderCallBack fade it
        // out again.
        AnimationUtil.fadeIn(mContext, detailLoading);
        String color = "";
        // licence_color 1 to 8 maps to licenceColor indexes 0 to 7, so 3 gives licenceColor[2];
        // any other value leaves the color empty.
        if (mArchiveInfo.licence_color >= 1 && mArchiveInfo.licence_color <= 8)
            color = GlobalConfig.licenceColor[mArchiveInfo.licence_color - 1];
        // Consumed amount, service level and payment array are sent as 0, and the service location
        // is the current city's regionId.
        MyVolleyUtils.CreateOrderFile(
                mMAcitivty,
                CreatOrderCallBack     //回调
                , mArchiveInfo.type   //服务类型
                , mArchiveInfo.fix_inspect_id   //检测权益id
                , 0     //已消费金额
                , 0     //服务档次
                , 0   //支付阵列
                , GlobalConfig.MyLocCity.regionId//服务地点
                , mArchiveInfo.licence_no//车牌
                , color//车牌颜色
                , mArchiveInfo.end_date//到期时间
                , mArchiveInfo.fix_type//费用类型
                , Tag//标记
        );

    }



    //获取归档信息
    private void getData() {
        // Any missing location, owner info, regionId, profile or owner ID shows the empty state
        // instead of sending a request.
        if (UiUtils.isEmptyObj(GlobalConfig.MyLocCity) || UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {//定位未完成
            PageState(1);
            return;
        }
        if (UiUtils.isEmpty(GlobalConfig.MyLocCity.regionId) || UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.ownerProfile)) {//车主信息未完善
            PageState(1);
            return;
        }
        if (GlobalConfig.getOwnerInfo.ownerProfile.ownerId == 0) {
            PageState(1);
            return;
        }
        // Requests page pageNum with pageSize records for the current region.
        MyVolleyUtils.ArchiveVehicleInfo(mMAcitivty, CallBack, GlobalConfig.MyLocCity.regionId, 0,
                pageNum, pageSize, Tag);
    }


    //获取归档信息回调
    VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("未归档" + response);

            GetArchiveInfo getList = GlobalConfig.gsonGlobal.fromJson(response, GetArchiveInfo.class);

            // Switching to the content state first stops the refresh spinner and re-enables
            // refresh and load-more; the branches below may switch again to the empty or error
            // state.
            PageState(5);                               //显示页面
            // "0000" is the success code; any other code goes to the failure branch.
            if (getList.resultCode.equals("0000")) {    //数据获取成功
                // Page 1 comes from a first load, a pull-to-refresh or a retry, so it replaces the
                // list instead of appending.
                if (pageNum == 1) {                //下拉刷新  或 首次加载
                    mDatas.clear();                //清理数据
                }
                if (StringUtils.HaveListData(getList.archiveInfo))
                    mDatas.addAll(getList.archiveInfo);     //存入数据
                else getList.archiveInfo = new ArrayList<>();
                mAdapter.notifyDataSetChanged();    //刷新数据
                // With pageSize 10: 10 items advance pageNum and mark loading complete; 4 items
                // end load-more; 0 items on page 1 show the empty state.
                if (getList.archiveInfo.size() < pageSize) {//返回数量低于每页数量
                    if ((getList.archiveInfo.size() == 0 && pageNum == 1)) {//数据为空
                        PageState(1);
                    } else mAdapter.loadMoreEnd();  //加载结束
                } else {
                    pageNum++;
                    mAdapter.loadMoreComplete();//加载完成
                }
            } else {//*****数据获取失败*****//
                // A failure with nothing on screen shows the error page with the text mapped from
                // the result code; otherwise it shows a toast and marks load-more failed past page
                // 1.
                if (pageNum == 1 && !StringUtils.HaveListData(mDatas)) {//请求失败 第一页
                    PageState(2);
                    stateTips.setText(AllResultCode.AllResultCodeMap.get(getList.resultCode));
                } else {
                    UiUtils.toast(BeforFileFrame.this.mContext, "操作失败");
                    if (pageNum != 1)//非首页
                        mAdapter.loadMoreFail();//加载失败
                }
            }
        }

        @Override
        protected void onResultError() {
            // On network failure the refresh spinner is stopped and refresh is re-enabled before
            // choosing between the full error page and a toast.
            swipeLayout.setEnabled(true);               //刷新可用
            if (swipeLayout.isRefreshing())
                swipeLayout.setRefreshing(false);       //隐藏刷新
            if (pageNum == 1 && !StringUtils.HaveListData(mDatas)) {//网络请求失败 第一页
                PageState(2);//显示无网络
            } else {
                if (pageNum != 1)//非首页
                    mAdapter.loadMoreFail();//加载失败
                UiUtils.toast(BeforFileFrame.this.mContext, "请检查网络");
            }
        }
    };


    //创建订单
    VolleyInstance CreatOrderCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("创建订单" + response);
            // The overlay is hidden on every outcome of order creation.
            AnimationUtil.fadeOut(BeforFileFrame.this.mContext, detailLoading);
            CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response, CreateOrder.class);
            // Success needs both the "0000" code and a non-null orderInfo.
            if (createOrder.resultCode.equals("0000") && !UiUtils.isEmptyObj(createOrder.orderInfo)) {
                // Replaces the global payment method list with the response's list so it can be
                // read from GlobalConfig after this screen is left.
                GlobalConfig.payMethodList = new ArrayList<>();
                GlobalConfig.payMethodList.clear();
                GlobalConfig.payMethodList.addAll(createOrder.payMethodList);
                Intent paySer = new Intent(BeforFileFrame.this.mContext, PayFileActivity.class);
                paySer.putExtra("fixOrInspectId", createOrder.orderInfo.fixOrInspectId);
                paySer.putExtra("orderAmt", createOrder.orderInfo.orderAmt);
                paySer.putExtra("orderName", createOrder.orderInfo.orderName);
                paySer.putExtra("orderType", createOrder.orderInfo.orderType);
                paySer.putExtra("serOrderId", createOrder.orderInfo.serOrderId);
                // Same 1-to-8 color mapping as in CreateOrder, recomputed from the record saved in
                // copyMArchiveInfo.
                String color = "";
                if (copyMArchiveInfo.licence_color >= 1 && copyMArchiveInfo.licence_color <= 8)
                    color = GlobalConfig.licenceColor[copyMArchiveInfo.licence_color - 1];

                paySer.putExtra("licence_color", color);
                paySer.putExtra("licence_no", copyMArchiveInfo.licence_no);
                paySer.putExtra("end_date", copyMArchiveInfo.end_date);
                paySer.putExtra("fix_type", copyMArchiveInfo.fix_type);
                BeforFileFrame.this.mContext.startActivity(paySer);
            } else {
                // Any other result shows the message mapped from the result code.
                UiUtils.toast(BeforFileFrame.this.mContext, AllResultCode.AllResultCodeMap.get(createOrder.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("订单创建回调失败");
            AnimationUtil.fadeOut(BeforFileFrame.this.mContext, detailLoading);
            UiUtils.toast(BeforFileFrame.this.mContext, "请检查网络");
        }
    };


    /**
     * 0===加载中.....
     * 1===无数据
     * 2===网络无法访问
     * 其他===显示操作
     *
     * @param stateNo
     */
    public void PageState(int stateNo) {

        // Every state stops the refresh spinner; states 0 to 2 show the stateParent overlay and
        // turn off refresh and load-more, while the default hides the overlay and turns both on.
        switch (stateNo) {
            case 0://加载中.....
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noCarImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                if (swipeLayout.isRefreshing())
                    swipeLayout.setRefreshing(false);       //隐藏刷新
                swipeLayout.setEnabled(false);     //刷新不可用
                if (!UiUtils.isEmptyObj(mAdapter))
                    mAdapter.setEnableLoadMore(false);   //屏蔽加载更多
                break;

            case 1://无数据
                stateParent.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.VISIBLE);
                stateTips.setText("您无未归档数据");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                if (swipeLayout.isRefreshing())
                    swipeLayout.setRefreshing(false);       //隐藏刷新
                swipeLayout.setEnabled(false);     //刷新不可用
                if (!UiUtils.isEmptyObj(mAdapter))
                    mAdapter.setEnableLoadMore(false);   //屏蔽加载更多
                break;
            case 2://网络无法访问
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("网络无法访问");
                stateImg.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.GONE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                // Only the network-error state hides noReslutButton; the other states leave it as
                // it was.
                noReslutButton.setVisibility(View.GONE);
                if (swipeLayout.isRefreshing())
                    swipeLayout.setRefreshing(false);       //隐藏刷新
                swipeLayout.setEnabled(false);     //刷新不可用
                if (!UiUtils.isEmptyObj(mAdapter))
                    mAdapter.setEnableLoadMore(false);   //屏蔽加载更多
                break;
            // Any other value, such as the 5 used by CallBack, shows the list content.
            default:
                if (swipeLayout.isRefreshing())
                    swipeLayout.setRefreshing(false);   //隐藏刷新
                swipeLayout.setEnabled(true);      //刷新可用
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                if(!UiUtils.isEmptyObj(mAdapter))
                mAdapter.setEnableLoadMore(true);
                break;
        }
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh is dropped while a load-more is running, so the two requests do not
        // both change pageNum and mDatas.
        if (!UiUtils.isEmptyObj(mAdapter) && mAdapter.isLoading()) {
            swipeLayout.setRefreshing(false);
            return;
        }
        // Back to the first page so that the callback clears the list before refilling it.
        pageNum = 1;
        getData();
        LogUtils.log("加载");
    }


    //上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        // Uses the current pageNum, which the last full page already advanced.
        getData();
    }


}
