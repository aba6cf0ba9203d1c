/*
 * Base for fragments hosted by MainActivity, where going back quits the app only after a second
 * back request within one second.
 */
package com.sysatec.vtsp.fragment.base;

import android.app.Activity;
import android.os.SystemClock;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.MainActivity;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.util.ThreadPool;

public abstract class BaseEntryFragment extends BaseFragment
{
    protected MainActivity mActivity;
    private boolean mQuitTrigger;

    @Override
    public void setMainActivity()
    {
        this.mActivity = (MainActivity) getActivity();
    }

    @Override
    public void altFragment(BaseFragment to)
    {
        if(to == null)
            quit();
        else
            startActivity(to);
    }

    @Override
    public Class<? extends Activity> getActivityClass()
    {
        return MainActivity.class;
    }

    /**
     * The first call shows the quit hint and arms mQuitTrigger; a background task clears it after
     * INTERVAL ms, so a second call within 1000 ms exits the process, e.g. calls 0.4 s apart exit
     * while calls 1.5 s apart only show the hint again.
     */
    private void quit()
    {
        if(mQuitTrigger)
        {
            System.exit(0);
        }
        else
        {
            HintUtil.hint(mActivity, R.string.hint_quit);
            mQuitTrigger = true;

            ThreadPool.run(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(INTERVAL);
                    mQuitTrigger = false;
                }
            });

        }
    }

    private static final int INTERVAL = 1000;
}
