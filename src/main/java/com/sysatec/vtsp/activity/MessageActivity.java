/*
 * Shows the signed-in owner's system messages as a paged list, with pull-to-refresh, load-more,
 * mark-as-read on tap and a multi-select delete mode. getData asks MyVolleyUtils for page pageNum
 * of pageSize items. CallBack merges each reply into newsNoticeList, which MessagesAdapter
 * renders, and PageState switches the screen between its loading, empty, offline and list views.
 * In edit mode, taps fill selectMap, the delete button turns that selection into the comma-joined
 * delStr, and the dialog's confirm button sends it; delCallBack then reloads from page 1. Every
 * request carries Tag, so onDestroy can cancel the ones still pending.
 */
package com.sysatec.vtsp.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseSarActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.GetNewsNoticeList;
import com.sysatec.vtsp.bean.NewsNotice;
import com.sysatec.vtsp.holder.MessageHolder;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableListView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * @Package com.sysatec.vtsp.activity
 * @Description: 消息列表
 */
public class MessageActivity extends BaseSarActivity implements PullToRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {
    private View loadTopbgColor;
    //通用页面类型切换布局
    View commenLoadParent;
    ImageView loadingImageView;
    AnimationDrawable animationDrawable;
    private View head_view;
    View load_margin;
    private Context mContext;
    private TextView basetop_right, sure_btn, tnoReslutTips, delTips;
    private View noWifiParent, detail_loading, delBtnParent, viewMargin;
    private View noResult, noWifiMore, cancel, delOK;
    private Dialog delDialog;
    private PullToRefreshLayout pullToRefreshLayout;
    private PullableListView myMessages_lv;
    MessagesAdapter messageAdapter;
    /**
     * Holds the messages from all loaded pages. The adapter reads it directly, and edit mode
     * writes isSel flags into its beans.
     */
    ArrayList<NewsNotice> newsNoticeList = new ArrayList<>();
    /**
     * Holds the last parsed page reply and is replaced on every list response.
     */
    GetNewsNoticeList getNewsNoticeList = new GetNewsNoticeList();
    /**
     * True while edit mode is on; it decides whether a row tap toggles selection or marks the
     * message read.
     */
    private boolean canDel = false;
    /**
     * The next page to request. Pull-down and a successful delete reset it to 1, and it goes up
     * only when a full page arrives.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The timestamp makes the tag unique per activity instance, so cancelling by tag in onDestroy()
     * touches only this screen's requests.
     */
    private String Tag = "LoginByPhoneActivity" + System.currentTimeMillis();
    /**
     * One listener serves the top bar, the offline retry, the delete button and both dialog
     * buttons, and it dispatches by view id.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basetop_right:
                    changeDel();
                    break;
                case R.id.basetop_goback:
                    finish();
                    break;
                case R.id.noWifiMore:
                    // Retry shows the loading state first, then requests the current page again.
                    PageState(1);
                    getData();
                    break;
                case R.id.sure_btn:
                    // With nothing selected the button does nothing. Ids are joined in selectMap
                    // iteration order, which is HashMap order rather than list order; e.g. ids 12
                    // and 15 give "12,15," and dropping the last character leaves "12,15".
                    if (selectMap.size() >= 1) {
                        delStr = "";
                        for (Iterator<Map.Entry<String, com.sysatec.vtsp.bean.NewsNotice>> it = selectMap.entrySet().iterator(); it.hasNext(); ) {
                            Map.Entry<String, com.sysatec.vtsp.bean.NewsNotice> item = it.next();
                            com.sysatec.vtsp.bean.NewsNotice bean = item.getValue();
                            delStr += bean.newsNoticeId;
                            delStr += ",";
                        }
                        LogUtils.log("删除：" + delStr);
                        int delStrLength = delStr.length();
                        delStr = delStr.substring(0, delStrLength - 1);
                        LogUtils.log("删除：" + delStr);
                        delDialogShow();
                    }
                    break;
                case R.id.cancel:
                    delDialog.dismiss();
                    break;
                case R.id.delOK:
                    delDialog.dismiss();
                    // changeDel clears delStr and selectMap, so it must run after this call, which
                    // has already passed the ids.
                    MyVolleyUtils.DeleteNewsNotice(MessageActivity.this, delCallBack, delStr, Tag);
                    // The overlay stays up until CallBack (after the reload) or delCallBack's
                    // error branch fades it out.
                    AnimationUtil.fadeIn(mContext, detail_loading);
                    changeDel();
                default:
                    break;
            }
        }
    };
    /**
     * Handles list replies for the first load, pull-down refresh, load-more and the reload after a
     * delete.
     */
    private VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("我的消息返回" + response);
            // delGet marks the reload that follows a delete. That is the only path that fades
            // detail_loading in, so only then is it faded out here.
            if (delGet) {
                delGet = false;
                AnimationUtil.fadeOut(mContext, detail_loading);
            }
            // The refresh spinner is closed on every reply, before the body is parsed.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            getNewsNoticeList = GlobalConfig.gsonGlobal.fromJson(response, GetNewsNoticeList.class);
            if (getNewsNoticeList.resultCode.
                    equals("0000")) {
                LogUtils.log("getNewsNoticeList" + getNewsNoticeList.newsNoticeList.size());
                PageState(4);
                //加载成功
                if (pageNum == 1) {
                    newsNoticeList.clear();
                }
                // A short page means the end. With pageSize 10, a reply of 4 marks no more data
                // and leaves pageNum as it is; a reply of 10 advances pageNum, so the next onLoad
                // asks for the following page.
                if (getNewsNoticeList.newsNoticeList.size() < pageSize) {
                    // An empty first page hides the edit button and switches to the empty state
                    // set just after PageState(4).
                    if (getNewsNoticeList.newsNoticeList.size() == 0 && pageNum == 1) {
                        basetop_right.setVisibility(View.GONE);
                        PageState(2);
                        tnoReslutTips.setText("暂无系统消息");
                    } else {
                        basetop_right.setVisibility(View.VISIBLE);
                    }
                    myMessages_lv.haveNoMore();
                } else {
                    pageNum++;
                    basetop_right.setVisibility(View.VISIBLE);
                    myMessages_lv.loadComplete();
                }
                newsNoticeList.addAll(getNewsNoticeList.newsNoticeList);
                messageAdapter.notifyDataSetChanged();
            } else {
                PageState(2);
                myMessages_lv.loadComplete();
                // A non-success code shows the text AllResultCode maps to that code as the
                // empty-state message.
                tnoReslutTips.setText(AllResultCode.AllResultCodeMap.get(getNewsNoticeList.resultCode));
            }

        }

        @Override
        protected void onResultError() {
            LogUtils.log("消息列表失败");
            if (delGet) {
                delGet = false;
                AnimationUtil.fadeOut(mContext, detail_loading);
            }
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            myMessages_lv.loadComplete();
            // The offline page replaces the screen only when nothing has loaded yet; otherwise the
            // loaded rows stay and only the toast appears.
            if (newsNoticeList.size() == 0) {
                PageState(3);
                UiUtils.toast(mContext, "请检查网络");
            } else {
                UiUtils.toast(mContext, "请检查网络");
            }

        }
    };
    /**
     * Handles the reply to marking one message read; on success it broadcasts
     * MessageChangeReceiver. The row is already drawn as read before this runs.
     */
    VolleyInstance readCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("阅读回调" + response);
            BaseCallBack bc = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (bc.resultCode.
                    equals("0000")) {
                BroadcastReceiverUtils.sendReceiver(mContext, "MessageChangeReceiver");
            }

        }

        @Override
        protected void onResultError() {
            LogUtils.log("阅读回调");
        }
    };
    /**
     * After a delete succeeds, the list reloads from page 1 with delGet set. CallBack then fades
     * out the overlay and, since pageNum is 1, replaces newsNoticeList with the fresh data.
     */
    VolleyInstance delCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            pageNum = 1;
            delGet = true;
            BroadcastReceiverUtils.sendReceiver(mContext, "MessageChangeReceiver");
            MyVolleyUtils.GetNewsNoticeList(MessageActivity.this, CallBack, pageNum, pageSize, Tag);
            myMessages_lv.unPullDown=false;
            myMessages_lv.loadComplete();
        }

        @Override
        protected void onResultError() {
            LogUtils.log("阅读回调");
            // On failure the overlay is hidden here because no reload follows. Edit mode was
            // already left when the request was sent, so the selection has been cleared.
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request sent with Tag that is still pending is cancelled once the activity is destroyed.
        MyVolleyUtils.setCancelTag(Tag);
    }

    @Override
    protected void setUp() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is set and mContext assigned before initView binds the views,
        // and views are bound before getData, because PageState and the callbacks use those fields
        // without checks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage);
        mContext = this;
        initView();
        getData();
    }

    /**
     * @param
     * @return
     * @Description:获取数据
     */
    private void getData() {
        // With no owner info, no profile, or an ownerId of 0, no request is sent and the empty
        // state is shown.
        if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {
            PageState(2);
        } else if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.ownerProfile)) {
            PageState(2);
        } else if (GlobalConfig.getOwnerInfo.ownerProfile.ownerId == 0) {
            PageState(2);
        } else {
            MyVolleyUtils.GetNewsNoticeList(MessageActivity.this, CallBack, pageNum, pageSize, Tag);
        }
    }

    private Map<String, NewsNotice> selectMap = new HashMap<>();
    private TextView basetop_center;
    private View goback;

    /**
     * @param
     * @return
     * @Description: 初始化控件
     */
    private void initView() {
        goback = findViewById(R.id.basetop_goback);
        goback.setOnClickListener(BtnOnClickListener);
        basetop_center = (TextView) findViewById(R.id.basetop_center);
        basetop_center.setText("系统消息");
        basetop_right = (TextView) findViewById(R.id.basetop_right);
        basetop_right.setText("编辑");
        basetop_right.setOnClickListener(BtnOnClickListener);
        // The edit button stays hidden until CallBack receives a non-empty list.
        basetop_right.setVisibility(View.GONE);
        //区分加载类型
        commenLoadParent = findViewById(R.id.commenLoadParent);
        commenLoadParent.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
        load_margin = findViewById(R.id.load_margin);
        load_margin.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();//获取AnimationDrawable对象
        // The animation starts at once, because the loading layout is the first thing shown.
        animationDrawable.start();
        head_view = findViewById(R.id.head_view);
        head_view.setBackgroundColor(0x00000000);
        loadTopbgColor = findViewById(R.id.loadTopbgColor);
        loadTopbgColor.setBackgroundColor(0x00000000);
        //网络状态参数
        //无网络切换
        noWifiParent = findViewById(R.id.noWifiParent);
        //无网络-点击重加载网络
        noWifiMore = findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        //无结果
        noResult = findViewById(R.id.noReslutIParent);
        tnoReslutTips = (TextView) findViewById(R.id.tnoReslutTips);
        tnoReslutTips.setText("暂无系统消息");
        detail_loading = findViewById(R.id.detail_loading);

        //删除
        viewMargin = findViewById(R.id.viewMargin);
        delBtnParent = findViewById(R.id.delBtnParent);
        sure_btn = (TextView) findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(BtnOnClickListener);
        sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
        //消息列表
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // 设置下拉刷新监听器
        pullToRefreshLayout.setOnRefreshListener(this);
        myMessages_lv = (PullableListView) findViewById(R.id.myMessages_lv);
        myMessages_lv.setFocusable(false);
        messageAdapter = new MessagesAdapter();
        myMessages_lv.setAdapter(messageAdapter);
        myMessages_lv.unPullUp = true;
        // Load-more reaches this activity through the list's OnLoadListener, which calls onLoad;
        // the refresh layout's onLoadMore is empty.
        myMessages_lv.setOnLoadListener(this);
    }

    private boolean canUp = false;
    private boolean delGet = false;

    /**
     * @param  切换编辑/完成
     * @return
     * @Description:
     */
    private void changeDel() {
        // Leaving edit mode clears every trace of the selection (selectMap, delStr and each bean's
        // isSel) and restores the delete button's idle look, so the next session starts empty.
        // Entering sets unPullDown, calls haveNoMore with blank text and slides in the delete bar.
        if (canDel) {
            canDel = false;
            basetop_right.setText("编辑");
            AnimationUtil.SlideOutToBotton(mContext, delBtnParent);
            delStr = "";
            selectMap.clear();
            if (!UiUtils.isEmptyObj(newsNoticeList)) {
                for (int i = 0; i < newsNoticeList.size(); i++) {
                    newsNoticeList.get(i).isSel = false;
                }
            }
            sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
            sure_btn.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
            sure_btn.setText("删除");
            myMessages_lv.unPullDown=false;
            // loadComplete undoes the haveNoMore("  ") call made when edit mode was entered.
            myMessages_lv.loadComplete();
        } else {
            canDel = true;
            basetop_right.setText("完成");
            myMessages_lv.unPullDown=true;
            myMessages_lv.haveNoMore("  ");
            AnimationUtil.SlideFromBotton(mContext, delBtnParent);
        }
        // The redraw makes rows show or hide their check boxes for the new mode.
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * @param
     * @return
     * @Description: 删除确定框
     */
    private void delDialogShow() {
        // A new dialog is built each time, and delOK and cancel are rebound to it, so the dismiss
        // calls in the listener act on the latest dialog.
        delDialog = new Dialog(mContext, R.style.Translucent_mydialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.commen_del_item, null);
        delTips = (TextView) view.findViewById(R.id.delTips);
        delTips.setText("确定要删除所中的消息？");
        delOK = (View) view.findViewById(R.id.delOK);
        cancel = (View) view.findViewById(R.id.cancel);
        delOK.setOnClickListener(BtnOnClickListener);
        cancel.setOnClickListener(BtnOnClickListener);
        delDialog.setContentView(view);
        WindowManager.LayoutParams lp = delDialog.getWindow().getAttributes();
        // The width is 80% of GlobalConfig.widthVal; e.g. 1080 gives 864.
        lp.width = (int) (GlobalConfig.widthVal * 0.8); // 宽度
        delDialog.getWindow().setAttributes(lp);
        // Outside taps don't close the dialog, so it ends only through its two buttons.
        delDialog.setCanceledOnTouchOutside(false);
        delDialog.show();
    }

    private String delStr = "";
    /*
        *页面状态切换
         */

    public void PageState(int stateNo) {
        // State 1 means loading, 2 the empty or result message, 3 offline with retry, and any
        // other value shows the list. Each call leaves exactly one of the four containers visible,
        // and the animation runs only in state 1.
        switch (stateNo) {
            case 1:
                commenLoadParent.setVisibility(View.VISIBLE);
                animationDrawable.start();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                pullToRefreshLayout.setVisibility(View.GONE);
                break;
            case 2:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.VISIBLE);
                noWifiParent.setVisibility(View.GONE);
                pullToRefreshLayout.setVisibility(View.GONE);
                break;
            case 3:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.VISIBLE);
                pullToRefreshLayout.setVisibility(View.GONE);
                break;
            default:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                pullToRefreshLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private boolean isFirstLoad = true;
    private boolean allLoad = false;

    /**
     * 下拉刷新操作
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        LogUtils.log("下拉刷新");
        // Pull-down restarts from page 1, so CallBack clears the list before adding the reply.
        pageNum = 1;
        getData();
    }

    /**
     * 加载操作
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoad() {
        // Requests pageNum as left by the last full page.
        getData();
    }

    /**
     * Renders newsNoticeList rows and handles their taps, writing back into the beans (newsType,
     * isSel, isRead).
     */
    class MessagesAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(newsNoticeList) ? 0 : newsNoticeList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the bean; the code here reads newsNoticeList directly
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MessageHolder viewHolder;
            // Views are looked up once per inflated row and reused through the view's tag when the
            // row is recycled.
            if (convertView == null) {
                viewHolder = new MessageHolder();
                convertView = View.inflate(mContext, R.layout.item_message, null);
                viewHolder.item_parent = convertView.findViewById(R.id.item_parent);
                viewHolder.item_check = (ImageView) convertView.findViewById(R.id.item_check);
                viewHolder.circleImg = (ImageView) convertView.findViewById(R.id.circleImg);
                viewHolder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
                viewHolder.messageTime = (TextView) convertView.findViewById(R.id.messageTime);
                viewHolder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
                viewHolder.hotDo = convertView.findViewById(R.id.hotDo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MessageHolder) convertView.getTag();
            }
            //处理主页消息标题
            viewHolder.titleTv.setText(UiUtils.returnNoNullStrDefault(newsNoticeList.get(position).title, "消息"));
            //判断消息时间
            String theTime = "";
            // A createDate of 0 leaves the time empty, and so does a ParseException.
            if (newsNoticeList.get(position).createDate != 0) {
                try {
                    theTime = UiUtils.isYeaterdayString(newsNoticeList.get(position).createDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            //消息热点
            if (newsNoticeList.get(position).isRead == 0) {
                viewHolder.hotDo.setVisibility(View.VISIBLE);
                viewHolder.titleTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
                viewHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));

            } else {
                viewHolder.hotDo.setVisibility(View.GONE);
                viewHolder.titleTv.setTextColor(mContext.getResources().getColor(R.color.homepage_bottom));
                viewHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.find_org_loc));
            }
            viewHolder.messageTime.setText(theTime);
            viewHolder.contentTv.setText(UiUtils.returnNoNullStr(newsNoticeList.get(position).content));
            //取出不同通知消息类型
            if (newsNoticeList.get(position).newsType == 0 || newsNoticeList.get(position).newsType > 7) {
                newsNoticeList.get(position).newsType = 7;
            }
            viewHolder.circleImg.setImageResource(GlobalConfig.messageIcon[newsNoticeList.get(position).newsType - 1]);
            // In edit mode the background shows selection; otherwise it shows read state.
            if (canDel) {
                viewHolder.item_check.setVisibility(View.VISIBLE);
                if (newsNoticeList.get(position).isSel) {
                    viewHolder.item_check.setImageResource(R.mipmap.check_small);
                    viewHolder.item_parent.setBackgroundColor(mContext.getResources().getColor(R.color.item_lightwhite));
                } else {
                    viewHolder.item_check.setImageResource(R.mipmap.check_o);
                    viewHolder.item_parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            } else {
                viewHolder.item_check.setVisibility(View.GONE);
                if (newsNoticeList.get(position).isRead == 0) {
                    viewHolder.item_parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));

                } else {
                    viewHolder.item_parent.setBackgroundColor(mContext.getResources().getColor(R.color.read));
                }
            }

            // A new listener is set on each bind, so a recycled row always acts on the position it
            // currently shows.
            viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canDel) {
                        // Selection is kept in two places, the bean's isSel and selectMap keyed by
                        // the id as text, and both must change together. Beans with equal ids
                        // share one map entry.
                        if (newsNoticeList.get(position).isSel) {
                            newsNoticeList.get(position).isSel = false;
                            selectMap.remove(newsNoticeList.get(position).newsNoticeId + "");
                        } else {
                            newsNoticeList.get(position).isSel = true;
                            selectMap.put(newsNoticeList.get(position).newsNoticeId + "", newsNoticeList.get(position));
                        }
                        // The label shows the count, e.g. "删除 (3)" with three selected, and
                        // returns to the idle look when the count drops to zero.
                        if (selectMap.size() < 1) {
                            sure_btn.setText("删除");
                            sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
                            sure_btn.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
                        } else {
                            sure_btn.setText("删除 (" + selectMap.size() + ")");
                            sure_btn.setBackgroundResource(R.drawable.selector_corners_red_btn);
                            sure_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                        }
                        notifyDataSetChanged();
                    } else {
                        // Only unread rows send a read request. The row is marked read locally at
                        // once, without waiting for readCallBack, and stays read even if that
                        // request fails.
                        if (newsNoticeList.get(position).isRead == 0) {
                            MyVolleyUtils.SetNewsNoticeIsRead(MessageActivity.this, readCallBack, newsNoticeList.get(position).newsNoticeId, Tag);
                            newsNoticeList.get(position).isRead = 1;
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            return convertView;
        }
    }


}
