/*
 * Shows one published article in a web view. The screen binds its views and sets a fixed header
 * title. It then loads a page address built from the publishId intent extra, with JavaScript
 * turned on before the load.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.R;

public class MyPublishArticleActivity extends BaseActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.wv_article_detail)
    WebView wvArticleDetail;
    @BindView(R.id.activity_my_publish_article)
    LinearLayout activityMyPublishArticle;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_article);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("我的文章详情");
        // A missing extra yields -1, which is used as the no-article marker below.
        long publishId = getIntent().getLongExtra("publishId",-1);
        url = "http://app.api.landauction.example:88/api/page/analysis/?id=" + publishId;
        wvArticleDetail.getSettings().setJavaScriptEnabled(true);
        // With no id the web view stays blank, though the address is still built and kept in url.
        if (publishId != -1) {
            wvArticleDetail.loadUrl(url);
        }
    }
}
