/*
 * Displays the web page of one FullViewInfo passed in the launching intent under the key
 * "detailList". initView reads that extra, enables JavaScript and DOM storage on the WebView,
 * loads the entry's URL and installs a client that keeps link navigation inside the same WebView.
 */
package com.renvoria.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.R;
import com.renvoria.entity.FullViewInfo;

public class KanDiDetailActivity extends BaseActivity {


    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.wv_kan_di_detail)
    WebView wvKanDiDetail;
    @BindView(R.id.activity_kan_di_detail)
    LinearLayout activityKanDiDetail;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kan_di_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("全景看地详情");

        // Expects a FullViewInfo under this key; without one the extra is null and getUrl throws.
        FullViewInfo fullViewInfo = (FullViewInfo) getIntent().getSerializableExtra("detailList");
        WebSettings webSettings = wvKanDiDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wvKanDiDetail.loadUrl(fullViewInfo.getUrl());
        wvKanDiDetail.getSettings().setDomStorageEnabled(true);

        wvKanDiDetail.setWebViewClient(new webViewClient());
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //设置点击网页里面的链接还是在当前的webview里跳转
            view.loadUrl(url);
            // Returning true tells the WebView the app handled the navigation itself, since the
            // URL was already loaded just above.
            return true;
        }
    }


    @Override
    protected void onPause() {
        // Reloads the current page each time the screen is paused, before the superclass handles
        // the pause.
        wvKanDiDetail.reload();
        super.onPause();
    }

}
