/*
 * Wires a SystemNoticeAdapter row to its ViewHolder: the constructor finds the title, content and
 * time TextViews by id and stores them in the holder. unbind clears all three and drops the
 * target. The notice subclasses draw through this holder, so their rows need these ids too, and a
 * missing one fails as soon as a row is bound.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class SystemNoticeAdapter$ViewHolder_ViewBinding<T extends SystemNoticeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SystemNoticeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNoticeTitle = null;
    target.tvNoticeContent = null;
    target.tvNoticeTime = null;

    this.target = null;
  }
}
