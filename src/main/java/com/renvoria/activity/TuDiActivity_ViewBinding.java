/*
 * Copies three views from an inflated layout into fields of a TuDiActivity and later clears them
 * again. The constructor finds each id inside the source view with Butter Knife's required-view
 * lookup, which throws, naming the field, if the view is missing or has another type. unbind nulls
 * the stored target before it nulls the fields, so a second call finds nothing to clear and
 * throws.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.renvoria.R;

public class TuDiActivity_ViewBinding<T extends TuDiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TuDiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvTuidiList = Utils.findRequiredViewAsType(source, R.id.lv_tuidi_list, "field 'lvTuidiList'", ListView.class);
    target.xrvTudiList = Utils.findRequiredViewAsType(source, R.id.xrv_tudi_list, "field 'xrvTudiList'", XRefreshView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTuidiList = null;
    target.xrvTudiList = null;
    target.tvHeadTitle = null;
  }
}
