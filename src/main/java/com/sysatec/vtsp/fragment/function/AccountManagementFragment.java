/*
 * Account settings list built from GeneralItemList: one clickable GeneralItemGenerator row per
 * ACCOUNT_LAYOUT entry, each with this fragment as its listener. The row whose layout value is 1
 * supplies the TextView that initData fills with the mobile number of ApplicationInstance.gUser.
 */
package com.sysatec.vtsp.fragment.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.list_generator.GeneralItemGenerator;
import com.sysatec.vtsp.list_generator.GeneralItemList;
import com.sysatec.vtsp.views.NavigationBar;

public class AccountManagementFragment extends BaseFunctionFragment {

    ViewGroup mContainer;
    TextView mCell;

    @Override
    public void doOnClick(View v) {
        // Rows are told apart by rank, which is the loop index given at construction. Rank 0 opens
        // binding (TO_BOUND) and rank 1 opens password reset. Other ranks do nothing, and the new
        // RegisterFragment is simply dropped.
        if (v instanceof GeneralItemGenerator) {

            RegisterFragment f = new RegisterFragment();

            switch (((GeneralItemGenerator) v).getRank()) {
                case 0:
                    f.setMode(RegisterFragment.TO_BOUND);
                    altFragment(f);
                    break;
                case 1:
                    f.setMode(RegisterFragment.TO_RESET_PWD);
                    altFragment(f);
                    break;
            }
        }
    }

    @Override
    protected void initViews(View root) {

        mContainer = (ViewGroup) root.findViewById(R.id.account_container);
        // ACCOUNT_LAYOUT and ACCOUNT_TITLE are read with the same index, so ACCOUNT_TITLE needs at
        // least as many entries.
        for (int x = 0; x < GeneralItemList.ACCOUNT_LAYOUT.length; x++) {

            GeneralItemGenerator init = new GeneralItemGenerator(mActivity, x,
                    GeneralItemList.ACCOUNT_LAYOUT[x], GeneralItemList.ACCOUNT_TITLE[x]);

            // If several rows have layout 1, mCell ends up as the last one. initData needs at
            // least one such row, since it calls setText on mCell.
            if (GeneralItemList.ACCOUNT_LAYOUT[x] == 1) {
                mCell = init.getContent();
            }

            init.setClickable(true);
            init.setOnClickListener(this);
            mContainer.addView(init);
        }
    }

    @Override
    protected void initData() {
        mCell.setText(ApplicationInstance.gUser.getMobile());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_account_management;
    }

    @Override
    protected void initNavigationBar() {
        mNavigationBar = new NavigationBar(this, R.string.title_account_management);
    }
}
