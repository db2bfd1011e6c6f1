/*
 * Shows a list of full-view entries fetched from the server. onCreate inflates the layout and
 * binds the views, then initView sets the title, gets the HttpMethod instance and starts the
 * request. The reply is handled on the main thread: it is copied into fullViewInfoList and shown
 * through a new KanDiAdapter. The subscription is kept so that onDestroy can cancel a request
 * still in flight.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.Adapter.KanDiAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.FullViewInfo;
import com.renvoria.entity.ResultData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KanDiActivity extends BaseActivity {


    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_kan_di)
    ListView lvKanDi;
    private HttpMethod httpMethod;
    private List<FullViewInfo> fullViewInfoList;
    /**
     * Set by initDataList during onCreate; it stays null if onCreate never reaches that call,
     * hence the null check in onDestroy.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kan_di);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        tvHeadTitle.setText("全景看地");
        httpMethod = HttpMethod.getInstance(this);
        fullViewInfoList = new ArrayList<>();
        // Runs last because the request and its callback use both httpMethod and fullViewInfoList,
        // which must already be set.
        initDataList();
    }

    private void initEvent() {
    }

    private void initDataList() {
        // The request runs on an IO thread (subscribeOn), while onError and onNext run on the main
        // thread (observeOn), so the callbacks may touch views.
        subscription = httpMethod.getServices(ZhuYeHttpService.class)
                .getFullViewList().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData<List<FullViewInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast is shown; no adapter is set, so the list stays
                        // blank.
                        ToastUtils.showToast(KanDiActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData<List<FullViewInfo>> listResultData) {
                        // getData() must return a list here; an empty list yields an adapter with
                        // no rows.
                        for (int i = 0; i < listResultData.getData().size(); i++) {
                            fullViewInfoList.add(listResultData.getData().get(i));
                        }

                        // The adapter is built over the accumulated list and set on each reply.
                        KanDiAdapter kanDiAdapter = new KanDiAdapter(fullViewInfoList, KanDiActivity.this);
                        lvKanDi.setAdapter(kanDiAdapter);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // A reply that arrives after the screen is gone no longer touches its views.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
