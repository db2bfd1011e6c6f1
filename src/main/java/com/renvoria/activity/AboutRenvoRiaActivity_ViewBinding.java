/*
 * Binds AboutRenvoRiaActivity's annotated view fields to views found in a source view and clears
 * them on unbind. Each binding can be unbound only once.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class AboutRenvoRiaActivity_ViewBinding<T extends AboutRenvoRiaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutRenvoRiaActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the view to the field's type. It throws, naming the field, when the id is
    // not in the layout.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.wvAboutRenvoRia = Utils.findRequiredViewAsType(source, R.id.wv_about_tu_pai, "field 'wvAboutRenvoRia'", WebView.class);
    target.activityAboutRenvoRia = Utils.findRequiredViewAsType(source, R.id.activity_about_tu_pai, "field 'activityAboutRenvoRia'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.wvAboutRenvoRia = null;
    target.activityAboutRenvoRia = null;

    // Dropping the reference marks this binding as used up for the check above.
    this.target = null;
  }
}
