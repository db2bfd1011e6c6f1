/*
 * Binds ZhiBoCityListActivity's title, city list and root layout to its fields by id, and nulls
 * them in unbind(). Binding must happen on the UI thread before initView uses llCity. A second
 * unbind throws.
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

public class ZhiBoCityListActivity_ViewBinding<T extends ZhiBoCityListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhiBoCityListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", ListView.class);
    // The layout's root container is bound as a LinearLayout, so its id must name a view of that
    // type.
    target.activityCityList = Utils.findRequiredViewAsType(source, R.id.activity_city_list, "field 'activityCityList'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.llCity = null;
    target.activityCityList = null;

    this.target = null;
  }
}
