/*
 * Screen that shows a fixed header title and loads one fixed page into a WebView.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.R;

public class AboutRenvoRiaActivity extends BaseActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.wv_about_tu_pai)
    WebView wvAboutRenvoRia;
    @BindView(R.id.activity_about_tu_pai)
    LinearLayout activityAboutRenvoRia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_tu_pai);
        // Binding must come before initView, since the view fields stay null until ButterKnife
        // fills them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("关于土拍");
        // The page loads with default WebView settings, so JavaScript stays off on this screen.
        wvAboutRenvoRia.loadUrl("http://app.api.sample-app.example:88/api/page/show?code=aboutme");
    }
}
