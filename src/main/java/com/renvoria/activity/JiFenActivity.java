/*
 * Shows the points rules page from a fixed url in a WebView. It turns the header's right text into
 * a "记录" link that opens the points record screen through Router.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;

import com.renvoria.R;

/**
 * 积分规则
 */
public class JiFenActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.wv_ji_fen)
    WebView wvJiFen;
    @BindView(R.id.activity_ji_fen)
    LinearLayout activityJiFen;
    @BindView(R.id.tv_record)
    TextView tvRecord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        tvHeadTitle.setText("积分规则");
        tvRecord.setText("记录");
        // Loaded with the WebView's default settings, so JavaScript stays off here, unlike on the
        // notice detail screen.
        wvJiFen.loadUrl("http://backend.example:88/api/page/show?code=pointsrule");
        tvRecord.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // tv_record is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.tv_record://记录
                Router.open(this, "activity://jiFenRecordActivity/");
                break;
        }
    }
}
