/*
 * Fills MainActivity's fields with its four tab radio buttons, a number label and the fragment
 * container, found by id under source; unbind clears every one of them.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once when the layout lacks the id or the view has the wrong class,
    // naming the field in the error.
    target.zhuyeRadio = Utils.findRequiredViewAsType(source, R.id.zhuye_radio, "field 'zhuyeRadio'", RadioButton.class);
    target.noticeRadio = Utils.findRequiredViewAsType(source, R.id.notice_radio, "field 'noticeRadio'", RadioButton.class);
    target.serviceRadio = Utils.findRequiredViewAsType(source, R.id.service_radio, "field 'serviceRadio'", RadioButton.class);
    target.wodeRadio = Utils.findRequiredViewAsType(source, R.id.wode_radio, "field 'wodeRadio'", RadioButton.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing twice, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhuyeRadio = null;
    target.noticeRadio = null;
    target.serviceRadio = null;
    target.wodeRadio = null;
    target.tvNum = null;
    target.fragmentContainer = null;

    // Nulling target last is what marks the bindings as cleared for the check above.
    this.target = null;
  }
}
