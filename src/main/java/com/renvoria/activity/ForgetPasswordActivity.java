/*
 * Drives a password-reset screen: the user enters an 11-character phone number, requests a
 * verification code, then submits the code with a new password. Clicks on the send-code button and
 * the bottom button both go through onClick, which checks the form fields and calls
 * ZhuYeHttpService through HttpMethod. The network work runs on the io scheduler and the replies
 * are shown on the main thread. Sending a code starts the 60-second MyCount timer, which keeps the
 * send button disabled and shows the seconds left. onDestroy cancels that timer.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.LogUtils;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.SignCodeInfo;
import com.renvoria.entity.UserInfo;
import com.renvoria.entity.modifPswInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.tv_setting_psw)
    TextView tvSettingPsw;
    @BindView(R.id.et_setting_password)
    EditText etSettingPassword;
    @BindView(R.id.activity_button_bottom)
    Button activityButtonBottom;
    @BindView(R.id.activity_forget_password)
    LinearLayout activityForgetPassword;
    /**
     * Last values read from the form; onClick reads them again from the views before each use.
     */
    private UserInfo userInfo;
    private String mobilePhone;
    private String password;
    private String signCode;
    /**
     * Countdown for the resend button, created in initEvent; onDestroy calls cancel on it, so it
     * must exist by then.
     */
    private MyCount mc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    /**
     * Sets the title and button labels, caps the password field at 20 characters with a length
     * filter, and wires both buttons to onClick.
     */
    private void initView() {
        tvHeadTitle.setText("忘记密码");
        activityButtonBottom.setText("登录");
        userInfo = UserInfo.getIntance();
        mobilePhone = etInputPhone.getText().toString();
        password = etSettingPassword.getText().toString();
        signCode = etRegisterCode.getText().toString();
        etSettingPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        btnSendCode.setOnClickListener(this);
        activityButtonBottom.setOnClickListener(this);
    }

    private void initEvent() {
        activityButtonBottom.setOnClickListener(this);
        // 60000 ms in total with 1000 ms ticks, so the button label counts down about once a
        // second until onFinish re-enables it.
        mc = new MyCount(60000, 1000);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the two buttons wired in initView are the views
        // routed here.
        switch (v.getId()) {
            case R.id.btn_send_code:
                mobilePhone = etInputPhone.getText().toString();
                if (mobilePhone == null || mobilePhone.isEmpty()) {
                    ToastUtils.showToast(this, "手机号不能为空");
                    return;
                }
                // Only the length is checked, so any 11-character entry passes and, for example, a
                // 10-digit number is rejected here.
                if (mobilePhone.length() != 11) {
                    ToastUtils.showToast(this, "手机号输入格式不对");
                    return;
                }
                // The request runs on an io thread and its callbacks on the main thread, so the
                // toasts below are shown from the UI thread.
                HttpMethod.getInstance(ForgetPasswordActivity.this)
                        .getServices(ZhuYeHttpService.class)
                        .getSignCodeInfo(mobilePhone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber<SignCodeInfo>() {
                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(ForgetPasswordActivity.this, "网络连接不可用，请稍后重试");
                            }

                            @Override
                            public void onNext(SignCodeInfo signCodeInfo) {
                                // Both outcomes show the server's data string as a toast.
                                String status = signCodeInfo.getStatus();
                                if (status != null && status.equals("true")) {
                                    ToastUtils.showToast(ForgetPasswordActivity.this, signCodeInfo.getData());
                                } else {
                                    ToastUtils.showToast(ForgetPasswordActivity.this, signCodeInfo.getData());
                                }
                            }
                        });
                // The timer starts and the button is disabled as soon as the request is issued,
                // not when it succeeds, so a failed request still locks the button for the full 60
                // seconds.
                mc.start();
                btnSendCode.setEnabled(false);
                break;
            case R.id.activity_button_bottom:
                // Reads all three fields again at click time, because the values captured in
                // initView were taken before any typing.
                mobilePhone = etInputPhone.getText().toString();
                password = etSettingPassword.getText().toString();
                signCode = etRegisterCode.getText().toString();
                // Checks run in the order code, password present, password of at least 6
                // characters, phone length; the first failure shows a toast and returns without a
                // request, so a 5-character password stops here even with a valid code.
                if (signCode.isEmpty()) {
                    ToastUtils.showToast(this, "验证码不能为空");
                    return;
                }
                if (password.isEmpty()) {
                    ToastUtils.showToast(this, "密码不能为空");
                    return;
                }
                if (password.length() < 6) {
                    ToastUtils.showToast(this, "密码长度不能少于6位");
                    return;
                }
                if (mobilePhone.length() != 11) {
                    ToastUtils.showToast(this, "手机号输入格式不对");
                    return;
                }
                // Sends the code, phone and new password to modifyPsw in that argument order.
                HttpMethod.getInstance(this).getServices(ZhuYeHttpService.class).modifyPsw(signCode, mobilePhone, password)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new MySubscriber<modifPswInfo>() {
                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(ForgetPasswordActivity.this, "网络连接不可用，请稍后重试");
                            }

                            @Override
                            public void onNext(modifPswInfo modifPswInfo) {
                                // Only a reply with a new token (data) is a success and closes the
                                // screen; otherwise the server's message shows and the form stays.
                                ToastUtils.showToast(ForgetPasswordActivity.this, modifPswInfo.getMessage());
                                if (modifPswInfo.getData() != null && !modifPswInfo.getData().isEmpty()) {
                                    finish();
                                }
                            }
                        });

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating btnSendCode once the activity is
        // being destroyed.
        mc.cancel();
        super.onDestroy();
    }

    /**
     * Inner, non-static timer, so its callbacks can reach btnSendCode of the enclosing activity.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtils.i("完成");
            // Restores the enabled state and the original label once the whole interval has
            // elapsed.
            btnSendCode.setEnabled(true);
            btnSendCode.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows as 59 and 999 ms shows as 0.
            btnSendCode.setText("重新发送" + millisUntilFinished / 1000);
            // Disabling again on every tick keeps the button locked for the whole countdown, even
            // if it was enabled in the meantime.
            btnSendCode.setEnabled(false);
        }
    }
}
