/*
 * Binds the notice fragment's eight view fields to their layout views and clears them again. The
 * constructor looks up each view by id and type. unbind sets every field back to null and then
 * drops the target, so a second unbind throws.
 */
package com.renvoria.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class NoticeFragement_ViewBinding<T extends NoticeFragement> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeFragement_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or has another type, so a
    // layout change must keep these ids and view types.
    target.rlSystemNotice = Utils.findRequiredViewAsType(source, R.id.rl_system_notice, "field 'rlSystemNotice'", RelativeLayout.class);
    target.rlActivityNotice = Utils.findRequiredViewAsType(source, R.id.rl_activity_notice, "field 'rlActivityNotice'", RelativeLayout.class);
    target.rlPushNotice = Utils.findRequiredViewAsType(source, R.id.rl_push_notice, "field 'rlPushNotice'", RelativeLayout.class);
    target.rlPreviewNotice = Utils.findRequiredViewAsType(source, R.id.rl_preview_notice, "field 'rlPreviewNotice'", RelativeLayout.class);
    target.tvSystemNum = Utils.findRequiredViewAsType(source, R.id.tv_system_num, "field 'tvSystemNum'", TextView.class);
    target.tvActivityNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_num, "field 'tvActivityNum'", TextView.class);
    target.tvPushNum = Utils.findRequiredViewAsType(source, R.id.tv_push_num, "field 'tvPushNum'", TextView.class);
    target.tvPreviewNum = Utils.findRequiredViewAsType(source, R.id.tv_preview_num, "field 'tvPreviewNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSystemNotice = null;
    target.rlActivityNotice = null;
    target.rlPushNotice = null;
    target.rlPreviewNotice = null;
    target.tvSystemNum = null;
    target.tvActivityNum = null;
    target.tvPushNum = null;
    target.tvPreviewNum = null;

    this.target = null;
  }
}
