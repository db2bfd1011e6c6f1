/*
 * Fills the five bound view fields of GongGaoDetailActivity with the views of matching id and
 * type, taken from the given root. unbind sets them and the target back to null. A second unbind
 * throws.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class GongGaoDetailActivity_ViewBinding<T extends GongGaoDetailActivity> implements Unbinder {
  /**
   * Set by the constructor; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public GongGaoDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.sellGongGao = Utils.findRequiredViewAsType(source, R.id.sell_gong_gao, "field 'sellGongGao'", TextView.class);
    target.bargainGongGao = Utils.findRequiredViewAsType(source, R.id.bargain_gong_gao, "field 'bargainGongGao'", TextView.class);
    // The container found here is the one GongGaoDetailActivity adds its two fragments to by the
    // same id.
    target.rlDetailFragementContainer = Utils.findRequiredViewAsType(source, R.id.rl_detail_fragement_container, "field 'rlDetailFragementContainer'", RelativeLayout.class);
    target.activityGongGaoDetail = Utils.findRequiredViewAsType(source, R.id.activity_gong_gao_detail, "field 'activityGongGaoDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.sellGongGao = null;
    target.bargainGongGao = null;
    target.rlDetailFragementContainer = null;
    target.activityGongGaoDetail = null;

    // The target is dropped last, after its fields are cleared.
    this.target = null;
  }
}
