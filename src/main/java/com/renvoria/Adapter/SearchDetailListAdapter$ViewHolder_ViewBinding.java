/*
 * Binds the four views of a search result row into a SearchDetailListAdapter.ViewHolder by looking
 * each one up by id in the row view, and clears those fields again on unbind.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class SearchDetailListAdapter$ViewHolder_ViewBinding<T extends SearchDetailListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchDetailListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has a different type. The quoted text only feeds that message.
    target.ivSearchItemImage = Utils.findRequiredViewAsType(source, R.id.iv_search_item_image, "field 'ivSearchItemImage'", ImageView.class);
    target.tvSearchItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_item_title, "field 'tvSearchItemTitle'", TextView.class);
    target.tvSearchItemType = Utils.findRequiredViewAsType(source, R.id.tv_search_item_type, "field 'tvSearchItemType'", TextView.class);
    target.tvSearchItemTime = Utils.findRequiredViewAsType(source, R.id.tv_search_item_time, "field 'tvSearchItemTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSearchItemImage = null;
    target.tvSearchItemTitle = null;
    target.tvSearchItemType = null;
    target.tvSearchItemTime = null;

    // Drops the holder reference so the binding no longer keeps it reachable.
    this.target = null;
  }
}
