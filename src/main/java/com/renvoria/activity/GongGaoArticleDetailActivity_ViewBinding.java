/*
 * Fills each bound view field of GongGaoArticleDetailActivity with the view of matching id and
 * type, taken from the given root. unbind sets those fields back to null. Each instance binds one
 * target once and can be unbound only once.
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

public class GongGaoArticleDetailActivity_ViewBinding<T extends GongGaoArticleDetailActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public GongGaoArticleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from the root or the view
    // is of another type, naming the field in the message.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.rlArticleDetail = Utils.findRequiredViewAsType(source, R.id.rl_article_detail, "field 'rlArticleDetail'", RelativeLayout.class);
    target.wvGonggaoArticleDetail = Utils.findRequiredViewAsType(source, R.id.wv_gonggao_article_detail, "field 'wvGonggaoArticleDetail'", WebView.class);
    target.activityGongGaoArticleDetail = Utils.findRequiredViewAsType(source, R.id.activity_gong_gao_article_detail, "field 'activityGongGaoArticleDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.ivShare = null;
    target.ivCollection = null;
    target.rlArticleDetail = null;
    target.wvGonggaoArticleDetail = null;
    target.activityGongGaoArticleDetail = null;

    // Releasing the target lets the activity be collected even if this binder outlives it.
    this.target = null;
  }
}
