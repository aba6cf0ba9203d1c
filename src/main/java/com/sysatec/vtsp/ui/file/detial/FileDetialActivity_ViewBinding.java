/*
 * Connects FileDetialActivity's annotated view fields to the views in a layout, and routes clicks
 * on the back button and the retry text to its onClick. The constructor looks up each id in the
 * source view, casts the view to the field's type and assigns it. The two clickable views are also
 * kept in fields so unbind can detach their listeners. unbind clears every field on the activity
 * and may run only once.
 */
package com.sysatec.vtsp.ui.file.detial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.MeasureGridView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class FileDetialActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private FileDetialActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view2131689753;

  /**
   * Kept only so unbind can remove the retry text's click listener.
   */
  private View view2131689847;

  @UiThread
  public FileDetialActivity_ViewBinding(FileDetialActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDetialActivity_ViewBinding(final FileDetialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field and method in that error. castView then checks that the view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.basetop_goback, "field 'basetopGoback' and method 'onClick'");
    target.basetopGoback = Utils.castView(view, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    view2131689753 = view;
    // The debouncing listener filters out a rapid repeat click, so one quick double tap does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each remaining field is found and cast in one call and gets no listener.
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.baseTopParent = Utils.findRequiredViewAsType(source, R.id.baseTopParent, "field 'baseTopParent'", LinearLayout.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.carNum, "field 'carNum'", TextView.class);
    target.fileCompany = Utils.findRequiredViewAsType(source, R.id.fileCompany, "field 'fileCompany'", TextView.class);
    target.carColor = Utils.findRequiredViewAsType(source, R.id.carColor, "field 'carColor'", TextView.class);
    target.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicleType, "field 'vehicleType'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.carType, "field 'carType'", TextView.class);
    target.carCompany = Utils.findRequiredViewAsType(source, R.id.carCompany, "field 'carCompany'", TextView.class);
    target.giftList = Utils.findRequiredViewAsType(source, R.id.giftList, "field 'giftList'", MeasureGridView.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    target.noCarImg = Utils.findRequiredViewAsType(source, R.id.noCarImg, "field 'noCarImg'", ImageView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.stateTips = Utils.findRequiredViewAsType(source, R.id.stateTips, "field 'stateTips'", TextView.class);
    // Same lookup and listener as the back button, applied to the retry text.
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
    target.xiuName = Utils.findRequiredViewAsType(source, R.id.xiuName, "field 'xiuName'", TextView.class);
    target.zhiName = Utils.findRequiredViewAsType(source, R.id.zhiName, "field 'zhiName'", TextView.class);
    target.xiuParent = Utils.findRequiredViewAsType(source, R.id.xiuParent, "field 'xiuParent'", LinearLayout.class);
    target.milNum = Utils.findRequiredViewAsType(source, R.id.milNum, "field 'milNum'", TextView.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.idNum, "field 'idNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDetialActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the bound views.
    target.basetopGoback = null;
    target.basetopCenter = null;
    target.basetopRight = null;
    target.baseTopParent = null;
    target.carNum = null;
    target.fileCompany = null;
    target.carColor = null;
    target.vehicleType = null;
    target.time = null;
    target.carType = null;
    target.carCompany = null;
    target.giftList = null;
    target.stateImg = null;
    target.noCarImg = null;
    target.loadingImageView = null;
    target.stateTips = null;
    target.noWifiMore = null;
    target.setIp = null;
    target.noReslutButton = null;
    target.stateParent = null;
    target.xiuName = null;
    target.zhiName = null;
    target.xiuParent = null;
    target.milNum = null;
    target.idNum = null;

    // Detaching the listeners removes the views' references back to the activity, since each
    // listener holds target.
    view2131689753.setOnClickListener(null);
    view2131689753 = null;
    view2131689847.setOnClickListener(null);
    view2131689847 = null;
  }
}
