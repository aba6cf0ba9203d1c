/*
 * Edits the user's return route, a start and an end place taken from the global user. Tapping
 * either place stores the working Route in the static RouteFragment.sRoute and opens
 * RouteChooseFragment. onResume then takes the route back from that slot. Confirm writes the route
 * into the global user and sends it to the server. On success the user is saved locally; on error
 * the saved copy is reloaded.
 */
package com.sysatec.vtsp.fragment.module;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.goods.Route;
import com.sysatec.vtsp.fragment.base.BaseModuleFragment;
import com.sysatec.vtsp.fragment.function.RouteChooseFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.sh_pref.SpUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.views.NavigationBar;

public class RouteBackwardFragment extends BaseModuleFragment {

    ViewGroup mStartContainer;
    ViewGroup mEndContainer;
    TextView mStart;
    TextView mEnd;
    Button mConfirm;

    Route mRoute;

    @Override
    public void onResume() {
        super.onResume();
        // sRoute is a one-shot hand-off: it is cleared after reading so a later resume does not
        // reapply it, and only non-empty ends overwrite the labels.
        if (RouteFragment.sRoute != null) {
            mRoute = RouteFragment.sRoute;
            RouteFragment.sRoute = null;
            if (!TextUtils.isEmpty(mRoute.getFrom()))
                mStart.setText(mRoute.getFrom());
            if (!TextUtils.isEmpty(mRoute.getTo()))
                mEnd.setText(mRoute.getTo());
        }
    }

    @Override
    public void doOnClick(View v) {
        if (v == mStartContainer)
            setLoc(true);
        else if (v == mEndContainer)
            setLoc(false);
        else if (v == mConfirm) {
            confirm();
        }
    }

    private void setLoc(boolean isStart) {
        // The working route goes into the shared slot before the chooser opens, and isStart is
        // passed on through setTagFocus.
        RouteFragment.sRoute = mRoute;
        RouteChooseFragment frag = new RouteChooseFragment();
        frag.setTagFocus(isStart);
        altFragment(frag);
    }

    private void confirm() {
        //Check
        if(TextUtils.isEmpty(mRoute.getFrom()) || TextUtils.isEmpty(mRoute.getTo())) {
            HintUtil.hint(mActivity, "数据不完整，系统拒绝存储");
            return;
        }
        // The global user is changed before the request, which is why onResultError reloads it
        // from storage to undo the change.
        ApplicationInstance.gUser.fromRoute(mRoute);
        IFactory.getRouteInstance(mActivity).setReturn(ApplicationInstance.gUser, new VolleyAdapter(RouteBackwardFragment.this) {
            @Override
            protected void onResultOK(Object data) {
                // Saving only after success leaves the stored copy as the last accepted state,
                // which onResultError reloads.
                SpUtil.saveUserInfo(ApplicationInstance.gUser);
                altFragment(null);
            }

            @Override
            protected void onResultError() {
                ApplicationInstance.gUser = SpUtil.loadUserInfo();
            }
        });
    }

    @Override
    protected void initViews(View root) {
        mStartContainer = (ViewGroup) root.findViewById(R.id.backward_start_container);
        mEndContainer = (ViewGroup) root.findViewById(R.id.backward_end_container);
        mStart = (TextView) root.findViewById(R.id.backward_start);
        mEnd = (TextView) root.findViewById(R.id.backward_end);
        mConfirm = (Button) root.findViewById(R.id.backward_btn_confirm);
        mStartContainer.setOnClickListener(this);
        mEndContainer.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mRoute = ApplicationInstance.gUser.toRoute();
        // With no route on the user, an empty Route is used, so confirm and the chooser always
        // have an object to work on.
        if (mRoute != null) {
            mStart.setText(mRoute.getFrom());
            mEnd.setText(mRoute.getTo());
        } else
            mRoute = new Route();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_route_backward;
    }

    @Override
    protected void initNavigationBar() {
        mNavigationBar = new NavigationBar(this, R.string.title_route_backward);
    }
}
