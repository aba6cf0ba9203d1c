/*
 * Shows the order list for the selected vehicle and pages through it. initData shows the licence
 * number and requests the first page for the global user and vehicle. onPrepare then either lets
 * the PageSplitModule take the page or builds a new IndentAdapter. The Runnable from hiServer asks
 * for further pages while the adapter reports more data.
 */
package com.sysatec.vtsp.fragment.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.adapter.IndentAdapter;
import com.sysatec.vtsp.bean.basic.Indent;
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

public class IndentFragment extends BaseModuleFragment implements IRecycler,IDrag {

    ViewGroup mContainer;
    TextView mMotorId;
    Button mBtnAltMotor;

    RecyclerView	mRecyclerView;
    IndentAdapter mAdapter;

    List<Indent> list;

    /**
     * One request adapter, built on this fragment, serves both the first load and every later page
     * request.
     */
    VolleyAdapter mVolleyAdapter = new VolleyRecyclerAdapter(this);

    PageSplitModule mPageSplitModule;

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter stays null until onPrepare has built it, so this reload runs only when the
        // fragment returns after a load, not on the first resume.
        if (null != mAdapter) {
            initData();
        }
    }

    @Override
    public void doOnClick(View v) {
        // Only the change-vehicle button is handled; it opens GarageFragment so another vehicle
        // can be picked.
        if(v == mBtnAltMotor){
            altFragment(new GarageFragment());
        }
    }

    @Override
    protected void initViews(View root) {
        mContainer = (ViewGroup)root.findViewById(R.id.indent_container);
        mMotorId = (TextView)root.findViewById(R.id.indent_motor_id);
        mBtnAltMotor = (Button)root.findViewById(R.id.indent_alt_motor);
        mBtnAltMotor.setOnClickListener(this);
        mRecyclerView = BaseAdapterRcc.genListRecyclerView(root, R.id.indent_container);
    }

    @Override
    protected void initData() {
        // With no selected vehicle nothing is requested and the list stays as it was.
        if(null != ApplicationInstance.gMotor){
            mMotorId.setText(ApplicationInstance.gMotor.getLicenceNo());
            // A fresh PageSplitModule per load makes each reload start from the module's initial
            // page number and size, not from earlier paging state.
            mPageSplitModule = new PageSplitModule();
            IFactory.getIndentInstance(mActivity).getOrders(ApplicationInstance.gUser.getOwnerId(),
                    ApplicationInstance.gMotor.getVehicleId(),
                    mPageSplitModule.getPageNum(),
                    mPageSplitModule.getPageSize(),mVolleyAdapter);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_indent;
    }

    @Override
    protected void initNavigationBar() {
        mNavigationBar = new NavigationBar(this, R.string.title_indent);
    }

    // Interface implements

    @Override
    public void onPrepare(boolean isPrepare, Object response) {
        if(isPrepare){
            List<Indent> indents = GsonUtil.getIndentList(response.toString());
            // When onPrepareStart returns true, the page module has handled the parsed indents, so
            // the list and adapter are kept as they are.
            if(mPageSplitModule.onPrepareStart(list,indents,mAdapter)){
                return;
            }
        }
        if (isPrepare) {
            list = GsonUtil.getIndentList(response.toString());
        } else {
            list = new ArrayList<Indent>();
        }
        initRecyclerViewAndAdapter();
    }

    @Override
    public void initRecyclerViewAndAdapter() {
        mAdapter = new IndentAdapter(list,this);
        mAdapter.setOnDragListener(hiServer());
        mRecyclerView.setAdapter(mAdapter);
        // The same Runnable goes to the page module along with the new list and adapter after each
        // rebuild.
        mPageSplitModule.onInitAdapterEnd(list,mAdapter,hiServer());
    }

    @Override
    public Runnable hiServer() {
        return new Runnable() {
            @Override
            public void run() {
                // A null adapter also counts as needing data; otherwise requests stop once
                // hasMoreData is false.
                if(null == mAdapter || mAdapter.hasMoreData()){
                    IFactory.getIndentInstance(mActivity).getOrders(ApplicationInstance.gUser.getOwnerId(),
                            ApplicationInstance.gMotor.getVehicleId(),
                            mPageSplitModule.getPageNum(),
                            mPageSplitModule.getPageSize(),mVolleyAdapter);
                }
            }
        };
    }
}
