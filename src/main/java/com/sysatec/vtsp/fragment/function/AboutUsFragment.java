/*
 * Shows a web page in a WebView, with a navigation-bar title chosen by mode. Callers set the URL
 * and mode through the chained setters before the fragment is shown, because initData loads url
 * and initNavigationBar reads mode.
 */
package com.sysatec.vtsp.fragment.function;

import android.view.View;
import android.webkit.WebView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.views.NavigationBar;

public class AboutUsFragment extends BaseFunctionFragment {

    /**
     * An unset mode stays 0, which selects the About Us title.
     */
    public static final int MODE_ABOUT_US = 0;
    public static final int MODE_AGREE = 1;

    String url;
    int mode;

    WebView web;

    public AboutUsFragment setUrl(String url) {
        this.url = url;
        return this;
    }

    public AboutUsFragment setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    protected void doOnClick(View v) {}

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void initViews(View root) {
        web = (WebView) root.findViewById(R.id.web);
    }

    @Override
    protected void initData() {
        web.loadUrl(url);
    }

    @Override
    protected void initNavigationBar() {

        // A mode other than these two leaves mNavigationBar unassigned here.
        if (mode == MODE_ABOUT_US)
            mNavigationBar = new NavigationBar(this, R.string.title_about_us);
        else if (mode == MODE_AGREE)
            mNavigationBar = new NavigationBar(this, R.string.title_agree);
    }
}
