/*
 * Fragment that shows a paged list of score comments for one entity and lets a logged-in user mark
 * a comment as useful. onCreateView reads the ids from the arguments, builds the views, registers
 * a "UserChangeReceiver" broadcast that reloads page 1, and sends the first
 * MyVolleyUtils.GetScoreInfo request. CallBack parses the JSON into GetScoreInfo, passes the
 * summary values to the host EntScoreActivity, and fills commentList, which CommenAdapter reads
 * directly. pageNum moves forward only when a full page arrives; a refresh resets it to 1, and
 * load-more requests the current value. PageState switches between the loading, no-result,
 * no-network and content panels.
 */
package com.sysatec.vtsp.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.EntScoreActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.GetScoreInfo;
import com.sysatec.vtsp.bean.SerScore;
import com.sysatec.vtsp.holder.EntCommentHolder;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableScrollView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FrameEntScore extends Fragment implements PullToRefreshLayout.OnRefreshListener {
    private PullToRefreshLayout pullToRefreshLayout;
    private PullableScrollView homeScrollView;
    private View mView, load_margin;
    private int entId;
    private int scoreType = 0, commentType = 0, entSerId;
    CommenAdapter commenAdapter;
    ListView commenList;
    private View detail_loading;
    private View load_margin2, loadTopbgColor;
    private View head_view;
    /**
     * The next page to request. It starts at 1, CallBack increments it only after a full page, and
     * a refresh or a user-change broadcast sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private int pageSize = 10;
    private View nomore;
    /**
     * Stays true until the first successful response. CallBack's error path uses it to choose
     * between the full-screen no-network panel and a toast.
     */
    private boolean firstLoad = true;
    private GetScoreInfo getScoreInfo = new GetScoreInfo();
    private ArrayList<SerScore> commentList = new ArrayList<>();
    private View noResult;
    private TextView tnoReslutTips;
    private Context mContext;
    EntScoreActivity mActivity;
    DateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The current time makes the tag differ between instances, so cancelling by tag in
     * onDestroyView only drops this fragment's requests.
     */
    public String Tag = "FrameEntScore" + System.currentTimeMillis();
    private View commenLoadParent;
    AnimationDrawable animationDrawable;
    private ImageView loadingImageView;
    private View noWifiParent;
    private View noWifiMore;
    BroadcastReceiverCallback UserCallBack;
    private BroadcastReceiver UserChangeReceiver;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any score or "useful" requests still pending, so their callbacks do not touch a
        // destroyed view.
        MyVolleyUtils.setCancelTag(Tag);
    }

    /**
     * The receiver lives until onDestroy, not onDestroyView, so it can outlast one view and is
     * replaced when onCreateView runs again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        BroadcastReceiverUtils.destroyReceiver(mContext, UserChangeReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        mContext = getActivity();
        // The cast throws ClassCastException if the host activity is not an EntScoreActivity.
        mActivity = (EntScoreActivity) getActivity();
        // Without arguments, all four ids stay 0 and are sent that way in every request.
        if (getArguments() != null) {
            entId = getArguments().getInt("entId");
            scoreType = getArguments().getInt("scoreType");
            commentType = getArguments().getInt("commentType");
            entSerId = getArguments().getInt("entSerId");
        }
        LogUtils.log("这里 entId:" + entId + " scoreType:" + scoreType + " commentType:" + commentType + " entSerId:" + entSerId);
        mView = View.inflate(mContext, R.layout.fragment_entscore, null);
        initView();
        // On a user-change broadcast, this shows the loading state and reloads from page 1.
        // Because pageNum is 1, CallBack then clears commentList instead of appending to it.
        UserCallBack = new BroadcastReceiverCallback(){
            @Override
            public void receiver(Context context, Intent intent) {
                PageState(1);
                pageNum = 1;
                MyVolleyUtils.GetScoreInfo(mActivity, CallBack, entId, commentType, entSerId, scoreType, pageNum, pageSize, Tag);
            }
        };
        // A recreated view reaches this point with the earlier receiver still registered, so that
        // receiver is unregistered first to avoid two reloads per broadcast.
        if (UserChangeReceiver != null) {
            BroadcastReceiverUtils.destroyReceiver(mContext, UserChangeReceiver);
        }
        UserChangeReceiver =  BroadcastReceiverUtils.registerReceiver(mContext, "UserChangeReceiver", UserCallBack);
        PageState(1);
        MyVolleyUtils.GetScoreInfo(mActivity, CallBack, entId, commentType, entSerId, scoreType, pageNum, pageSize, Tag);
        return mView;
    }

    private void initView() {
        detail_loading = mView.findViewById(R.id.detail_loading);
        head_view = mView.findViewById(R.id.head_view);
        // A color of 0 is fully transparent, so both header areas show what lies behind them.
        head_view.setBackgroundColor(0);
        loadTopbgColor = mView.findViewById(R.id.loadTopbgColor);
        loadTopbgColor.setBackgroundColor(0);
        load_margin2 = mView.findViewById(R.id.load_margin2);
        load_margin2.setVisibility(View.GONE);
        noWifiParent = mView.findViewById(R.id.noWifiParent);
        noWifiMore = mView.findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        commenLoadParent = mView.findViewById(R.id.commenLoadParent);
        commenLoadParent.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) mView.findViewById(R.id.loadingImageView);
        load_margin = mView.findViewById(R.id.load_margin);
        load_margin.setVisibility(View.VISIBLE);
        // PageState starts and stops this animation. The cast requires the loadingImageView
        // background in the layout to be an animation drawable.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        noResult = mView.findViewById(R.id.noResult);
        tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
        // Only scoreType 2 gets its own empty-result message; every other type shares the general
        // one.
        if(scoreType == 2){
            tnoReslutTips.setText("暂时没有差评哦  ^-^");
        }else{
            tnoReslutTips.setText("没有相关评价");
        }

        nomore = mView.findViewById(R.id.nomore);
        pullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        homeScrollView = (PullableScrollView) mView.findViewById(R.id.homeScrollView);
        // Pull-up stays off until a response returns a full page and CallBack turns it on.
        homeScrollView.canPullUp = false;
        commenList = (ListView) mView.findViewById(R.id.commenList);
        commenList.setFocusable(false);
        commenAdapter = new CommenAdapter();
        commenList.setAdapter(commenAdapter);
    }

    /**
     * The retry button resends with the current pageNum, so after a failed load-more it asks for
     * the same page again. It does not switch to the loading state first.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.noWifiMore:
                    MyVolleyUtils.GetScoreInfo(mActivity, CallBack, entId, commentType, entSerId, scoreType, pageNum, pageSize, Tag);
                    break;
            }
        }
    };

    /**
     * State 1 is loading, 2 is no results and 3 is no network; any other value shows the content.
     * Callers pass 4 for content. In each state at most one of the three panels is visible, and
     * the animation runs only in state 1.
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
            case 1:
                //加载中
                commenLoadParent.setVisibility(View.VISIBLE);
                animationDrawable.start();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 2:
                //没搜到结果
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.VISIBLE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 3:
                //连不上网
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.VISIBLE);
                break;
            default:
                //显示正常数据
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
        }
    }

    private VolleyInstance CallBack = new VolleyInstance(mContext) {
        protected void onResultOK(String str) {
            LogUtils.log("返回" + str);
            // The content state is set before the result code is checked, so a non-"0000" code
            // leaves the list showing plus a toast.
            PageState(4);
            firstLoad = false;
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            getScoreInfo = GlobalConfig.gsonGlobal.fromJson(str, GetScoreInfo.class);
            if (getScoreInfo.resultCode.equals("0000")) {
                //事件回调 外放星星
                mActivity.setData(getScoreInfo.pleased, getScoreInfo.pleasedNo, getScoreInfo.scoreValue);
                mActivity.canSee(true);

                // Page 1 replaces the list rather than extending it, which covers the first load,
                // a refresh and a user change.
                if (pageNum == 1) {
                    commentList.clear();
                }
                // With pageSize 10, suppose page 1 returns 10 rows: pageNum becomes 2 and pull-up
                // is enabled. If page 2 then returns 4 rows, "no more" is shown, pull-up is
                // disabled and pageNum stays 2. If page 1 returns 0 rows, the no-result panel is
                // shown instead.
                if (getScoreInfo.scoreList.size() < pageSize) {
                    if (getScoreInfo.scoreList.size() == 0 && pageNum == 1) {
                        nomore.setVisibility(View.GONE);
                        PageState(2);
                    } else {
                        nomore.setVisibility(View.VISIBLE);
                    }
                    homeScrollView.canPullUp = false;
                } else {
                    pageNum++;
                    nomore.setVisibility(View.GONE);
                    homeScrollView.canPullUp = true;
                }
                // Rows are appended after every branch above, including a short last page.
                commentList.addAll(getScoreInfo.scoreList);
                commenAdapter.notifyDataSetChanged();
            } else {
                // The toast text is looked up by result code in AllResultCodeMap; a code missing
                // from that map gives null.
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(getScoreInfo.resultCode));
            }
        }

        protected void onResultError() {
            // The refresh indicator is closed with SUCCEED even on failure, so pull-to-refresh
            // does not stay spinning.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

            // The activity's summary is hidden only when scoreType is 0 and nothing has loaded
            // yet; every other error case keeps it visible.
            if (scoreType == 0 && firstLoad) {
                //事件回调 外放星星
                mActivity.canSee(false);
            }else{
                mActivity.canSee(true);
            }


            // Before any success, the whole page becomes the no-network panel. After that,
            // existing rows stay on screen and only a toast appears.
            if(firstLoad){
                PageState(3);
            }else{
                PageState(4);
                UiUtils.toast(mContext, "请检查网络");
            }
        }
    };
    /**
     * Both handlers only log. The useful flag and count were already changed locally before the
     * request, and neither handler touches them.
     */
    private VolleyInstance toGoodsCallBack = new VolleyInstance(mContext) {
        protected void onResultOK(String str) {
            LogUtils.log("点赞成功" + str);
        }

        protected void onResultError() {
            LogUtils.log("点赞失败");
        }
    };

    /**
     * A refresh restarts at page 1 and turns pull-up off until the response shows whether another
     * page exists.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        LogUtils.log("上拉刷新");
        pageNum = 1;
        MyVolleyUtils.GetScoreInfo(mActivity, CallBack, entId, commentType, entSerId, scoreType, pageNum, pageSize, Tag);
        homeScrollView.canPullUp = false;
    }

    /**
     * This uses the pageNum that CallBack already advanced after the last full page, so the next
     * unseen page is requested.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        LogUtils.log("下拉加载更多");
        MyVolleyUtils.GetScoreInfo(mActivity, CallBack, entId, commentType, entSerId, scoreType, pageNum, pageSize, Tag);
    }

    /**
     * Reads commentList directly, so notifyDataSetChanged must follow any change to that list.
     */
    class CommenAdapter extends BaseAdapter {

        public CommenAdapter() {
        }

        @Override
        public int getCount() {
            // An empty list, as judged by isEmptyObj, gives 0 rows.
            return UiUtils.isEmptyObj(commentList) ? 0 : commentList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the SerScore at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            EntCommentHolder viewHolder;
            if (convertView == null) {
                viewHolder = new EntCommentHolder();
                convertView = View.inflate(mContext, R.layout.item_comments, null);
                viewHolder.entImg = (CircleImageView) convertView.findViewById(R.id.entImg);
                viewHolder.item_dashline = convertView.findViewById(R.id.item_dashline);
                viewHolder.nickname = (TextView) convertView.findViewById(R.id.nickname);
                viewHolder.item_start_bar = (RatingBar) convertView.findViewById(R.id.item_start_bar);
                viewHolder.vipImg = convertView.findViewById(R.id.vipImg);
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.comment = (TextView) convertView.findViewById(R.id.comment);

                viewHolder.toGoods = convertView.findViewById(R.id.toGoods);
                viewHolder.goodsImg = (ImageView) convertView.findViewById(R.id.goodsImg);
                viewHolder.userNoOk = (TextView) convertView.findViewById(R.id.userNoOk);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (EntCommentHolder) convertView.getTag();
            }

            // The first row has no divider above it; every later row shows one.
            if (position == 0) {
                viewHolder.item_dashline.setVisibility(View.GONE);
            } else {
                viewHolder.item_dashline.setVisibility(View.VISIBLE);
                // 关闭该View的硬件加速
                viewHolder.item_dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            //评论人昵称
            if (UiUtils.isEmpty(UiUtils.returnNoNullStr(commentList.get(position).nickname))) {
                viewHolder.nickname.setText("***");
            } else {
                // A non-empty nickname is still replaced by an anonymous label whenever isHide is
                // nonzero; an empty nickname shows "***" in either case.
                if (commentList.get(position).isHide != 0) {
                    viewHolder.nickname.setText("匿名用户");
                } else {
                    viewHolder.nickname.setText(commentList.get(position).nickname);
                }
            }

            //头像
            if (!UiUtils.isEmpty(commentList.get(position).portrait)) {
                // Picasso shows the default icon while loading and if loading fails.
                Picasso.with(mContext).load(StringUtils.getHttpUrl(commentList.get(position).portrait))
                        .placeholder(R.drawable.icon)
                        .error(R.drawable.icon).into(viewHolder.entImg);
            } else {
                // The icon is set explicitly because a recycled row would otherwise keep the
                // previous comment's avatar.
                viewHolder.entImg.setImageResource(R.drawable.icon);
            }

            //有用数
            viewHolder.userNoOk.setText("有用（" + commentList.get(position).usefulRecordNum + "）");
            //是否是vip
            if (commentList.get(position).vipLevel > 0) {
                // Both branches set visibility, so a recycled row never keeps the badge state of
                // an earlier comment.
                viewHolder.vipImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vipImg.setVisibility(View.GONE);
            }

            //设置星星
            viewHolder.item_start_bar.setRating(commentList.get(position).score);

            // An empty comment hides the text view completely rather than showing a blank line.
            if(UiUtils.isEmpty(commentList.get(position).scoreContent)){
                viewHolder.comment.setVisibility(View.GONE);
            }else{
                viewHolder.comment.setVisibility(View.VISIBLE);
                viewHolder.comment.setText(UiUtils.returnNoNullStr(commentList.get(position).scoreContent));
            }

            // The time stays empty when updateTime is 0 or when isYeaterday throws ParseException.
            String theTime = "";
            try {
                if (commentList.get(position).updateTime != 0) {
                    theTime = UiUtils.isYeaterday(commentList.get(position).updateTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            viewHolder.time.setText((theTime));
            // isUsefulRecord 0 means this user has not marked the comment useful yet.
            if (commentList.get(position).isUsefulRecord == 0) {
                //没点过
                viewHolder.goodsImg.setImageResource(R.mipmap.good);
            } else {
                viewHolder.goodsImg.setImageResource(R.mipmap.good_dj);
            }

            // A new listener is set on every bind, so a recycled row acts on the comment at its
            // current position.
            viewHolder.toGoods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // A user who is not logged in is sent to the login screen, and nothing is
                    // recorded.
                    if (GlobalConfig.isLogin) {

                        // Only the first tap counts. It sets the flag, adds 1 to the count, sends
                        // AddUserfulRecord with the comment's serScoreId and redraws; later taps
                        // find the flag set and do nothing.
                        if (commentList.get(position).isUsefulRecord == 0) {
                            commentList.get(position).isUsefulRecord = 1;
                            commentList.get(position).usefulRecordNum = commentList.get(position).usefulRecordNum + 1;
                            MyVolleyUtils.AddUserfulRecord(mActivity, toGoodsCallBack, commentList.get(position).serScoreId, Tag);
                            notifyDataSetChanged();
                        }
                    } else {
                        //跳登录页面
                        startActivity(new Intent(mContext, LoginByPhoneActivity.class));
                    }
                }
            });
            return convertView;
        }

    }

}
