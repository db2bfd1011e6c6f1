package com.renvoria.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.R;

/**
 * Shows the page named by the "url" extra in a WebView (the splash screen's guide page).
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.wv_web_view)
    WebView wvWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        tvHeadTitle.setText(getString(R.string.app_name));
        wvWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of an outside browser.
        wvWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            wvWebView.loadUrl(url);
        }
    }
}
