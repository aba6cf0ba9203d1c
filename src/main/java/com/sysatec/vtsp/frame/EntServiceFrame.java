/*
 * Shows a shop's services as an expandable list grouped by parent category, fetched from the
 * server once, when the fragment first becomes visible. The first lazyLoad shows the loading state
 * and posts a delayed message. MyHandler then calls initWaiting, which sends the request through
 * MyVolleyUtils with this instance's Tag. CallBack parses the response into entSerList, which the
 * adapter reads directly, sets the state page, and calls changeHeight so the host ShopDetail can
 * size its frame to fit every row. Later lazyLoad calls skip the request and only resize.
 */
package com.sysatec.vtsp.frame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.base.LasyFragment;
import com.sysatec.vtsp.bean.EntSerList;
import com.sysatec.vtsp.bean.GetEntSerByEnts;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class EntServiceFrame extends LasyFragment {
    private View mView;
    /**
     * True until the first visible lazyLoad; after that, lazyLoad only recomputes the height and
     * never fetches again.
     */
    private boolean isFirst = true;
    private Context mContext;
    ServiceListAdapter entListAdapter;
    /**
     * Shared between CallBack, which clears and refills it, and ServiceListAdapter, which reads it
     * by position.
     */
    public ArrayList<EntSerList> entSerList = new ArrayList<>();
    private View noReslutIParent;
    private View stateLodding;
    private TextView tnoReslutTips;
    private View noReslutImg;
    private ExpandableListView serviceExpandList;
    /**
     * Host activity, cast in onCreateView, so this fragment works only inside ShopDetail; it
     * supplies entId for the request and receives the computed frame height.
     */
    private ShopDetail storeMainActivity;
    private boolean isPrepared; // 标志位，标志已经初始化完成。
    private Handler mHandler;
    /**
     * Total child rows across all groups, rebuilt from zero on each changeHeight call.
     */
    private int childrenNums = 0;
    /**
     * The timestamp makes the tag differ per instance. The same tag goes on the request and on the
     * cancel in onDestroyView, tying the two together.
     */
    public String Tag = "EntServiceFrame" + System.currentTimeMillis();
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this frame's pending service request by tag when its view goes.
        MyVolleyUtils.setCancelTag(Tag);
    }

    /**
     * Handles the service-list response: only resultCode "0000" fills the list; any other code
     * shows the empty state with the message AllResultCodeMap holds for that code, and a request
     * error shows a fixed failure text.
     */
    private VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("查询企业服务列表" + response);

            GetEntSerByEnts basebean = GlobalConfig.gsonGlobal.fromJson(response, GetEntSerByEnts.class);
            if (basebean.resultCode.equals("0000")) {
                entSerList.clear();
                // A good response with an empty or missing entSerList shows the no-services state
                // instead of an empty list.
                if (!StringUtils.HaveListData(basebean.entSerList)) {
                    PageState(1);
                } else {
                    // State 4 has no case of its own and falls to the default branch, which hides
                    // the state overlay.
                    PageState(4);
                    entSerList.addAll(basebean.entSerList);
                    entListAdapter.notifyDataSetChanged();
                    // Resizes after the adapter change so the new rows, all expanded by
                    // changeHeight, fit the host frame.
                    changeHeight();
                }
            } else {
                PageState(1);
                // Overwrites the text that PageState(1) has just set, so these two calls must stay
                // in this order.
                tnoReslutTips.setText(AllResultCode.AllResultCodeMap.get(basebean.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            PageState(1);
            tnoReslutTips.setText("无法获取相关数据");
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        storeMainActivity = (ShopDetail) getActivity();
        mView = View.inflate(mContext, R.layout.frame_ent_service, null);
        initView();
        return mView;
    }

    private void initView() {
        noReslutIParent = mView.findViewById(R.id.noReslutIParent);
        stateLodding = mView.findViewById(R.id.stateLodding);
        tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
        noReslutImg = mView.findViewById(R.id.noReslutImg);
        entListAdapter = new ServiceListAdapter();

        serviceExpandList = (ExpandableListView)mView.findViewById(R.id.serviceExpandList);

        serviceExpandList.setAdapter(entListAdapter);
        // Returning true consumes the group click, so tapping a header never collapses it and
        // groups stay expanded as changeHeight assumes.
        serviceExpandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                return true;
            }
        });
        serviceExpandList.setFocusable(false);
        // Marks the views as ready; lazyLoad returns early until this is set, because PageState
        // and the list need them.
        isPrepared = true;
        lazyLoad();
    }
    /**
     * Sets the host frame height to fit every row: 37 dp per group plus 43 dp per child, converted
     * by Dp2Px. For example, two groups with 3 and 1 services give 4 * 43 + 2 * 37 = 246 dp. With
     * no groups the overlay is shown and the height is 180 dp. Nothing happens when isEmptyObj
     * reports the host as empty.
     */
    private void changeHeight() {
        if(!UiUtils.isEmptyObj(storeMainActivity)) {
            if(!UiUtils.isEmptyObj(entSerList)) {
                LogUtils.log("服务changeHeight");
                if (entSerList.size() > 0) {

                    childrenNums =0;
                    // Expands every group so the computed height matches the rows actually drawn.
                    for (int i = 0; i < entSerList.size(); i++) {
                        serviceExpandList.expandGroup(i);
                    }
                    for (int i = 0; i < entSerList.size(); i++) {
                        childrenNums = childrenNums + entSerList.get(i).entSerDtos.size();
                    }
                    noReslutIParent.setVisibility(View.GONE);
                    storeMainActivity.setFrameHeight(UiUtils.Dp2Px(childrenNums * 43 + entSerList.size() * 37));
                }else{
                    noReslutIParent.setVisibility(View.VISIBLE);
                    storeMainActivity.setFrameHeight(UiUtils.Dp2Px(180) );
                }
            }else{
                noReslutIParent.setVisibility(View.VISIBLE);
                storeMainActivity.setFrameHeight(UiUtils.Dp2Px(180) );
            }
        }
    }

    /**
     * Runs from MyHandler about one second after the first visible load. The height is set here
     * before any response has arrived, so while entSerList is still empty the frame gets the 180
     * dp state size; CallBack resizes once data comes.
     */
    private void initWaiting() {

        MyVolleyUtils.GetEntSerByEnt(storeMainActivity,CallBack, storeMainActivity.entId +"", Tag);
        changeHeight();
    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited from the base class; both checks are needed because this can be
        // called before the views exist or while the page is hidden.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (isFirst) {
            isFirst = false;
            PageState(0);
            mHandler = new MyHandler(this);
            // The empty Message only triggers MyHandler; its contents are never read.
            mHandler.sendMessageDelayed(Message.obtain(), 1000);
        }else{
          changeHeight();
        }
    }

    // 状态页面
    public void PageState(int stateNo) {
        // 0 shows the spinner with loading text, 1 shows the image with the no-services text, and
        // any other value hides the overlay.
        switch (stateNo) {
            // 正在加载
            case 0:
                noReslutIParent.setVisibility(View.VISIBLE);
                tnoReslutTips.setText("加载中...");
                noReslutImg.setVisibility(View.GONE);
                stateLodding.setVisibility(View.VISIBLE);

                break;
            // 无数据
            case 1:
                noReslutIParent.setVisibility(View.VISIBLE);
                tnoReslutTips.setText("该企业暂无服务");
                noReslutImg.setVisibility(View.VISIBLE);
                stateLodding.setVisibility(View.GONE);

                break;

            // 无问题
            default:
                noReslutIParent.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reads entSerList directly: groups are categories labelled by parentCatName, and the children
     * of a group are the entries of its entSerDtos.
     */
    class ServiceListAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return UiUtils.isEmptyObj(entSerList) ? 0 : entSerList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return UiUtils.isEmptyObj(entSerList) ? 0 : entSerList.get(groupPosition).entSerDtos.size();

        }

        @Override
        public Object getGroup(int groupPosition) {
            return entSerList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return entSerList.get(groupPosition).entSerDtos.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are positions and repeat across groups, matching hasStableIds returning
            // false.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View  viewParent = View.inflate(mContext, R.layout.item_ent_service_parent, null);

            TextView serviceType = (TextView) viewParent.findViewById(R.id.serviceType);

            serviceType.setText(UiUtils.returnNoNullStr(entSerList.get(groupPosition).parentCatName));
            return viewParent;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View viewChild = View.inflate(mContext, R.layout.item_ent_service_children_ry, null);

            TextView serName = (TextView) viewChild.findViewById(R.id.serName);

            serName.setText(entSerList.get(groupPosition).entSerDtos.get(childPosition).serItemName);
            View oneCar = (View)viewChild.findViewById(R.id.oneCar);
            TextView serPrice = (TextView)viewChild.findViewById(R.id.serPrice);
            TextView oldPrice = (TextView)viewChild.findViewById(R.id.oldPrice);
            View serChildrenParent = (View)viewChild.findViewById(R.id.serChildrenParent);
            TextView PayBtn = (TextView)viewChild.findViewById(R.id.PayBtn);

            // The whole row and the pay button open ShopPackActivity with the same extras: the
            // service's entSerId, entTye of 0, and its entId.
            serChildrenParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent serIntent = new Intent(mContext, ShopPackActivity.class);
                    serIntent.putExtra("entSerId", entSerList.get(groupPosition).entSerDtos.get(childPosition).entSerId);
                    serIntent.putExtra("entTye", 0);
                    serIntent.putExtra("entId", entSerList.get(groupPosition).entSerDtos.get(childPosition).entId);
                    startActivity(serIntent);

                }
            });
            PayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent serIntent = new Intent(mContext, ShopPackActivity.class);
                    serIntent.putExtra("entSerId", entSerList.get(groupPosition).entSerDtos.get(childPosition).entSerId);
                    serIntent.putExtra("entTye", 0);
                    serIntent.putExtra("entId", entSerList.get(groupPosition).entSerDtos.get(childPosition).entId);
                    startActivity(serIntent);
                }
            });
            // saleType 2 shows the oneCar marker; any other value hides it.
            if (entSerList.get(groupPosition).entSerDtos.get(childPosition).saleType ==2){
                oneCar.setVisibility(View.VISIBLE);
            }else{
                oneCar.setVisibility(View.GONE);
            }
            // priceType 2 shows a lowPrice-highPrice range with no struck-through old price, and
            // the button reads as an inquiry when isMatch is 0 and as pay otherwise. Other price
            // types show price next to orgPrice struck through.
            if(entSerList.get(groupPosition).entSerDtos.get(childPosition).priceType == 2){
                serPrice.setText("￥" + UiUtils.floatToInt(entSerList.get(groupPosition).entSerDtos.get(childPosition).lowPrice) + "-" + UiUtils.floatToInt(entSerList.get(groupPosition).entSerDtos.get(childPosition).highPrice));
                if (entSerList.get(groupPosition).entSerDtos.get(childPosition).isMatch == 0){
                    PayBtn.setText("询价");
                }else{
                    PayBtn.setText("支付");
                }
            }else{
                PayBtn.setText("支付");
                serPrice.setText("￥" + UiUtils.floatToInt(entSerList.get(groupPosition).entSerDtos.get(childPosition).price));
                oldPrice.setText("￥" + UiUtils.floatToInt(entSerList.get(groupPosition).entSerDtos.get(childPosition).orgPrice));
                // OR adds the strike-through flag while keeping the paint's existing flags.
                oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            return viewChild;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Holds the fragment through a WeakReference and calls initWaiting only while that reference
     * still resolves.
     */
    private class MyHandler extends Handler {
        private WeakReference<EntServiceFrame> mActivity;

        public MyHandler(EntServiceFrame activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                mActivity.get().initWaiting();
            }
        }
    }


}
