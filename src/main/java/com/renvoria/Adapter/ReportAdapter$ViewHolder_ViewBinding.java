/*
 * Wires a ReportAdapter row to its ViewHolder: the constructor finds the title, introduction and
 * time TextViews by id and stores them in the holder. unbind nulls all three fields, then the
 * target. A missing id or a view that is not a TextView fails as soon as a row is bound.
 */
package com.renvoria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class ReportAdapter$ViewHolder_ViewBinding<T extends ReportAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tvReportTitle'", TextView.class);
    target.tvReportIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_report_introduce, "field 'tvReportIntroduce'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so any later unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReportTitle = null;
    target.tvReportIntroduce = null;
    target.tvReportTime = null;

    this.target = null;
  }
}
