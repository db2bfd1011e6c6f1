/*
 * Binds three views of a KanDiDetailActivity layout into the activity's fields by id: the title
 * TextView, the WebView and the root LinearLayout. Each lookup fails on an absent or mistyped
 * view. unbind nulls the same three fields and then the target, so only the first call succeeds
 * and later calls throw IllegalStateException.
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

public class KanDiDetailActivity_ViewBinding<T extends KanDiDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  protected T target;

  @UiThread
  public KanDiDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.wvKanDiDetail = Utils.findRequiredViewAsType(source, R.id.wv_kan_di_detail, "field 'wvKanDiDetail'", WebView.class);
    target.activityKanDiDetail = Utils.findRequiredViewAsType(source, R.id.activity_kan_di_detail, "field 'activityKanDiDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.wvKanDiDetail = null;
    target.activityKanDiDetail = null;

    this.target = null;
  }
}
