/*
 * Adds a side menu to fragments shown in ModuleActivity. Navigation asked for while the menu is
 * open is stored in mTo and carried out by the menu listener once the menu closes; with the menu
 * shut, a null target finishes the activity and any other target starts its activity.
 */
package com.sysatec.vtsp.fragment.base;

import android.app.Activity;
import android.view.View;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.MainFragment;
import com.sysatec.vtsp._entry.ModuleActivity;
import com.sysatec.vtsp.imports.menu.ResideMenu;
import com.sysatec.vtsp.imports.menu.ResideMenuItem;
import com.sysatec.vtsp.imports.menu.ResideOnClickListener;
import com.sysatec.vtsp.list_generator.ListDrawer;

public abstract class BaseModuleFragment extends BaseFunctionFragment
{
    public ModuleActivity mActivity;

    private ResideMenu mResideMenu;
    public ResideMenu getResideMenu() {
        return mResideMenu;
    }

    private BaseFragment mTo;
    private ResideOnClickListener mResideListener;

    @Override
    public void onAttach(Activity activity)
    {
        // super.onAttach calls setMainActivity first, which fills mActivity; the menu setup below
        // needs it.
        super.onAttach(activity);
        setUpResideMenu();
    }

    private void setUpResideMenu()
    {
        // attach the menu to our activity
        mResideMenu = new ResideMenu(mActivity);
        mResideMenu.setBackground(R.mipmap.drawer_bg);
        mResideMenu.attachToActivity(mActivity);
        mResideMenu.setMenuListener(menuListener);

        mResideListener = new ResideOnClickListener();
        //string title and icon
        for (int i = 0; i < 3; i++)
        {
            ResideMenuItem item = new ResideMenuItem(mActivity, ListDrawer.ICON_MAIN[i], ListDrawer.TITLES_MAIN[i]);
            item.setRank(i + 1);
            item.setOnClickListener(mResideListener);
            mResideMenu.addMenuItem(item);
        }

        for (int i = 0; i < 4; i++)
        {
            ResideMenuItem item = new ResideMenuItem(mActivity, ListDrawer.ICON_SUB[i], ListDrawer.TITLES_SUB[i]);
            item.setRank(i + 3 + 1);
            item.setOnClickListener(mResideListener);
            mResideMenu.addMenuItem(item);
        }
    }

    /**
     * The navigation button is disabled while the menu is open and enabled again on close.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
            mNavigationBar.setNavigationBtnEnabled(false);
        }

        @Override
        public void closeMenu()
        {
            mNavigationBar.setNavigationBtnEnabled(true);

            // A MainFragment target finishes this activity to return to the main screen instead of
            // starting a new one; mTo is cleared so a later close does not navigate again.
            if(mTo instanceof MainFragment)
                backToMain();
            else if(mTo != null)
                startActivity(mTo);
            mTo = null;
        }
    };

    public void addIgnoredView(View v)
    {
        mResideMenu.addIgnoredView(v);
    }

    public void swapResideMenu()
    {
        if(mResideMenu != null)
        {
            if(mResideMenu.isOpened())
                mResideMenu.closeMenu();
            else
                mResideMenu.openMenu();
        }
    }

    @Override
    public void setMainActivity()
    {
        this.mActivity = (ModuleActivity) getActivity();
    }

    @Override
    public void altFragment(BaseFragment to)
    {
        if(mResideMenu.isOpened())
        {
            // A null target while the menu is open only closes the menu, so back first dismisses
            // it.
            if(to != null)
                mTo = to;

            swapResideMenu();
        }
        else
        {
            if(to == null)
                backToMain();
            else
                startActivity(to);
        }
    }

    @Override
    public Class<? extends Activity> getActivityClass()
    {
        return ModuleActivity.class;
    }

    protected void backToMain()
    {
        mActivity.finish();
        mActivity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
