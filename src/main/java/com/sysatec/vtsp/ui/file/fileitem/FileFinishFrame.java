/*
 * Shows a paged list of archived records. On first visibility the fragment wires the adapter,
 * swipe refresh and load-more. getData then requests a page through MyVolleyUtils, and CallBack
 * appends the result to mDatas and switches the screen with PageState. pageNum and mDatas are
 * shared by the request, the result handler, pull-to-refresh and load-more: pageNum moves ahead
 * only after a full page, and refresh resets it to 1. Requests carry Tag, which onDestroyView
 * cancels.
 */
package com.sysatec.vtsp.ui.file.fileitem;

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
import com.sysatec.vtsp.bean.GetArchiveInfo;
import com.sysatec.vtsp.myadapter.SpacesItem;
import com.sysatec.vtsp.ui.file.FileMainActivity;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

public class FileFinishFrame extends BaseSarLazyloadFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ArrayList<MultiItemEntity> mDatas = new ArrayList<>();
    private FileFinishAdapter mAdapter;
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
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    AnimationDrawable animationDrawable;
    /**
     * Next page to request; 1 means the next successful result replaces the list instead of
     * appending to it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The timestamp keeps tags of separate instances apart, and onDestroyView cancels requests by this
     * tag.
     */
    private String Tag = "FileFinishFrame" + System.currentTimeMillis();
    private FileMainActivity mMAcitivty;

    /**
     * Result handler for every page request; it reads pageNum when the response arrives, so the
     * current counter decides whether a response replaces or extends the list.
     */
    VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String result) {
            LogUtils.log("已归档" + result);
            GetArchiveInfo getList = GlobalConfig.gsonGlobal.fromJson(result, GetArchiveInfo.class);
            // PageState(5) falls to the default branch, which shows the list and re-enables
            // refresh and load-more; the error branch below may override it.
            PageState(5);
            if (getList.resultCode.equals("0000")) {
                if (pageNum == 1) {
                    mDatas.clear();
                }
                if (StringUtils.HaveListData(getList.archiveInfo))
                    mDatas.addAll(getList.archiveInfo);
                else
                    getList.archiveInfo = new ArrayList<>();
                mAdapter.notifyDataSetChanged();
                // A short page ends paging. With pageSize 10, a first page of 0 items shows the
                // no-data state, while a third page of 4 items is appended, load-more is ended and
                // pageNum stays at 3. A full page of 10 advances pageNum to the next page.
                if (getList.archiveInfo.size() < pageSize) {
                    if (getList.archiveInfo.size() == 0 && pageNum == 1) {
                        PageState(1);
                    } else
                        mAdapter.loadMoreEnd();
                } else {
                    pageNum++;
                    mAdapter.loadMoreComplete();
                }
            } else {
                // An error code replaces the screen only when nothing is shown yet, with its
                // message taken from AllResultCodeMap. Otherwise the list stays, a toast appears,
                // and load-more is marked failed when paging past page 1.
                if (pageNum == 1 && !StringUtils.HaveListData(mDatas)) {
                    PageState(2);
                    stateTips.setText(AllResultCode.AllResultCodeMap.get(getList.resultCode));
                } else {
                    UiUtils.toast(mContext, "操作失败");
                    if (pageNum != 1)
                        mAdapter.loadMoreFail();
                }
            }
        }

        @Override
        protected void onResultError() {
            // On network failure, refresh is re-enabled and stopped. The same rule as for an error
            // code then chooses between the full network-error state and a toast.
            swipeLayout.setEnabled(true);
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (pageNum == 1 && !StringUtils.HaveListData(mDatas)) {
                PageState(2);
            } else {
                if (pageNum != 1)
                    mAdapter.loadMoreFail();
                UiUtils.toast(mContext, "请检查网络");

            }
        }
    };

    @Override
    protected void setUp(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests sent with this instance's Tag once its views are gone.
        MyVolleyUtils.setCancelTag(Tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be hosted by FileMainActivity, or the cast below throws.
        mContext = getActivity();
        mMAcitivty = (FileMainActivity) getActivity();
        View view = inflater.inflate(R.layout.activity_base_ry_list, null);
        LogUtils.log("未归档");
        // ButterKnife fills the @BindView fields from this layout; they are null before this call.
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // animationDrawable must be set before the first PageState call, because every branch
        // starts or stops it.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        mAdapter = new FileFinishAdapter(mContext, mDatas);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItem(15, 0, 0, 0));
        recyclerView.setAdapter(mAdapter);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // The loading state disables refresh and load-more until the first response arrives.
        PageState(0);
        getData();
        // The retry text reloads the current pageNum after showing the loading state again.
        noWifiMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageState(0);
                getData();
            }
        });
    }

    private void getData() {
        // Without a located city and owner info, no request is sent and the no-data state is
        // shown; the same happens for an empty regionId, a missing ownerProfile or an ownerId of
        // 0.
        if (UiUtils.isEmptyObj(GlobalConfig.MyLocCity) || UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {
            PageState(1);
            return;
        }
        if (UiUtils.isEmpty(GlobalConfig.MyLocCity.regionId) || UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.ownerProfile))
            PageState(1);
        else if (GlobalConfig.getOwnerInfo.ownerProfile.ownerId == 0) {
            PageState(1);
        } else
            MyVolleyUtils.ArchiveVehicleInfo(mMAcitivty, CallBack, GlobalConfig.MyLocCity.regionId, 1, pageNum, pageSize, Tag);
    }


    /**
     * Switches the screen: 0 loading, 1 no data, 2 network error, and any other value shows the
     * list. The first three cover the list with stateParent and disable both refresh and
     * load-more; only the default branch enables them again.
     */
    public void PageState(int type) {
        switch (type) {
            case 0: //加载提示
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noCarImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                if (!UiUtils.isEmptyObj(mAdapter))
                    mAdapter.setEnableLoadMore(false);
                break;
            case 1: //无数据
                stateParent.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.VISIBLE);
                stateTips.setText("您无已归档数据");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                if (!UiUtils.isEmptyObj(mAdapter))
                    mAdapter.setEnableLoadMore(false);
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
                noReslutButton.setVisibility(View.GONE);
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);
                if (!UiUtils.isEmptyObj(mAdapter))
                    mAdapter.setEnableLoadMore(false);
                break;
            default: //正文
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(true);
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                if (!UiUtils.isEmptyObj(mAdapter))
                    mAdapter.setEnableLoadMore(true);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh during a running load-more is dropped, so the two requests do not both
        // change pageNum.
        if (!UiUtils.isEmptyObj(mAdapter) && mAdapter.isLoading()) {
            swipeLayout.setRefreshing(false);
            return;
        }
        // Resetting to page 1 makes the next successful result clear mDatas before adding.
        pageNum = 1;
        getData();
        LogUtils.log("加载");
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests pageNum, which already points past the last full page received.
        getData();

    }
}
