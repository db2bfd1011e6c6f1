/*
 * Connects TouTiaoActivity's three annotated view fields to the views in its layout, and later
 * releases them. The constructor looks up each view by id and casts it, failing with a message
 * naming the field if a view is missing or has another type. unbind sets the fields to null and
 * forgets the target.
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

public class TouTiaoActivity_ViewBinding<T extends TouTiaoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TouTiaoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.lvTouTiaoList = Utils.findRequiredViewAsType(source, R.id.lv_tou_tiao_list, "field 'lvTouTiaoList'", ListView.class);
    target.xrvTouTiaoList = Utils.findRequiredViewAsType(source, R.id.xrv_tou_tiao_list, "field 'xrvTouTiaoList'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.lvTouTiaoList = null;
    target.xrvTouTiaoList = null;

    this.target = null;
  }
}
