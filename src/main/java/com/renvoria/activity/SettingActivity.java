/*
 * Shows the settings screen: a push-notification switch whose state is read from and written to
 * the server with the user's token, the app's cache size with a confirm dialog to clear it, a
 * route to the change-password screen and a log-out button. onCreate binds the views, then
 * initView gets the service, token and cache size and wires four rows to onClick, which dispatches
 * on the view id. Every onResume rereads the notification state, so the switch matches the server
 * after returning to the screen. The switch's selected flag is the only record of that state, and
 * it changes only when a server reply has status 1.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;

import com.renvoria.HttpServices.NoticeService;
import com.renvoria.R;
import com.renvoria.Utils.DataCleanManager;
import com.renvoria.Utils.DialogUtil;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.NoticeStateInfo;
import com.renvoria.entity.UserInfo;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：设置页面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.rl_notice_jpsuh)
    RelativeLayout rlNoticeJpsuh;
    @BindView(R.id.tv_cache_content)
    TextView tvCacheContent;
    @BindView(R.id.iv_clean_cache)
    ImageView ivCleanCache;
    @BindView(R.id.rl_clean_cache)
    RelativeLayout rlCleanCache;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.rl_info_item)
    RelativeLayout rlInfoItem;
    @BindView(R.id.quit_login)
    Button quitLogin;
    @BindView(R.id.activity_setting)
    LinearLayout activitySetting;
    /**
     * Selected means notifications are on; onClick reads this flag to pick the state to send.
     */
    @BindView(R.id.ib_jpush_state)
    ImageButton ibJpushState;

    private File externalCacheDir;
    private String formatSize;
    /**
     * Text for the cache size label, filled in initView; it stays null if the size lookup throws.
     */
    private String totalCacheSize;
    /**
     * Built once in initView and only shown from onClick, so the rl_clean_cache row must not be
     * clickable before initView has run.
     */
    private DialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    /**
     * These three are set in initView before any request; getNoticeState and setReceiveNotice rely
     * on them, which holds because onCreate runs before onResume.
     */
    private HttpMethod httpMethod;
    private NoticeService noticeService;
    private String token;

    private void initView() {

        httpMethod = HttpMethod.getInstance(this);
        noticeService = httpMethod.getServices(NoticeService.class);
        UserInfo userInfo = UserInfo.getIntance();
        token = userInfo.getToken();

        try {
            // A failure here is only logged, and the label then gets whatever totalCacheSize
            // holds.
            totalCacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheContent.setText(totalCacheSize);


        // Yes clears the internal cache, rereads the size and closes the dialog; No only closes
        // it.
        dialogUtil = new DialogUtil(SettingActivity.this,"是否清除缓存？",null, "是",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataCleanManager.cleanInternalCache(SettingActivity.this);
                        try {
                            // The size is read again after cleaning rather than assumed; if that
                            // read throws, it is logged and the old text stays.
                            tvCacheContent.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this)+"");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialogUtil.dismissDialog();
                    }
                }, "否",
                new View.OnClickListener() {//右按钮监听
                    @Override
                    public void onClick(View v) {

                        dialogUtil.dismissDialog();

                    }
                });

        tvHeadTitle.setText("设置");
        tvItemName.setText("修改登录密码");
        rlNoticeJpsuh.setOnClickListener(this);
        rlCleanCache.setOnClickListener(this);
        rlInfoItem.setOnClickListener(this);
        quitLogin.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, not only the first, so a change made elsewhere is
        // picked up.
        getNoticeState();
        super.onResume();
    }

    private void initEvent() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_notice_jpsuh:
                // Sends the opposite of what the icon shows: selected sends 0 (off), unselected
                // sends 1 (on). The icon is not flipped here but in the reply handler, so a failed
                // request leaves it as it was.
                boolean state = ibJpushState.isSelected();
                if (state) {
                    setReceiveNotice(0);
                } else {
                    setReceiveNotice(1);
                }

                break;
            case R.id.rl_clean_cache:
                dialogUtil.showDialog();
                break;
            case R.id.quit_login:
                // NEW_TASK with CLEAR_TASK removes every activity of the current task, so back
                // from the login screen does not return here.
                Intent intent = new Intent(this, UserLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.rl_info_item:
                Router.open(SettingActivity.this, "activity://modifyPswActivity/");
                ToastUtils.showToast(this, "修改登录密码");
                break;
        }
    }


    /**
     * 获取推送通知的接收状态
     */
    private void getNoticeState() {
        // The request runs on an IO thread and its callbacks on the main thread, where the icon
        // can be changed; subscribeOn takes effect wherever it sits in the chain.
        noticeService.isReceiveNotice(token).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<NoticeStateInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(SettingActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(NoticeStateInfo noticeStateInfo) {
                        // Only status 1 is acted on; then data 1 selects the icon, data 0 clears
                        // it, and any other value leaves it as is. Example: status 1 with data 0
                        // shows notifications as off.
                        long status = noticeStateInfo.getStatus();
                        if (status == 1) {
                            long data = noticeStateInfo.getData();
                            if (data == 1) {
                                ibJpushState.setSelected(true);
                            } else if (data == 0) {
                                ibJpushState.setSelected(false);
                            }
                        }


                    }
                });


    }

    /**
     * Asks the server to set notifications to state (0 off, 1 on); on status 1 the icon is set to
     * match state, while any other status or an error leaves it unchanged, an error also showing a
     * toast.
     */
    private void setReceiveNotice(final long state) {
        noticeService.setReceiveNotice(token, state).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<NoticeStateInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(SettingActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(NoticeStateInfo noticeStateInfo) {
                        long status = noticeStateInfo.getStatus();
                        if (status == 1) {
                            if (state == 0) {
                                ibJpushState.setSelected(false);
                            } else {
                                ibJpushState.setSelected(true);
                            }
                        }
                    }
                });

    }

}
