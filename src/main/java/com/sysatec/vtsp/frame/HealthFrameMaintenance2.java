/*
 * Shows one vehicle's maintenance records as a paged list with pull-to-refresh. onCreateView
 * inflates and wires the views, then lazyLoad sends the first request once the fragment is both
 * prepared and visible. Pull-to-refresh, load-more and the retry button send the same request,
 * sharing pageNum and Tag. The CallBack parses each response, replaces or appends fixRecList,
 * moves pageNum forward only after a full page, and picks the visible panel through PageState. The
 * adapter draws fixRecList, and expanding one row collapses all the others.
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
import com.sysatec.vtsp.holder.FixRecHolder;
import com.sysatec.vtsp.mainFragment.HealthFileActivity;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableScrollView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;
import java.util.ArrayList;

public class HealthFrameMaintenance2 extends LasyFragment implements PullToRefreshLayout.OnRefreshListener {
    private Context mContext;
    private View mView;
    HealthFileActivity mActivity;
    /**
     * Shared by the adapter and CallBack. It is cleared only when a successful response arrives
     * while pageNum is 1, so the old rows stay on screen until a refresh actually succeeds.
     */
    public ArrayList<FixRecs> fixRecList = new ArrayList<FixRecs>();
    /**
     * Next page to request. Refresh and retry reset it to 1, and CallBack increments it only when
     * a full page arrives, so onLoadMore can send it unchanged.
     */
    private int pageNum = 1;
    /**
     * A page with fewer records than this is taken as the last page, and that turns off pull-up
     * loading.
     */
    private int pageSize = 20;
    /**
     * Ensures lazyLoad sends its request at most once per instance. Later loads come only from
     * refresh, load-more or retry.
     */
    private boolean isFirst = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //停止时取消网络调用
        MyVolleyUtils.setCancelTag(Tag);
    }

    /**
     * The timestamp makes the tag unique to each instance, so onDestroyView cancels only this fragment's
     * requests. A first load cancelled this way is not reissued by lazyLoad, because isFirst is
     * already false.
     */
    public String Tag = "HealthFrameMaintenance2" + System.currentTimeMillis();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The cast fails unless the host is a HealthFileActivity, whose ownerVehicleId and
        // nextTips this fragment reads.
        mActivity = (HealthFileActivity) getActivity();
        mView = View.inflate(mContext, R.layout.frame_health_maintenance_new, null);
        initView();
        // lazyLoad returns early while isPrepared is false, so the flag has to be set before this
        // call. If the fragment is not yet visible, the call does nothing.
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    private PullToRefreshLayout pullToRefreshLayout;
    private PullableScrollView homeScrollView;
    private ListView mylist;

    private View CatTipsParent;
    private TextView CarNoTv;
    private TextView CarNextNo;

    View loadTopbgColor;
    View head_view;
    View commenLoadParent;
    View load_margin;
    ImageView loadingImageView;
    AnimationDrawable animationDrawable;
    View noWifiParent;
    View noWifiMore;
    View noReslutIParent;
    private TextView tnoReslutTips;
    private View nomore;

    private void initView() {
        commenLoadParent = mView.findViewById(R.id.commenLoadParent);
        // The loading panel shows from the start. The getBackground cast below needs
        // loadingImageView's background to be an AnimationDrawable.
        commenLoadParent.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) mView.findViewById(R.id.loadingImageView);
        load_margin = mView.findViewById(R.id.load_margin);
        load_margin.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();

        CatTipsParent = mView.findViewById(R.id.CatTipsParent);
        // Stays hidden until a successful response has at least one record, because CallBack fills
        // in the plate number at that point.
        CatTipsParent.setVisibility(View.GONE);
        CarNoTv = (TextView) mView.findViewById(R.id.CarNoTv);
        CarNextNo = (TextView) mView.findViewById(R.id.CarNextNo);
        // The string concatenation turns a null nextTips into the text "null" rather than
        // throwing.
        CarNextNo.setText(mActivity.nextTips + "");
        head_view = mView.findViewById(R.id.head_view);
        head_view.setBackgroundColor(0);
        loadTopbgColor = mView.findViewById(R.id.loadTopbgColor);
        loadTopbgColor.setBackgroundColor(0);

        noWifiParent = mView.findViewById(R.id.noWifiParent);
        noWifiMore = mView.findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        noReslutIParent = mView.findViewById(R.id.noReslutIParent);
        tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
        // Placeholder text only. CallBack overwrites it with the empty-records message or the
        // mapped error text before the no-result panel is shown.
        tnoReslutTips.setText("你还没有添加任何车辆哦");
        nomore = mView.findViewById(R.id.nomore);


        pullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        homeScrollView = (PullableScrollView) mView.findViewById(R.id.homeScrollView);
        pullToRefreshLayout.setOnRefreshListener(this);
        homeScrollView.canPullUp = false;//用来控制滚动到底时禁止上啦加载更多的动作
        mylist = (ListView) mView.findViewById(R.id.mylist);
        // Keeps the list inside the scroll view from taking focus.
        mylist.setFocusable(false);
        listAdapter = new HealthMaintainAdapter();
        mylist.setAdapter(listAdapter);
    }

    private boolean isPrepared;

    @Override
    protected void lazyLoad() {
        // The call is ignored until onCreateView has finished and the fragment is visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (isFirst) {
            PageState(1);//去加载页
            MyVolleyUtils.GetVehicleFixRec(mActivity, CallBack, mActivity.ownerVehicleId, pageNum, pageSize, Tag);
            // Cleared right after sending, whatever the outcome. After a failure, only the retry
            // button or a refresh loads again.
            isFirst = false;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting to 1 makes CallBack clear the list before it adds the new page.
        pageNum = 1;
        MyVolleyUtils.GetVehicleFixRec(mActivity, CallBack, mActivity.ownerVehicleId, pageNum, pageSize, Tag);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Sends pageNum as it stands. CallBack already advanced it after the previous full page,
        // and pull-up is only enabled in that case.
        MyVolleyUtils.GetVehicleFixRec(mActivity, CallBack, mActivity.ownerVehicleId, pageNum, pageSize, Tag);
    }

    HealthMaintainAdapter listAdapter;

    class HealthMaintainAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(fixRecList) ? 0 : fixRecList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the record. Callers should read fixRecList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final FixRecHolder viewHolder;
            // Inflates a row only when no recycled view is given and keeps its child views in a
            // FixRecHolder tag. Recycled rows reuse the holder.
            if (convertView == null) {
                viewHolder = new FixRecHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_health_maintenance_new, null);
                viewHolder.company_name = (TextView) convertView.findViewById(R.id.company_name);
                viewHolder.dateDist = (TextView) convertView.findViewById(R.id.dateDist);
                viewHolder.viodeBtn = convertView.findViewById(R.id.viodeBtn);
                viewHolder.vBtnImg = (ImageView) convertView.findViewById(R.id.vBtnImg);
                viewHolder.vodeoImg = (ImageView) convertView.findViewById(R.id.vodeoImg);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FixRecHolder) convertView.getTag();
            }

            // Sets both branches on every bind so a recycled row does not keep the expanded state
            // of the record it showed before.
            if (fixRecList.get(position).isSel) {
                viewHolder.vodeoImg.setVisibility(View.VISIBLE);
                viewHolder.vBtnImg.setImageResource(R.mipmap.v_top);
            } else {
                viewHolder.vodeoImg.setVisibility(View.GONE);
                viewHolder.vBtnImg.setImageResource(R.mipmap.v_bottom);
            }

            // Joins city and enterprise names with no separator.
            viewHolder.company_name.setText(UiUtils.returnNoNullStr(fixRecList.get(position).cityName) + UiUtils.returnNoNullStr(fixRecList.get(position).entName));

            String timeRx = "";
            // A recTime of 0 means no date. The text then reads only mileage plus "公里". Otherwise
            // it is the formatted date, two spaces, then the mileage. A ParseException leaves the
            // date part empty.
            if (fixRecList.get(position).recTime != 0) {
                try {
                    timeRx = UiUtils.DateFormatStr(fixRecList.get(position).recTime, "yyyy年MM月dd日");
                    timeRx += "  ";
                } catch (ParseException e) {
                }
            }
            viewHolder.dateDist.setText(timeRx + fixRecList.get(position).mileage + "公里");

            // A new listener is set on each bind so it captures this row's position, not the one
            // from the view's earlier use.
            viewHolder.viodeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking an expanded row collapses it. Clicking any other row clears every
                    // flag first, so only one row is open.
                    if (fixRecList.get(position).isSel) {
                        fixRecList.get(position).isSel = false;
                    } else {
                        for (int i = 0; i < fixRecList.size(); i++) {
                            fixRecList.get(i).isSel = false;
                        }
                        fixRecList.get(position).isSel = true;
                    }
                    HealthMaintainAdapter.this.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * One callback serves the first load, refresh, load-more and retry. It tells them apart only
     * through pageNum and the current list size.
     */
    private VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("返回" + response);
            // Ends the refresh or load-more indicator before parsing, so it stops even if parsing
            // throws.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            try {
                GetVehicleFixRec Cb = GlobalConfig.gsonGlobal.fromJson(response, GetVehicleFixRec.class);
                if (Cb.resultCode.equals("0000")) {//请求成功
                    // The list panel is shown first. The empty-first-page case below replaces it
                    // with the no-result panel.
                    PageState(4);//获取内容成功
                    //第一页时，清除数据
                    if (pageNum == 1) {
                        fixRecList.clear();
                    }
                    // A missing or empty record list becomes an empty one, so the size checks
                    // below cannot hit null.
                    if (!StringUtils.HaveListData(Cb.fixRecList)) {
                        Cb.fixRecList = new ArrayList<FixRecs>();
                    }
                    // For example, 20 records on page 1 move pageNum to 2 and enable pull-up. 7
                    // records keep pageNum, show "no more" and disable pull-up.
                    if (Cb.fixRecList.size() < pageSize) {
                        if (Cb.fixRecList.size() == 0 && pageNum == 1) {
                            nomore.setVisibility(View.GONE);
                            PageState(2);//没有数据
                            tnoReslutTips.setText("你暂时没有任何维护记录");
                            CatTipsParent.setVisibility(View.GONE);
                        } else {
                            nomore.setVisibility(View.VISIBLE);
                            CatTipsParent.setVisibility(View.VISIBLE);
                            // Reads the plate from vehicleInfo whenever a short, non-empty page
                            // arrives.
                            CarNoTv.setText(Cb.vehicleInfo.carNo);
                        }
                        //已经没有更多了
                        homeScrollView.canPullUp = false;
                    } else {
                        pageNum += 1;
                        nomore.setVisibility(View.GONE);
                        //显示更多
                        homeScrollView.canPullUp = true;
                    }

                    //填充数据
                    fixRecList.addAll(Cb.fixRecList);

                    // Redraws the rows after the new records are added. This is also needed after
                    // the clear on page 1.
                    listAdapter.notifyDataSetChanged();

                } else {
                    // A failure code is shown in the no-result panel when nothing is listed yet,
                    // and as a toast otherwise. The text comes from AllResultCodeMap.
                    if (fixRecList.size() == 0) {
                        PageState(2);//没有数据
                        tnoReslutTips.setText(AllResultCode.AllResultCodeMap.get(Cb.resultCode));
                    } else {
                        UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(Cb.resultCode));
                    }
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTips(mContext, "操作失败", 1);
                // Any exception while handling the response shows a toast. The no-network panel
                // appears only when the list is empty, so loaded rows stay visible.
                if (fixRecList.size() == 0) {
                    PageState(3);
                }
            }
        }

        @Override
        protected void onResultError() {
            // Reports SUCCEED to the refresh layout even on a network error. The failure shows
            // only through the panel or toast below.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            if (fixRecList.size() == 0) {
                PageState(3);//刷新失败
            } else {
                UiUtils.toast(mContext, "请检查网络");
            }
        }
    };

    /**
     * 1 加载中
     * 2 无结果
     * 3 无网络
     *
     * @param stateNo
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
            case 1:
                commenLoadParent.setVisibility(View.VISIBLE);
                animationDrawable.start();//加载动画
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
            // Covers 4, which CallBack passes on success, and any other value: the list is shown
            // and every status panel is hidden.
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
                case R.id.noWifiMore://重试
                    // Retry starts again from the first page with the loading panel, so a
                    // successful response replaces whatever fixRecList held.
                    pageNum = 1;
                    PageState(1);//加载数据
                    MyVolleyUtils.GetVehicleFixRec(mActivity, CallBack, mActivity.ownerVehicleId, pageNum, pageSize, Tag);
                    break;
                default:
                    break;
            }
        }
    };
}
