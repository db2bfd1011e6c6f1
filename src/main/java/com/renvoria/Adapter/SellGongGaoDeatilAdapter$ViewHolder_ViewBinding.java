/*
 * Binds a notice row's title, date and "new" GIF views into a SellGongGaoDeatilAdapter.ViewHolder
 * by id, and clears them on unbind.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

import pl.droidsonroids.gif.GifImageView;

public class SellGongGaoDeatilAdapter$ViewHolder_ViewBinding<T extends SellGongGaoDeatilAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SellGongGaoDeatilAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is absent or the view is not of that type.
    target.tvGongGaoItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_gong_gao_item_title, "field 'tvGongGaoItemTitle'", TextView.class);
    target.gifNew = Utils.findRequiredViewAsType(source, R.id.gif_new, "field 'gifNew'", GifImageView.class);
    target.tvGongGaoItemDate = Utils.findRequiredViewAsType(source, R.id.tv_gong_gao_item_date, "field 'tvGongGaoItemDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGongGaoItemTitle = null;
    target.gifNew = null;
    target.tvGongGaoItemDate = null;

    this.target = null;
  }
}
