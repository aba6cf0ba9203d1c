/*
 * Shows one vehicle's paged maintenance records in a ListView inside a pull-to-refresh layout.
 * lazyLoad requests the first page once, after onCreateView has built the views. Pull-down refresh
 * and the no-network retry button start again at page 1, and pull-up asks for the current pageNum.
 * Every request reports to the shared CallBack, which parses the reply, merges the records into
 * fixRecList and picks the screen state through PageState. The adapter reads only fixRecList, so
 * each change to that list is followed by notifyDataSetChanged.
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
import com.sysatec.vtsp.bean.FixRecs;
import com.sysatec.vtsp.bean.GetVehicleFixRec;
import com.sysatec.vtsp.holder.PunishHolder;
import com.sysatec.vtsp.mainFragment.HealthFileActivity;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableScrollView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;
import java.util.ArrayList;

/*
 * 维护保养
 */
public class HealthFramePunish extends LasyFragment implements
        PullToRefreshLayout.OnRefreshListener {
    private Context mContext;
    private View mView;
    // 有关加载更多以及对后台传回的数据进行判断
    public ArrayList<FixRecs> fixRecList = new ArrayList<FixRecs>();
    HealthMaintainAdapter listAdapter;
    /**
     * This is the next page to request. It only advances after a full page arrives, so a failed or
     * repeated load-more asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * A reply with fewer records than this is treated as the last page.
     */
    private int pageSize = 20;
    private PullableScrollView homeScrollView;
    private ListView mylist;
    private View nomore;
    private boolean isPrepared;//布局控件是否已初始化
    /**
     * isPrepared becomes true only after initView, so lazyLoad does nothing before the views
     * exist. isFirst is cleared after the first request, so later visibility changes do not fetch
     * again.
     */
    private boolean isFirst = true;//判断首次加载,避免多次执行


    // 有关刷新的控件
    private PullToRefreshLayout pullToRefreshLayout;


    // 有关动态图的设置
    View loadTopbgColor;
    private View CatTipsParent;
    ImageView loadingImageView;
    View load_margin, commenLoadParent;
    AnimationDrawable animationDrawable;
    View noReslutIParent, noWifiParent, noWifiMore;
    private TextView tnoReslutTips;

    View head_view;

    HealthFileActivity mActivity;
    // 网络初始化
    GetVehicleFixRec Cb = new GetVehicleFixRec();

    /**
     * The time suffix gives each instance its own tag, so cancelling in onDestroyView drops only this
     * fragment's requests.
     */
    public String Tag = "HealthFramePunish"
            + System.currentTimeMillis();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this fragment's pending requests when its view is destroyed.
        MyVolleyUtils.setCancelTag(Tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // The host must be a HealthFileActivity, because every request sends its ownerVehicleId.
        mActivity = (HealthFileActivity) this.getActivity();
        mView = View.inflate(mContext, R.layout.frame_health_maintenance, null);
        initView();
        // The flag is set after initView and lazyLoad is called here, so the first request runs at
        // once if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // 加载控件
        commenLoadParent = mView.findViewById(R.id.commenLoadParent);
        // The loading panel is visible from the start, so the screen shows loading before any
        // PageState call.
        commenLoadParent.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) mView.findViewById(R.id.loadingImageView);
        load_margin = mView.findViewById(R.id.load_margin);
        load_margin.setVisibility(View.VISIBLE);
        // The background must be an AnimationDrawable, because PageState starts and stops it on
        // every state change.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        head_view = mView.findViewById(R.id.head_view);
        // A colour value of 0 is fully transparent.
        head_view.setBackgroundColor(0);
        loadTopbgColor = mView.findViewById(R.id.loadTopbgColor);
        loadTopbgColor.setBackgroundColor(0);
        noWifiParent = mView.findViewById(R.id.noWifiParent);
        noWifiMore = mView.findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        noReslutIParent = mView.findViewById(R.id.noReslutIParent);
        tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
        nomore = mView.findViewById(R.id.nomore);
        // 刷新控件和刷新完成监听
        pullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        homeScrollView = (PullableScrollView) mView.findViewById(R.id.homeScrollView);
        pullToRefreshLayout.setOnRefreshListener(this);
        // Pull-up stays off until a full page arrives in CallBack.
        homeScrollView.canPullUp = false;
        // 列表加载数据信息
        mylist = (ListView) mView.findViewById(R.id.mylist);
        mylist.setFocusable(false);
        listAdapter = new HealthMaintainAdapter();
        mylist.setAdapter(listAdapter);
    }

    /*
     * 延迟加载方法
     */
    @Override
    protected void lazyLoad() {
        // All three conditions must hold: the views are built, the inherited isVisible flag is
        // true, and no first request has been sent yet.
        if (isPrepared && isVisible && isFirst) {
            PageState(1);
            MyVolleyUtils.GetVehicleCheckRec(mActivity, CallBack, mActivity.ownerVehicleId, pageNum,
                    pageSize, Tag);
            isFirst = false;
        }
    }

    /**
     * 网络请求的回调函数
     */
    private VolleyInstance CallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String result) {
            LogUtils.log("返回" + result);
            //这种情况下只需要判断是否结束刷新即可
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            Cb = GlobalConfig.gsonGlobal.fromJson(result, GetVehicleFixRec.class);
            if (Cb.resultCode.equals("0000")) {
                PageState(4);
                // A page-1 reply replaces the list, and later pages append to it.
                if (pageNum == 1) {
                    fixRecList.clear();
                }
                // 判断是否存在
                if (Cb.fixRecList.size() < pageSize) {
                    // Only an empty first page shows the empty panel. An empty later page just
                    // shows the nomore footer.
                    if (Cb.fixRecList.size() == 0 && pageNum == 1) {
                        nomore.setVisibility(View.GONE);
                        //显示无数据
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
                //显示操作失败
                PageState(2);
                // The panel text is looked up by the returned result code in AllResultCodeMap.
                tnoReslutTips.setText(AllResultCode.AllResultCodeMap.get(Cb.resultCode));
            } else {
                // Rows already shown are kept, and the error only appears as a toast.
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(Cb.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            // The refresh also ends with SUCCEED on a network error.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            // With no rows, the no-network panel and its retry button appear. Otherwise the list
            // stays and a toast is shown.
            if (fixRecList.size() == 0) {
                PageState(3);
            } else {
                UiUtils.toast(mContext, "请检查网络");
            }
        }

    };

    /**
     * 对于控件的设置
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.noWifiMore:
                    // A retry always starts again from page 1 behind the loading panel.
                    pageNum = 1;
                    PageState(1);
                    MyVolleyUtils.GetVehicleCheckRec(mActivity, CallBack,
                            mActivity.ownerVehicleId, pageNum, pageSize, Tag);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // No loading panel is shown here, so the current rows stay visible until the page-1 reply
        // clears them.
        pageNum = 1;
        MyVolleyUtils.GetVehicleCheckRec(mActivity, CallBack,
                mActivity.ownerVehicleId, pageNum, pageSize, Tag);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // This reuses pageNum, which CallBack already moved past the last full page.
        MyVolleyUtils.GetVehicleCheckRec(mActivity, CallBack,
                mActivity.ownerVehicleId, pageNum, pageSize, Tag);
    }

    /**
     * 设置页面状态 1:开始执行网络请求 2:无数据 3:请求失败 其他:显示正常
     */
    public void PageState(int stateNo) {
        // States 1 to 3 hide the pull-to-refresh layout, and with it the list. Only the default
        // case shows the list. CallBack passes 4 for that case.
        switch (stateNo) {
            case 1: // 开始请求
                commenLoadParent.setVisibility(View.VISIBLE);
                animationDrawable.start();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                pullToRefreshLayout.setVisibility(View.GONE);
                break;
            case 2: // 无数据
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.VISIBLE);
                noWifiParent.setVisibility(View.GONE);
                pullToRefreshLayout.setVisibility(View.GONE);
                break;
            case 3: // 请求失败
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.VISIBLE);
                pullToRefreshLayout.setVisibility(View.GONE);
                break;
            default: // 默认显示
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                pullToRefreshLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    //------------列表需要用到的内部类
    class HealthMaintainAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes straight from fixRecList, and is 0 when isEmptyObj reports it empty.
            return UiUtils.isEmptyObj(fixRecList) ? 0 : fixRecList.size();
        }

        @Override
        public Object getItem(int position) {
            // This returns the position, not the record. getView reads fixRecList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PunishHolder viewHolder = null;
            // A fresh row is inflated only when no recycled view is given. Recycled rows reuse the
            // PunishHolder stored in their tag.
            if (convertView == null) {
                viewHolder = new PunishHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_health_punish_new, null);
                viewHolder.company_name = (TextView) convertView.findViewById(R.id.company_name);
                viewHolder.dateDist = (TextView) convertView.findViewById(R.id.dateDist);
                viewHolder.imgOK = (ImageView) convertView.findViewById(R.id.imgOK);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PunishHolder) convertView.getTag();
            }

            String goods = "";
            // A non-zero isVisa shows the OK icon. A zero value hides the icon and appends the
            // marker text to the company line instead.
            if (fixRecList.get(position).isVisa != 0) {
                viewHolder.imgOK.setVisibility(View.VISIBLE);
            } else {
                goods = "  不合格";
                viewHolder.imgOK.setVisibility(View.GONE);
            }

            // 输入维保和企业之间的间隔
            viewHolder.company_name.setText(UiUtils.returnNoNullStr(fixRecList.get(position).carNo) + "   "
                    + UiUtils.returnNoNullStr(fixRecList.get(position).cityName) +
                    UiUtils.returnNoNullStr(fixRecList.get(position).entName) + goods);

            String timeRx = "";
            // When inspectDate is 0, the row shows the unknown label. Otherwise the date is
            // formatted as year, month and day with two trailing spaces. On a ParseException
            // timeRx stays empty, so only the label prefix appears.
            if (fixRecList.get(position).inspectDate != 0) {
                try {
                    timeRx = UiUtils.DateFormatStr(fixRecList.get(position).inspectDate,
                            "yyyy年MM月dd日");
                    timeRx += "  ";
                } catch (ParseException e) {
                    //解析时间错误
                }
            } else {
                timeRx = "未知";
            }
            viewHolder.dateDist.setText("检测时间：" + timeRx);
            return convertView;
        }

    }

}
