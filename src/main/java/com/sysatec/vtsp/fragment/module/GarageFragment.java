/*
 * Lists the current owner's vehicles and opens MotorAddFragment from the toolbar's main icon.
 * initData requests the garage list for the global user's owner id, with the shared
 * VolleyRecyclerAdapter as callback. onPrepare parses the reply, or falls back to an empty list,
 * and builds a fresh MotorAdapter.
 */
package com.sysatec.vtsp.fragment.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.adapter.MotorAdapter;
import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.fragment.base.BaseModuleFragment;
import com.sysatec.vtsp.fragment.function.MotorAddFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyRecyclerAdapter;
import com.sysatec.vtsp.itfc.IRecycler;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 车库
 */
public class GarageFragment extends BaseModuleFragment implements IRecycler {
    RecyclerView mRecyclerView;
    List<Motor> list;
    MotorAdapter mAdapter;
    private VolleyAdapter mVolleyAdapter = new VolleyRecyclerAdapter(this);

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is set only in initRecyclerViewAndAdapter, so the list is reloaded on resume
        // only after one list has been built.
        if (mAdapter != null) {
            initData();//刷新车库列表
        }
    }

    @Override
    public void doOnClick(View v) {
        // Only the main icon is handled; other clicks are ignored.
        if (v == mNavigationBar.getIconMain()) {
            altFragment(new MotorAddFragment());
        }
    }

    //----------------------------------------------------------------------------------------
    //车库
    @Override
    protected void initViews(View root) {
        mRecyclerView = BaseAdapterRcc.genListRecyclerView(root, R.id.garage_container);
    }

    @Override
    protected void initData() {
        IFactory.getGarageInstance(mActivity).getList(ApplicationInstance.gUser.getOwnerId(), mVolleyAdapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_garage;
    }

    @Override
    protected void initNavigationBar() {
        mNavigationBar = new NavigationBar(this, R.string.title_garage, R.mipmap.toolbar_motor_add, this);
    }

    @Override
    public void onPrepare(boolean isPrepare, Object response) {
        // A failed request yields an empty list, so the adapter is still rebuilt and old rows are
        // cleared.
        if (isPrepare) {
            list = GsonUtil.getMotorList(response.toString());
        } else {
            list = new ArrayList<>();
        }
        initRecyclerViewAndAdapter();
    }

    @Override
    public void initRecyclerViewAndAdapter() {
        // A new adapter is built each time rather than updating the old one, so each reload
        // replaces the whole list.
        mAdapter = new MotorAdapter(list, this);
        mRecyclerView.setAdapter(mAdapter);
    }
}
