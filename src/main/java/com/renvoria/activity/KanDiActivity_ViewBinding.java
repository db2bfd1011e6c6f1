/*
 * Binds the title TextView and the ListView of a KanDiActivity layout into its fields by id.
 * unbind clears both fields and then the target, so a second unbind throws IllegalStateException.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class KanDiActivity_ViewBinding<T extends KanDiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KanDiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.lvKanDi = Utils.findRequiredViewAsType(source, R.id.lv_kan_di, "field 'lvKanDi'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing this.target last is what makes this check fire on a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.lvKanDi = null;

    this.target = null;
  }
}
