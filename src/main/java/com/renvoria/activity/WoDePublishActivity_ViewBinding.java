/*
 * Fills the four @BindView fields of WoDePublishActivity by looking up each view id in source and
 * casting it to the field's type. unbind nulls those fields and clears target. A second unbind
 * throws IllegalStateException, because target is already null by then.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.renvoria.R;

public class WoDePublishActivity_ViewBinding<T extends WoDePublishActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WoDePublishActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes ButterKnife throw, and the quoted field
    // name appears in the error message.
    target.activityWoDePublish = Utils.findRequiredViewAsType(source, R.id.activity_wo_de_publish, "field 'activityWoDePublish'", LinearLayout.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.rlNoMessage = Utils.findRequiredViewAsType(source, R.id.rl_no_message, "field 'rlNoMessage'", RelativeLayout.class);
    target.lvPublish = Utils.findRequiredViewAsType(source, R.id.lv_publish, "field 'lvPublish'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so the repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityWoDePublish = null;
    target.tvHeadTitle = null;
    target.rlNoMessage = null;
    target.lvPublish = null;

    this.target = null;
  }
}
