/*
 * Fills a WodeAdapter row holder's title and time TextViews from the row view. unbind clears both
 * fields and the target, so the holder no longer points at the views, and a second unbind throws.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class WodeAdapter$ViewHolder_ViewBinding<T extends WodeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WodeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the row has no view with this id, or when that view is not a TextView.
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemTitle = null;
    target.tvItemTime = null;

    this.target = null;
  }
}
