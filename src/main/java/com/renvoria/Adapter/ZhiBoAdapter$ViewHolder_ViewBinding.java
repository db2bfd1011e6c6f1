/*
 * Fills a ZhiBoAdapter row holder's title, times and status TextViews from the row view. unbind
 * clears all three fields and the target, so a later unbind finds target null and throws
 * IllegalStateException instead of clearing twice.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class ZhiBoAdapter$ViewHolder_ViewBinding<T extends ZhiBoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ZhiBoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with the id or that view is not a TextView, so
    // item_zhi_bo must contain all three.
    target.tvZhiBoTitle = Utils.findRequiredViewAsType(source, R.id.tv_zhi_bo_title, "field 'tvZhiBoTitle'", TextView.class);
    target.tvZhiBoTimes = Utils.findRequiredViewAsType(source, R.id.tv_zhi_bo_times, "field 'tvZhiBoTimes'", TextView.class);
    target.tvZhiBoStatus = Utils.findRequiredViewAsType(source, R.id.tv_zhi_bo_status, "field 'tvZhiBoStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZhiBoTitle = null;
    target.tvZhiBoTimes = null;
    target.tvZhiBoStatus = null;

    this.target = null;
  }
}
