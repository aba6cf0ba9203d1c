/*
 * Base for every screen fragment: it inflates the layout through subclass hooks, gates clicks
 * through flags shared by all fragments, and routes navigation to MainActivity, ModuleActivity or
 * FunctionActivity by the target's fragment family. Subclasses decide in altFragment what a null
 * target means.
 */
package com.sysatec.vtsp.fragment.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp._entry.FunctionActivity;
import com.sysatec.vtsp._entry.MainActivity;
import com.sysatec.vtsp._entry.ModuleActivity;
import com.sysatec.vtsp.util.ProgressUtil;

public abstract class BaseFragment extends Fragment implements View.OnClickListener
{
    /**
     * These flags are static, so a click in progress blocks clicks in every fragment; sActivity is
     * the activity of the fragment attached last.
     */
    private static boolean sClickTrigger = true;
    private static boolean sPendingTrigger = false;
    private static Activity sActivity;

    public static void disableTrigger()
    {
        if(sClickTrigger)
            sClickTrigger = false;

        if(sPendingTrigger)
            sPendingTrigger = false;
    }

    /**
     * Reopens clicks only if no pending task was started during the click; otherwise
     * onPendingFinish reopens them.
     */
    public static void enableTrigger()
    {
        if(!sPendingTrigger)
            sClickTrigger = true;
    }

    public static void onPendingStart()
    {
        sPendingTrigger = true;
        ProgressUtil.show(sActivity);
    }

    public static void onPendingFinish()
    {
        sClickTrigger = true;
        ProgressUtil.hide(sActivity);
    }

    @Override
    public void onClick(View v)
    {
        // Trace: disableTrigger clears both flags; if doOnClick calls onPendingStart,
        // sPendingTrigger becomes true, enableTrigger leaves clicks blocked until onPendingFinish,
        // and the next click clears sPendingTrigger again.
        if(sClickTrigger)
        {
            disableTrigger();
            doOnClick(v);
            enableTrigger();
        }
    }

    protected abstract void doOnClick(View v);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // initViews runs before initData so data loading can use the bound views.
        View view = inflater.inflate(setLayoutId(), container, false);
        initViews(view);
        initData();
        return view;
    }

    protected abstract int setLayoutId();

    protected abstract void initViews(View v);

    protected abstract void initData();

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        sActivity = getActivity();
        setMainActivity();
    }

    public void startActivity(BaseFragment to)
    {
        ApplicationInstance.gTargetFragment = to;

        if(to == null)
        {
            getActivity().finish();
            return;
        }

        Intent intent = new Intent();
        // BaseModuleFragment extends BaseFunctionFragment, so the module test must come before the
        // function test or module screens would open in FunctionActivity.
        if(to instanceof BaseEntryFragment)
            intent.setClass(ApplicationInstance.getInstance(), MainActivity.class);
        else if(to instanceof BaseModuleFragment)
            intent.setClass(ApplicationInstance.getInstance(), ModuleActivity.class);
        else if(to instanceof BaseFunctionFragment)
            intent.setClass(ApplicationInstance.getInstance(), FunctionActivity.class);

        try
        {
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        } catch (IllegalStateException e)
        {
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK because it is not
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ApplicationInstance.getInstance().startActivity(intent);
        }

        // Only plain function fragments finish their activity when heading to a module or entry
        // screen; module fragments also pass the function test, hence the extra exclusion.
        if(!(this instanceof BaseModuleFragment) && (this instanceof BaseFunctionFragment))
            if(to instanceof BaseModuleFragment || to instanceof BaseEntryFragment)
                getActivity().finish();

    }

    public abstract void altFragment(BaseFragment to);

    public abstract Class<? extends Activity> getActivityClass();

    public abstract void setMainActivity();

}
