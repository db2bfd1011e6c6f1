/*
 * Assigns the eight views UserInfoActivity uses, found by id in source, to its fields, so the
 * constructor must run before any code touches them; unbind sets all eight back to null and drops
 * the target.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Null once unbind has run, and that null is what marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public UserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // the layout or the view has a different class, so a layout change breaks binding at once
    // rather than later.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'ivHeadImage'", ImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanySimple = Utils.findRequiredViewAsType(source, R.id.et_company_simple, "field 'etCompanySimple'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.activityButtonBottom = Utils.findRequiredViewAsType(source, R.id.activity_button_bottom, "field 'activityButtonBottom'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.ivHeadImage = null;
    target.etNickName = null;
    target.etCompanyName = null;
    target.etCompanySimple = null;
    target.etJob = null;
    target.etEmail = null;
    target.activityButtonBottom = null;

    this.target = null;
  }
}
