/*
 * ButterKnife binding for HuoDongDetailActivity: the constructor looks up four views by id in
 * source and assigns them to the target's fields. unbind sets those fields, and its own target,
 * back to null. findRequiredViewAsType throws an exception naming the field when a view is missing
 * or has another type.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class HuoDongDetailActivity_ViewBinding<T extends HuoDongDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HuoDongDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.wvActivity = Utils.findRequiredViewAsType(source, R.id.wv_activity, "field 'wvActivity'", WebView.class);
    target.activityHuoDongDetail = Utils.findRequiredViewAsType(source, R.id.activity_huo_dong_detail, "field 'activityHuoDongDetail'", LinearLayout.class);
    target.tvHuoDong = Utils.findRequiredViewAsType(source, R.id.tv_huo_dong, "field 'tvHuoDong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.wvActivity = null;
    target.activityHuoDongDetail = null;
    target.tvHuoDong = null;

    this.target = null;
  }
}
