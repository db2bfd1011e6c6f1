/*
 * ButterKnife view binding for GongGaoActivity: the constructor fills the three bound fields from
 * the source view and throws if an id is missing or has the wrong view type, and unbind sets the
 * fields back to null.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class GongGaoActivity_ViewBinding<T extends GongGaoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GongGaoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.changeCity = Utils.findRequiredViewAsType(source, R.id.change_city, "field 'changeCity'", TextView.class);
    target.gvCityList = Utils.findRequiredViewAsType(source, R.id.gv_city_list, "field 'gvCityList'", GridView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeCity = null;
    target.gvCityList = null;
    target.tvHeadTitle = null;

    this.target = null;
  }
}
