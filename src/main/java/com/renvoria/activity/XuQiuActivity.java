/*
 * Shows the acquisition-needs page in a WebView under a fixed title, with two radio buttons that
 * open the buy-land and sell-land screens through Router. The activity itself is the click
 * listener for both buttons, and onClick tells them apart by view id.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;

import com.renvoria.R;

public class XuQiuActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.wv_xu_qiu)
    WebView wvXuQiu;
    @BindView(R.id.buy_land)
    RadioButton buyLand;
    @BindView(R.id.sell_land)
    RadioButton sellLand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xu_qiu);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since initView uses the bound WebView, title and buttons.
        initView();
        initEvent();
    }

    private void initView() {
        wvXuQiu.loadUrl("http://api.sample-app.example:88/api/page/show?code=acquisition");
        tvHeadTitle.setText("并购需求");
        buyLand.setOnClickListener(this);
        sellLand.setOnClickListener(this);
    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids lead anywhere; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.buy_land:
                Router.open("activity://buyLandActivity/");
                break;
            case R.id.sell_land:
                Router.open("activity://sellLandActivity/");
                break;
        }
    }
}
