/*
 * Connects the seventeen view fields of CarDetialActivity to views of its layout and disconnects
 * them again. The constructor resolves each id against source and writes the result straight into
 * the activity's fields. unbind nulls each of those same fields. unbind may only run once, since a
 * second call finds target already cleared and throws.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;

public class CarDetialActivity_ViewBinding implements Unbinder {
  private CarDetialActivity target;

  @UiThread
  public CarDetialActivity_ViewBinding(CarDetialActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetialActivity_ViewBinding(CarDetialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // not of the given class. A layout change that drops or retypes one of these views therefore
    // fails here rather than later.
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.licenceNo = Utils.findRequiredViewAsType(source, R.id.licenceNo, "field 'licenceNo'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.carType, "field 'carType'", TextView.class);
    target.carColor = Utils.findRequiredViewAsType(source, R.id.carColor, "field 'carColor'", TextView.class);
    target.yunyingNo = Utils.findRequiredViewAsType(source, R.id.yunyingNo, "field 'yunyingNo'", TextView.class);
    target.carWeight = Utils.findRequiredViewAsType(source, R.id.carWeight, "field 'carWeight'", TextView.class);
    target.carHeight = Utils.findRequiredViewAsType(source, R.id.carHeight, "field 'carHeight'", TextView.class);
    target.carLong = Utils.findRequiredViewAsType(source, R.id.carLong, "field 'carLong'", TextView.class);
    target.toAdvice = Utils.findRequiredViewAsType(source, R.id.toAdvice, "field 'toAdvice'", TextView.class);
    // nextMar and nextTimeLine are fetched without a type check because their fields are plain
    // View, and the activity only changes their visibility.
    target.nextMar = Utils.findRequiredView(source, R.id.nextMar, "field 'nextMar'");
    target.nextTimeLine = Utils.findRequiredView(source, R.id.nextTimeLine, "field 'nextTimeLine'");
    target.nextTimeTv = Utils.findRequiredViewAsType(source, R.id.nextTimeTv, "field 'nextTimeTv'", TextView.class);
    target.toAddPlan = Utils.findRequiredViewAsType(source, R.id.to_add_plan, "field 'toAddPlan'", RelativeLayout.class);
    target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
    target.vinNo = Utils.findRequiredViewAsType(source, R.id.vinNo, "field 'vinNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind hits the check above and throws.
    this.target = null;

    target.basetopCenter = null;
    target.basetopRight = null;
    target.basetopGoback = null;
    target.licenceNo = null;
    target.carType = null;
    target.carColor = null;
    target.yunyingNo = null;
    target.carWeight = null;
    target.carHeight = null;
    target.carLong = null;
    target.toAdvice = null;
    target.nextMar = null;
    target.nextTimeLine = null;
    target.nextTimeTv = null;
    target.toAddPlan = null;
    target.baseTopParent = null;
    target.vinNo = null;
  }
}
