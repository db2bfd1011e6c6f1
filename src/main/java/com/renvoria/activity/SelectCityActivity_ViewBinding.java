/*
 * Connects SelectCityActivity's bound fields to views found by id under the given source view, and
 * clears them again in unbind. Each lookup uses findRequiredViewAsType, which throws when a view
 * is missing or of the wrong type, naming the field in its message.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSelectFininsh = Utils.findRequiredViewAsType(source, R.id.tv_select_fininsh, "field 'tvSelectFininsh'", TextView.class);
    target.gvSelectCity = Utils.findRequiredViewAsType(source, R.id.gv_select_city, "field 'gvSelectCity'", GridView.class);
    target.gvSelectOtherCity = Utils.findRequiredViewAsType(source, R.id.gv_select_other_city, "field 'gvSelectOtherCity'", GridView.class);
    target.activitySelectCity = Utils.findRequiredViewAsType(source, R.id.activity_select_city, "field 'activitySelectCity'", LinearLayout.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvSelectHaveFinish = Utils.findRequiredViewAsType(source, R.id.tv_select_have_finish, "field 'tvSelectHaveFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSelectFininsh = null;
    target.gvSelectCity = null;
    target.gvSelectOtherCity = null;
    target.activitySelectCity = null;
    target.tvHeadTitle = null;
    target.tvSelectHaveFinish = null;

    // Dropping target lets the activity be released even if this binder stays referenced.
    this.target = null;
  }
}
