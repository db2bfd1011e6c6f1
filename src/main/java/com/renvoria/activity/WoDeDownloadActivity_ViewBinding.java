/*
 * Fills the four @BindView fields of WoDeDownloadActivity by looking up each view id in source and
 * casting it to the field's type; unbind then nulls those fields and drops the target. The
 * constructor must run before the activity touches those fields. A second unbind throws
 * IllegalStateException because target is already null.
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

public class WoDeDownloadActivity_ViewBinding<T extends WoDeDownloadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WoDeDownloadActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, ButterKnife throws, and the quoted field
    // name appears in the message.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.activityWoDeDownload = Utils.findRequiredViewAsType(source, R.id.activity_wo_de_download, "field 'activityWoDeDownload'", LinearLayout.class);
    target.rlDownloadNull = Utils.findRequiredViewAsType(source, R.id.rl_download_null, "field 'rlDownloadNull'", RelativeLayout.class);
    target.lvDownload = Utils.findRequiredViewAsType(source, R.id.lv_download, "field 'lvDownload'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The null target marks bindings that were already cleared, which guards against a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.activityWoDeDownload = null;
    target.rlDownloadNull = null;
    target.lvDownload = null;

    this.target = null;
  }
}
