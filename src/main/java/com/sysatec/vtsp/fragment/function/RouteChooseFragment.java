/*
 * Lets the user pick a province and then a city through RegionWrapper, either as a single region
 * or as the start and end of a route. RegionWrapper calls onRegionPicked with a level type, and
 * the first two levels only load the next list. A city pick either stores the region in
 * ApplicationInstance.gData or fills RouteFragment.sRoute's from or to. When the route still lacks
 * its other end, the fragment switches focus to that end. The fragment closes once a single region
 * is picked or both route ends are set.
 */
package com.sysatec.vtsp.fragment.function;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.fragment.module.RouteFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.views.NavigationBar;
import com.sysatec.vtsp.views.RegionWrapper;

public class RouteChooseFragment extends BaseFunctionFragment implements RegionWrapper.onRegionItemPickedListener
{
    /**
     * Also used as the hints shown when the other route end is still empty.
     */
    public static final String TARGET_FROM = "请选择起点";
    public static final String TARGET_TO = "请选择终点";

    View mPointContainer;
    TextView mStart;
    TextView mDest;

    RegionWrapper mRegion;

    private boolean isStartFocusing;
    private boolean isNoTag;

    public RouteChooseFragment setTagFocus(boolean isStartFocusing)
    {
        // Stores the inverse so that initData's clickTag(!isStartFocusing) passes the guard in
        // clickTag and applies the colours. For example, setTagFocus(true) stores false, and
        // initData then calls clickTag(true), which focuses the start.
        this.isStartFocusing = !isStartFocusing;
        return this;
    }
    public RouteChooseFragment setTagFocusNone()
    {
        // Makes a city pick go to gData instead of the route, so the start and end focus are
        // ignored.
        this.isNoTag = true;
        return this;
    }

    @Override
    public void doOnClick(View from)
    {
        if (from == mStart) clickTag(true);

        else if (from == mDest) clickTag(false);
    }

    private void clickTag(boolean isStart)
    {
        // Acts only on a real change of focus. It updates the flag and highlights the focused end
        // in core_color, with the other end in grey.
        if (isStartFocusing != isStart)
        {
            isStartFocusing = isStart;

            if (isStart)
            {
                mStart.setTextColor(mActivity.getResources().getColor(R.color.core_color));
                mDest.setTextColor(mActivity.getResources().getColor(R.color.text_dark_grey));
            } else
            {
                mStart.setTextColor(mActivity.getResources().getColor(R.color.text_dark_grey));
                mDest.setTextColor(mActivity.getResources().getColor(R.color.core_color));
            }
        }
    }

    @Override
    public void onRegionPicked(int position, int type, VolleyAdapter adapter)
    {
        // Type -1 loads provinces, type 1 loads the cities of the picked province, and type 2 is a
        // final city pick. Any other type is ignored.
        switch (type)
        {
            case -1:
                IFactory.getRegionInstance(mActivity).getProvinces(adapter);
                break;
            case 1:
                IFactory.getRegionInstance(mActivity).getCities(mRegion.getRegion(position, type), adapter);
                break;

            case 2:
                onCityPicked(position, type);
                break;

            default:
        }
    }

    void onCityPicked(int position, int type)
    {
        if (isNoTag) ApplicationInstance.gData = mRegion.getRegion(position, type);

        else
        {
            if (isStartFocusing)
            {
                RouteFragment.sRoute.setFrom(mRegion.getRegion(position, type));

                // When the other end is still empty, focus moves there, the city list is cleared
                // and the user is prompted. The fragment stays open instead of closing.
                if (TextUtils.isEmpty(RouteFragment.sRoute.getTo()))
                {
                    clickTag(false);
                    mRegion.clearCity();
                    HintUtil.hint(mActivity, TARGET_TO);
                    return;
                }
            } else
            {
                RouteFragment.sRoute.setTo(mRegion.getRegion(position, type));

                if (TextUtils.isEmpty(RouteFragment.sRoute.getFrom()))
                {
                    clickTag(true);
                    mRegion.clearCity();
                    HintUtil.hint(mActivity, TARGET_FROM);
                    return;
                }
            }
        }

        // Reached for a single-region pick, or when both route ends are set.
        altFragment(null);
    }

    @Override
    protected void initViews(View view)
    {
        mPointContainer = view.findViewById(R.id.route_tag_start);

        mStart = (TextView) view.findViewById(R.id.route_tag_start);
        mDest = (TextView) view.findViewById(R.id.route_tag_end);
        mRegion = new RegionWrapper(this, view, 3, this);
        mRegion.initData();

        mStart.setOnClickListener(this);
        mDest.setOnClickListener(this);
    }


    @Override
    protected void initData()
    {
        // Without setTagFocus, isStartFocusing is false, so this call focuses the start end.
        clickTag(!isStartFocusing);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.fragment_route_choose;
    }

    @Override
    protected void initNavigationBar()
    {
        mNavigationBar = new NavigationBar(this, R.string.title_choose_route);
    }
}
