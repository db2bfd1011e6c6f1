/*
 * Wires the views of a JiFenRecordActivity layout into that activity's fields and later releases
 * them, under ButterKnife's Unbinder contract. The constructor finds each view by id in the source
 * view and stores it on the target, and unbind nulls those same fields and drops the target.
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

public class JiFenRecordActivity_ViewBinding<T extends JiFenRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JiFenRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.activityJiFenRecord = Utils.findRequiredViewAsType(source, R.id.activity_ji_fen_record, "field 'activityJiFenRecord'", LinearLayout.class);
    target.lvJiFenRecord = Utils.findRequiredViewAsType(source, R.id.lv_ji_fen_record, "field 'lvJiFenRecord'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings as already cleared, so unbind succeeds only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.activityJiFenRecord = null;
    target.lvJiFenRecord = null;

    this.target = null;
  }
}
