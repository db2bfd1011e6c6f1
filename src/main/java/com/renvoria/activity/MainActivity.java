/*
 * Hosts four tabs, each a fragment swapped into one container by radio buttons, along with an
 * unread badge and a double-press exit. initView makes the activity the click listener for the
 * four buttons, sums stored unread counts for the badge and shows ZhuyeFragement. onClick creates
 * the chosen fragment on first use and replaces the container's content with it. Permission
 * results and activity result 101 are forwarded to ZhuyeFragement, which initView has already
 * created by then.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jauker.widget.BadgeView;
import com.renvoria.R;
import com.renvoria.Utils.AMapLocationUtil;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.fragement.NoticeFragement;
import com.renvoria.fragement.ServiceFragement;
import com.renvoria.fragement.WodeFragement;
import com.renvoria.fragement.ZhuyeFragement;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.zhuye_radio)
    RadioButton zhuyeRadio;
    @BindView(R.id.notice_radio)
    RadioButton noticeRadio;
    @BindView(R.id.service_radio)
    RadioButton serviceRadio;
    @BindView(R.id.wode_radio)
    RadioButton wodeRadio;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    /**
     * A fresh transaction is begun for every switch, because a FragmentTransaction can be
     * committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Each fragment is created on first use and kept, so returning to a tab reuses the same
     * instance.
     */
    private ZhuyeFragement zhuyeFragement;
    private NoticeFragement noticeFragement;
    private ServiceFragement serviceFragement;
    private WodeFragement wodeFragement;
    /**
     * Time in milliseconds of the last back press that showed the exit hint.
     */
    private long exitTime;
    private SnappyDBUtil snappyDBUtil;
    private BadgeView badgeView;
    private AMapLocationUtil aMapLocationUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }


    private void initEvent() {
    }

    private void initView() {
        // No press yet, so the first back press in onBackPressed always shows the hint.
        exitTime = 0;
        zhuyeRadio.setOnClickListener(this);
        noticeRadio.setOnClickListener(this);
        serviceRadio.setOnClickListener(this);
        wodeRadio.setOnClickListener(this);
        snappyDBUtil = new SnappyDBUtil(this);
        // Only the first button starts checked, matching the fragment shown at the end of
        // initView.
        zhuyeRadio.setChecked(true);
        noticeRadio.setChecked(false);
        serviceRadio.setChecked(false);
        wodeRadio.setChecked(false);
        Integer count = 0;
        //累加四类推送消息的未读数
        for (int i = 0; i < 4; i++) {
            String msgType = "push_message_" + i;
            count = count + snappyDBUtil.getDbInteger(msgType);
        }
        // The badge shows "99+" from 100 up, the number itself from 1 to 99, and is hidden at 0.
        // For example, 40+30+20+15 = 105 gives "99+", and 3+0+0+2 = 5 gives "5".
        if (count >= 100) {
            String numStr = "99+";
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(numStr);
        } else if (count > 0) {
            String numStr = count.toString();
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(numStr);
        } else {
            tvNum.setVisibility(View.GONE);
        }

        // Shows ZhuyeFragement at startup; the null check mirrors the lazy creation in onClick.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (zhuyeFragement == null) {
            zhuyeFragement = new ZhuyeFragement();
        }
        fragmentTransaction.replace(R.id.fragment_container, zhuyeFragement);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Every case creates its fragment once and then replaces the container's content with it.
        // The notice case also hides and empties the badge, but the stored counts are left
        // unchanged, so the next initView shows them again.
        switch (v.getId()) {
            case R.id.zhuye_radio:
                if (zhuyeFragement == null) {
                    zhuyeFragement = new ZhuyeFragement();
                }
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, zhuyeFragement);
                fragmentTransaction.commit();
                break;
            case R.id.notice_radio:
                tvNum.setVisibility(View.GONE);
                tvNum.setText("");
                if (noticeFragement == null) {
                    noticeFragement = new NoticeFragement();
                }
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, noticeFragement);
                fragmentTransaction.commit();
                break;
            case R.id.service_radio:
                if (serviceFragement == null) {
                    serviceFragement = new ServiceFragement();
                }
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, serviceFragement);
                fragmentTransaction.commit();
                break;
            case R.id.wode_radio:
                if (wodeFragement == null) {
                    wodeFragement = new WodeFragement();
                }
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, wodeFragement);
                fragmentTransaction.commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 2000 ms. A press more than 2 s after the last hint shows a
        // toast and records the time, and a press inside that window finishes. For example, a hint
        // at t=10000 followed by a press at t=11500 gives 1500 ≤ 2000, so the activity finishes.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // zhuyeFragement is created in initView, so it is non-null when a result arrives after
        // onCreate.
        if (requestCode == 101) {
            //选择之后初始化城市
            zhuyeFragement.setInitCity();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is passed on whatever its request code; ZhuyeFragement gets the
        // code and grant results and decides what to do itself.
        zhuyeFragement.reloadLocation(requestCode, grantResults);
    }

}
