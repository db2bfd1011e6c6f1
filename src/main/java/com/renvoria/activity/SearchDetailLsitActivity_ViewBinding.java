/*
 * ButterKnife binding that fills the four view fields of SearchDetailLsitActivity from the
 * inflated layout and clears them again. The constructor looks each view up by id, and unbind
 * nulls those fields and then drops the target, so a binding can be cleared only once.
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

public class SearchDetailLsitActivity_ViewBinding<T extends SearchDetailLsitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchDetailLsitActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.llSearchDetailList = Utils.findRequiredViewAsType(source, R.id.ll_search_detail_list, "field 'llSearchDetailList'", ListView.class);
    target.activitySearchDetailLsit = Utils.findRequiredViewAsType(source, R.id.activity_search_detail_lsit, "field 'activitySearchDetailLsit'", LinearLayout.class);
    // Throws if the id is missing or the view is not an XRefreshView; the quoted field name is
    // used in the error.
    target.xrvSearchList = Utils.findRequiredViewAsType(source, R.id.xrv_search_list, "field 'xrvSearchList'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.llSearchDetailList = null;
    target.activitySearchDetailLsit = null;
    target.xrvSearchList = null;

    this.target = null;
  }
}
