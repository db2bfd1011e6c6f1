/*
 * Binds the three views of MyPublishArticleActivity into its fields when constructed, and clears
 * them again on unbind. Each lookup is by id with a type check, and the quoted field name is used
 * in the error when a required view is absent.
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

public class MyPublishArticleActivity_ViewBinding<T extends MyPublishArticleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPublishArticleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.wvArticleDetail = Utils.findRequiredViewAsType(source, R.id.wv_article_detail, "field 'wvArticleDetail'", WebView.class);
    target.activityMyPublishArticle = Utils.findRequiredViewAsType(source, R.id.activity_my_publish_article, "field 'activityMyPublishArticle'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.wvArticleDetail = null;
    target.activityMyPublishArticle = null;

    // Dropping the reference marks these bindings as spent, so the activity is no longer held
    // here.
    this.target = null;
  }
}
