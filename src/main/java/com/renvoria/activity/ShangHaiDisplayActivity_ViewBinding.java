/*
 * Connects four views in a ShangHaiDisplayActivity layout to that activity's fields, and later
 * clears them. The constructor finds each view by id under the given root view. It casts each view
 * to its field's type and fails if a view is missing or has another type. unbind sets those same
 * fields to null and drops the target.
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

public class ShangHaiDisplayActivity_ViewBinding<T extends ShangHaiDisplayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShangHaiDisplayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvShanghaiList = Utils.findRequiredViewAsType(source, R.id.lv_shanghai_list, "field 'lvShanghaiList'", ListView.class);
    target.xrvShanghaiList = Utils.findRequiredViewAsType(source, R.id.xrv_shanghai_list, "field 'xrvShanghaiList'", XRefreshView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.activityShangHaiDisplay = Utils.findRequiredViewAsType(source, R.id.activity_shang_hai_display, "field 'activityShangHaiDisplay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvShanghaiList = null;
    target.xrvShanghaiList = null;
    target.tvHeadTitle = null;
    target.activityShangHaiDisplay = null;

    // Dropping the target here is what makes the check above throw on a repeat call; subclasses
    // overriding unbind must call this version.
    this.target = null;
  }
}
