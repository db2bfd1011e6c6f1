/*
 * Opens one city report using the id passed in the intent, loading its page into a WebView and
 * asking the server whether it is already a favorite. Views are bound first; initView then reads
 * the token and intent extras, starts the favorite query and loads the page. A tap on the share
 * icon hands the id, title and introduction to ShareUtil, and a tap on the star goes to one of two
 * server calls. Every network error only shows a toast and leaves the icon and isCollected as they
 * were.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ShareUtil;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.CollectinCancelInfo;
import com.renvoria.entity.CollectinInfo;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows one report in a WebView and toggles its favorite state. isCollected mirrors the server's
 * favorite state and decides whether a tap on the star adds or cancels.
 */
public class CityReportDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.wv_city_report_detail)
    WebView wvCityReportDetail;
    @BindView(R.id.activity_city_report_detail)
    LinearLayout activityCityReportDetail;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.rl_article_detail)
    RelativeLayout rlArticleDetail;
    /**
     * Read from the intent as an int and widened to long; it is 0 when the extra is absent.
     */
    private long cityReportDetailId;
    private String url;
    /**
     * Captured once in initView and reused by the status query and by both star calls.
     */
    private String token;
    private UserInfo userInfo;
    private boolean isCollected;
    private HttpMethod httpMethod;
    private String title;
    private String introduction;
    private String type;
    private SnappyDBUtil snappyDBUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_report_detail);
        // Binding must come before initView, which sets the header text and attaches click
        // listeners to the bound views.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tvHeadTitle.setText("城市报告详情");
        // Until isFavorited answers, isCollected stays false, so an early tap sends the add call.
        isCollected = false;
        httpMethod = HttpMethod.getInstance(this);
        userInfo = UserInfo.getIntance();
        token = userInfo.getToken();
        Intent intent = getIntent();
        // Because the extra is read with getIntExtra and a default of 0, a missing extra makes
        // both the page and the favorite query use id 0.
        cityReportDetailId = intent.getIntExtra("cityReportDetailId", 0);
        title = intent.getStringExtra("title");
        introduction = intent.getStringExtra("introduction");
        // The report id is the only variable part of the page address.
        url = "http://app.api.landreport.example:88/api/page/report?id=" + cityReportDetailId;
        // The same type "doc" is sent on the status query, and both star calls also pass "doc".
        type = "doc";
        // The query is asynchronous, so the page load and listener setup below run without waiting
        // for its answer.
        isFavorited(token, type, cityReportDetailId);
        // JavaScript is enabled before loadUrl so that the setting applies from the first page
        // load.
        wvCityReportDetail.getSettings().setJavaScriptEnabled(true);
        wvCityReportDetail.loadUrl(url);
        ivShare.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
    }

    /**
     * Only a status of 1 updates the icon and isCollected. Data "1" means favorited and anything else
     * means not favorited. Other statuses leave both unchanged.
     */
    private void isFavorited(String token, String type, long cityReportDetailId) {
        httpMethod.getServices(ZhuYeHttpService.class).isFavorited(token, type, cityReportDetailId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<ResultData2>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(CityReportDetailActivity.this, "网络连接不可用，请稍后重试");
            }

            @Override
            public void onNext(ResultData2 resultData2) {
                int status = resultData2.getStatus();
                // The data is cast to String, and the comparison below treats only the exact text
                // "1" as favorited.
                String data = (String) resultData2.getData();
                if (status == 1) {
                    if (data.equals("1")) {
                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                        isCollected = true;
                    } else {
                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                        isCollected = false;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; only the two icons registered in initView send
        // clicks here.
        switch (v.getId()) {
            case R.id.iv_share:
                ShareUtil.shareReporte(this, cityReportDetailId, title, introduction);
                break;
            case R.id.iv_collection:
                // isCollected picks the call: true sends the cancel call and false sends the add
                // call.
                if (isCollected) {
                    httpMethod.getServices(ZhuYeHttpService.class).getCollectionState2(token, "doc", cityReportDetailId)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<CollectinCancelInfo>() {
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast(CityReportDetailActivity.this, "网络连接不可用，请稍后重试");
                        }

                        @Override
                        public void onNext(CollectinCancelInfo collectinCancelInfo) {
                            // The cancel call signals success with the int status 1. isCollected
                            // changes only on success, but the server message is shown either way.
                            if (collectinCancelInfo.getStatus() == 1) {
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                                ToastUtils.showToast(CityReportDetailActivity.this, collectinCancelInfo.getMessage());
                                isCollected = false;
                            } else {
                                ToastUtils.showToast(CityReportDetailActivity.this, collectinCancelInfo.getMessage());
                            }
                        }
                    });
                } else {
                    // The add call takes the id before the type, which is the reverse of the
                    // cancel call's argument order.
                    httpMethod.getServices(ZhuYeHttpService.class).getCollectionState(token, cityReportDetailId, "doc")
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<CollectinInfo>() {
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast(CityReportDetailActivity.this, "网络连接不可用，请稍后重试");
                        }

                        @Override
                        public void onNext(CollectinInfo collectinInfo) {
                            // The add call reports success as the string "true" instead of the int
                            // status used by the cancel call. Only then does the star fill and
                            // isCollected become true; the server message is shown in both cases.
                            if (collectinInfo.getStatus().equals("true")) {
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                ToastUtils.showToast(CityReportDetailActivity.this, collectinInfo.getMessage());
                                isCollected = true;
                            } else {
                                ToastUtils.showToast(CityReportDetailActivity.this, collectinInfo.getMessage());
                            }
                        }
                    });
                }
                break;
        }

    }
}
