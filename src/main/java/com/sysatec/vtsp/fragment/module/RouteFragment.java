/*
 * Lists the user's focused routes, with an empty Route kept as the last row for adding a new one.
 * mode records which request is pending and starts at OPERATION_INIT, so the first getFocus reply
 * builds the list. onPrepare applies each later reply according to mode. Routes edited elsewhere
 * return through the static sRoute and are sent as an add or an edit on resume.
 */
package com.sysatec.vtsp.fragment.module;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.adapter.RouteAdapter;
import com.sysatec.vtsp.bean.goods.Route;
import com.sysatec.vtsp.fragment.base.BaseModuleFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyRecyclerAdapter;
import com.sysatec.vtsp.itfc.IRecycler;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class RouteFragment extends BaseModuleFragment implements IRecycler {

    public static final int OPERATION_INIT = 0;
    public static final int OPERATION_ADD = 1;
    public static final int OPERATION_EDIT = 2;
    public static final int OPERATION_DEL = 3;

    /**
     * Static hand-off slot for a route being edited on another screen; onResume consumes it and
     * clears it.
     */
    public static Route sRoute;

    List<Route> list;

    RecyclerView	mRecyclerView;
    BaseAdapterRcc mAdapter;

    private VolleyAdapter mVolleyAdapter = new VolleyRecyclerAdapter(this);
    /**
     * index and tail are the row positions the pending reply applies to, set before each request.
     */
    private int mode,index,tail;

    @Override
    public void onResume() {
        super.onResume();
        if(null != mAdapter && null != list && null != sRoute){
            // A route at tail, the blank placeholder row, is sent as an add. Any other position,
            // including -1 when indexOf finds no equal route, is sent as an edit. For example,
            // with routes A and B plus the placeholder, tail is 2, so filling the placeholder
            // adds.
            index = list.indexOf(sRoute);
            tail = list.size() - 1;
            if(checkRoute(sRoute)){
                if(index == tail){
                    addRoute(sRoute);
                }else{
                    editRoute(sRoute);
                }
            }
            sRoute = null;
        }
    }


    public boolean checkRoute(Route route){
        boolean isValid = (null != route &&
                !TextUtils.isEmpty(route.getFrom()) && !TextUtils.isEmpty(route.getTo()));
        if(isValid && TextUtils.isEmpty(route.getIsReturn())){
            // Side effect: a valid route with an empty isReturn is marked as not a return route
            // before it is sent.
            route.setRtn(false);
        }
        return isValid;
    }

    public void addRoute(Route route){
        mode = OPERATION_ADD;
        if(checkRoute(route)) IFactory.getRouteInstance(mActivity).addFocus(ApplicationInstance.gUser, route, mVolleyAdapter);
    }

    public void editRoute(Route route){
        mode = OPERATION_EDIT;
        if(checkRoute(route)) IFactory.getRouteInstance(mActivity).editFocus(route, mVolleyAdapter);
    }

    public void delRoute(Route route){
        mode = OPERATION_DEL;
        // The row is located before the request so the reply can remove it by position.
        index = list.indexOf(route);
        if(checkRoute(route)) IFactory.getRouteInstance(mActivity).delFocus(route, mVolleyAdapter);
    }

    @Override
    public void onPrepare(boolean isPrepare, Object response) {
         switch (mode){
             case OPERATION_INIT:
                 if(isPrepare)  list = GsonUtil.getRouteList(response.toString());
                 else           list = new ArrayList<Route>();
                 // A placeholder is appended after loading, so the list always ends in a blank add
                 // row, even when loading failed.
                 list.add(new Route());
                 initRecyclerViewAndAdapter();
                 break;
             case OPERATION_ADD:
                 if(isPrepare) {
                     Route rtn = GsonUtil.getRoute(response.toString());
                     // The placeholder at tail becomes the saved route, taking the server's focus
                     // line id, and a new placeholder is added after it. With tail 2, row 2 is
                     // redrawn, tail becomes 3 and row 3 is inserted.
                     list.get(tail).setFocusLineId(rtn.getFocusLineId());
                     list.get(tail).setRtn(false);
                     list.add(new Route());
                     mAdapter.notifyItemChanged(tail ++);
                     mAdapter.notifyItemInserted(tail);
                 }
                 break;
             case OPERATION_EDIT:
                 // Edit refreshes the row whether or not the request succeeded.
                 mAdapter.notifyItemChanged(index);
                 break;
             case OPERATION_DEL:
                 if(isPrepare) {
                     list.remove(index);
                     Loggi.print("Del finish");
                 }
                 // The whole list is redrawn even when the delete failed.
                 mAdapter.notifyDataSetChanged();
                 break;
         }
    }

    @Override
    public void doOnClick(View v) {

    }

    @Override
    protected void initViews(View root) {
        mRecyclerView = BaseAdapterRcc.genListRecyclerView(root,R.id.route_container);
        // Sets an adapter on whatever list holds at this point; the INIT reply replaces it with
        // one over the loaded routes.
        initRecyclerViewAndAdapter();
    }

    @Override
    protected void initData() {
        IFactory.getRouteInstance(mActivity).getFocus(ApplicationInstance.gUser.getOwnerId(), mVolleyAdapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_route;
    }

    @Override
    protected void initNavigationBar() {
        mNavigationBar = new NavigationBar(this, R.string.title_route);
    }

    @Override
    public void initRecyclerViewAndAdapter() {
        mAdapter = new RouteAdapter(list,this);
        mRecyclerView.setAdapter(mAdapter);
    }
}
