/*
 * Fills the six bound view fields of ShangHaiDetailActivity from a root view and clears them on
 * unbind. Each lookup fails at once if the id is missing or the view has another type, naming the
 * field in the error. unbind nulls every field, then the target, so calling it twice throws.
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

public class ShangHaiDetailActivity_ViewBinding<T extends ShangHaiDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread; all six fields are set before the activity's own setup reads them.
   */
  @UiThread
  public ShangHaiDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.wvShangHaiDetail = Utils.findRequiredViewAsType(source, R.id.wv_shang_hai_detail, "field 'wvShangHaiDetail'", WebView.class);
    target.activityShangHaiDetail = Utils.findRequiredViewAsType(source, R.id.activity_shang_hai_detail, "field 'activityShangHaiDetail'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.rlArticleDetail = Utils.findRequiredViewAsType(source, R.id.rl_article_detail, "field 'rlArticleDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.wvShangHaiDetail = null;
    target.activityShangHaiDetail = null;
    target.ivShare = null;
    target.ivCollection = null;
    target.rlArticleDetail = null;

    // Clearing the target last releases the activity and arms the check above.
    this.target = null;
  }
}
