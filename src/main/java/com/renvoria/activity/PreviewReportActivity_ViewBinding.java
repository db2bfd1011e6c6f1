/*
 * Binds the header text, report list view, root layout and refresh view of PreviewReportActivity
 * into its fields by id and type when constructed. Unbind clears the same four fields and drops
 * the target.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.renvoria.R;

public class PreviewReportActivity_ViewBinding<T extends PreviewReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PreviewReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.lvPreviewReport = Utils.findRequiredViewAsType(source, R.id.lv_preview_report, "field 'lvPreviewReport'", ListView.class);
    target.activityPreviewReport = Utils.findRequiredViewAsType(source, R.id.activity_preview_report, "field 'activityPreviewReport'", LinearLayout.class);
    // The refresh view is looked up the same way as the platform views. A missing id, or a view of
    // another type, fails the binding.
    target.xrvPreviewList = Utils.findRequiredViewAsType(source, R.id.xrv_preview_list, "field 'xrvPreviewList'", XRefreshView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.lvPreviewReport = null;
    target.activityPreviewReport = null;
    target.xrvPreviewList = null;

    this.target = null;
  }
}
