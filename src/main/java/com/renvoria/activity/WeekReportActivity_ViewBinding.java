/*
 * Binds WeekReportActivity's four view fields to the views with matching ids under the source
 * view, and sets them back to null on unbind.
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

public class WeekReportActivity_ViewBinding<T extends WeekReportActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has another type, so the layout
   * must hold all four views with these types.
   */
  @UiThread
  public WeekReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.lvWeekReport = Utils.findRequiredViewAsType(source, R.id.lv_week_report, "field 'lvWeekReport'", ListView.class);
    target.activityWeekReport = Utils.findRequiredViewAsType(source, R.id.activity_week_report, "field 'activityWeekReport'", LinearLayout.class);
    target.xrvWeekReportList = Utils.findRequiredViewAsType(source, R.id.xrv_week_report_list, "field 'xrvWeekReportList'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.lvWeekReport = null;
    target.activityWeekReport = null;
    target.xrvWeekReportList = null;

    this.target = null;
  }
}
