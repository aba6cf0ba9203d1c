/*
 * Shows the owner's vehicles as a paged list with pull-to-refresh and load-more, and lets the user
 * delete a vehicle or make it the default. CallBack handles every list response and chooses
 * between the rows and a full-screen state overlay driven by PageState. DefaultCallBack and
 * DelCallBack handle the per-car actions and then reload from page 1 through the same list
 * request. The fields pageNum, vehicleList and CachCar are shared by the item callbacks, the click
 * listener and the response handlers. All requests carry Tag, and a "MyCarChangeReceiver"
 * broadcast also triggers a reload.
 */
package com.sysatec.vtsp.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.CarBean;
import com.sysatec.vtsp.bean.GetOwnerVehicleList;
import com.sysatec.vtsp.interfaces.CarItemInterface;
import com.sysatec.vtsp.myadapter.LoadCarListAdapter;
import com.sysatec.vtsp.myadapter.SpacesItem;
import com.sysatec.vtsp.utils.AnimationUtil;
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
 * 我的车辆列表
 */
public class MyCarListActivity extends BasicActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    ImageView basetopRight;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    @BindView(R.id.RemindCar)
    LinearLayout RemindCar;
    @BindView(R.id.CloseRemind)
    ImageView CloseRemind;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    AnimationDrawable animationDrawable;
    /**
     * The same list instance is handed to LoadCarListAdapter, so the response handler edits it in
     * place and then calls notifyDataSetChanged for the rows to follow.
     */
    private ArrayList<MultiItemEntity> vehicleList = new ArrayList<>();
    private LoadCarListAdapter pullToRefreshAdapter;
    private Intent toAddCarIntent;
    /**
     * Next page to request, starting at 1. It advances only after a full page arrives, and every
     * reload path resets it to 1 before requesting.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Car most recently chosen for delete or set-default. The response handlers read it when the
     * reply arrives, not when the tap happens.
     */
    private CarBean CachCar = new CarBean();
    private Dialog delDialog;
    private TextView delTips;
    private View delOK, cancel;
    private View delBtnParent;
    private int delNum;
    /**
     * The timestamp gives each activity instance its own request tag, so onDestroy cancels only this
     * screen's requests.
     */
    private String Tag = "MyCarListActivity" + System.currentTimeMillis();
    /**
     * Handles list responses for the first load, reloads, pull-to-refresh and load-more, and uses
     * pageNum to tell a first page from a later one.
     */
    private VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("返回" + response);
            // Hides the overlay and turns swipe and load-more back on before the result is
            // examined, so the error branches below start from the list view.
            PageState(4);
            GetOwnerVehicleList Cb = GlobalConfig.gsonGlobal.fromJson(response, GetOwnerVehicleList.class);
            if (Cb.resultCode.equals("0000")) {
                // Each "0000" response sets the reminder banner again, so closing it with
                // CloseRemind only lasts until the next response.
                if (Cb.isRemind) {
                    RemindCar.setVisibility(View.VISIBLE);
                } else {
                    RemindCar.setVisibility(View.GONE);
                }
                // Page 1 replaces the rows, so a refresh or a reload after delete or set-default
                // shows no stale entries; later pages append.
                if (pageNum == 1)
                    vehicleList.clear();
                if (StringUtils.HaveListData(Cb.vehicleList)) {
                    vehicleList.addAll(Cb.vehicleList);
                }

                pullToRefreshAdapter.notifyDataSetChanged();

                // A page shorter than pageSize ends paging. With pageSize 10 and 10 rows back,
                // pageNum goes 1 to 2; if page 2 then returns 3 rows, the list holds 13 and
                // loadMoreEnd stops further requests. Zero rows on page 1 shows the empty-garage
                // state instead.
                if (Cb.vehicleList.size() < pageSize) {
                    if (Cb.vehicleList.size() == 0 && pageNum == 1) {
                        PageState(1);
                    } else {
                        pullToRefreshAdapter.loadMoreEnd();
                    }
                } else {
                    pageNum++;
                    pullToRefreshAdapter.loadMoreComplete();
                }
            } else {
                // For a non-"0000" code the full-screen error appears only when nothing is on
                // screen yet. Otherwise the rows stay, a toast shows the code, and a failed
                // load-more is reported so the adapter can offer a retry.
                if (pageNum == 1 && vehicleList.size() == 0) {
                    PageState(3);
                    stateTips.setText(AllResultCode.AllResultCodeMap.get(Cb.resultCode));
                } else {
                    UiUtils.toastbyCode(mContext, Cb.resultCode);
                    if (pageNum != 1)
                        pullToRefreshAdapter.loadMoreFail();
                }
            }
        }

        // A transport failure follows the same rule as a bad result code: full-screen no-network
        // state only when page 1 has no rows, otherwise a toast.
        @Override
        protected void onResultError() {
            swipeLayout.setEnabled(true);
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (pageNum == 1 && vehicleList.size() == 0) {
                PageState(2);
            } else {
                // Rows are kept, so a loading overlay from a page-1 reload must be hidden.
                PageState(4);
                if (pageNum != 1)
                    pullToRefreshAdapter.loadMoreFail();
                UiUtils.toast(mContext, "请检查网络");
            }
        }
    };
    /**
     * Handles the set-default reply. On "0000" it stores CachCar as the owner's current car in
     * GlobalConfig, broadcasts "MyDefaultCarChangeReceiver" and reloads page 1, so the list
     * reflects the server's new default. On any other code the list is left as is.
     */
    private VolleyInstance DefaultCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("设置默认返回" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            BaseCallBack RTbc = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (RTbc.resultCode.equals("0000")) {
                GlobalConfig.getOwnerInfo.carInfo = CachCar;
                BroadcastReceiverUtils.sendReceiver(mContext, "MyDefaultCarChangeReceiver");
                pageNum = 1;
                PageState(0);
                MyVolleyUtils.GetOwnerVehicleList(MyCarListActivity.this, CallBack, pageNum, pageSize, Tag);
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(RTbc.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
            LogUtils.log("默认失败");
        }
    };
    /**
     * Handles the delete reply. On "0000" it reloads page 1 rather than removing the row locally,
     * so the list and the paging come from the server.
     */
    private VolleyInstance DelCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("删除返回" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            BaseCallBack RTbc = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (RTbc.resultCode.equals("0000")) {
                pageNum = 1;
                PageState(0);
                MyVolleyUtils.GetOwnerVehicleList(MyCarListActivity.this, CallBack, pageNum, pageSize, Tag);
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(RTbc.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
            LogUtils.log("删除失败");
        }
    };
    private BroadcastReceiver ChangeCarReceiver;
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mycarlib;
    }

    @Override
    public void initView(View view) {
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopRight.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText("车辆信息");
        RemindCar.setOnClickListener(BtnOnClickListener);
        CloseRemind.setOnClickListener(BtnOnClickListener);
        // The cast requires the loading image's background to be an AnimationDrawable. PageState
        // starts and stops it.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        noWifiMore.setOnClickListener(BtnOnClickListener);
        noReslutButton.setOnClickListener(BtnOnClickListener);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(250, 167, 1));
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Item buttons only record the car in CachCar. Delete waits for confirmation in the
        // dialog, while set-default sends its request at once behind the detailLoading overlay.
        pullToRefreshAdapter = new LoadCarListAdapter(mContext, vehicleList, new CarItemInterface() {
            @Override
            public void CarDel(CarBean myCarBean) {
                CachCar = myCarBean;
                delDialogShow();
            }

            @Override
            public void CarSetDefault(CarBean myCarBean) {
                CachCar = myCarBean;
                AnimationUtil.fadeIn(mContext, detailLoading);
                MyVolleyUtils.ModifyDefaultVehicle(MyCarListActivity.this,
                        DefaultCallBack, CachCar.ownerVehicleId, Tag);
            }
        });
        pullToRefreshAdapter.setOnLoadMoreListener(this, rvList);
        pullToRefreshAdapter.openLoadAnimation(3);
        rvList.setAdapter(pullToRefreshAdapter);
        rvList.addItemDecoration(new SpacesItem(0, 0, 20, 0));
        rvList.setFocusable(false);
        rvList.setHasFixedSize(true);
    }

    @Override
    public void initData() {
        toAddCarIntent = new Intent(mContext, AddCarActivity.class);
    }

    /**
     * PageState dereferences animationDrawable and pullToRefreshAdapter, which initView assigns,
     * so this first load needs initView to have run.
     */
    @Override
    public void initAction() {
        PageState(0);
        MyVolleyUtils.GetOwnerVehicleList(MyCarListActivity.this, CallBack, pageNum, pageSize, Tag);
        carCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                PageState(0);
                pageNum = 1;
                MyVolleyUtils.GetOwnerVehicleList(MyCarListActivity.this, CallBack, pageNum, pageSize, Tag);
            }
        };
        // The returned receiver is kept so onDestroy can unregister it. Each broadcast resets to
        // page 1 and reloads with the loading overlay.
        ChangeCarReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "MyCarChangeReceiver", carCallBack);
    }
    BroadcastReceiverCallback carCallBack;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels in-flight list, delete and set-default requests, so their callbacks do not
        // run after the screen is gone.
        MyVolleyUtils.setCancelTag(Tag);
        BroadcastReceiverUtils.destroyReceiver(mContext, ChangeCarReceiver);
    }
    /**
     * Routes clicks from the title bar, the reminder banner, the state overlay buttons and the
     * delete dialog's buttons, all by view id.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basetop_right://右侧添加车辆
                    startActivity(toAddCarIntent);
                    break;
                case R.id.basetop_goback:
                    finish();
                    break;
                case R.id.RemindCar:
                    startActivity(new Intent(mContext, HomeEntActivity.class));
                    break;
                case R.id.CloseRemind:
                    RemindCar.setVisibility(View.GONE);
                    break;
                // Retry from the error overlay restarts paging at page 1 and shows the loading
                // state until CallBack answers.
                case R.id.noWifiMore:
                    pageNum = 1;
                    PageState(0);
                    MyVolleyUtils.GetOwnerVehicleList(MyCarListActivity.this, CallBack, pageNum, pageSize, Tag);
                    break;
                case R.id.ButtomCanel:
                    delDialog.dismiss();
                    break;
                // Sends the delete for the car stored in CachCar when the dialog was opened. The
                // overlay stays up until DelCallBack fades it out.
                case R.id.ButtomOK:
                    delDialog.dismiss();
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    MyVolleyUtils.DeleteOwnerVehicle(MyCarListActivity.this,
                            DelCallBack, CachCar.ownerVehicleId, Tag);
                    break;
                case R.id.noReslutButton:
                    startActivity(toAddCarIntent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a new dialog on every call and replaces delDialog, so the dismiss calls in the click
     * listener act on the dialog shown most recently. Its OK and cancel views reuse
     * BtnOnClickListener through their ids.
     */
    private void delDialogShow() {
        delDialog = new Dialog(mContext,R.style.Translucent_mydialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_tips, null);
        TextView perTitle = (TextView) view.findViewById(R.id.perTitle);
        delTips = (TextView) view.findViewById(R.id.TipsContenst);
        perTitle.setText("提示");
        delTips.setText("确定要删除 " + UiUtils.returnNoNullStr(CachCar.carNo) + "?");
        delOK = view.findViewById(R.id.ButtomOK);
        cancel = view.findViewById(R.id.ButtomCanel);
        delOK.setOnClickListener(BtnOnClickListener);
        cancel.setOnClickListener(BtnOnClickListener);
        delDialog.setContentView(view);
        WindowManager.LayoutParams lp = delDialog.getWindow().getAttributes();
        // Dialog width is 80% of GlobalConfig.widthVal, truncated to int; for example, 1080 gives
        // 864.
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        delDialog.getWindow().setAttributes(lp);
        delDialog.setCanceledOnTouchOutside(false);
        delDialog.show();
    }

    /**
     * Switches the full-screen overlay: 0 loading, 1 no vehicles, 2 no network, 3 error code from
     * the server, any other value hides it. Every overlay state stops the swipe spinner and
     * disables swipe and load-more, so no second request can start behind the overlay.
     */
    public void PageState(int StateStr) {
        switch (StateStr) {
            case 0://加载中
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noCarImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                noReslutButton.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            case 1://车库没车
                stateParent.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.VISIBLE);
                stateTips.setText("您车库尚无车辆\n是否马上添加？");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                noReslutButton.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            case 2://网络不给力
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.GONE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutButton.setVisibility(View.GONE);
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            case 3://返回错误代码
                stateParent.setVisibility(View.VISIBLE);
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                noCarImg.setVisibility(View.GONE);
                noReslutButton.setVisibility(View.GONE);
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            // The only branch that re-enables swipe and load-more, so callers pass 4 once rows can
            // be shown. Unlike the other states it leaves loadingImageView's visibility as it was.
            default:
                stateParent.setVisibility(View.GONE);
                stateImg.setVisibility(View.GONE);
                noCarImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                noReslutButton.setVisibility(View.GONE);
                animationDrawable.stop();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(true);
                pullToRefreshAdapter.setEnableLoadMore(true);
                break;
        }
    }

    /**
     * Pull-to-refresh keeps the current rows on screen and shows no overlay. CallBack's
     * PageState(4) stops the spinner when the reply arrives.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        MyVolleyUtils.GetOwnerVehicleList(this, CallBack, pageNum, pageSize, Tag);
    }

    /**
     * Requests pageNum as it stands; CallBack advanced it after the previous full page, so this
     * fetches the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        MyVolleyUtils.GetOwnerVehicleList(this, CallBack, pageNum, pageSize, Tag);
    }
    
}
