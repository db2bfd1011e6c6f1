/*
 * Finds a card's image, title and container views by resource id and stores them in the holder;
 * unbind nulls them and the target, so each binding clears only once.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class KanDiAdapter$ViewHolder_ViewBinding<T extends KanDiAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KanDiAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups: a missing id or a mismatched view type fails here, naming the field.
    target.ivKanDiImage = Utils.findRequiredViewAsType(source, R.id.iv_kan_di_image, "field 'ivKanDiImage'", ImageView.class);
    target.tvKanDiTitle = Utils.findRequiredViewAsType(source, R.id.tv_kan_di_title, "field 'tvKanDiTitle'", TextView.class);
    target.llKanDi = Utils.findRequiredViewAsType(source, R.id.ll_kan_di, "field 'llKanDi'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Repeating unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivKanDiImage = null;
    target.tvKanDiTitle = null;
    target.llKanDi = null;

    this.target = null;
  }
}
