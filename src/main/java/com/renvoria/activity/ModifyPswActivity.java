/*
 * Lets the user set a new password with a phone number and an SMS code. The send-code button
 * checks for an 11-character phone number, requests a code and starts a 60-second MyCount
 * countdown that keeps the button disabled and shows the seconds left. The bottom button checks
 * the code, the password and the phone number, then sends all three. A reply carrying a new token
 * has it stored in UserInfo and closes the screen. Both requests run on an IO thread with
 * callbacks on the main thread, and onDestroy cancels the countdown.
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

public class ModifyPswActivity extends BaseActivity implements View.OnClickListener {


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
    @BindView(R.id.activity_modify_psw)
    LinearLayout activityModifyPsw;
    /**
     * Obtained through UserInfo.getIntance(); it receives the new token after a successful change.
     */
    private UserInfo userInfo;
    /**
     * These three are read again from the inputs on every click before use.
     */
    private String mobilePhone;
    private String password;
    private String signCode;
    private MyCount mc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userInfo = UserInfo.getIntance();
        tvHeadTitle.setText("更改密码");
        tvSettingPsw.setText("设置新密码");
        activityButtonBottom.setText("更改密码");
        mobilePhone = etInputPhone.getText().toString();
        password = etSettingPassword.getText().toString();
        signCode = etRegisterCode.getText().toString();
        // New passwords are capped at 20 characters as they are typed, and submit requires at
        // least 6, so accepted lengths run from 6 to 20.
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        etSettingPassword.setFilters(filters);
        btnSendCode.setOnClickListener(this);
        activityButtonBottom.setOnClickListener(this);
        // 60000 ms in total with a tick every 1000 ms; it is created once and started again by
        // each accepted send-code press.
        mc = new MyCount(60000, 1000);
    }

    //短信验证计时器
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture,long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时完毕
        @Override
        public void onFinish() {
            LogUtils.i("完成");
            // Re-enables the button once the full 60 s have passed, so a new code can be
            // requested.
            btnSendCode.setEnabled(true);
            btnSendCode.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down; for example, 59500 ms shows as 59. The
            // button is disabled again on every tick.
            btnSendCode.setText("重新发送" + millisUntilFinished / 1000);
            btnSendCode.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code:
                mobilePhone = etInputPhone.getText().toString();
                if (mobilePhone != null && !mobilePhone.isEmpty()) {
                    // Only the length is checked, not whether the characters are digits, so a
                    // 10-character entry gets the format toast.
                    if (mobilePhone.length() == 11) {
                        HttpMethod.getInstance(this)
                                .getServices(ZhuYeHttpService.class)
                                .getSignCodeInfo(mobilePhone)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new MySubscriber<SignCodeInfo>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtils.showToast(ModifyPswActivity.this, "网络连接不可用，请稍后重试");
                                    }

                                    @Override
                                    public void onNext(SignCodeInfo signCodeInfo) {
                                        //获取发送验证码返回值的状态
                                        String status = signCodeInfo.getStatus();
                                        // Both branches show the server's getData text; status
                                        // "true" only marks that a code was sent.
                                        if (status != null && status.equals("true")) {
                                            //当返回true时，说明发送验证码成功
                                            ToastUtils.showToast(ModifyPswActivity.this, signCodeInfo.getData());
                                        } else {
                                            ToastUtils.showToast(ModifyPswActivity.this, signCodeInfo.getData());
                                        }
                                    }
                                });
                        // The countdown starts as soon as the request is issued, without waiting
                        // for the reply, so the button stays disabled for 60 s whatever the
                        // outcome.
                        mc.start();
                        btnSendCode.setEnabled(false);
                    } else {
                        ToastUtils.showToast(this, "手机号输入格式不对");
                    }
                } else {
                    ToastUtils.showToast(this, "手机号不能为空");
                }
                break;
            case R.id.activity_button_bottom:
                mobilePhone = etInputPhone.getText().toString();
                password = etSettingPassword.getText().toString();
                signCode = etRegisterCode.getText().toString();
                // The checks run in this order and stop at the first failure: code empty, password
                // empty, password under 6 characters, phone length not 11. For example, an empty
                // code with a short password shows only the code toast.
                if (signCode.isEmpty()) {
                    ToastUtils.showToast(this, "验证码不能为空");
                } else if (password.isEmpty()) {
                    ToastUtils.showToast(this, "密码不能为空");
                } else if (password.length() < 6) {
                    ToastUtils.showToast(this, "密码长度不能少于6位");
                } else if (mobilePhone.length() != 11) {
                    ToastUtils.showToast(this, "手机号输入格式不对");
                } else {
                    HttpMethod.getInstance(this)
                            .getServices(ZhuYeHttpService.class)
                            .modifyPsw(signCode, mobilePhone, password)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new MySubscriber<modifPswInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast(ModifyPswActivity.this, "网络连接不可用，请稍后重试");
                                }

                                @Override
                                public void onNext(modifPswInfo modifPswInfo) {
                                    //保存返回的新token
                                    String data = modifPswInfo.getData();
                                    // The server's message is shown on every reply, whether or not
                                    // it carries a token.
                                    ToastUtils.showToast(ModifyPswActivity.this, modifPswInfo.getMessage());
                                    // Only a reply with a new token is a success: then it is kept
                                    // and the screen closes. Otherwise the form stays for another try.
                                    if (data != null && !data.isEmpty()) {
                                        userInfo.setToken(data);
                                        finish();
                                    }
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onTick and onFinish no longer touch the button after the screen is
        // gone.
        mc.cancel();
        super.onDestroy();
    }
}
