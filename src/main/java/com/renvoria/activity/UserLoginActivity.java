/*
 * Runs the login screen. It prefills the phone and password fields from the SnappyDB store, and on
 * the login button it checks the input and sends phone and password through ZhuYeHttpService. A
 * reply with a non-empty token counts as success: the token goes into the UserInfo instance, and a
 * second request fetches the user detail to set a push alias and persist the token. Meanwhile the
 * phone is saved, the stored password is cleared, the main activity opens and this one finishes.
 * Any other reply or error shows a toast and keeps the user here; the other two buttons only open
 * other activities.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.SignLoginInfo;
import com.renvoria.entity.User;
import com.renvoria.entity.UserDetail;
import com.renvoria.entity.UserInfo;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own click listener for all three buttons, wired in initEvent, so onClick
 * tells them apart by view id.
 */
public class UserLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_setting_password)
    EditText etSettingPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.activity_button_bottom)
    Button activityButtonBottom;
    @BindView(R.id.new_user_register)
    Button newUserRegister;

    /**
     * The second, user-detail request uses httpMethod, while the login request uses
     * zhuYeHttpService; both come from HttpMethod.getInstance(this).
     */
    private HttpMethod httpMethod;
    private String mobilePhone;
    private String password;
    private UserInfo userInfo;
    private User user;
    private UserDetail userDetail;
    private ZhuYeHttpService zhuYeHttpService;
    private SnappyDBUtil snappyDBUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // Must run before initView, which reads and writes the bound views.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        snappyDBUtil = new SnappyDBUtil(this);
        // Either key may be missing, so each value is checked for null and empty before it fills a
        // field.
        String phone = snappyDBUtil.getDbString("phone");
        // This local shadows the password field, which is set a few lines below from the EditText
        // instead.
        String password = snappyDBUtil.getDbString("password");
        if (phone != null && !phone.isEmpty()) {
            etInputPhone.setText(phone);
        }
        if (password != null && !password.isEmpty()) {
            etSettingPassword.setText(password);
        }
        httpMethod = HttpMethod.getInstance(this);
        userInfo = UserInfo.getIntance();
        activityButtonBottom.setText("登录");
        tvHeadTitle.setText("登录土拍");
        // These snapshots are never used as read here, because onClick reads both fields again on
        // each click.
        mobilePhone = etInputPhone.getText().toString();
        this.password = etSettingPassword.getText().toString();
        //设置登录时最大输入20位字符
        etSettingPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        //初始化请求方法类
        zhuYeHttpService = HttpMethod.getInstance(this).getServices(ZhuYeHttpService.class);
    }


    private void initEvent() {
        tvForgetPassword.setOnClickListener(this);
        activityButtonBottom.setOnClickListener(this);
        newUserRegister.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_password:
                Router.open(UserLoginActivity.this, "activity://forgetPasswordActivity/");
                break;
            case R.id.activity_button_bottom://login button
                // Read at click time, so edits made after onCreate are what get sent.
                mobilePhone = etInputPhone.getText().toString();
                password = etSettingPassword.getText().toString();
                // Checks stop at the first failure, in this order: empty password, password under
                // 6 characters, phone not 11 characters. Example: phone "1380013800" (10
                // characters) with password "abc" gets only the short-password toast.
                if (password.isEmpty()) {
                    ToastUtils.showToast(this, "密码不能为空");
                    return;
                } else if (password.length() < 6) {
                    ToastUtils.showToast(this, "密码长度不能少于6位");
                    return;
                }
                // Only the length is checked, so any 11 characters pass this step.
                if (mobilePhone.length() != 11) {
                    ToastUtils.showToast(this, "手机号输入格式不对");
                    return;
                }

                // subscribeOn runs the request on the IO scheduler and observeOn delivers onNext
                // and onError on the main thread, where the toasts and navigation below must run.
                zhuYeHttpService.getSignLoginInfo(mobilePhone, password)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new MySubscriber<SignLoginInfo>() {
                                       @Override
                                       public void onError(Throwable e) {
                                           // Every failure of this request, including network
                                           // errors, shows this same mismatch message.
                                           ToastUtils.showToast(UserLoginActivity.this, "账号和用户名不匹配");
                                       }

                                       @Override
                                       public void onNext(SignLoginInfo signLoginInfo) {
                                           String token = signLoginInfo.getToken();
                                           // A null or empty token is the failure signal, and the
                                           // server's own message is shown instead.
                                           if (token != null && !token.isEmpty()) {
                                               userInfo.setToken(token);

                                               // This nested request is asynchronous, so the steps
                                               // after its subscribe call run at once. Saving the
                                               // phone, opening the main activity and finishing all
                                               // happen without waiting, and its callbacks arrive
                                               // after this activity has finished.
                                               httpMethod.getServices(ZhuYeHttpService.class)
                                                       .getUserDetail(userInfo.getToken())
                                                       .observeOn(AndroidSchedulers.mainThread())
                                                       .subscribeOn(Schedulers.io())
                                                       .subscribe(new MySubscriber<ResultData2<UserDetail<User>>>() {
                                                           @Override
                                                           public void onError(Throwable e) {
                                                               ToastUtils.showToast(UserLoginActivity.this, "网络连接不可用，请稍后重试");
                                                           }

                                                           @Override
                                                           public void onNext(ResultData2<UserDetail<User>> userDetailResultData2) {
                                                               // The alias is the returned user's id with type
                                                               // "tp". getData().getUser() is read without null
                                                               // checks, so a reply lacking them throws inside
                                                               // onNext, and the result callback only logs.
                                                               PushAgent.getInstance(getApplicationContext()).addAlias(String.valueOf(userDetailResultData2.getData().getUser().getId()), "tp", new UTrack.ICallBack() {
                                                                   @Override
                                                                   public void onMessage(boolean isSuccess, String s) {
                                                                       LogUtils.i("push", isSuccess + "->" + s);
                                                                   }
                                                               });
                                                               // The token is persisted under "logintoekn" only if
                                                               // the user-detail request succeeds; otherwise it
                                                               // stays only in the UserInfo instance.
                                                               snappyDBUtil.putString("logintoekn", userInfo.getToken());
                                                           }
                                                       });

                                               // initView reads this key to prefill the phone next
                                               // time.
                                               snappyDBUtil.putString("phone", mobilePhone);
                                               // the password is not kept on the device: this drops one an earlier version kept
                                               snappyDBUtil.putString("password", null);
                                               Router.open(UserLoginActivity.this, "activity://mainActivity/");
                                               ToastUtils.showToast(UserLoginActivity.this, "登录成功");
                                               UserLoginActivity.this.finish();
                                           } else {
                                               ToastUtils.showToast(UserLoginActivity.this, signLoginInfo.getMessage());
                                           }
                                       }
                                   }
                        );
                break;
            case R.id.new_user_register:
                Router.open(UserLoginActivity.this, "activity://userRegisterActivity/");
                break;
        }
    }
}
