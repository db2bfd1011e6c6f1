/*
 * Binds the list view, root layout and header text view of NoticeActivity by id, with type checks,
 * when constructed. Unbind nulls those same fields, so the activity keeps no stale views.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is set on its own, so the order of these lookups has no effect.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.activityNotice = Utils.findRequiredViewAsType(source, R.id.activity_notice, "field 'activityNotice'", LinearLayout.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected, as the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvList = null;
    target.activityNotice = null;
    target.tvHeadTitle = null;

    this.target = null;
  }
}
