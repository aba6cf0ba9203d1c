/*
 * Shows the user's route lines as a paged list loaded from the server, with pull-down refresh and
 * pull-up loading of further pages. onCreate requests page 1 and registers a broadcast callback
 * under "MyLineChangeReceiver" that reloads from page 1; CallBack fills routeLineList, advances
 * pageNum and toggles paging and the add button. Row actions in LineAdapter store the row index in
 * modelNum, then send a delete (after a confirm dialog) or a return-trip toggle whose callbacks
 * patch that entry in place. PageState switches among the loading, empty, no-network and content
 * overlays, and every request carries Tag so onDestroy can cancel them all.
 */
package com.sysatec.vtsp.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.GetRouteLineList;
import com.sysatec.vtsp.bean.RouteLine;
import com.sysatec.vtsp.holder.CheLineHolder;
import com.sysatec.vtsp.mainFragment.AddCarLineActivity;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableScrollView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

/**
 * @functional: 我的路线Activity
 */
public class MylineActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Next page to request: set to 1 for a full reload and incremented by CallBack only after a
     * full page arrives, so onLoadMore asks for the following page.
     */
    private int pageNum = 1;
    /**
     * A response with fewer rows than this is taken as the last page.
     */
    private int pageSize = 20;
    /**
     * Holds only the latest parsed list response; each CallBack result replaces it.
     */
    GetRouteLineList getRouteLineList = new GetRouteLineList();
    /**
     * Rows backing the adapter: pages are appended here, and the list is cleared when page 1
     * arrives.
     */
    public ArrayList<RouteLine> routeLineList = new ArrayList<RouteLine>();
    /**
     * Handle returned at registration, kept so onDestroy can unregister the same receiver.
     */
    private BroadcastReceiver ChangeLineReceiver;
    BroadcastReceiverCallback lineCallBack;

    // 上下拉
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Its canPullUp flag is what CallBack toggles to enable or disable loading more.
     */
    private PullableScrollView homeScrollView;

    // 列表
    private ListView mylist;
    LineAdapter lineAdapter;

    private Context mContext;
    /**
     * One Intent reused for every city tap; each tap overwrites the same extras, so the started
     * screen always sees the tapped row's values.
     */
    private Intent cityIntent;
    // Title
    private View goback;
    private TextView basetop_center;
    private View basetop_right;

    //Page
    private View noWifiParent, noWifiMore;
    private View detail_loading, noReslutIParent;
    private TextView tnoReslutTips, noReslutButton;
    View commenLoadParent, load_margin;
    ImageView loadingImageView;
    private View head_view;
    AnimationDrawable animationDrawable;
    private View loadTopbgColor;

    //popWindow
    private View delBtnParent;
    private TextView delTips;
    private View delOK, cancel;
    private Dialog delDialog;

    /**
     * Set true only by a successful list response and false by a server error code; changeAddBtn
     * shows or hides the add button from it.
     */
    private boolean canAdd = false; //是否可以加路线
    /**
     * Index into routeLineList shared by the row listeners, the delete dialog text, the delete
     * request and both the delete and return-trip callbacks, which read it when the response
     * arrives.
     */
    private int modelNum = 0; //标识当前修改路线的位置
    /**
     * Appending the creation time gives each instance its own request tag, so cancelling by tag in
     * onDestroy drops only this screen's pending requests.
     */
    private String Tag = "GoodsDetialActivity" + System.currentTimeMillis();

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending list, delete and return-trip requests are cancelled here, so their callbacks
        // will not run after the screen is gone.
        MyVolleyUtils.setCancelTag(Tag);
        // Unregisters with the same context the receiver was registered with in onCreate.
        BroadcastReceiverUtils.destroyReceiver(mContext, ChangeLineReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myline);
        mContext = this;
        // Built once here; the start and end city listeners only change its extras.
        cityIntent = new Intent(mContext, SelCityActivity.class);
        //初始化控件
        initView();
        //获取数据
        PageState(1);
        pageNum = 1;
        // The loading overlay is shown first, and this request's CallBack replaces it with
        // content, empty or no-network state.
        MyVolleyUtils.GetRouteLineList(MylineActivity.this, CallBack, pageNum, pageSize, Tag);
        // Any broadcast on the channel registered below triggers a full reload from page 1,
        // replacing the displayed rows.
        lineCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                PageState(1);
                pageNum = 1;
                MyVolleyUtils.GetRouteLineList(MylineActivity.this, CallBack, pageNum, pageSize, Tag);
            }
        };
        // The action name must match what other screens send for this list to refresh after a
        // route changes.
        ChangeLineReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "MyLineChangeReceiver", lineCallBack);
    }


    /**
     * Called at the end of each parsed list response; a network error skips it, so the button
     * keeps its previous state.
     */
    private void changeAddBtn() {
        if (canAdd) {
            basetop_right.setVisibility(View.VISIBLE);
        } else {
            basetop_right.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //公共
        goback = findViewById(R.id.basetop_goback);
        goback.setOnClickListener(BtnOnClickListener);
        basetop_center = (TextView) findViewById(R.id.basetop_center);
        basetop_center.setText("我的路线");
        basetop_right = findViewById(R.id.basetop_right);
        basetop_right.setOnClickListener(BtnOnClickListener);
        // 动画
        commenLoadParent = findViewById(R.id.commenLoadParent);
        // Visible from the start so the screen is not blank before the first PageState call.
        commenLoadParent.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
        load_margin = findViewById(R.id.load_margin);
        load_margin.setVisibility(View.VISIBLE);
        // The ImageView background must be an AnimationDrawable; PageState starts and stops it.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        head_view = findViewById(R.id.head_view);
        head_view.setBackgroundColor(Color.TRANSPARENT);
        loadTopbgColor = findViewById(R.id.loadTopbgColor);
        loadTopbgColor.setBackgroundColor(Color.TRANSPARENT);
        noWifiParent = findViewById(R.id.noWifiParent);
        noWifiMore = findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        noReslutIParent = findViewById(R.id.noReslutIParent);
        tnoReslutTips = (TextView) findViewById(R.id.tnoReslutTips);
        tnoReslutTips.setText("暂无行车路线");
        noReslutButton = (TextView) findViewById(R.id.noReslutButton);
        noReslutButton.setOnClickListener(BtnOnClickListener);
        detail_loading = findViewById(R.id.detail_loading);
        // 上下拉
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        homeScrollView = (PullableScrollView) findViewById(R.id.homeScrollView);
        pullToRefreshLayout.setOnRefreshListener(this);
        // Pull-up stays off until CallBack receives a full page, which suggests more rows exist.
        homeScrollView.canPullUp = false;
        //列表
        mylist = (ListView) findViewById(R.id.mylist);
        mylist.setFocusable(false);
        lineAdapter = new LineAdapter();
        mylist.setAdapter(lineAdapter);
    }

    /**
     * One listener shared by the title bar, empty-state button and the dialog buttons, dispatched
     * by view id.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basetop_goback:
                    finish();
                    break;
                case R.id.basetop_right: //添加路线
                    Intent addCarLine = new Intent(mContext, AddCarLineActivity.class);
                    startActivity(addCarLine);
                    break;
                case R.id.noReslutButton: //添加路线
                    Intent addCarLine1 = new Intent(mContext, AddCarLineActivity.class);
                    startActivity(addCarLine1);
                    break;
                // Deletes the row whose index was stored in modelNum when its delete icon was
                // tapped; the spinner shown here is hidden by DelCallBack.
                case R.id.delOK: //删除
                    delDialog.dismiss();
                    AnimationUtil.fadeIn(mContext, detail_loading);
                    MyVolleyUtils.DeleteRouteLine(MylineActivity.this, DelCallBack, routeLineList.get(modelNum).routeLineId, Tag);
                    break;
                case R.id.cancel: //取消
                    delDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 提示删除
     */
    private void delDialogShow() {
        // A new dialog is built on every call, overwriting the delTips, delOK and cancel fields.
        delDialog = new Dialog(mContext, R.style.Translucent_mydialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.commen_del_item, null);
        delTips = (TextView) view.findViewById(R.id.delTips);
        // The number matches the row label: modelNum 2 gives "路线3", as getView shows position + 1.
        delTips.setText("确定要删除路线" + (modelNum + 1) + "?");
        delOK = view.findViewById(R.id.delOK);
        cancel = view.findViewById(R.id.cancel);
        delOK.setOnClickListener(BtnOnClickListener);
        cancel.setOnClickListener(BtnOnClickListener);
        delDialog.setContentView(view);
        WindowManager.LayoutParams lp = delDialog.getWindow().getAttributes();
        // Width is 80% of GlobalConfig.widthVal, e.g. 1080 gives 864.
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        delDialog.getWindow().setAttributes(lp);
        // Touches outside the dialog do not dismiss it, so the confirm or cancel buttons close it.
        delDialog.setCanceledOnTouchOutside(false);
        delDialog.show();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The full loading overlay is used only when nothing is shown; otherwise the current rows
        // stay visible during the refresh.
        if (routeLineList.size() == 0) {
            PageState(1);
        }
        pageNum = 1;
        MyVolleyUtils.GetRouteLineList(MylineActivity.this, CallBack, pageNum, pageSize, Tag);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Uses pageNum as already advanced by the previous full-page response, so no increment is
        // needed here.
        MyVolleyUtils.GetRouteLineList(MylineActivity.this, CallBack, pageNum, pageSize, Tag);
    }

    /**
     * 更改页面状态：1 加载中，2 无结果，3 无网络，其他 显示内容
     */
    public void PageState(int stateNo) {
        // Every case sets all three overlays and the animation explicitly, so calls may follow
        // each other in any order; CallBack passes 4 for the content state.
        switch (stateNo) {
            case 1:
                commenLoadParent.setVisibility(View.VISIBLE);
                animationDrawable.start();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 2:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.VISIBLE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 3:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.VISIBLE);
                break;
            default:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 行程回调
     */
    private VolleyInstance ReturnTripCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("行程返回" + response);
            AnimationUtil.fadeOut(mContext, detail_loading);
            // Code "0000" means success; any other code is shown as the message mapped in
            // AllResultCodeMap.
            BaseCallBack RTbc = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (RTbc.resultCode.equals("0000")) {
                //成功
                if (routeLineList.get(modelNum).isopenReturnTrip == 1) {
                    routeLineList.get(modelNum).isopenReturnTrip = 0;
                } else {
                    routeLineList.get(modelNum).isopenReturnTrip = 1;
                }
                lineAdapter.notifyDataSetChanged();
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(RTbc.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
            LogUtils.log("行程修改失败");
        }
    };

    /**
     * 删除回调
     */
    private VolleyInstance DelCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("删除返回" + response);
            AnimationUtil.fadeOut(mContext, detail_loading);
            BaseCallBack RTbc = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (RTbc.resultCode.equals("0000")) {
                //成功
                routeLineList.remove(modelNum);
                lineAdapter.notifyDataSetChanged();
                // Deleting the last remaining row switches to the empty state.
                if (routeLineList.size() == 0) {
                    PageState(2);
                    tnoReslutTips.setText("暂无行车路线");
                }
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(RTbc.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
            LogUtils.log("删除失败");
        }
    };

    private VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("返回" + response);
            // Ends the pull gesture whatever the result code, so the refresh header never stays
            // open.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            getRouteLineList = GlobalConfig.gsonGlobal.fromJson(response, GetRouteLineList.class);
            if (getRouteLineList.resultCode.equals("0000")) {
                canAdd = true;
                // Hides all overlays first; PageState(2) below overrides it when page 1 comes back
                // empty.
                PageState(4);
                //成功
                if (pageNum == 1) {
                    routeLineList.clear();
                }
                // Example with pageSize 20: page 1 returns 20 rows, so pageNum becomes 2 and
                // pull-up is enabled; page 2 returns 7 rows, which are appended, pageNum stays 2
                // and pull-up is turned off, leaving 27 rows.
                if (getRouteLineList.routeLineList.size() < pageSize) {
                    if (getRouteLineList.routeLineList.size() == 0 && pageNum == 1) {
                        PageState(2);
                        tnoReslutTips.setText("暂无行车路线");
                    }
                    homeScrollView.canPullUp = false;
                } else {
                    pageNum++;
                    homeScrollView.canPullUp = true;
                }
                routeLineList.addAll(getRouteLineList.routeLineList);
                lineAdapter.notifyDataSetChanged();

            } else {
                // A server error code hides the add button and shows the mapped message in the
                // empty view; routeLineList is left as it was.
                canAdd = false;
                PageState(2);
                tnoReslutTips.setText(AllResultCode.AllResultCodeMap.get(getRouteLineList.resultCode));
            }
            changeAddBtn();
        }

        @Override
        protected void onResultError() {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            // The no-network screen is used only when nothing is shown; with rows on screen a
            // toast is shown and the rows are kept.
            if (routeLineList.size() == 0) {
                PageState(3);
            } else {
                UiUtils.toast(mContext, "请检查网络");
            }
        }
    };

    /**
     * Reads routeLineList directly, so each notifyDataSetChanged call re-binds rows from its
     * current contents.
     */
    class LineAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // An object UiUtils.isEmptyObj reports as empty counts as zero rows.
            return UiUtils.isEmptyObj(routeLineList) ? 0 : routeLineList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position index, not the RouteLine; nothing here relies on the item
            // object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CheLineHolder viewHolder;
            // A new row inflates its layout and caches its views in a CheLineHolder tag; a
            // recycled row reuses that holder.
            if (convertView == null) {
                viewHolder = new CheLineHolder();
                convertView = View.inflate(mContext, R.layout.item_myline_new, null);
                viewHolder.line_no = (TextView) convertView.findViewById(R.id.line_no);
                viewHolder.open_back = convertView.findViewById(R.id.open_back);
                viewHolder.img_goback = (ImageView) convertView.findViewById(R.id.img_goback);
                viewHolder.tv_back = (TextView) convertView.findViewById(R.id.tv_back);
                viewHolder.del_item = convertView.findViewById(R.id.del_item);
                viewHolder.start_city_parent = convertView.findViewById(R.id.start_city_parent);
                viewHolder.start_city = (TextView) convertView.findViewById(R.id.start_city);
                viewHolder.final_city_parent = convertView.findViewById(R.id.final_city_parent);
                viewHolder.final_city = (TextView) convertView.findViewById(R.id.final_city);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CheLineHolder) convertView.getTag();
            }
            // Colors and texts are set on every bind because a recycled view may still carry
            // another row's values.
            viewHolder.final_city.setTextColor(getResources().getColor(R.color.homepage_car));
            viewHolder.start_city.setTextColor(getResources().getColor(R.color.homepage_car));
            viewHolder.final_city.setText(UiUtils.returnNoNullStr(routeLineList.get(position).endProvinceName) + " " + UiUtils.returnNoNullStr(routeLineList.get(position).endCityName));
            viewHolder.start_city.setText(UiUtils.returnNoNullStr(routeLineList.get(position).startProvinceName) + " " + UiUtils.returnNoNullStr(routeLineList.get(position).startCityName));
            // A value of 1 means the return trip is open: checked icon and a label offering to
            // close it.
            if (routeLineList.get(position).isopenReturnTrip == 1) {
                viewHolder.img_goback.setImageResource(R.mipmap.sel_ok);
                viewHolder.tv_back.setText("关闭回程");
            } else {
                viewHolder.img_goback.setImageResource(R.mipmap.sel_no);
                viewHolder.tv_back.setText("打开回程");
            }
            viewHolder.line_no.setText("路线" + (position + 1));
            // Listeners are recreated on each bind, capturing the final position, so a recycled
            // view acts on the row it now shows.
            viewHolder.del_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modelNum = position;
                    delDialogShow();
                }
            });
            viewHolder.open_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationUtil.fadeIn(mContext, detail_loading);
                    modelNum = position;
                    // Sends the opposite state: 1 becomes 0, any other value becomes 1;
                    // ReturnTripCallBack flips the local flag on success.
                    if (routeLineList.get(position).isopenReturnTrip == 1) {
                        MyVolleyUtils.ChangeReturnTrip(MylineActivity.this, ReturnTripCallBack, routeLineList.get(position).routeLineId, 0, Tag);
                    } else {
                        MyVolleyUtils.ChangeReturnTrip(MylineActivity.this, ReturnTripCallBack, routeLineList.get(position).routeLineId, 1, Tag);
                    }
                }
            });
            viewHolder.start_city_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Start-city tap sends selType 0 with the route's end province, city and
                    // district ids.
                    cityIntent.putExtra("routeLineId", routeLineList.get(position).routeLineId);
                    cityIntent.putExtra("selType", 0);
                    cityIntent.putExtra("Province", routeLineList.get(position).endProvinceId);
                    cityIntent.putExtra("City", routeLineList.get(position).endCityId);
                    cityIntent.putExtra("District", routeLineList.get(position).endDistrictId);
                    startActivity(cityIntent);
                }
            });
            viewHolder.final_city_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // End-city tap sends selType 1 with the route's start province, city and
                    // district ids.
                    cityIntent.putExtra("routeLineId", routeLineList.get(position).routeLineId);
                    cityIntent.putExtra("selType", 1);
                    cityIntent.putExtra("Province", routeLineList.get(position).startProvinceId);
                    cityIntent.putExtra("City", routeLineList.get(position).startCityId);
                    cityIntent.putExtra("District", routeLineList.get(position).startDistrictId);
                    startActivity(cityIntent);
                }
            });
            return convertView;
        }
    }

}
