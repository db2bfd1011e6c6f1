/*
 * Fills a TuWenListAdapter row holder's author text, time text, MyWebView and enclosing
 * LinearLayout from the row view, and nulls all four in unbind. The constructor binds once. After
 * unbind clears target, a repeated unbind throws.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;
import com.renvoria.view.MyWebView;

public class TuWenListAdapter$ViewHolder_ViewBinding<T extends TuWenListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TuWenListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or names a view of a different class. The quoted
    // field text appears in the error.
    target.tvItemZhiBoPerson = Utils.findRequiredViewAsType(source, R.id.tv_item_zhi_bo_person, "field 'tvItemZhiBoPerson'", TextView.class);
    target.tvItemZhiBoTime = Utils.findRequiredViewAsType(source, R.id.tv_item_zhi_bo_time, "field 'tvItemZhiBoTime'", TextView.class);
    target.wvItemZhiBoTuwen = Utils.findRequiredViewAsType(source, R.id.wv_item_zhi_bo_tuwen, "field 'wvItemZhiBoTuwen'", MyWebView.class);
    target.llItemTuWen = Utils.findRequiredViewAsType(source, R.id.ll_item_tu_wen, "field 'llItemTuWen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemZhiBoPerson = null;
    target.tvItemZhiBoTime = null;
    target.wvItemZhiBoTuwen = null;
    target.llItemTuWen = null;

    this.target = null;
  }
}
