/*
 * Shows a paged list of shops that can be limited to a date, a district or a search keyword, or
 * ordered by distance or score. Clicking a tag header opens an animated dropdown (clickTag, then
 * addSubItem, then startSubAnimation). Picking an entry sets `tag` and `subTag`, resets paging and
 * sends one of the by* requests through IFactory with mVolleyAdapter. Responses arrive in
 * onPrepare, which either lets PageSplitModule merge a further page or rebuilds `list` and the
 * adapter. The Runnable from hiServer repeats whichever request `tag` and `subTag` select, to
 * fetch the next page when the list is dragged.
 */
package com.sysatec.vtsp.fragment.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.adapter.ShopAdapter;
import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.bean.basic.Shop;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.fragment.base.BaseModuleFragment;
import com.sysatec.vtsp.fragment.function.MapFragment;
import com.sysatec.vtsp.fragment.function.ShopDetailFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyRecyclerAdapter;
import com.sysatec.vtsp.itfc.IDrag;
import com.sysatec.vtsp.itfc.IRecycler;
import com.sysatec.vtsp.list_generator.GeneralItemGenerator;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.FormatUtil;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.util.LocationUtil;
import com.sysatec.vtsp.util.SystematicUtil;
import com.sysatec.vtsp.views.ActivityUtil;
import com.sysatec.vtsp.views.NavigationBar;
import com.sysatec.vtsp.views.PageSplitModule;
import com.sysatec.vtsp.views.RegionWrapper;
import com.sysatec.vtsp.views.SearchModule;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseModuleFragment
        implements IRecycler, IDrag, BaseAdapterRcc.BaseListener, RegionWrapper.onRegionItemPickedListener {
    /**
     * tags
     */
    View mTagDate;
    View mTagArea;
    View mTagOrderBy;

    /**
     * title
     */
    TextView mTxt1, mTxt2, mTxt3;

    /**
     * img
     */
    ImageView mImg1, mImg2, mImg3;

    /**
     * date, area, score, distance
     */
    int tag;
    /**
     * These values are stored in `tag`; the first three are also used in `shownTag` to record
     * which dropdown is open. TAG_SEARCH is only set once a search finishes.
     */
    public static final int TAG_DATE = 0;
    public static final int TAG_AREA = 1;
    public static final int TAG_ORDER_BY = 2;
    public static final int TAG_SEARCH = 3;
    RegionWrapper mRegion;
    /**
     * Only read when `tag` is TAG_ORDER_BY; it decides between byDistance and byScore.
     */
    int subTag;
    public static final int SUB_TAG_DISTANCE = 1;
    public static final int SUB_TAG_SCORE = 2;

    /**
     * date, region, searching key words
     */
    String date;
    /**
     * Set only in onRegionPicked and sent unchanged by byArea.
     */
    Region region;
    String keyword;

    /**
     * recycler view
     */
    RecyclerView mRecyclerView;
    /**
     * Replaced on each full reload rather than edited here; onItemClick indexes it by adapter
     * position.
     */
    List<Shop> list;
    ShopAdapter mAdapter;

    /**
     * net
     */
    VolleyAdapter mVolleyAdapter = new VolleyRecyclerAdapter(this);

    /**
     * data
     */
    String data;

    /**
     * Created in initData just before the first byDistance call, which reads its page number and
     * size.
     */
    PageSplitModule mPageSplitModule;

    @Override
    public void doOnClick(View v) {
        // The main icon passes the current list to MapFragment through the static gInt and gData
        // fields, not through arguments.
        if (v == mNavigationBar.getIconMain()) {
            ApplicationInstance.gInt = MapFragment.MAP_GENERAL;
            ApplicationInstance.gData = this.list;
            altFragment(new MapFragment());
        } else if (v == mNavigationBar.getIconSub()) {
            search();
        } else if (v == mTagDate || v == mTagArea || v == mTagOrderBy) {
            clickTag(v);
        } else if (v instanceof GeneralItemGenerator) {
            clickSubTag((GeneralItemGenerator) v);
        } else if (v == mSubBackground) {
            hideSubItem();
        }
    }

    private void clickTag(View v) {
        // Clicking the header of the dropdown that is already open closes it instead of rebuilding
        // it.
        if (isSubTagShown) {
            if (v == mTagDate && shownTag == TAG_DATE
                    || v == mTagArea && shownTag == TAG_AREA
                    || v == mTagOrderBy && shownTag == TAG_ORDER_BY) {
                hideSubItem();
                return;
            }
        }
        int coreColor = getResources().getColor(R.color.core_color);
        int genColor = getResources().getColor(R.color.text_dark_grey);

        int arrowUp = R.mipmap.arrow_up;
        int arrowDown = R.mipmap.arrow_down;

        // Every header is reset to grey with a down arrow, and then only the clicked one is
        // highlighted with an up arrow.
        mTxt1.setTextColor(genColor);
        mTxt2.setTextColor(genColor);
        mTxt3.setTextColor(genColor);

        mImg1.setImageResource(arrowDown);
        mImg2.setImageResource(arrowDown);
        mImg3.setImageResource(arrowDown);

        if (v == mTagDate) {
            shownTag = TAG_DATE;
            mTxt1.setTextColor(coreColor);
            mImg1.setImageResource(arrowUp);
        } else if (v == mTagArea) {
            shownTag = TAG_AREA;
            mTxt2.setTextColor(coreColor);
            mImg2.setImageResource(arrowUp);
        } else if (v == mTagOrderBy) {
            shownTag = TAG_ORDER_BY;
            mTxt3.setTextColor(coreColor);
            mImg3.setImageResource(arrowUp);
        }
        // The container is cleared before refilling, so switching straight from one open dropdown
        // to another does not stack rows.
        clearSubItem();
        addSubItem(v);
    }

    private void clickSubTag(GeneralItemGenerator item) {
        hideSubItem();

        // District picks never reach this method; they arrive through onRegionPicked.
        if (shownTag == TAG_DATE) {
            tag = TAG_DATE;
            mPageSplitModule.resetPageNum(mAdapter);
            // The rank is the row's index in addSubItem's date list, which equals its offset in
            // days. For example, the third row has rank 2 and gives the date two days from today.
            date = FormatUtil.getYyyymmddFromToday(item.getRank());
            byDate();

        } else if (shownTag == TAG_ORDER_BY) {
            tag = TAG_ORDER_BY;
            mPageSplitModule.resetPageNum(mAdapter);
            // Rank 0 is the "距离" row and rank 1 the "评价" row, in the order addSubItem creates
            // them. Reordering that array means these cases must change too.
            switch (item.getRank()) {
                case 0:
                    subTag = SUB_TAG_DISTANCE;
                    byDistance();
                    break;
                case 1:
                    subTag = SUB_TAG_SCORE;
                    byScore();
                    break;
                default:
                    break;
            }
        }
    }

    private void byDate() {
        IFactory.getShopInstance(mActivity)
                .getListOrderByDate(date,
                        ApplicationInstance.gMotor,
                        mPageSplitModule.getPageNum(),
                        mPageSplitModule.getPageSize(),
                        mVolleyAdapter);
    }

    private void byArea() {
        IFactory.getShopInstance(mActivity)
                .getListOrderByDistrict(region,
                        ApplicationInstance.gMotor,
                        mPageSplitModule.getPageNum(),
                        mPageSplitModule.getPageSize(),
                        mVolleyAdapter);
    }

    private void bySearch() {
        IFactory.getShopInstance(mActivity)
                .search(keyword,
                        ApplicationInstance.gMotor,
                        mPageSplitModule.getPageNum(),
                        mPageSplitModule.getPageSize(),
                        mVolleyAdapter);
    }

    private void byDistance() {
        // Without a user the activity is restarted and no request is sent.
        if (ApplicationInstance.gUser == null) {
            ActivityUtil.restart(mActivity);

        } else {
            // With no stored location, a location fix is requested first. The list query is sent
            // from the callback after the fix, and it is also sent when the fix fails, carrying
            // whatever location the user already has.
            if (ApplicationInstance.gUser.getLocation() == null) {
                LocationUtil.init(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                                || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                            ApplicationInstance.gUser.setLatitude(String.valueOf(bdLocation.getLatitude()));
                            ApplicationInstance.gUser.setLongitude(String.valueOf(bdLocation.getLongitude()));

                        } else {
                            HintUtil.hint(mActivity, "定位失败，原因可能是您未开启Gps定位且无网络连接，应用部分功能将不可用");
                            Loggi.print("百度定位失败，结果码：" + bdLocation.getLocType());
                        }
                        // Stopping here makes the location request one-shot; onPendingFinish
                        // closes the pending state opened at onPendingStart below.
                        LocationUtil.stop();
                        onPendingFinish();

                        IFactory.getShopInstance(mActivity)
                                .getListOrderByDistance(ApplicationInstance.gUser,
                                        ApplicationInstance.gMotor,
                                        mPageSplitModule.getPageNum(),
                                        mPageSplitModule.getPageSize(),
                                        mVolleyAdapter);
                    }
                });
                LocationUtil.start();
                onPendingStart();
            } else {
                IFactory.getShopInstance(mActivity)
                        .getListOrderByDistance(ApplicationInstance.gUser,
                                ApplicationInstance.gMotor,
                                mPageSplitModule.getPageNum(),
                                mPageSplitModule.getPageSize(),
                                mVolleyAdapter);
            }
        }
    }

    private void byScore() {
        IFactory.getShopInstance(mActivity)
                .getListOrderByScore(ApplicationInstance.gMotor,
                        mPageSplitModule.getPageNum(),
                        mPageSplitModule.getPageSize(),
                        mVolleyAdapter);
    }

    @Override
    public void altFragment(BaseFragment to) {
        // While a dropdown is showing, navigation to the map or to a detail page only closes the
        // dropdown, and the user has to click again to navigate.
        if (mSubBackground.getVisibility() == View.VISIBLE) {
            hideSubItem();
        } else {
            super.altFragment(to);
        }
    }

    @Override
    protected void initViews(View root) {
        /** tags */
        mTagDate = root.findViewById(R.id.tag1_container);
        mTagArea = root.findViewById(R.id.tag2_container);
        mTagOrderBy = root.findViewById(R.id.tag3_container);

        /** txt */
        mTxt1 = (TextView) root.findViewById(R.id.tag1);
        mTxt2 = (TextView) root.findViewById(R.id.tag2);
        mTxt3 = (TextView) root.findViewById(R.id.tag3);

        /** img */
        mImg1 = (ImageView) root.findViewById(R.id.tag1_arrow);
        mImg2 = (ImageView) root.findViewById(R.id.tag2_arrow);
        mImg3 = (ImageView) root.findViewById(R.id.tag3_arrow);

        /** click listener */
        mTagDate.setOnClickListener(this);
        mTagArea.setOnClickListener(this);
        mTagOrderBy.setOnClickListener(this);

        /** recycler view */
        mRecyclerView = BaseAdapterRcc.genListRecyclerView(root, R.id.shop_container);

        /** sub dropdown menu */
        initSub(root);
    }

    @Override
    protected void initData() {
        mPageSplitModule = new PageSplitModule();
        // The first load is ordered by distance, which matches the first row of the order-by
        // dropdown, though no header is highlighted yet.
        tag = TAG_ORDER_BY;
        subTag = SUB_TAG_DISTANCE;
        byDistance();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initNavigationBar() {
        mNavigationBar = new NavigationBar(
                this,
                R.string.title_repair_firm,
                R.mipmap.toolbar_loc, this,
                R.mipmap.toolbar_search, this
        );
    }

    @Override
    public void onItemClick(int position) {
        ApplicationInstance.gData = list.get(position);
        altFragment(new ShopDetailFragment());
    }

    @Override
    public void onPrepare(boolean isPrepare, Object response) {
        // For a successful response, PageSplitModule decides whether this is a further page merged
        // into the current list; if it returns true, nothing else happens. Otherwise the response
        // is parsed again below as a fresh list.
        if (isPrepare) {
            List<Shop> shops = GsonUtil.getShopList(response.toString());
            if (mPageSplitModule.onPrepareStart(list, shops, mAdapter)) {
                return;
            }
        }

        if (isPrepare) {
            list = GsonUtil.getShopList(response.toString());
        } else {
            // A failed request still yields an empty list, so the view always gets an adapter.
            list = new ArrayList<>();
        }
        initRecyclerViewAndAdapter();
    }

    @Override
    public void initRecyclerViewAndAdapter() {
        // A new adapter is built for every full load, and mAdapter is the one hiServer checks for
        // more data.
        mAdapter = new ShopAdapter(list, this);
        mAdapter.setOnItemClickListener(this);

        // Each call to hiServer returns a new Runnable; the drag listener and the page module each
        // get their own, and both read the current fields when they run.
        mAdapter.setOnDragListener(hiServer());

        mRecyclerView.setAdapter(mAdapter);
        mPageSplitModule.onInitAdapterEnd(list, mAdapter, hiServer());
    }

    @Override
    public Runnable hiServer() {
        return new Runnable() {
            @Override
            public void run() {
                // A null adapter means nothing has been loaded yet, so the request goes ahead.
                // Otherwise paging stops once the adapter reports no more data.
                if (mAdapter != null) {
                    if (!mAdapter.hasMoreData()) {
                        return;
                    }
                }

                // TAG_ORDER_BY breaks out to the subTag check below; any unknown tag sends
                // nothing.
                switch (tag) {
                    case TAG_DATE:
                        byDate();
                        return;
                    case TAG_AREA:
                        byArea();
                        return;
                    case TAG_SEARCH:
                        bySearch();
                        return;
                    case TAG_ORDER_BY:
                        break;
                    default:
                        return;
                }
                if (subTag == SUB_TAG_DISTANCE) {
                    byDistance();
                } else if (subTag == SUB_TAG_SCORE) {
                    byScore();
                }
            }
        };
    }

    //////////////////////// sub dropdown menu ////////////////////////

    ViewGroup mSubContainer, mSubBackground;
    /**
     * isSubTagShown is true from addSubItem until hideSubItem. shownTag keeps its last value after
     * the dropdown closes, and clickSubTag relies on it.
     */
    boolean isSubTagShown;
    int shownTag;

    private void initSub(View root) {
        mSubBackground = (ViewGroup) root.findViewById(R.id.sub_background);
        mSubContainer = (ViewGroup) root.findViewById(R.id.sub_container);
        mSubBackground.setOnClickListener(this);
    }

    /**
     * The area dropdown is built by RegionWrapper inside a layout inflated into the container.
     * Date and order rows are built directly, with each row's rank equal to its index.
     */
    private void addSubItem(View v) {
        if (v == mTagArea) {
            View.inflate(mActivity, R.layout.item_choose_district, mSubContainer);
            mRegion = new RegionWrapper(this, mSubContainer, 4, this);
            mRegion.initData();
        } else {
            String[] items;
            if (v == mTagDate) {
                // There are seven rows: entry i is the date i days from today, so it runs from
                // today to six days ahead.
                items = new String[7];
                for (int i = 0; i < items.length; i++) {
                    items[i] = FormatUtil.getDateFromToday(i);
                }
            } else if (v == mTagOrderBy) {
                items = new String[] {"距离", "评价"};
            } else {
                return;
            }
            for (int i = 0; i < items.length; i++) {
                GeneralItemGenerator item = new GeneralItemGenerator(mActivity, i, 4, items[i]);
                item.setOnClickListener(this);
                mSubContainer.addView(item);
            }
        }
        startSubAnimation(true);
        isSubTagShown = true;
    }

    private void hideSubItem() {
        startSubAnimation(false);
        isSubTagShown = false;
    }

    private void clearSubItem() {
        mSubContainer.removeAllViews();
    }

    private void startSubAnimation(boolean in) {
        // The slide distance is the device height minus one single-line item height and the tag
        // bar height. For example, 1920 - 96 - 120 gives 1704 pixels. The int casts truncate after
        // each subtraction.
        int dxHeight = SystematicUtil.getDeviceHeight(mActivity);
        dxHeight = (int) ((int) (dxHeight - getResources().getDimension(R.dimen.general_item_height_single_line))
                - getResources().getDimension(R.dimen.shop_tag_height));
        int duration = 400;
        TranslateAnimation animation;

        // Showing makes the background visible as the slide starts. Hiding clears the rows and
        // sets it GONE only when the slide ends, so the rows stay visible while they move out.
        if (in) {
            animation = new TranslateAnimation(0, 0, -dxHeight, 0);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mSubBackground.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {}

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
        } else {
            animation = new TranslateAnimation(0, 0, 0, -dxHeight);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    clearSubItem();
                    mSubBackground.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
        }

        // The animation runs on mSubBackground, and both directions last 400 ms.
        animation.setDuration(duration);
        mSubBackground.startAnimation(animation);
    }

    @Override
    public void onRegionPicked(int pos, int tag, VolleyAdapter adapter) {
        switch (tag) {
            // Tag -1 is handled by calling pushTrigger(2, pos) and loading the districts of gCity
            // into the adapter that RegionWrapper supplied.
            case -1:
                mRegion.pushTrigger(2, pos);
                IFactory.getRegionInstance(mActivity).getDistricts(ApplicationInstance.gCity, adapter);
                break;
            // Tag 4 matches the 4 passed to RegionWrapper in addSubItem; it is the final pick,
            // which closes the dropdown and loads shops for that region.
            case 4:
                hideSubItem();
                region = mRegion.getRegion(pos, tag);
                // `this` is needed because the parameter `tag` shadows the field.
                this.tag = TAG_AREA;
                mPageSplitModule.resetPageNum(mAdapter);
                byArea();
                break;
            default:
                break;
        }
    }

    //////////////////////// search ////////////////////////

    private void search() {
        // The search fetches page 1 with its own adapter and only stores the raw response in
        // `data`. The list and `tag` stay unchanged until the search module finishes; on error the
        // search is cancelled and the current list remains.
        mActivity.mSearch.go(new SearchModule.OnSearchListener() {
            @Override
            public void onSearch(String txt) {
                keyword = txt;
                IFactory.getShopInstance(mActivity)
                        .search(txt,
                                ApplicationInstance.gMotor,
                                1,
                                mPageSplitModule.getPageSize(),
                                new VolleyAdapter(ShopFragment.this) {
                                    @Override
                                    protected void onResultOK(Object response) {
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
                // After this, drags call bySearch with the stored keyword.
                tag = TAG_SEARCH;
                mPageSplitModule.resetPageNum(mAdapter);
                // Page 1 came with the search itself, so the next drag asks for page 2.
                mPageSplitModule.getPageNum();
                list = GsonUtil.getShopList(data);
                initRecyclerViewAndAdapter();
            }
        });
    }
}
