/*
 * Base for fragments shown in FunctionActivity: back pops the fragment stack when the activity
 * holds several fragments, otherwise it finishes the activity with a right slide.
 */
package com.sysatec.vtsp.fragment.base;

import android.app.Activity;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.FunctionActivity;
import com.sysatec.vtsp.views.NavigationBar;

public abstract class BaseFunctionFragment extends BaseFragment
{
    protected FunctionActivity mActivity;
    protected NavigationBar mNavigationBar;

    @Override
    public void onResume()
    {
        super.onResume();
        // The navigation bar is set up again on every resume, not only on creation.
        initNavigationBar();
    }

    @Override
    public void setMainActivity()
    {
        this.mActivity = (FunctionActivity) getActivity();
    }

    @Override
    public void altFragment(BaseFragment to)
    {
        if (to == null)
        {
            if (mActivity.hasMultiFragments())
            {
                // If popping or loseFragments throws, the whole activity is finished with the
                // right slide instead.
                try {
                    getFragmentManager().popBackStack();
                    mActivity.loseFragments();
                } catch (Exception e) {
                    backToModule();
                }
            }
            else
                backToModule();
        }
        else
        {
            startActivity(to);
        }
    }

    @Override
    public Class<? extends Activity> getActivityClass()
    {
        return FunctionActivity.class;
    }

    private void backToModule()
    {
        mActivity.finish();
        mActivity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    protected abstract void initNavigationBar();
}
