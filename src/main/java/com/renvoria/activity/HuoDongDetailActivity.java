/*
 * Shows an activity notice page in a WebView, built from the intent's arc_type and arc_id extras,
 * or a "暂无活动" placeholder when the type is empty.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.R;

public class HuoDongDetailActivity extends BaseActivity {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.wv_activity)
    WebView wvActivity;
    @BindView(R.id.activity_huo_dong_detail)
    LinearLayout activityHuoDongDetail;
    @BindView(R.id.tv_huo_dong)
    TextView tvHuoDong;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong_detail);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tvHeadTitle.setText("活动通知详情");
        Intent intent = getIntent();
        intent.getStringExtra("title");
        String arcType = intent.getStringExtra("arc_type");

        wvActivity.getSettings().setJavaScriptEnabled(true);
        // arc_id defaults to 0. With arc_type "show" and id 7, the url ends in
        // /api/page/show?id=7.
        long arcId = intent.getLongExtra("arc_id", 0);
        url = "http://backend.example:88/api/page/" + arcType + "?id=" + arcId;
        // The url is built before this check but loaded only when the type is non-empty; tvHuoDong
        // is hidden for the page and shown for the placeholder.
        if (!arcType.isEmpty()) {
            tvHuoDong.setVisibility(View.GONE);
            wvActivity.loadUrl(url);
        } else {
            tvHuoDong.setVisibility(View.VISIBLE);
            tvHuoDong.setText("暂无活动");
        }
    }


}
