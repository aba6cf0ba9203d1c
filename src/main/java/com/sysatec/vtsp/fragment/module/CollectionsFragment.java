/*
 * Shows the user's collected goods in a list backed by a PageSplitModule. initData creates the
 * module and runs the hiServer task, which requests collections with a page size of 100 through
 * one shared VolleyRecyclerAdapter. onPrepare either lets the module take the new page or rebuilds
 * the whole list. initRecyclerViewAndAdapter hands the module the list, the adapter and a fresh
 * fetch task.
 */
package com.sysatec.vtsp.fragment.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.adapter.GoodsAdapter;
import com.sysatec.vtsp.bean.goods.Goods;
import com.sysatec.vtsp.fragment.base.BaseModuleFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyRecyclerAdapter;
import com.sysatec.vtsp.itfc.IDrag;
import com.sysatec.vtsp.itfc.IRecycler;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.views.NavigationBar;
import com.sysatec.vtsp.views.PageSplitModule;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 收藏
 */
public class CollectionsFragment extends BaseModuleFragment implements IRecycler, IDrag {
    List<Goods> list;
    RecyclerView mRecyclerView;
    GoodsAdapter mAdapter;
    /**
     * One callback object is built with the fragment and reused for every request.
     */
    VolleyAdapter mVolleyAdapter = new VolleyRecyclerAdapter(this);

    @Override
    public void doOnClick(View v) {

    }

    //----------------------------------------------------------------------------------------
    //收藏
    PageSplitModule mPageSplitModule;

    @Override
    protected void initViews(View root) {
        // The RecyclerView is looked up again each time the root view is laid out.
        mRecyclerView = BaseAdapterRcc.genListRecyclerView(root, R.id.collections_container);//收藏
        // Reattaches an adapter built earlier, so a rebuilt view keeps the loaded rows instead of
        // staying empty until the next reply.
        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initData() {
        // Created before the first fetch because hiServer and onPrepare both use it.
        mPageSplitModule = new PageSplitModule();
        hiServer().run();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collections;
    }

    @Override
    protected void initNavigationBar() {
        mNavigationBar = new NavigationBar(this, R.string.title_collections);
    }

    //----------------------------------------------------------------------------------------
    //收藏
    @Override
    public void onPrepare(boolean isPrepare, Object response) {
        if (isPrepare) {
            List<Goods> temp = GsonUtil.getGoodsList(response.toString());
            // When the module reports true, the new page has been handled there and the list is
            // not rebuilt; otherwise the reply is parsed afresh below.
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
        mPageSplitModule.onInitAdapterEnd(list, mAdapter, hiServer());
    }

    @Override
    public Runnable hiServer() {
        return new Runnable() {
            @Override
            public void run() {
                // Fetches only before the first adapter exists or while it reports more data;
                // mAdapter is read when the task runs, not when it is created.
                if (mAdapter == null || mAdapter.hasMoreData()) {
                    mPageSplitModule.getPageNum();
                    mPageSplitModule.setPageSize(100);
                    IFactory.getGoodsInstance(mActivity).getCollections(mVolleyAdapter);
                }
            }
        };
    }
}
