/*
 * Binds the title bar views of a fragment's Activity and configures them for that fragment: the
 * left button, the title, up to two image icons, or a text icon. Every constructor leads into the
 * four-argument icon constructor, which finds the views and then sets the left button, the title
 * and the icons in that order. RES_ID_NONE marks an absent icon. The getters expose the icon views
 * for later changes.
 */
package com.sysatec.vtsp.views;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.fragment.base.BaseModuleFragment;

/**
 * 根据Fragment特征创建TitleBar（增加减少menu项目、设置标题、响应LEFT按钮）
 */
public class NavigationBar {
    /**
     * Sentinel resource id meaning no icon; setIcon compares against it.
     */
    private static final int RES_ID_NONE = -5642;
    ImageButton mNavigation, mItemMain, mItemSub;
    TextView mTitle, mItemTxt;
    BaseFragment mFragment;

    public ImageButton getIconMain() {
        return mItemMain;
    }

    public ImageButton getIconSub() {
        return mItemSub;
    }

    public TextView getIconTxt() {
        return mItemTxt;
    }

    /* Constructor: Regular case */
    public NavigationBar(BaseFragment fragment, int titleId) {
        this(fragment, titleId, RES_ID_NONE, null);
    }


    /* Constructor: 将Text作为Icon */
    public NavigationBar(BaseFragment fragment, int titleId, String txtIcon, OnClickListener
            lsnrTxtIcon) {
        // setTxtIcon must run after the delegated constructor, because setIcon hides the text icon
        // at its end.
        this(fragment, titleId, RES_ID_NONE, null);
        setTxtIcon(txtIcon, lsnrTxtIcon);
    }

    /* Constructor: 单个Icon */
    public NavigationBar(BaseFragment fragment, int titleId, int mainId, OnClickListener lsnrMain) {
        this(fragment, titleId, mainId, lsnrMain, RES_ID_NONE, null);

    }

    /* Constructor: 2个Icon */
    public NavigationBar(BaseFragment fragment, int titleId, int mainId, OnClickListener lsnrMain, int subId,
                         OnClickListener lsnrSub) {
        // initNavigationBar must run first, because the other calls use the views and the fragment
        // it stores.
        initNavigationBar(fragment);
        setupNavigationBtn();
        setTitle(titleId);
        setIcon(mainId, lsnrMain, subId, lsnrSub);
    }

    /**
     * Module fragments get a home icon that toggles the reside menu. Function fragments get a back
     * icon that finishes the Activity with a slide animation. Any other fragment leaves the button
     * as the layout defines it.
     */
    public void setupNavigationBtn() {
        if (mFragment instanceof BaseModuleFragment) {
            mNavigation.setImageResource(R.mipmap.toolbar_home);
            mNavigation.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseModuleFragment) mFragment).swapResideMenu();
                }
            });
        } else if (mFragment instanceof BaseFunctionFragment) {
            mNavigation.setImageResource(R.mipmap.toolbar_back);
            mNavigation.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragment.getActivity().finish();
                    mFragment.getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            });
        }
    }

    public void setNavigationBtnEnabled(boolean isEnabled) {
        mNavigation.setEnabled(isEnabled);
    }

    public void setTitle(int stringId) {
        mTitle.setText(stringId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTxtIcon(String txtIcon, OnClickListener lsnrTxtIcon) {
        mItemTxt.setText(txtIcon);
        mItemTxt.setVisibility(View.VISIBLE);
        mItemTxt.setOnClickListener(lsnrTxtIcon);
    }

    public void setTxtIcon(int stringId, OnClickListener lsnrTxtIcon) {
        mItemTxt.setText(stringId);
        mItemTxt.setVisibility(View.VISIBLE);
        mItemTxt.setOnClickListener(lsnrTxtIcon);
    }

    /**
     * If mainId is RES_ID_NONE, both image icons are hidden even when a subId is given. The text
     * icon is always hidden here, so call setTxtIcon afterwards to show it.
     */
    public void setIcon(int mainId, OnClickListener lsnrMain, int subId, OnClickListener lsnrSub) {
        if (mainId == RES_ID_NONE) {
            mItemMain.setVisibility(View.GONE);
            mItemSub.setVisibility(View.GONE);
        } else {
            if (subId == RES_ID_NONE) {
                mItemMain.setVisibility(View.VISIBLE);
                mItemSub.setVisibility(View.GONE);
                mItemMain.setImageResource(mainId);
                mItemMain.setOnClickListener(lsnrMain);
            } else {
                mItemMain.setVisibility(View.VISIBLE);
                mItemSub.setVisibility(View.VISIBLE);
                mItemMain.setImageResource(mainId);
                mItemSub.setImageResource(subId);
                mItemMain.setOnClickListener(lsnrMain);
                mItemSub.setOnClickListener(lsnrSub);
            }
        }
        mItemTxt.setVisibility(View.GONE);
    }

    /**
     * Views are looked up in the fragment's Activity, so the fragment must already be attached and
     * the Activity layout must contain the bar ids.
     */
    public void initNavigationBar(BaseFragment fragment) {
        mFragment = fragment;

        Activity ctx = fragment.getActivity();
        mTitle = (TextView) ctx.findViewById(R.id.bar_title);
        mNavigation = (ImageButton) ctx.findViewById(R.id.bar_navigation);
        mItemMain = (ImageButton) ctx.findViewById(R.id.bar_item_main);
        mItemSub = (ImageButton) ctx.findViewById(R.id.bar_item_sub);
        mItemTxt = (TextView) ctx.findViewById(R.id.bar_item_txt_icon);
    }
}
