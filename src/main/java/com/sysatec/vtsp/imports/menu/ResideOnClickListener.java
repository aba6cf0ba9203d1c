/*
 * Turns taps in the side menu into fragment changes inside the hosting ModuleActivity. A menu
 * item's rank picks which fragment replaces the current one, and a view with id reside_settings
 * opens settings. Ranks 2, 3, 5, 6 and 7 open their target only when ApplicationInstance.gMotor is
 * set; otherwise HintUtil.hintNoMotor runs instead. After each handled tap the menu is closed and
 * the guard flag is set again.
 */
package com.sysatec.vtsp.imports.menu;

import android.view.View;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp._entry.MainFragment;
import com.sysatec.vtsp._entry.ModuleActivity;
import com.sysatec.vtsp.fragment.base.BaseModuleFragment;
import com.sysatec.vtsp.fragment.function.SettingsFragment;
import com.sysatec.vtsp.fragment.module.CollectionsFragment;
import com.sysatec.vtsp.fragment.module.GarageFragment;
import com.sysatec.vtsp.fragment.module.GoodsFragment;
import com.sysatec.vtsp.fragment.module.IndentFragment;
import com.sysatec.vtsp.fragment.module.RouteFragment;
import com.sysatec.vtsp.fragment.module.ShopFragment;
import com.sysatec.vtsp.util.HintUtil;

public class ResideOnClickListener implements View.OnClickListener {
    /**
     * Guard against re-entry: cleared when a tap starts being handled and set back to true only at
     * the end of the ModuleActivity branch, so taps arriving in between are ignored.
     */
    private boolean mClickTrigger = true;

    @Override
    public void onClick(View v) {
        if (mClickTrigger) {
            mClickTrigger = false;
            if (v.getContext() instanceof ModuleActivity) {
                ModuleActivity act = (ModuleActivity) v.getContext();
                BaseModuleFragment fragment = act.getFragment();
                if (v instanceof ResideMenuItem) {
                    // Ranks 1 to 7 each map to one fragment; any other rank matches no case, so
                    // nothing is swapped but the menu still closes below.
                    switch (((ResideMenuItem) v).getRank()) {
                        case 1:
                            fragment.altFragment(new MainFragment());
                            break;
                        case 2:
                            // Every rank except 1 and 4 needs gMotor to be non-null before its
                            // screen opens.
                            if (ApplicationInstance.gMotor != null) {
                                fragment.altFragment(new ShopFragment());
                            } else {
                                HintUtil.hintNoMotor();
                            }
                            break;
                        case 3:
                            if (ApplicationInstance.gMotor != null) {
                                fragment.altFragment(new GoodsFragment());
                            } else {
                                HintUtil.hintNoMotor();
                            }
                            break;
                        case 4:
                            fragment.altFragment(new GarageFragment());
                            break;
                        case 5:
                            if (ApplicationInstance.gMotor != null) {
                                fragment.altFragment(new IndentFragment());
                            } else {
                                HintUtil.hintNoMotor();
                            }
                            break;
                        case 6:
                            if (ApplicationInstance.gMotor != null) {
                                fragment.altFragment(new RouteFragment());
                            } else {
                                HintUtil.hintNoMotor();
                            }
                            break;
                        case 7:
                            if (ApplicationInstance.gMotor != null) {
                                fragment.altFragment(new CollectionsFragment());
                            } else {
                                HintUtil.hintNoMotor();
                            }
                            break;
                    }
                } else {
                    // Views that are not ResideMenuItem react only when their id is
                    // reside_settings; any other id just closes the menu.
                    if (v.getId() == R.id.reside_settings)
                        fragment.altFragment(new SettingsFragment());
                }
                // Runs for every tap that reached this point, whether a fragment was swapped, a
                // hint shown, or nothing matched.
                fragment.getResideMenu().closeMenu();
                mClickTrigger = true;
            }
        }
    }
}
