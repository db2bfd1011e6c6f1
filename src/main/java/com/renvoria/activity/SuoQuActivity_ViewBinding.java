/*
 * Connects the title text, web view and download button of the SuoQuActivity layout to that
 * activity's fields, failing if any view is missing or has another type. unbind sets those three
 * fields back to null and drops the target, so a second call throws.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class SuoQuActivity_ViewBinding<T extends SuoQuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SuoQuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.wvSuoQu = Utils.findRequiredViewAsType(source, R.id.wv_suo_qu, "field 'wvSuoQu'", WebView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.wvSuoQu = null;
    target.btnDownload = null;

    // Subclasses overriding unbind must call this version so the target is released.
    this.target = null;
  }
}
