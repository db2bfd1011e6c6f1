/*
 * Fills the three bound view fields of GongGaoCityActivity with the views of matching id and type
 * found in the given root. unbind clears them and the target, and it may run only once.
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

public class GongGaoCityActivity_ViewBinding<T extends GongGaoCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GongGaoCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // Throws when R.id.ll_city is missing or is not a ListView, so a changed layout fails at bind
    // time, not at first use.
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", ListView.class);
    target.activityGongGaoCity = Utils.findRequiredViewAsType(source, R.id.activity_gong_gao_city, "field 'activityGongGaoCity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.llCity = null;
    target.activityGongGaoCity = null;

    this.target = null;
  }
}
