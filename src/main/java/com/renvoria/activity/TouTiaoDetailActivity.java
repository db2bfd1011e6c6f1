/*
 * Shows one headline article in a WebView and lets the user add it to or remove it from their
 * favorites. initView takes the article id, title and page URL from the launching intent and the
 * session token from UserInfo, and loads the URL only when its scheme is http or https. Clicking
 * the collect icon sends an add or a remove request depending on isCollected, and the flag and
 * icon flip only when the server reports success. The share icon gets this class as its listener
 * too, but onClick acts only on the collect icon.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.CollectinCancelInfo;
import com.renvoria.entity.CollectinInfo;
import com.renvoria.entity.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TouTiaoDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;//头条
    @BindView(R.id.wv_tou_tiao_detail)
    WebView wvTouTiaoDetail;//头条详情
    @BindView(R.id.activity_tou_tiao_detail)
    LinearLayout activityTouTiaoDetail;
    @BindView(R.id.iv_share)
    ImageView ivShare;//分享
    @BindView(R.id.iv_collection)
    ImageView ivCollection;//收藏
    /**
     * The article id sent with both favorite requests; copied from articleDetailId in initView.
     */
    private long touTiaoDetailId;//详情页id
    private SnappyDBUtil snappyDBUtil;
    private String token;
    private HttpMethod httpMethod;
    /**
     * Starts false on every opening, so the first click always tries an add; it becomes true only
     * after an add succeeds.
     */
    private boolean isCollected;
    private long articleDetailId;
    private String url;
    private String shareUrl;
    @BindView(R.id.rl_article_detail)
    RelativeLayout rlArticleDetail;
    private String title;
    private String title1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tou_tiao_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("头条详情");
        isCollected = false;
        httpMethod = HttpMethod.getInstance(this);
        Intent intent = getIntent();
        UserInfo userInfo = UserInfo.getIntance();
        token = userInfo.getToken();
        // The caller must put articleDetailId as a Long; a missing extra would be unboxed from
        // null here and throw.
        articleDetailId = (Long) intent.getSerializableExtra("articleDetailId");
        touTiaoDetailId = articleDetailId;
        title1 = intent.getStringExtra("title");
        shareUrl = intent.getStringExtra("shareUrl");
        // JavaScript is turned on before loading so script-driven parts of the article page can
        // run.
        wvTouTiaoDetail.getSettings().setJavaScriptEnabled(true);

        // A null URL or one with another scheme is not loaded, leaving the WebView empty while the
        // favorite button still works.
        if (isWebUrl(shareUrl)) {
            wvTouTiaoDetail.loadUrl(shareUrl);
        }
        ivShare.setOnClickListener(this);//分享
        ivCollection.setOnClickListener(this);//收藏
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onClick(View v) {
        // Only the collect icon has a case; clicks on the share icon reach default and do nothing.
        switch (v.getId()) {

            case R.id.iv_collection://标签收藏
                // Add path. Success is the status string "true". isCollected and the icon change only on
                // success, so a failed add leaves both as they were.
                if (isCollected == false) {
                    // The request runs on an IO thread and its result is handled on the main
                    // thread, where the icon can be changed.
                    httpMethod.getServices(ZhuYeHttpService.class).getCollectionState(token, touTiaoDetailId, "toutiao")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber<CollectinInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    // A network error shows a toast and leaves isCollected and the
                                    // icon untouched, so the next click retries the same action.
                                    ToastUtils.showToast(TouTiaoDetailActivity.this, "网络连接不可用，请稍后重试");
                                }

                                @Override
                                public void onNext(CollectinInfo collectinInfo) {

                                    if (collectinInfo.getStatus().equals("true")) {
                                        // The collect2 drawable marks the saved state; the remove
                                        // path switches back to collect.
                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                        ToastUtils.showToast(TouTiaoDetailActivity.this, collectinInfo.getMessage());
                                        isCollected = true;
                                    } else {
                                        ToastUtils.showToast(TouTiaoDetailActivity.this, collectinInfo.getMessage());
                                    }
                                }
                            });
                } else {
                    // Remove path. The argument order differs from the add call: type comes before
                    // id here. Success is status 1, and only then do isCollected and the icon revert.
                    httpMethod.getServices(ZhuYeHttpService.class).getCollectionState2(token, "toutiao", touTiaoDetailId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber<CollectinCancelInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast(TouTiaoDetailActivity.this, "网络连接不可用，请稍后重试");
                                }

                                @Override
                                public void onNext(CollectinCancelInfo collectinCancelInfo) {
                                    if (collectinCancelInfo.getStatus() == 1) {
                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                                        ToastUtils.showToast(TouTiaoDetailActivity.this, collectinCancelInfo.getMessage());
                                        isCollected = false;
                                    } else {
                                        ToastUtils.showToast(TouTiaoDetailActivity.this, collectinCancelInfo.getMessage());
                                    }
                                }
                            });
                }
                break;

            default:

                break;
        }
    }


}
