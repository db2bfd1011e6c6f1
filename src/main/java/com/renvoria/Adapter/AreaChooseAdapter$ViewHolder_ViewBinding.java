/*
 * Looks up the four views of an area-choice row by resource id, casts each to its expected type
 * and stores it in the holder's fields, then clears them again on unbind. The constructor fills
 * the holder, and unbind can succeed only once, because it nulls its own target.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class AreaChooseAdapter$ViewHolder_ViewBinding<T extends AreaChooseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AreaChooseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the message
    // names the field.
    target.rbChooseArea = Utils.findRequiredViewAsType(source, R.id.rb_choose_area, "field 'rbChooseArea'", RadioButton.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.tvAreaStatus = Utils.findRequiredViewAsType(source, R.id.tv_area_status, "field 'tvAreaStatus'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, since the first call nulled it below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbChooseArea = null;
    target.tvAreaName = null;
    target.tvAreaStatus = null;
    target.rlItem = null;

    this.target = null;
  }
}
