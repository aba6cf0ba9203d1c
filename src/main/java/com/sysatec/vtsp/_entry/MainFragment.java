package com.sysatec.vtsp._entry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.fragment.base.BaseEntryFragment;
import com.sysatec.vtsp.fragment.function.SettingsFragment;
import com.sysatec.vtsp.fragment.module.CollectionsFragment;
import com.sysatec.vtsp.fragment.module.GarageFragment;
import com.sysatec.vtsp.fragment.module.GoodsFragment;
import com.sysatec.vtsp.fragment.module.IndentFragment;
import com.sysatec.vtsp.fragment.module.RouteFragment;
import com.sysatec.vtsp.fragment.module.ShopFragment;
import com.sysatec.vtsp.imports.menu.ResideMenuItem;
import com.sysatec.vtsp.list_generator.ListDrawer;
import com.sysatec.vtsp.util.HintUtil;

/**
 * The main screen after login: one row per module, as in the side menu (its "首页" row is this
 * screen), and the settings. Modules that work on a vehicle need a default one first.
 */
public class MainFragment extends BaseEntryFragment {

    /**
     * Rank of the settings row; the modules keep the side menu's ranks 2 to 7.
     */
    private static final int RANK_SETTINGS = 0;

    ListView mList;

    @Override
    protected int setLayoutId() {
        return android.R.layout.list_content;
    }

    @Override
    protected void initViews(View v) {
        mList = (ListView) v.findViewById(android.R.id.list);
        mList.setBackgroundResource(R.mipmap.drawer_bg);
    }

    @Override
    protected void initData() {
        mList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Main rows but the first, all sub rows, and settings.
                return ListDrawer.LENGTH_MAIN - 1 + ListDrawer.LENGTH_SUB + 1;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ResideMenuItem item;
                int main = position + 1;
                int sub = main - ListDrawer.LENGTH_MAIN;
                if (main < ListDrawer.LENGTH_MAIN) {
                    item = new ResideMenuItem(mActivity, ListDrawer.ICON_MAIN[main], ListDrawer.TITLES_MAIN[main]);
                    item.setRank(main + 1);
                } else if (sub < ListDrawer.LENGTH_SUB) {
                    item = new ResideMenuItem(mActivity, ListDrawer.ICON_SUB[sub], ListDrawer.TITLES_SUB[sub]);
                    item.setRank(ListDrawer.LENGTH_MAIN + sub + 1);
                } else {
                    item = new ResideMenuItem(mActivity, 0, "设置");
                    item.setRank(RANK_SETTINGS);
                }
                item.setOnClickListener(MainFragment.this);
                return item;
            }
        });
    }

    @Override
    protected void doOnClick(View v) {
        int rank = ((ResideMenuItem) v).getRank();
        // Garage and settings need no vehicle; every other module does.
        if (rank == 4) {
            altFragment(new GarageFragment());
        } else if (rank == RANK_SETTINGS) {
            altFragment(new SettingsFragment());
        } else if (ApplicationInstance.gMotor == null) {
            HintUtil.hintNoMotor();
        } else {
            switch (rank) {
                case 2:
                    altFragment(new ShopFragment());
                    break;
                case 3:
                    altFragment(new GoodsFragment());
                    break;
                case 5:
                    altFragment(new IndentFragment());
                    break;
                case 6:
                    altFragment(new RouteFragment());
                    break;
                case 7:
                    altFragment(new CollectionsFragment());
                    break;
            }
        }
    }
}
