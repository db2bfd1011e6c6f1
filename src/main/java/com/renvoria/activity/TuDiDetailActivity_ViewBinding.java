/*
 * Copies the six views of the detail layout into TuDiDetailActivity's fields and later releases
 * them. Each lookup uses the required-view helper, so a missing id or a view of another type fails
 * during construction with the field name in the message. unbind clears the stored target first
 * and then nulls every field, so it works once and a second call throws.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class TuDiDetailActivity_ViewBinding<T extends TuDiDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TuDiDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this order, so the first one that fails stops binding and leaves the later
    // fields unset.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.rlArticleDetail = Utils.findRequiredViewAsType(source, R.id.rl_article_detail, "field 'rlArticleDetail'", RelativeLayout.class);
    target.wvTuDiDetail = Utils.findRequiredViewAsType(source, R.id.wv_tu_di_detail, "field 'wvTuDiDetail'", WebView.class);
    target.activityTuDiDetail = Utils.findRequiredViewAsType(source, R.id.activity_tu_di_detail, "field 'activityTuDiDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind throw at the null check
    // above.
    this.target = null;

    target.tvHeadTitle = null;
    target.ivShare = null;
    target.ivCollection = null;
    target.rlArticleDetail = null;
    target.wvTuDiDetail = null;
    target.activityTuDiDetail = null;
  }
}
