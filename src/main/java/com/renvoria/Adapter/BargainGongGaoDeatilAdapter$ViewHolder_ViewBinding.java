/*
 * Finds a notice row's title, badge image and date views by resource id and stores them in the
 * holder. unbind then nulls those fields and the target, so it can succeed only once per binding.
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

public class BargainGongGaoDeatilAdapter$ViewHolder_ViewBinding<T extends BargainGongGaoDeatilAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BargainGongGaoDeatilAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of the wrong type fails immediately, naming the
    // field in the message.
    target.tvGongGaoItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_gong_gao_item_title, "field 'tvGongGaoItemTitle'", TextView.class);
    target.gifNew = Utils.findRequiredViewAsType(source, R.id.gif_new, "field 'gifNew'", GifImageView.class);
    target.tvGongGaoItemDate = Utils.findRequiredViewAsType(source, R.id.tv_gong_gao_item_date, "field 'tvGongGaoItemDate'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGongGaoItemTitle = null;
    target.gifNew = null;
    target.tvGongGaoItemDate = null;

    this.target = null;
  }
}
