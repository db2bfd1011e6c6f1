/*
 * Wires a FuJianPoupAdapter row to its ViewHolder: the constructor finds the attachment-name
 * TextView by id in the row. unbind nulls that field and the target. A missing id or a wrong view
 * type fails as soon as a row is bound.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class FuJianPoupAdapter$ViewHolder_ViewBinding<T extends FuJianPoupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FuJianPoupAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFuJianName = Utils.findRequiredViewAsType(source, R.id.tv_fu_jian_name, "field 'tvFuJianName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFuJianName = null;

    this.target = null;
  }
}
