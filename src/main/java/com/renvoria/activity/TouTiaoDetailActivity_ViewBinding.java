/*
 * Connects TouTiaoDetailActivity's six annotated view fields to the views in its layout and
 * releases them again. The constructor finds each view by id in the source view and casts it to
 * the field's type. It fails with a message naming the field when a view is missing or has another
 * type. unbind sets every bound field to null and then drops the target reference.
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

public class TouTiaoDetailActivity_ViewBinding<T extends TouTiaoDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TouTiaoDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout must contain all six ids, including the two container layouts; if any one is
    // missing, the constructor throws.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.wvTouTiaoDetail = Utils.findRequiredViewAsType(source, R.id.wv_tou_tiao_detail, "field 'wvTouTiaoDetail'", WebView.class);
    target.activityTouTiaoDetail = Utils.findRequiredViewAsType(source, R.id.activity_tou_tiao_detail, "field 'activityTouTiaoDetail'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.rlArticleDetail = Utils.findRequiredViewAsType(source, R.id.rl_article_detail, "field 'rlArticleDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.wvTouTiaoDetail = null;
    target.activityTouTiaoDetail = null;
    target.ivShare = null;
    target.ivCollection = null;
    target.rlArticleDetail = null;

    this.target = null;
  }
}
