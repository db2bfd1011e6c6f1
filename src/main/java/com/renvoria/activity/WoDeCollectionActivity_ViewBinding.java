/*
 * Binds WoDeCollectionActivity's three view fields to the views with matching ids under the source
 * view, and sets them back to null on unbind.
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

public class WoDeCollectionActivity_ViewBinding<T extends WoDeCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from the source view or the view has another type.
   */
  @UiThread
  public WoDeCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.lvCollection = Utils.findRequiredViewAsType(source, R.id.lv_collection, "field 'lvCollection'", ListView.class);
    target.activityWoDeCollection = Utils.findRequiredViewAsType(source, R.id.activity_wo_de_collection, "field 'activityWoDeCollection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.lvCollection = null;
    target.activityWoDeCollection = null;

    this.target = null;
  }
}
