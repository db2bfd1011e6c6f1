/*
 * ButterKnife binding for JiFenActivity: the constructor looks up four views by id in source and
 * assigns them to the target's fields, and unbind sets them and target back to null. A missing
 * view, or one of the wrong type, makes findRequiredViewAsType throw with the field name in its
 * message.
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

public class JiFenActivity_ViewBinding<T extends JiFenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JiFenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.wvJiFen = Utils.findRequiredViewAsType(source, R.id.wv_ji_fen, "field 'wvJiFen'", WebView.class);
    target.activityJiFen = Utils.findRequiredViewAsType(source, R.id.activity_ji_fen, "field 'activityJiFen'", LinearLayout.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.wvJiFen = null;
    target.activityJiFen = null;
    target.tvRecord = null;

    this.target = null;
  }
}
