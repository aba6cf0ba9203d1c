/*
 * Connects FileMainActivity's fields to the views in its layout and routes clicks on the back
 * button and both tab labels to its onClick. The constructor looks up each id under the source
 * view and casts it to the declared field type. It also keeps the three clickable views so that
 * unbind can detach their listeners. unbind then clears every field and can run only once.
 */
package com.sysatec.vtsp.ui.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;

public class FileMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as a sign of a second call.
   */
  private FileMainActivity target;

  private View goBackView;
  private View orderBtn1View;
  private View orderBtn2View;

  @UiThread
  public FileMainActivity_ViewBinding(FileMainActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileMainActivity_ViewBinding(final FileMainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.basetop_goback, "field 'basetopGoback' and method 'onClick'");
    target.basetopGoback = Utils.castView(view, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    goBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. doClick
    // forwards the view to onClick, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.orderBtn1, "field 'orderBtn1' and method 'onClick'");
    target.orderBtn1 = Utils.castView(view, R.id.orderBtn1, "field 'orderBtn1'", TextView.class);
    orderBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderBtn2, "field 'orderBtn2' and method 'onClick'");
    target.orderBtn2 = Utils.castView(view, R.id.orderBtn2, "field 'orderBtn2'", TextView.class);
    orderBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tabLine is declared as a plain View, so no cast is needed.
    target.tabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'tabLine'");
    target.tabParent = Utils.findRequiredViewAsType(source, R.id.tabParent, "field 'tabParent'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileMainActivity target = this.target;
    // A second unbind call fails here instead of acting on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.basetopGoback = null;
    target.basetopCenter = null;
    target.basetopRight = null;
    target.baseTopParent = null;
    target.orderBtn1 = null;
    target.orderBtn2 = null;
    target.tabLine = null;
    target.tabParent = null;
    target.viewPager = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through its views.
    goBackView.setOnClickListener(null);
    goBackView = null;
    orderBtn1View.setOnClickListener(null);
    orderBtn1View = null;
    orderBtn2View.setOnClickListener(null);
    orderBtn2View = null;
  }
}
