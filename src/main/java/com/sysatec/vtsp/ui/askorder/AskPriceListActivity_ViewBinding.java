/*
 * Connects AskPriceListActivity's view fields to the views of its layout and routes clicks on
 * three views to the activity's onClick. The constructor looks up every field by id in a root view
 * and throws if a view is absent or of the wrong type. It keeps the basetop_goback, noWifiMore and
 * sure_btn views so their listeners can be removed later. unbind reverses this by nulling every
 * field and detaching those listeners, and it may run only once per binding; both steps are marked
 * for the UI thread.
 */
package com.sysatec.vtsp.ui.askorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class AskPriceListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private AskPriceListActivity target;

    /**
     * Views that received click listeners, kept only so unbind can detach them.
     */
    private View view2131689753;
    private View view2131689847;
    private View view2131689855;

    @UiThread
    public AskPriceListActivity_ViewBinding(AskPriceListActivity target) {
        // Binding against the decor view searches the activity's whole window, so the activity's
        // content view must already be set or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AskPriceListActivity_ViewBinding(final AskPriceListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this field and method description
        // when the id is not found; castView then checks the widget type.
        view = Utils.findRequiredView(source, R.id.basetop_goback, "field 'basetopGoback' and method 'onClick'");
        target.basetopGoback = Utils.castView(view, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
        view2131689753 = view;
        // DebouncingOnClickListener ignores repeated clicks arriving in quick succession. The
        // single target.onClick serves all three views and must tell them apart by the view passed
        // in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are looked up and type-checked in one call.
        target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
        target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
        target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
        target.noCarImg = Utils.findRequiredViewAsType(source, R.id.noCarImg, "field 'noCarImg'", ImageView.class);
        target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
        target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.noWifiMore, "field 'noWifiMore' and method 'onClick'");
        target.noWifiMore = Utils.castView(view, R.id.noWifiMore, "field 'noWifiMore'", TextView.class);
        view2131689847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.setIp = Utils.findRequiredViewAsType(source, R.id.setIp, "field 'setIp'", TextView.class);
        target.noReslutButton = Utils.findRequiredViewAsType(source, R.id.noReslutButton, "field 'noReslutButton'", TextView.class);
        target.stateParent = Utils.findRequiredViewAsType(source, R.id.stateParent, "field 'stateParent'", RelativeLayoutNoTouch.class);
        target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
        target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
        target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
        target.closeImg = Utils.findRequiredViewAsType(source, R.id.closeImg, "field 'closeImg'", ImageButton.class);
        target.inquiryInfoElv = Utils.findRequiredViewAsType(source, R.id.inquiry_info_elv, "field 'inquiryInfoElv'", ExpandableListView.class);
        target.AlertAllCount = Utils.findRequiredViewAsType(source, R.id.AlertAllCount, "field 'AlertAllCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onClick'");
        target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
        view2131689855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.alertParent = Utils.findRequiredViewAsType(source, R.id.alertParent, "field 'alertParent'", LinearLayout.class);
        target.alertBgParent = Utils.findRequiredViewAsType(source, R.id.alertBg_parent, "field 'alertBgParent'", RelativeLayoutNoTouch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AskPriceListActivity target = this.target;
        // A second unbind fails here instead of touching views it has already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the binding counts as finished even if a
        // later step throws.
        this.target = null;

        target.basetopGoback = null;
        target.basetopCenter = null;
        target.basetopRight = null;
        target.baseTopParent = null;
        target.recyclerView = null;
        target.swipeLayout = null;
        target.stateImg = null;
        target.noCarImg = null;
        target.loadingImageView = null;
        target.stateTips = null;
        target.noWifiMore = null;
        target.setIp = null;
        target.noReslutButton = null;
        target.stateParent = null;
        target.loadingPb = null;
        target.loadingTvMsg = null;
        target.detailLoading = null;
        target.closeImg = null;
        target.inquiryInfoElv = null;
        target.AlertAllCount = null;
        target.sureBtn = null;
        target.alertParent = null;
        target.alertBgParent = null;

        // Listeners are removed from the views themselves because the views can outlive the
        // binding, and each listener holds the activity through target.
        view2131689753.setOnClickListener(null);
        view2131689753 = null;
        view2131689847.setOnClickListener(null);
        view2131689847 = null;
        view2131689855.setOnClickListener(null);
        view2131689855 = null;
    }
}
