/*
 * Binds ZhiBoActivity's title, list, time label, city label and refresh container to its fields by
 * id, and nulls them again in unbind(). The constructor must run once on the UI thread before the
 * activity uses these fields. unbind() must run at most once, because it throws when target is
 * already cleared.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.renvoria.R;

public class ZhiBoActivity_ViewBinding<T extends ZhiBoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhiBoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.lvZhiBo = Utils.findRequiredViewAsType(source, R.id.lv_zhi_bo, "field 'lvZhiBo'", ListView.class);
    target.tvZhiBoTime = Utils.findRequiredViewAsType(source, R.id.tv_zhi_bo_time, "field 'tvZhiBoTime'", TextView.class);
    target.changeCity = Utils.findRequiredViewAsType(source, R.id.change_city, "field 'changeCity'", TextView.class);
    // The view with this id must be an XRefreshView. Otherwise the typed lookup fails and binding
    // stops with a message naming xrvZhiBoList.
    target.xrvZhiBoList = Utils.findRequiredViewAsType(source, R.id.xrv_zhi_bo_list, "field 'xrvZhiBoList'", XRefreshView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.lvZhiBo = null;
    target.tvZhiBoTime = null;
    target.changeCity = null;
    target.xrvZhiBoList = null;

    this.target = null;
  }
}
