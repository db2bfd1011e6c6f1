/*
 * Binds AdvertActivity's annotated view fields to views found in a source view and clears them on
 * unbind. The constructor fills all five fields, and each binding can be unbound only once.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class AdvertActivity_ViewBinding<T extends AdvertActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdvertActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the view to the field's type. It throws, naming the field, when the id is
    // not in the layout, so every one of these ids must exist in the ad layout.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.rlArticleDetail = Utils.findRequiredViewAsType(source, R.id.rl_article_detail, "field 'rlArticleDetail'", RelativeLayout.class);
    target.wvAdDetail = Utils.findRequiredViewAsType(source, R.id.wv_ad_detail, "field 'wvAdDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.ivShare = null;
    target.ivCollection = null;
    target.rlArticleDetail = null;
    target.wvAdDetail = null;

    // Dropping the reference marks this binding as used up for the check above.
    this.target = null;
  }
}
