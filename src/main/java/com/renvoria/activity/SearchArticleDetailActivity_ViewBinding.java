/*
 * ButterKnife binding that fills the six view fields of SearchArticleDetailActivity from the
 * inflated layout and clears them again. The constructor looks each view up by id, and unbind sets
 * the same fields to null and then drops the target, so unbind works once per binding.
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

public class SearchArticleDetailActivity_ViewBinding<T extends SearchArticleDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchArticleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.rlArticleDetail = Utils.findRequiredViewAsType(source, R.id.rl_article_detail, "field 'rlArticleDetail'", RelativeLayout.class);
    target.wvSearchDetail = Utils.findRequiredViewAsType(source, R.id.wv_search_detail, "field 'wvSearchDetail'", WebView.class);
    target.activitySearchArticleDetail = Utils.findRequiredViewAsType(source, R.id.activity_search_article_detail, "field 'activitySearchArticleDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.ivShare = null;
    target.ivCollection = null;
    target.rlArticleDetail = null;
    target.wvSearchDetail = null;
    target.activitySearchArticleDetail = null;

    this.target = null;
  }
}
