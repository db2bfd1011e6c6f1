/*
 * Connects ServiceDetailFragement3's annotated view fields to the views in an inflated layout, and
 * disconnects them again. The constructor looks up each id in the source view and casts it to the
 * field's type; ButterKnife's findRequiredViewAsType fails if the id is missing or the view has
 * another type. unbind sets every field back to null and forgets the target, so it can run only
 * once per binding.
 */
package com.renvoria.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.renvoria.R;

public class ServiceDetailFragement3_ViewBinding<T extends ServiceDetailFragement3> implements Unbinder {
  /**
   * Non-null from construction until unbind; that null state is what unbind checks.
   */
  protected T target;

  @UiThread
  public ServiceDetailFragement3_ViewBinding(T target, View source) {
    this.target = target;

    target.lvDetailFragement3 = Utils.findRequiredViewAsType(source, R.id.lv_detail_fragement3, "field 'lvDetailFragement3'", ListView.class);
    target.rlDayReport = Utils.findRequiredViewAsType(source, R.id.rl_day_report, "field 'rlDayReport'", RelativeLayout.class);
    target.rlWeekReport = Utils.findRequiredViewAsType(source, R.id.rl_week_report, "field 'rlWeekReport'", RelativeLayout.class);
    target.rlNextPreview = Utils.findRequiredViewAsType(source, R.id.rl_next_preview, "field 'rlNextPreview'", RelativeLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.xrvServiceFragement3List = Utils.findRequiredViewAsType(source, R.id.xrv_service_fragement3_list, "field 'xrvServiceFragement3List'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvDetailFragement3 = null;
    target.rlDayReport = null;
    target.rlWeekReport = null;
    target.rlNextPreview = null;
    target.fab = null;
    target.xrvServiceFragement3List = null;

    // Clearing the reference marks the binding as used up.
    this.target = null;
  }
}
