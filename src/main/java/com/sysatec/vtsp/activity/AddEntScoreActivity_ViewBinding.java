/*
 * Wires the views of AddEntScoreActivity's layout into that activity's fields, and later clears
 * them. The two-argument constructor looks up each required view by resource id inside the given
 * root view and assigns it to the matching field on the activity. The one-argument constructor
 * passes the activity window's decor view as that root. unbind drops the binding's reference to
 * the activity and nulls every field the constructor set, and it can succeed only once per
 * binding. Both constructors are marked to run on the UI thread.
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.LinearLayoutNoTouch;
import com.sysatec.vtsp.views.MeasureGridView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

public class AddEntScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It becomes null once unbind has run, and that null
   * is how a second unbind call is detected.
   */
  private AddEntScoreActivity target;

  @UiThread
  public AddEntScoreActivity_ViewBinding(AddEntScoreActivity target) {
    // Searches the whole window, so the activity's content view must already be set. Otherwise the
    // required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEntScoreActivity_ViewBinding(AddEntScoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or if the view found is not
    // of the given class. The quoted text names the field in that error message.
    target.basetopCenter = Utils.findRequiredViewAsType(source, R.id.basetop_center, "field 'basetopCenter'", TextView.class);
    target.basetopRight = Utils.findRequiredViewAsType(source, R.id.basetop_right, "field 'basetopRight'", TextView.class);
    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    // Plain lookup with no class check, so any View type in the layout is accepted for this field.
    // The same holds for loadMargin, loadMargin2, noWifiHomeMargin and noWifiMargin.
    target.dashline = Utils.findRequiredView(source, R.id.dashline, "field 'dashline'");
    target.companyImg = Utils.findRequiredViewAsType(source, R.id.company_img, "field 'companyImg'", ImageView.class);
    target.typeStr = Utils.findRequiredViewAsType(source, R.id.type_str, "field 'typeStr'", TextView.class);
    target.partStr = Utils.findRequiredViewAsType(source, R.id.part_str, "field 'partStr'", TextView.class);
    target.startBar = Utils.findRequiredViewAsType(source, R.id.start_bar, "field 'startBar'", RatingBar.class);
    target.allScore = Utils.findRequiredViewAsType(source, R.id.all_score, "field 'allScore'", TextView.class);
    target.allSell = Utils.findRequiredViewAsType(source, R.id.all_sell, "field 'allSell'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.addBar = Utils.findRequiredViewAsType(source, R.id.add_bar, "field 'addBar'", RatingBar.class);
    target.startStrAllTips = Utils.findRequiredViewAsType(source, R.id.start_strAllTips, "field 'startStrAllTips'", TextView.class);
    // Checked against the app's own MeasureGridView class, so the layout must declare that class
    // or a subclass for this id, or the cast check fails.
    target.TipsList = Utils.findRequiredViewAsType(source, R.id.TipsList, "field 'TipsList'", MeasureGridView.class);
    target.autor = Utils.findRequiredViewAsType(source, R.id.autor, "field 'autor'", ImageView.class);
    target.editScore = Utils.findRequiredViewAsType(source, R.id.edit_score, "field 'editScore'", EditText.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", TextView.class);
    target.save_btn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save_btn'", TextView.class);
    target.myparent = Utils.findRequiredViewAsType(source, R.id.myparent, "field 'myparent'", LinearLayout.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingTvMsg = Utils.findRequiredViewAsType(source, R.id.loading_tv_msg, "field 'loadingTvMsg'", TextView.class);
    // The loading and empty-state containers use the app's RelativeLayoutNoTouch and
    // LinearLayoutNoTouch types, so those layout ids must use those classes.
    target.detailLoading = Utils.findRequiredViewAsType(source, R.id.detail_loading, "field 'detailLoading'", RelativeLayoutNoTouch.class);
    target.loadMargin = Utils.findRequiredView(source, R.id.load_margin, "field 'loadMargin'");
    target.loadMargin2 = Utils.findRequiredView(source, R.id.load_margin2, "field 'loadMargin2'");
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.commenLoadParent = Utils.findRequiredViewAsType(source, R.id.commenLoadParent, "field 'commenLoadParent'", LinearLayoutNoTouch.class);
    target.noWifiHomeMargin = Utils.findRequiredView(source, R.id.noWifiHomeMargin, "field 'noWifiHomeMargin'");
    target.noWifiMargin = Utils.findRequiredView(source, R.id.noWifiMargin, "field 'noWifiMargin'");
    target.noWifiImg = Utils.findRequiredViewAsType(source, R.id.noWifiImg, "field 'noWifiImg'", ImageView.class);
    target.noWifiTips = Utils.findRequiredViewAsType(source, R.id.noWifiTips, "field 'noWifiTips'", TextView.class);
    target.noWifiMore = Utils.findRequiredViewAsType(source, R.id.noWifiMore, "field 'noWifiMore'", TextView.class);
    target.noWifiParent = Utils.findRequiredViewAsType(source, R.id.noWifiParent, "field 'noWifiParent'", LinearLayoutNoTouch.class);
    target.noReslutImg = Utils.findRequiredViewAsType(source, R.id.noReslutImg, "field 'noReslutImg'", ImageView.class);
    target.tnoReslutTips = Utils.findRequiredViewAsType(source, R.id.tnoReslutTips, "field 'tnoReslutTips'", TextView.class);
    target.noReslutIParent = Utils.findRequiredViewAsType(source, R.id.noReslutIParent, "field 'noReslutIParent'", RelativeLayoutNoTouch.class);
    target.LLparent = Utils.findRequiredViewAsType(source, R.id.LLparent, "field 'LLparent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEntScoreActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was already set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding no longer refers to the activity, even if something still holds the
    // binding.
    this.target = null;

    // Nulling each field releases the activity's references to its views. Any later use of these
    // fields in the activity sees null.
    target.basetopCenter = null;
    target.basetopRight = null;
    target.basetopGoback = null;
    target.companyName = null;
    target.dashline = null;
    target.companyImg = null;
    target.typeStr = null;
    target.partStr = null;
    target.startBar = null;
    target.allScore = null;
    target.allSell = null;
    target.money = null;
    target.addBar = null;
    target.startStrAllTips = null;
    target.TipsList = null;
    target.autor = null;
    target.editScore = null;
    target.editNum = null;
    target.save_btn = null;
    target.myparent = null;
    target.loadingPb = null;
    target.loadingTvMsg = null;
    target.detailLoading = null;
    target.loadMargin = null;
    target.loadMargin2 = null;
    target.loadingImageView = null;
    target.commenLoadParent = null;
    target.noWifiHomeMargin = null;
    target.noWifiMargin = null;
    target.noWifiImg = null;
    target.noWifiTips = null;
    target.noWifiMore = null;
    target.noWifiParent = null;
    target.noReslutImg = null;
    target.tnoReslutTips = null;
    target.noReslutIParent = null;
    target.LLparent = null;
  }
}
