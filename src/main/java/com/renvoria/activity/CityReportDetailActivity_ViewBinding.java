/*
 * Binds the six layout views of CityReportDetailActivity to its fields and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type. unbind nulls
 * the same six fields and drops the target, so a second unbind throws.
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

public class CityReportDetailActivity_ViewBinding<T extends CityReportDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CityReportDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field in its message, when the id is missing
    // or the view has another type.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.wvCityReportDetail = Utils.findRequiredViewAsType(source, R.id.wv_city_report_detail, "field 'wvCityReportDetail'", WebView.class);
    target.activityCityReportDetail = Utils.findRequiredViewAsType(source, R.id.activity_city_report_detail, "field 'activityCityReportDetail'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.rlArticleDetail = Utils.findRequiredViewAsType(source, R.id.rl_article_detail, "field 'rlArticleDetail'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind has cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.wvCityReportDetail = null;
    target.activityCityReportDetail = null;
    target.ivShare = null;
    target.ivCollection = null;
    target.rlArticleDetail = null;

    this.target = null;
  }
}
