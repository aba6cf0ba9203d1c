/*
 * Connects the ten views of the search screen to the fields of SearchActivity and later releases
 * them. The one-argument constructor searches the window's decor view, so the layout must already
 * be set. Each ButterKnife required lookup throws when its id is missing or the view has another
 * class, and the first failure aborts the whole binding. unbind nulls the stored activity before
 * clearing the fields, so calling it twice throws "Bindings already cleared."
 */
package com.sysatec.vtsp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.views.MeasureListView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; its null state after unbind is what makes a repeated unbind throw.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.basetopGoback = Utils.findRequiredViewAsType(source, R.id.basetop_goback, "field 'basetopGoback'", ImageButton.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.clearImg = Utils.findRequiredViewAsType(source, R.id.clearImg, "field 'clearImg'", ImageView.class);
    target.ToSearch = Utils.findRequiredViewAsType(source, R.id.ToSearch, "field 'ToSearch'", Button.class);
    target.nomore = Utils.findRequiredViewAsType(source, R.id.nomore, "field 'nomore'", TextView.class);
    // Looked up as a plain View, so the history container may be any view class in the layout.
    target.listView = Utils.findRequiredView(source, R.id.listView, "field 'listView'");
    target.searchlist = Utils.findRequiredViewAsType(source, R.id.searchlist, "field 'searchlist'", MeasureListView.class);
    target.clearHistory = Utils.findRequiredViewAsType(source, R.id.clearHistory, "field 'clearHistory'", TextView.class);
    target.tnoReslutTips = Utils.findRequiredViewAsType(source, R.id.tnoReslutTips, "field 'tnoReslutTips'", TextView.class);
    target.noReslutIParent = Utils.findRequiredViewAsType(source, R.id.noReslutIParent, "field 'noReslutIParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and cleared before the field resets, so the already-cleared check sees
    // null on any later call.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a field added there without a reset
    // here keeps its view referenced after unbind.
    target.basetopGoback = null;
    target.searchEt = null;
    target.clearImg = null;
    target.ToSearch = null;
    target.nomore = null;
    target.listView = null;
    target.searchlist = null;
    target.clearHistory = null;
    target.tnoReslutTips = null;
    target.noReslutIParent = null;
  }
}
