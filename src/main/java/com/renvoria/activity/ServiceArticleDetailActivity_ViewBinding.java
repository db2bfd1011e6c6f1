/*
 * Connects the activity's bound fields to their views. The constructor looks up each of the seven
 * ids in the source view and casts it to the field's type, and unbind clears those fields and the
 * stored target so the views can be released.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class ServiceArticleDetailActivity_ViewBinding<T extends ServiceArticleDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceArticleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws an exception naming the field if the id is missing or has another view type,
    // so the layout must contain all seven views.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.rlArticleDetail = Utils.findRequiredViewAsType(source, R.id.rl_article_detail, "field 'rlArticleDetail'", RelativeLayout.class);
    target.wvArticleDetail = Utils.findRequiredViewAsType(source, R.id.wv_article_detail, "field 'wvArticleDetail'", WebView.class);
    target.rbDownload = Utils.findRequiredViewAsType(source, R.id.rb_download, "field 'rbDownload'", RadioButton.class);
    target.activityServiceArticleDetail = Utils.findRequiredViewAsType(source, R.id.activity_service_article_detail, "field 'activityServiceArticleDetail'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.ivShare = null;
    target.ivCollection = null;
    target.rlArticleDetail = null;
    target.wvArticleDetail = null;
    target.rbDownload = null;
    target.activityServiceArticleDetail = null;

    this.target = null;
  }
}
