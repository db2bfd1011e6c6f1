/*
 * Wires a fragment's list view and pull-to-refresh view from the inflated layout into the target's
 * fields when constructed, and nulls them on unbind. The constructor must run first. A second
 * unbind throws, because the target reference is already cleared.
 */
package com.renvoria.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.renvoria.R;

/**
 * Also binds BargainGongGaoDetailFragement, which has no binding of its own.
 */
public class SellGongGaoDetailFragement_ViewBinding<T extends SellGongGaoDetailFragement> implements Unbinder {
  protected T target;

  @UiThread
  public SellGongGaoDetailFragement_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing from the layout
    // or the view is not of the given type.
    target.lvGongGaoDetail = Utils.findRequiredViewAsType(source, R.id.lv_gong_gao_detail, "field 'lvGongGaoDetail'", ListView.class);
    target.xrvGongGaoDetail = Utils.findRequiredViewAsType(source, R.id.xrv_gong_gao_detail, "field 'xrvGongGaoDetail'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds the target already null and fails loudly instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvGongGaoDetail = null;
    target.xrvGongGaoDetail = null;

    this.target = null;
  }
}
