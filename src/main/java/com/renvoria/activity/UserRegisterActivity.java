/*
 * Runs the sign-up screen. One button sends the phone number through ZhuYeHttpService to request a
 * verification code and starts a 60-second countdown that keeps that button disabled. The submit
 * button checks phone, code and password, then sends them in two registration requests. A reply
 * with a non-empty token stores the token in the UserInfo instance and the SnappyDB store, saves
 * the phone, opens the user-info route with path argument 0 and finishes this activity. The second
 * request's raw string reply is only logged. onDestroy cancels the countdown so it stops updating
 * the views.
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

import cn.campusapp.router.Router;

import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.LogUtils;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.SignCodeInfo;
import com.renvoria.entity.SignRegisterInfo;
import com.renvoria.entity.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserRegisterActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.activity_user_register)
    LinearLayout activityUserRegister;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.activity_button_bottom)
    Button activityButtonBottom;

    /**
     * Created once in initView and started again on each accepted send request.
     */
    private MyCount mc;
    private String mobilePhone;
    private UserInfo userInfo;
    private String password;
    private String signCode;
    private SnappyDBUtil snappyDBUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        ButterKnife.bind(this);
        initView();


    }

    private void initView() {
        snappyDBUtil = new SnappyDBUtil(this);
        tvHeadTitle.setText("新用户注册");
        activityButtonBottom.setText("注册并登录");
        userInfo = UserInfo.getIntance();
        // These snapshots are replaced in onClick before any use.
        mobilePhone = etInputPhone.getText().toString();
        password = etSettingPassword.getText().toString();
        signCode = etRegisterCode.getText().toString();
        //设置注册时最大输入20位字符
        etSettingPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // Both listeners are attached here, since this activity has no separate event setup.
        btnSendCode.setOnClickListener(this);
        activityButtonBottom.setOnClickListener(this);
        // Runs 60 000 ms in total with a tick every 1 000 ms, so the label counts down about 60
        // seconds before onFinish re-enables the button.
        mc = new MyCount(60000, 1000);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code:
                mobilePhone = etInputPhone.getText().toString();
                //开始发送验证码
                if (mobilePhone != null && !mobilePhone.isEmpty()) {
                    if (mobilePhone.length() != 11) {
                        ToastUtils.showToast(UserRegisterActivity.this, "手机号输入格式不对");
                    } else {
                        // The request runs on IO and its result arrives on the main thread; either
                        // outcome only shows a toast and does not touch the countdown.
                        HttpMethod.getInstance(this).getServices(ZhuYeHttpService.class).getSignCodeInfo(mobilePhone)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new MySubscriber<SignCodeInfo>() {
                                               @Override
                                               public void onError(Throwable e) {
                                                   ToastUtils.showToast(UserRegisterActivity.this, "网络连接不可用，请稍后重试");
                                               }

                                               @Override
                                               public void onNext(SignCodeInfo signInfo) {
                                                   String status = signInfo.getStatus();
                                                   // Success means the literal string "true"; a null or
                                                   // any other status counts as failure.
                                                   if (status != null && status.equals("true")) {
                                                       ToastUtils.showToast(UserRegisterActivity.this, "验证码获取成功");
                                                   } else {
                                                       ToastUtils.showToast(UserRegisterActivity.this, "验证码获取失败");
                                                   }
                                               }
                                           }
                                );
                        // The countdown starts and the button locks right after subscribing,
                        // without waiting for the reply, so a failed send still locks the button
                        // for the full minute.
                        mc.start();
                        btnSendCode.setEnabled(false);
                    }
                } else {
                    ToastUtils.showToast(this, "手机号不能为空");
                }

                break;
            case R.id.activity_button_bottom:
                mobilePhone = etInputPhone.getText().toString();
                password = etSettingPassword.getText().toString();
                signCode = etRegisterCode.getText().toString();
                //验证用户数据是否合法
                if (mobilePhone.length() != 11) {
                    ToastUtils.showToast(this, "手机号输入格式不对");
                    return;
                } else if (signCode.isEmpty()) {
                    ToastUtils.showToast(this, "验证码不能为空");
                    return;
                } else if (password.isEmpty()) {
                    ToastUtils.showToast(this, "密码不能为空");
                    return;
                } else if (password.length() < 6) {
                    ToastUtils.showToast(this, "密码长度不能少于6位");
                    return;
                }

                // One click sends two registration requests with the same inputs; only this first
                // one decides navigation and storage.
                HttpMethod.getInstance(this)
                        .getServices(ZhuYeHttpService.class)
                        .getSignRegisterInfo(mobilePhone, signCode, password)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new MySubscriber<SignRegisterInfo>() {
                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(UserRegisterActivity.this, "网络连接不可用，请稍后重试");

                            }

                            @Override
                            public void onNext(SignRegisterInfo signRegisterInfo) {
                                String replyToken = signRegisterInfo.getToken();
                                // A null or empty token means registration failed.
                                if (replyToken != null && !signRegisterInfo.getToken().isEmpty()) {
                                    String token = signRegisterInfo.getToken();
                                    ToastUtils.showToast(UserRegisterActivity.this, "用户注册成功");
                                    userInfo.setToken(token);
                                    snappyDBUtil.putString("phone", mobilePhone);
                                    // the password is not kept on the device: this drops one an earlier version kept
                                    snappyDBUtil.putString("password", null);
                                    // This is the same "logintoekn" key the login screen writes,
                                    // so both paths leave the same token entry in the store.
                                    snappyDBUtil.putString("logintoekn", userInfo.getToken());
                                    // The trailing 0 is part of the route path passed to the
                                    // router.
                                    Router.open(UserRegisterActivity.this, "activity://userInfoActivity/0");
                                    UserRegisterActivity.this.finish();
                                } else {
                                    ToastUtils.showToast(UserRegisterActivity.this, "用户注册失败，请重新注册");
                                }
                            }
                        });

                // Sent whatever the first request returns. Its reply is only printed through
                // LogUtils.json, and its error shows the same network toast, so a single click can
                // produce two toasts.
                HttpMethod.getInstance(this)
                        .getServices(ZhuYeHttpService.class)
                        .getSignRegisterInfo2(mobilePhone, signCode, password)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new MySubscriber<String>() {
                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(UserRegisterActivity.this, "网络连接不可用，请稍后重试");

                            }

                            @Override
                            public void onNext(String signRegisterInfo) {
                                LogUtils.json(signRegisterInfo);

                            }
                        });

                break;
            default:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise keep calling setText and setEnabled
        // on this activity's button after it is destroyed.
        mc.cancel();
        super.onDestroy();
    }


    /**
     * An inner, non-static class, so its callbacks can reach btnSendCode of the enclosing
     * activity.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtils.i("完成");
            // Restores the label and clickability so that another code can be requested.
            btnSendCode.setEnabled(true);
            btnSendCode.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: with 45 300 ms left, the label ends in 45.
            btnSendCode.setText("重新发送" + millisUntilFinished / 1000);
            // Disabling again on every tick keeps the button locked for the whole countdown.
            btnSendCode.setEnabled(false);
        }
    }
}
