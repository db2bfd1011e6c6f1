/*
 * Wires a SelectCityGridAdapter cell to its ViewHolder: the constructor finds the city TextView by
 * id in the cell. unbind nulls that field and the target. A missing id or a wrong view type fails
 * as soon as a cell is bound.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class SelectCityGridAdapter$ViewHolder_ViewBinding<T extends SelectCityGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCityGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind hits the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSelectCity = null;

    this.target = null;
  }
}
