/*
 * Shows the owner's inspection records as a paged list inside a pull-to-refresh layout, with
 * separate layers for loading, no results and no network. The first request is sent from lazyLoad
 * once the views exist, the fragment is visible and no request has been made yet. Later requests
 * come from pull-down refresh, pull-up load-more and the retry button, and all of them pass
 * pageNum, pageSize and Tag to MyVolleyUtils.GetOwnerCheckRec. Every reply goes to CallBack, which
 * parses it, adds rows to fixRecList, refreshes the adapter and calls PageState. pageNum is shared
 * by all of these paths and only moves forward when a full page comes back.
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
import com.sysatec.vtsp.bean.CheckRec;
import com.sysatec.vtsp.bean.GetOwnerCheckRec;
import com.sysatec.vtsp.holder.HomePunishHolder;
import com.sysatec.vtsp.mainFragment.HomeCarFileActivity;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableScrollView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;
import java.util.ArrayList;

public class HomePunishFrame extends LasyFragment implements
        PullToRefreshLayout.OnRefreshListener {


    /**
     * Set from getActivity() in onCreateView, and used for inflating rows and showing toasts.
     */
    private Context mContext;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view is torn down, passes this instance's Tag to setCancelTag. Every request
        // this fragment sends uses that same Tag.
        MyVolleyUtils.setCancelTag(Tag);
    }

    /**
     * Cast in onCreateView, so this fragment must be hosted by HomeCarFileActivity or a
     * ClassCastException is thrown.
     */
    HomeCarFileActivity mActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        mActivity = (HomeCarFileActivity) getActivity();
        mView = View.inflate(mContext, R.layout.frame_health_maintenance, null);
        initView();
        // isPrepared is set only after initView, so lazyLoad never reaches PageState before the
        // views and animationDrawable exist. lazyLoad is also called here because the fragment may
        // already be visible.
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    View commenLoadParent, noReslutIParent, noWifiParent,
            load_margin, loadTopbgColor, head_view;
    private View CatTipsParent, nomore;
    private TextView tnoReslutTips;
    ImageView loadingImageView;
    private ListView mylist;
    View noWifiMore;
    private PullableScrollView homeScrollView;
    private PullToRefreshLayout pullToRefreshLayout;

    /**
     * Looks up every view that PageState and CallBack touch, so it must run before either one. The
     * loading layer starts out visible.
     */
    private void initView() {

        commenLoadParent = mView.findViewById(R.id.commenLoadParent);
        commenLoadParent.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) mView
                .findViewById(R.id.loadingImageView);
        load_margin = mView.findViewById(R.id.load_margin);
        load_margin.setVisibility(View.VISIBLE);
        // The loading image's background must be an AnimationDrawable. PageState starts and stops
        // it.
        animationDrawable = (AnimationDrawable) loadingImageView
                .getBackground();
        head_view = ((View) mView.findViewById(R.id.head_view));
        head_view.setBackgroundColor(0);
        loadTopbgColor = mView.findViewById(R.id.loadTopbgColor);
        loadTopbgColor.setBackgroundColor(0);
        noWifiParent = mView.findViewById(R.id.noWifiParent);
        noWifiMore = mView.findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        noReslutIParent = mView.findViewById(R.id.noReslutIParent);
        tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
        nomore = mView.findViewById(R.id.nomore);

        pullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        homeScrollView = (PullableScrollView) mView.findViewById(R.id.homeScrollView);
        pullToRefreshLayout.setOnRefreshListener(this);
        // Pull-up loading stays off until a reply returns a full page.
        homeScrollView.canPullUp = false;

        mylist = (ListView) mView.findViewById(R.id.mylist);
        mylist.setFocusable(false);
        listAdapter = new HealthMaintainAdapter();
        mylist.setAdapter(listAdapter);

    }


    HealthMaintainAdapter listAdapter;

    /**
     * Reads fixRecList directly and uses the position as both item and id, so notifyDataSetChanged
     * must follow every change to that list.
     */
    class HealthMaintainAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(fixRecList) ? fixRecList.size() : fixRecList.size();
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
            HomePunishHolder viewHolder;
            // Inflates a row and its holder only when there is no recycled view; a recycled view
            // gets its holder back from the tag.
            if (convertView == null) {

                viewHolder = new HomePunishHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_health_home_punish, null);

                viewHolder.company_name = (TextView) convertView
                        .findViewById(R.id.company_name);
                viewHolder.dateDist = (TextView) convertView
                        .findViewById(R.id.dateDist);
                viewHolder.CarNoTv = (TextView) convertView
                        .findViewById(R.id.CarNoTv);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (HomePunishHolder) convertView.getTag();
            }

            viewHolder.company_name.setText(UiUtils
                    .returnNoNullStr(fixRecList.get(position).entName));
            viewHolder.CarNoTv.setText(UiUtils
                    .returnNoNullStr(fixRecList.get(position).carNo));
            String timeRx = "";
            // An inspectDate of 0 counts as no date, so timeRx stays empty. A ParseException also
            // leaves it empty and the row is still shown.
            if (fixRecList.get(position).inspectDate != 0) {
                try {
                    timeRx = UiUtils.DateFormatStr(
                            fixRecList.get(position).inspectDate,
                            "yyyy年MM月dd日") + "    ";
                } catch (ParseException e) {
                }
            }
            // The label comes first, then the date followed by four spaces, then inspectMc, four
            // spaces and inspectResult. Null fields become text through returnNoNullStr.
            viewHolder.dateDist.setText("检测日期 :" + timeRx
                    + UiUtils.returnNoNullStr(fixRecList.get(position).inspectMc)
                    + "    "
                    + UiUtils.returnNoNullStr(fixRecList.get(position).inspectResult));

            return convertView;
        }

    }

    private View mView;
    /**
     * Cleared by the first lazyLoad request, so becoming visible again does not reload the list.
     */
    private boolean isFirst = true;
    private boolean isPrepared;
    /**
     * Holds every page loaded so far. It is cleared only when a reply for page 1 succeeds, so old
     * rows stay on screen until the new data arrives.
     */
    public ArrayList<CheckRec> fixRecList = new ArrayList<CheckRec>();


    @Override
    protected void lazyLoad() {
        // isVisible comes from LasyFragment. All three flags must be true, so this call does
        // nothing until onCreateView has run.
        if (isPrepared && isVisible && isFirst) {
            PageState(1);
            MyVolleyUtils.GetOwnerCheckRec(mActivity, CallBack, pageNum, pageSize, Tag);
            isFirst = false;
        }
    }


    /**
     * pageNum is the next page to request. pageSize also decides whether a reply counts as the
     * last page.
     */
    private int pageNum = 1, pageSize = 20;


    GetOwnerCheckRec Cb = new GetOwnerCheckRec();
    /**
     * The current time in milliseconds makes the tag differ between instances.
     */
    public String Tag = "HomePunishFrame"
            + System.currentTimeMillis();

    /**
     * Handles the replies to every request this fragment sends, whether from the first load,
     * retry, refresh or load-more.
     */
    private VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("返回" + response);
            // Ends the refresh indicator with SUCCEED before parsing, and onResultError does the
            // same, so the indicator never stays stuck.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            try {
                Cb = GlobalConfig.gsonGlobal.fromJson(response,
                        GetOwnerCheckRec.class);
                // Only a resultCode of "0000" takes the data path. A null resultCode throws here
                // and is handled by the catch block below.
                if (Cb.resultCode.equals("0000")) {
                    PageState(4);
                    if (pageNum == 1) {
                        fixRecList.clear();
                    }
                    // A missing or empty list is replaced by an empty one, so the size checks
                    // below never see null.
                    if (!StringUtils.HaveListData(Cb.checkRecList)) {
                        Cb.checkRecList = new ArrayList<CheckRec>();
                    }
                    // With pageSize 20, a reply of 20 rows moves pageNum from 1 to 2 and turns
                    // pull-up on. A reply of 7 rows marks the last page and shows nomore. A reply
                    // of 0 rows on page 1 shows the empty layer instead.
                    if (Cb.checkRecList.size() < pageSize) {
                        if (Cb.checkRecList.size() == 0 && pageNum == 1) {
                            nomore.setVisibility(View.GONE);
                            PageState(2);
                            tnoReslutTips.setText("你暂时没有检测记录");
                        } else {
                            nomore.setVisibility(View.VISIBLE);
                        }
                        homeScrollView.canPullUp = false;
                    } else {
                        pageNum++;
                        nomore.setVisibility(View.GONE);
                        homeScrollView.canPullUp = true;
                    }
                    // Rows are appended after the page-1 clear, so a refresh replaces the list
                    // while load-more extends it.
                    fixRecList.addAll(Cb.checkRecList);
                    listAdapter.notifyDataSetChanged();
                } else {
                    // If nothing is loaded yet, the message mapped to the code fills the empty
                    // layer. If rows are already loaded, it appears as a toast so they stay
                    // visible.
                    if (fixRecList.size() == 0) {
                        PageState(2);
                        tnoReslutTips.setText(AllResultCode.AllResultCodeMap
                                .get(Cb.resultCode));
                    } else {
                        UiUtils.toast(
                                mContext,
                                AllResultCode.AllResultCodeMap.get(Cb.resultCode));
                    }
                }
            } catch (Exception err) {
                LogUtils.log("报异常了");
                // Any parse or view error shows the no-network layer only when the list is empty.
                // A toast is shown in both cases.
                if (fixRecList.size() == 0) {
                    PageState(3);
                }
                UiUtils.toastTips(mContext, "操作失败", 1);
            }
        }

        @Override
        protected void onResultError() {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            // A network error shows the no-network layer only when the list is empty. If rows are
            // already loaded, a toast is shown instead.
            if (fixRecList.size() == 0) {
                PageState(3);
            } else {
                UiUtils.toast(mContext, "请检查网络");
            }

        }
    };


    // 绑定事件
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.noWifiMore:
                    // Retry always starts again from page 1 and shows the loading layer until the
                    // reply arrives.
                    pageNum = 1;
                    PageState(1);
                    MyVolleyUtils.GetOwnerCheckRec(mActivity, CallBack, pageNum, pageSize, Tag);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Only pageNum is reset here. The old rows are cleared later, when the page-1 reply
        // succeeds.
        pageNum = 1;
        MyVolleyUtils.GetOwnerCheckRec(mActivity, CallBack, pageNum, pageSize, Tag);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Requests the pageNum that the last full page already advanced to, so nothing is
        // incremented here.
        MyVolleyUtils.GetOwnerCheckRec(mActivity, CallBack, pageNum, pageSize, Tag);
    }

    AnimationDrawable animationDrawable;

    /**
     * 设置页面状态 1无数据加载进度条 2无数据无内容 3无网络 4有内容
     *
     * @param stateNo
     */
    public void PageState(int stateNo) {
        // Exactly one of the four layers is visible after each call, and the loading animation
        // runs only in state 1. State 4 and any other value fall through to the default content
        // layout.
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
}
