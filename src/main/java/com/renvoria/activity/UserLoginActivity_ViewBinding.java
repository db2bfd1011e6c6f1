/*
 * Ties UserLoginActivity's annotated fields to the views of its layout. The constructor looks up
 * each id in the source view, checks its type and assigns it, and unbind sets the fields back to
 * null. A missing id or a view of another class raises an exception whose message names the field
 * given in the third argument.
 */
package com.renvoria.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvoria.R;

public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UserLoginActivity_ViewBinding(T target, View source) {
        // Kept so that unbind can reach the same activity later.
        this.target = target;

        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
        target.etSettingPassword = Utils.findRequiredViewAsType(source, R.id.et_setting_password, "field 'etSettingPassword'", EditText.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        target.activityButtonBottom = Utils.findRequiredViewAsType(source, R.id.activity_button_bottom, "field 'activityButtonBottom'", Button.class);
        target.newUserRegister = Utils.findRequiredViewAsType(source, R.id.new_user_register, "field 'newUserRegister'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvHeadTitle = null;
        target.etInputPhone = null;
        target.etSettingPassword = null;
        target.tvForgetPassword = null;
        target.activityButtonBottom = null;
        target.newUserRegister = null;

        // Dropping the reference releases the activity and marks the bindings as cleared.
        this.target = null;
    }
}
