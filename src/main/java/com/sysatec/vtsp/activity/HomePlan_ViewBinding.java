/*
 * Binds HomePlan's four view fields from the window's decor view or from a given root, and clears
 * them on unbind. Each lookup throws, with the quoted field description, if its ID is missing.
 * unbind throws if it is called twice, because it first nulls the stored activity.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;

public class HomePlan_ViewBinding implements Unbinder {
  private HomePlan target;

  @UiThread
  public HomePlan_ViewBinding(HomePlan target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePlan_ViewBinding(HomePlan target, View source) {
    this.target = target;

    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.mylist = Utils.findRequiredViewAsType(source, R.id.mylist, "field 'mylist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePlan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first makes any later unbind fail the null check above.
    this.target = null;

    target.basetopCenter = null;
    target.basetopRight = null;
    target.basetopGoback = null;
    target.mylist = null;
  }
}
