/*
 * Binds the four layout views of DayReportActivity, including the list and its refresh container,
 * to the activity's fields and clears them on unbind. A lookup fails during construction if an id
 * is missing or has another type. unbind nulls all four fields and throws if it is called twice.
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

public class DayReportActivity_ViewBinding<T extends DayReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DayReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.lvDayReport = Utils.findRequiredViewAsType(source, R.id.lv_day_report, "field 'lvDayReport'", ListView.class);
    target.activityDayReport = Utils.findRequiredViewAsType(source, R.id.activity_day_report, "field 'activityDayReport'", LinearLayout.class);
    target.xrvDayReportList = Utils.findRequiredViewAsType(source, R.id.xrv_dayReport_list, "field 'xrvDayReportList'", XRefreshView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.lvDayReport = null;
    target.activityDayReport = null;
    target.xrvDayReportList = null;

    // Dropping the target marks the binding as cleared, which the null check at the start of
    // unbind relies on.
    this.target = null;
  }
}
