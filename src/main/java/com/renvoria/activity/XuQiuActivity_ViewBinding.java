/*
 * Binds the views of an XuQiuActivity layout to the activity's fields and clears them again, in
 * the Butter Knife binding style. The constructor finds the title text, the web view and two radio
 * buttons by id under the given root. unbind() nulls the same four fields, so it must run once,
 * after the constructor.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class XuQiuActivity_ViewBinding<T extends XuQiuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XuQiuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.wvXuQiu = Utils.findRequiredViewAsType(source, R.id.wv_xu_qiu, "field 'wvXuQiu'", WebView.class);
    target.buyLand = Utils.findRequiredViewAsType(source, R.id.buy_land, "field 'buyLand'", RadioButton.class);
    target.sellLand = Utils.findRequiredViewAsType(source, R.id.sell_land, "field 'sellLand'", RadioButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call lands here and throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.wvXuQiu = null;
    target.buyLand = null;
    target.sellLand = null;

    this.target = null;
  }
}
