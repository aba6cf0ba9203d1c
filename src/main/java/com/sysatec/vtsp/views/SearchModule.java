/*
 * Shows a search bar by inflating a layout into the given container. It passes the typed text to a
 * listener when the go button is tapped, and removes the bar when its root is tapped or the search
 * is finished. go must run before any other call, since it sets the listener and looks up the
 * views that onClick, setHint, cancel and finish use.
 */
package com.sysatec.vtsp.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sysatec.vtsp.R;

public class SearchModule implements View.OnClickListener {
    public interface OnSearchListener {
        void onSearch(String text);
        void onSearchFinish();
    }

    Activity mActivity;
    ViewGroup mContainer;
    OnSearchListener mListener;
    TextView btn;
    EditText et;
    View root;
    boolean shown;

    @Override
    public void onClick(View v) {
        // Tapping the bar's root only removes it; the listener hears nothing, unlike finish, which
        // also calls onSearchFinish.
        if (v == btn)   mListener.onSearch(et.getText().toString());
        else if (v == root) cancel();
    }

    public void setHint(String hint) {
        et.setHint(hint);
    }

    public boolean isSearching() {
        return shown;
    }

    public SearchModule(Activity activity, ViewGroup container) {
        mActivity = activity;
        mContainer = container;
    }

    public void go(OnSearchListener listener) {
        shown = true;
        mListener = listener;
        initViews();
    }

    public void cancel() {
        shown = false;
        mContainer.removeView(root);
    }

    public void finish() {
        cancel();
        mListener.onSearchFinish();
    }

    private void initViews() {
        // Each go call inflates a fresh bar, and the views are then looked up through the whole
        // activity rather than only the container.
        View.inflate(mActivity, R.layout.item_search, mContainer);
        root = mActivity.findViewById(R.id.item_search);
        btn = (TextView) mActivity.findViewById(R.id.search_go_btn);
        et = (EditText) mActivity.findViewById(R.id.search_et);

        btn.setOnClickListener(this);
        root.setOnClickListener(this);
    }
}
