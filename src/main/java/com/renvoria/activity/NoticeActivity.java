/*
 * Lists notices of one kind, chosen by the noticeType extra. initView reads the user token from
 * the UserInfo singleton and sends one notice-list request on an io thread. The reply is handled
 * on the main thread, where onNext sets the header title, copies the rows into the list for that
 * type and sets a matching adapter on the list view. Types 0 and 1 each have their own list and
 * adapter, while 2 and 3 share the preview list and adapter and differ only in title. No paging or
 * refresh is done, so the list shows what the single reply holds.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.Adapter.JpushOrActivityAdapter;
import com.renvoria.Adapter.PreviewAdapter;
import com.renvoria.Adapter.SystemNoticeAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.NoticeInfo;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.activity_notice)
    LinearLayout activityNotice;
    private Intent intent;
    /**
     * Read once from the intent; it is 0 when absent, so a plain launch takes the system-notice
     * branch.
     */
    private long noticeType;
    private HttpMethod httpMethod;
    private String token;
    private SystemNoticeAdapter systemNoticeAdapter;
    private List<NoticeInfo> systemNoticeInfoList;
    private List<NoticeInfo> activityOrJpushNoticeInfoList;
    private List<NoticeInfo> previewNoticeInfoList;
    private JpushOrActivityAdapter jpushOrActivityAdapter;
    private PreviewAdapter previewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        UserInfo userInfo = UserInfo.getIntance();
        token = userInfo.getToken();

        systemNoticeInfoList = new ArrayList<>();
        activityOrJpushNoticeInfoList = new ArrayList<>();
        previewNoticeInfoList = new ArrayList<>();
        intent = getIntent();
        noticeType = intent.getLongExtra("noticeType", 0);
        httpMethod = HttpMethod.getInstance(NoticeActivity.this);
        // The request passes the token, the type and fixed 10L and 0L arguments. Replies are
        // delivered on the main thread, so onNext may touch views.
        httpMethod.getServices(ZhuYeHttpService.class)
                .getNoticeInfoList(token, noticeType, 10L, 0L).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResultData<List<NoticeInfo>>>() {

            @Override
            public void onError(Throwable e) {
                // On failure only a toast is shown; the title stays unset and the list stays
                // empty.
                ToastUtils.showToast(NoticeActivity.this, "网络连接不可用，请稍后重试");
            }

            @Override
            public void onNext(ResultData<List<NoticeInfo>> listResultData) {
                // The type checks run in turn and at most one matches. A type outside 0 to 3
                // leaves both the title and the list untouched.
                if (noticeType == 0) {
                    tvHeadTitle.setText("系统通知");
                    for (int i = 0; i < listResultData.getData().size(); i++) {
                        systemNoticeInfoList.add(listResultData.getData().get(i));
                    }
                    systemNoticeAdapter = new SystemNoticeAdapter(NoticeActivity.this, systemNoticeInfoList);
                    lvList.setAdapter(systemNoticeAdapter);
                }
                if (noticeType == 1) {
                    tvHeadTitle.setText("活动通知");
                    for (int i = 0; i < listResultData.getData().size(); i++) {
                        activityOrJpushNoticeInfoList.add(listResultData.getData().get(i));
                    }
                    jpushOrActivityAdapter = new JpushOrActivityAdapter(NoticeActivity.this, activityOrJpushNoticeInfoList);
                    lvList.setAdapter(jpushOrActivityAdapter);
                }
                if (noticeType == 2 || noticeType == 3) {
                    if (noticeType == 2) {
                        tvHeadTitle.setText("土拍推送");
                    }
                    if (noticeType == 3) {
                        tvHeadTitle.setText("直播预告");
                    }
                    // Rows are copied one by one into a list created in initView, so the adapter
                    // is given the activity's own list rather than the reply's.
                    for (int i = 0; i < listResultData.getData().size(); i++) {
                        previewNoticeInfoList.add(listResultData.getData().get(i));
                    }
                    previewAdapter = new PreviewAdapter(NoticeActivity.this, previewNoticeInfoList);
                    lvList.setAdapter(previewAdapter);
                }
            }
        });
    }
}
