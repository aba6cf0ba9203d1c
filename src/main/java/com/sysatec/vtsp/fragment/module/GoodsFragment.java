/*
 * Finds goods by one of three filters chosen from tab headers (all routes, a single city, or a
 * from/to route), plus a keyword search from the toolbar. Tapping a tab sets tag and either
 * fetches at once or slides down a panel with a region picker. Picking a city there stores cityId
 * or fills mRoute, then triggers a fetch. hiServer picks the request by tag, using the
 * PageSplitModule's page number and size and one VolleyRecyclerAdapter. onPrepare and
 * initRecyclerViewAndAdapter then hand a page to the module or rebuild the list. The panel's open
 * state is kept in isSubShown and in the background's visibility.
 */
package com.sysatec.vtsp.fragment.module;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.adapter.GoodsAdapter;
import com.sysatec.vtsp.bean.goods.Goods;
import com.sysatec.vtsp.bean.goods.Route;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.fragment.base.BaseModuleFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyRecyclerAdapter;
import com.sysatec.vtsp.itfc.IDrag;
import com.sysatec.vtsp.itfc.IRecycler;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.util.SystematicUtil;
import com.sysatec.vtsp.views.NavigationBar;
import com.sysatec.vtsp.views.PageSplitModule;
import com.sysatec.vtsp.views.RegionWrapper;
import com.sysatec.vtsp.views.SearchModule;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 找货
 */
public class GoodsFragment extends BaseModuleFragment implements IRecycler, IDrag,
        RegionWrapper.onRegionItemPickedListener {
    /**
     * Values stored in subTag; 0 means neither the start nor the destination tab is selected.
     */
    private static final int SUB_TAG_START = 1;
    private static final int SUB_TAG_DEST = 2;
    /**
     * Values stored in tag; they decide which request hiServer sends and how a picked city is
     * used.
     */
    private static final int TAG_ROUTE = 1;
    private static final int TAG_CITY = 2;
    private static final int TAG_POINT = 3;
    private static final int TAG_SEARCH = 4;
    int tag;//由左侧标签推送的tag
    int subTag;//由子tag推送的tag

    @Override
    public void doOnClick(View v) {
        // Tab clicks go to highlight, panel tab clicks go to highlightSub, and a tap on the dimmed
        // background closes the panel.
        if (v == mNavigationBar.getIconMain()) {
            search();
        } else if (v == mTagByRoute || v == mTagByCity || v == mTagByPoint) {
            highlight(v);
        } else if (v == mSubTagStart || v == mSubTagDest) {
            highlightSub(v);
        } else if (v == mSubBackground) {
            hideSubItem();
        }
    }

    private void search() {
        mActivity.mSearch.go(new SearchModule.OnSearchListener() {
            @Override
            public void onSearch(String txt) {
                // keyword is kept for the TAG_SEARCH branch of hiServer; this request always asks
                // for page 1 with the module's page size.
                keyword = txt;
                IFactory.getGoodsInstance(mActivity).search(txt, 1, mPageSplitModule.getPageSize(), new VolleyAdapter(GoodsFragment.this) {
                    @Override
                    protected void onResultOK(Object response) {
                        // The raw reply is stored before finish so that onSearchFinish has text to
                        // parse.
                        data = response.toString();
                        mActivity.mSearch.finish();
                    }

                    @Override
                    protected void onResultError() {
                        mActivity.mSearch.cancel();
                    }
                });
            }

            @Override
            public void onSearchFinish() {
                mPageSplitModule.getPageNum();
                // Bypasses onPrepare, so the search result always replaces the list instead of
                // being offered to onPrepareStart.
                list = GsonUtil.getGoodsList(data);
                initRecyclerViewAndAdapter();
            }
        });
    }

    void highlight(View v) {
        int x = getResources().getColor(R.color.core_color);
        int y = getResources().getColor(R.color.text_dark_grey);
        int up = R.mipmap.arrow_up;
        int down = R.mipmap.arrow_down;
        // All three tabs are first reset to grey with a down arrow, so only the chosen tab ends up
        // highlighted.
        mTxt1.setTextColor(y);
        mTxt2.setTextColor(y);
        mTxt3.setTextColor(y);
        mImg1.setImageResource(down);
        mImg2.setImageResource(down);
        mImg3.setImageResource(down);
        if (v == mTagByRoute) {
            tag = TAG_ROUTE;
            mTxt1.setTextColor(x);
            mImg1.setImageResource(up);
            hideSubItem();
            // The route tab needs no panel: it closes any open panel, resets paging and fetches at
            // once.
            mPageSplitModule.resetPageNum(mAdapter);
            hiServer().run();
        } else if (v == mTagByCity) {
            tag = TAG_CITY;
            mTxt2.setTextColor(x);
            mImg2.setImageResource(up);
            // City and point tabs empty the panel first, so the newly inflated picker does not
            // stack on the previous one.
            clearSubItem();
            addSubItem(v);
        } else if (v == mTagByPoint) {
            tag = TAG_POINT;
            mTxt3.setTextColor(x);
            mImg3.setImageResource(up);
            clearSubItem();
            addSubItem(v);
        }
    }

    private void highlightSub(View v) {
        int x = getResources().getColor(R.color.core_color);
        int y = getResources().getColor(R.color.text_dark_grey);
        if (v == mSubTagStart) {
            // Recolours only on a real change; addSubItem sets subTag to 0 first, so its call here
            // always applies.
            if (subTag != SUB_TAG_START) {
                mSubTagStart.setTextColor(x);
                mSubTagDest.setTextColor(y);
                subTag = SUB_TAG_START;
            }
        } else {
            if (subTag != SUB_TAG_DEST) {
                mSubTagDest.setTextColor(x);
                mSubTagStart.setTextColor(y);
                subTag = SUB_TAG_DEST;
            }
        }
    }

    @Override
    public void altFragment(BaseFragment to) {
        // While the panel is visible, navigation is swallowed and the panel is closed instead.
        // Visibility turns GONE only when the closing animation ends, so a call during that
        // animation is ignored.
        if (mSubBackground.getVisibility() == View.VISIBLE) {
            hideSubItem();
        } else {
            super.altFragment(to);
        }
    }

    //----------------------------------------------------------------------------------------

    //标签
    View mTagByRoute;
    View mTagByCity;
    View mTagByPoint;
    TextView mTxt1;
    TextView mTxt2;
    TextView mTxt3;
    ImageView mImg1;
    ImageView mImg2;
    ImageView mImg3;
    //列表
    RecyclerView mRecyclerView;
    PageSplitModule mPageSplitModule;
    List<Goods> list;
    VolleyAdapter mVolleyAdapter = new VolleyRecyclerAdapter(this);
    GoodsAdapter mAdapter;
    //子列表
    ViewGroup mSubBackground;//半透前景
    ViewGroup mSubContainer;//实际容器
    TextView mSubTagStart;
    TextView mSubTagDest;
    RegionWrapper mRegion;
    /**
     * Set as soon as an animation starts, not when it ends, so hideSubItem works even while the
     * panel is still sliding in.
     */
    boolean isSubShown;

    @Override
    protected void initViews(View root) {
        mTagByRoute = root.findViewById(R.id.tag1_container);
        mTagByCity = root.findViewById(R.id.tag2_container);
        mTagByPoint = root.findViewById(R.id.tag3_container);
        mTxt1 = (TextView) root.findViewById(R.id.tag1);
        mTxt2 = (TextView) root.findViewById(R.id.tag2);
        mTxt3 = (TextView) root.findViewById(R.id.tag3);
        mImg1 = (ImageView) root.findViewById(R.id.tag1_arrow);
        mImg2 = (ImageView) root.findViewById(R.id.tag2_arrow);
        mImg3 = (ImageView) root.findViewById(R.id.tag3_arrow);
        mTagByRoute.setOnClickListener(this);
        mTagByCity.setOnClickListener(this);
        mTagByPoint.setOnClickListener(this);
        mRecyclerView = BaseAdapterRcc.genListRecyclerView(root, R.id.goods_container);//货物
        initSub(root);
    }

    @Override
    protected void initData() {
        mPageSplitModule = new PageSplitModule();
        // Created before highlight, because selecting the route tab at once resets paging and
        // fetches.
        highlight(mTagByRoute);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void initNavigationBar() {
        mNavigationBar = new NavigationBar(this, R.string.title_search_goods, R.mipmap.toolbar_search, this);
    }

    //----------------------------------------------------------------------------------------
    //列表
    @Override
    public void onPrepare(boolean isPrepare, Object response) {
        if (isPrepare) {
            List<Goods> temp = GsonUtil.getGoodsList(response.toString());
            // If the module accepts the new page the list is not rebuilt; otherwise the reply is
            // parsed again and replaces the list.
            if (mPageSplitModule.onPrepareStart(list, temp, mAdapter)) {
                return;
            }
        }
        if (isPrepare) {
            list = GsonUtil.getGoodsList(response.toString());
        } else {
            list = new ArrayList<>();
        }
        initRecyclerViewAndAdapter();
    }

    @Override
    public void initRecyclerViewAndAdapter() {
        mAdapter = new GoodsAdapter(list, this);
        mRecyclerView.setAdapter(mAdapter);
        // hiServer reads tag, cityId, mRoute and mAdapter when it runs, so the task handed over
        // uses whatever filter is current at that time.
        mPageSplitModule.onInitAdapterEnd(list, mAdapter, hiServer());
    }

    @Override
    public Runnable hiServer() {
        return new Runnable() {
            @Override
            public void run() {
                // No request goes out once the adapter reports no more data; before the first
                // adapter exists a fetch always goes out.
                if (mAdapter == null || mAdapter.hasMoreData()) {
                    switch (tag) {
                        case TAG_ROUTE:
                            IFactory.getGoodsInstance(mActivity).find(mPageSplitModule.getPageNum(), mPageSplitModule.getPageSize(), mVolleyAdapter);
                            break;
                        case TAG_CITY:
                            IFactory.getGoodsInstance(mActivity).find(cityId, mPageSplitModule.getPageNum(), mPageSplitModule.getPageSize(), mVolleyAdapter);
                            break;
                        case TAG_POINT:
                            IFactory.getGoodsInstance(mActivity).find(mRoute, mPageSplitModule.getPageNum(), mPageSplitModule.getPageSize(), mVolleyAdapter);
                            break;
                        case TAG_SEARCH:
                            // Search requests stay on page 1, while the route, city and point
                            // requests use the module's page number.
                            IFactory.getGoodsInstance(mActivity).search(keyword, 1, mPageSplitModule.getPageSize(), mVolleyAdapter);
                            break;
                    }
                }
            }
        };
    }

    //----------------------------------------------------------------------------------------
    //子列表
    private void initSub(View root) {
        mSubBackground = (ViewGroup) root.findViewById(R.id.sub_background);
        mSubContainer = (ViewGroup) root.findViewById(R.id.sub_container);
        //初始化点击事件
        mSubBackground.setOnClickListener(this);
    }

    private void addSubItem(View v) {
        if (v == mTagByCity || v == mTagByPoint) {
            if (v == mTagByPoint) {
                // Point mode starts with a new empty route and neither tab selected, then selects
                // the start tab, so the first picked city becomes the origin.
                subTag = 0;
                mRoute = new Route();
                //增加起点终点
                View.inflate(mActivity, R.layout.item_start_end_point, mSubContainer);
                mSubTagStart = (TextView) mSubContainer.findViewById(R.id.route_tag_start);
                mSubTagDest = (TextView) mSubContainer.findViewById(R.id.route_tag_end);
                mSubTagStart.setOnClickListener(this);
                mSubTagDest.setOnClickListener(this);
                highlightSub(mSubTagStart);//先确定起点
            }
            //增加地区选择器
            View.inflate(mActivity, R.layout.item_choose_district, mSubContainer);
            // Passes this fragment as the listener whose onRegionPicked supplies the picker's
            // data.
            mRegion = new RegionWrapper(this, mSubContainer, 3, this);
            mRegion.initData();
        }
        //执行动画
        startSubAnimation(true);
    }

    private void hideSubItem() {
        // Hiding an already hidden panel would replay the slide-out, so it is skipped.
        if (isSubShown) {//如果已展示
            startSubAnimation(false);
        }
    }

    private void clearSubItem() {
        mSubContainer.removeAllViews();
    }

    private void startSubAnimation(final boolean in) {
        // Slide distance is the device height minus one list item and the tag bar. The compound
        // subtraction truncates the float, e.g. 1920 - 144.0 - 120.0 gives 1656.
        int y = SystematicUtil.getDeviceHeight(mActivity);
        y -= getResources().getDimension(R.dimen.general_item_height_single_line);
        y -= getResources().getDimension(R.dimen.shop_tag_height);
        TranslateAnimation animation;
        long duration = 400;
        if (in) {
            isSubShown = true;
            // Starts y pixels above and ends in place, so the panel drops down over the list; the
            // background becomes visible and clickable when the slide begins.
            animation = new TranslateAnimation(0, 0, -y, 0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mSubBackground.setClickable(true);
                    mSubBackground.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            isSubShown = false;
            // Reverse slide; views are removed and the background hidden only when it ends, so the
            // contents stay visible while moving.
            animation = new TranslateAnimation(0, 0, 0, -y);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    clearSubItem();
                    mSubBackground.setClickable(false);
                    mSubBackground.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        animation.setDuration(duration);
        animation.setFillAfter(true);//停留在终止位置
        mSubBackground.startAnimation(animation);
    }

    //----------------------------------------------------------------------------------------
    //选择器
    @Override
    public void onRegionPicked(int pos, int tag, VolleyAdapter adapter) {
        // Here tag is the picker's level, not the fragment's field: -1 asks for provinces, 1 asks
        // for a province's cities, and 2 means a city was chosen.
        switch (tag) {
            case -1://加载省份
                IFactory.getRegionInstance(mActivity).getProvinces(adapter);
                break;
            case 1://选中省份，加载城市
                IFactory.getRegionInstance(mActivity).getCities(mRegion.getRegion(pos, tag), adapter);
                break;
            case 2://选中城市
                // this.tag decides how the city is used: in city mode the chosen city id becomes
                // the filter and paging restarts.
                if (this.tag == TAG_CITY) {//城市查询
                    cityId = mRegion.getRegion(pos, tag).getRegionId();
                    mPageSplitModule.resetPageNum(mAdapter);
                    hiServer().run();
                } else if (this.tag == TAG_POINT) {//起点终点查询
                    if (subTag == SUB_TAG_START) {
                        // When the origin is set while the destination is empty, it shows a hint,
                        // clears the city column and switches to the destination tab. The break
                        // leaves the switch, so the panel stays open.
                        mRoute.setFrom(mRegion.getRegion(pos, tag));
                        if (TextUtils.isEmpty(mRoute.getTo())) {//如果终点未选
                            HintUtil.hint(mActivity, "请选择终点");
                            mRegion.clearCity();
                            highlightSub(mSubTagDest);//切换至Dest Tag
                            break;
                        }
                    } else if (subTag == SUB_TAG_DEST) {
                        // Mirrors the origin branch; when both ends are set, control falls through
                        // to the fetch below.
                        mRoute.setTo(mRegion.getRegion(pos, tag));
                        if (TextUtils.isEmpty(mRoute.getFrom())) {//如果起点未选
                            HintUtil.hint(mActivity, "请选择起点");
                            mRegion.clearCity();
                            highlightSub(mSubTagStart);//切换至Start Tag
                            break;
                        }
                    }
                    mPageSplitModule.resetPageNum(mAdapter);
                    hiServer().run();
                }
                // Reached after a city-mode fetch, a complete route, or a tag that is neither, and
                // closes the panel.
                hideSubItem();//隐藏当前选区
                break;
        }
    }

    /**
     * Filter values read by hiServer: cityId and mRoute are set from the picker and keyword from
     * the search box, while data holds the last raw search reply.
     */
    String cityId;
    String keyword;
    String data;
    Route mRoute;
}
