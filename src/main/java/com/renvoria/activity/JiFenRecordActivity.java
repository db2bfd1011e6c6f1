/*
 * Lists the user's points records. initView creates an empty list, hands the same list to
 * JiFenRecordAdapter, and requests the records with the token held by the UserInfo singleton. The
 * reply is appended to that list on the main thread and the adapter is told to redraw. The
 * request's Subscription is kept so onDestroy can unsubscribe, which stops a late reply from
 * touching the destroyed views. A network error only shows a toast and leaves the list empty.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.Adapter.JiFenRecordAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.JifenRecord;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分记录
 */
public class JiFenRecordActivity extends BaseActivity {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_ji_fen_record)
    ListView lvJiFenRecord;
    @BindView(R.id.activity_ji_fen_record)
    LinearLayout activityJiFenRecord;

    private JiFenRecordAdapter recordAdapter;
    private List<JifenRecord> jifenRecordList;
    private HttpMethod httpMethod;
    private String token;
    private UserInfo userInfo;
    private Subscription subscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("积分记录");
        jifenRecordList = new ArrayList<>();
        httpMethod = HttpMethod.getInstance(this);

        // The adapter holds this same list instance, so records added in onNext appear once
        // notifyDataSetChanged is called.
        recordAdapter = new JiFenRecordAdapter(jifenRecordList, this);
        lvJiFenRecord.setAdapter(recordAdapter);

        userInfo = UserInfo.getIntance();
        // Read once here. It is whatever token the singleton holds at this moment, for example one
        // set by GuideActivity's login check.
        token = userInfo.getToken();

        subscription = httpMethod.getServices(ZhuYeHttpService.class)
                .jifenRecord(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData<List<JifenRecord>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(JiFenRecordActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData<List<JifenRecord>> listResultData) {
                        // Records are appended in server order, after any already in the list.
                        for (int i = 0; i < listResultData.getData().size(); i++) {
                            jifenRecordList.add(listResultData.getData().get(i));
                        }
                        recordAdapter.notifyDataSetChanged();
                        lvJiFenRecord.setAdapter(recordAdapter);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // subscription is assigned in initView during onCreate, so it exists by the time the
        // activity is destroyed.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
