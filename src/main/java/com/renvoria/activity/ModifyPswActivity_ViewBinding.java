/*
 * Binds the eight views a ModifyPswActivity needs from a source view into the activity's fields by
 * id. They are the title and label TextViews, the phone, code and password EditTexts, the
 * send-code and bottom Buttons, and the root LinearLayout. Each lookup fails at construction if
 * the id is absent or the view is of another type, with the field name in the error. unbind clears
 * all eight fields and then the target, so a second call throws IllegalStateException.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class ModifyPswActivity_ViewBinding<T extends ModifyPswActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyPswActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    target.tvSettingPsw = Utils.findRequiredViewAsType(source, R.id.tv_setting_psw, "field 'tvSettingPsw'", TextView.class);
    target.etSettingPassword = Utils.findRequiredViewAsType(source, R.id.et_setting_password, "field 'etSettingPassword'", EditText.class);
    target.activityButtonBottom = Utils.findRequiredViewAsType(source, R.id.activity_button_bottom, "field 'activityButtonBottom'", Button.class);
    target.activityModifyPsw = Utils.findRequiredViewAsType(source, R.id.activity_modify_psw, "field 'activityModifyPsw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and clearing this.target last is what lets this
    // check catch the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.etInputPhone = null;
    target.etRegisterCode = null;
    target.btnSendCode = null;
    target.tvSettingPsw = null;
    target.etSettingPassword = null;
    target.activityButtonBottom = null;
    target.activityModifyPsw = null;

    this.target = null;
  }
}
