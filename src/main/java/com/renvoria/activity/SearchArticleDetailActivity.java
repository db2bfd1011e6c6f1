/*
 * Shows one search-result article in a WebView and lets the user collect it or cancel the
 * collection. The article type and id come from the launching intent and are joined into the page
 * URL, and the user's token comes from UserInfo. On start, isFavorited asks the server whether the
 * article is already collected and sets the icon and isCollected from the reply. Each tap on the
 * collect icon sends a cancel request or a collect request depending on isCollected. Both the icon
 * and the flag change only when the server reports success, and every reply is handled on the main
 * thread.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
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
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function：搜索结果文章详情，网页展示并可收藏
 */
public class SearchArticleDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.rl_article_detail)
    RelativeLayout rlArticleDetail;
    @BindView(R.id.wv_search_detail)
    WebView wvSearchDetail;
    @BindView(R.id.activity_search_article_detail)
    LinearLayout activitySearchArticleDetail;
    /**
     * Read from the intent extra "type"; it becomes the page path segment and is sent with all
     * three requests.
     */
    private String articleType;
    /**
     * Falls back to 0 when the intent has no "articleId" extra.
     */
    private long articleId;
    private String token;
    /**
     * Starts false and is set only by server replies; it decides which request a tap on the
     * collect icon sends.
     */
    private boolean isCollected;
    //用来发出请求，接收请求结果
    private HttpMethod httpMethod;
    //缓存类
    private SnappyDBUtil snappyDBUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_article_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("资讯详情");
        isCollected = false;
        httpMethod = HttpMethod.getInstance(this);
        UserInfo userInfo = UserInfo.getIntance();
        token = userInfo.getToken();
        Intent intent = getIntent();
        //收藏的文章的api
        articleType = intent.getStringExtra("type");
        //收藏的文章的id
        articleId = intent.getLongExtra("articleId", 0);
        //将想要请求的网页的连接，拼装出来 （预收藏的文章的url）
        String pageUrl = "http://app.api.landsite.example:88/api/page/" + articleType + "?id=" + articleId;
        //获取信息判断是否收藏了。用户token和文章对应获取boolean
        isFavorited(token, articleType, articleId);
        // The collected-state query above is asynchronous, so its reply may set the icon before or
        // after the page finishes loading.
        WebSettings webSettings = wvSearchDetail.getSettings();
        // 设置支持javaScript
        webSettings.setJavaScriptEnabled(true);

        // For type "article" and id 42, the loaded page path ends with "article?id=42".
        wvSearchDetail.loadUrl(pageUrl);
        ivShare.setOnClickListener(this);
        ivCollection.setOnClickListener(this);

    }

    /**
     * 查询是否已收藏，只设置收藏图标和isCollected
     *
     * @param token
     * @param articleType 来源
     * @param articleId
     */
    private void isFavorited(String token, String articleType, long articleId) {
        //这个用户之前是否收藏过的时候
        httpMethod.getServices(ZhuYeHttpService.class).isFavorited(token, articleType, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData2>() {
                    // On failure the icon and isCollected keep their start values, so the next tap
                    // sends a collect request.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(SearchArticleDetailActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2 resultData2) {
                        // Only status 1 touches the icon and isCollected; any other status leaves both as
                        // they are. getData() must hold a String here, or the cast throws.
                        int status = resultData2.getStatus();
                        String data = (String) resultData2.getData();
                        //status是否成功
                        if (status == 1) {
                            //文章之前收藏过
                            if (data.equals("1")) {
                                // The collect2 drawable marks a collected article and collect
                                // marks one that is not collected; the tap handlers below use the
                                // same pairing.
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                isCollected = true;

                            }//文章之前没有收藏过
                            else {
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                                isCollected = false;
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The switch has no default branch, so clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.iv_collection:
                // isCollected changes only when a reply arrives, so two quick taps both see the same
                // value and send the same request.
                if (isCollected) {
                    //文章已经收藏了 取消收藏
                    httpMethod.getServices(ZhuYeHttpService.class).getCollectionState2(token, articleType, articleId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber<CollectinCancelInfo>() {
                                // isCollected is unchanged on failure, so tapping again retries
                                // the cancel.
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast(SearchArticleDetailActivity.this, "网络连接不可用，请稍后重试");
                                }

                                @Override
                                public void onNext(CollectinCancelInfo collectinCancelInfo) {
                                    //成功取消
                                    if (collectinCancelInfo.getStatus() == 1) {
                                        // The icon and the flag are switched together, so the next
                                        // tap sends a collect request.
                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                                        ToastUtils.showToast(SearchArticleDetailActivity.this, collectinCancelInfo.getMessage());
                                        isCollected = false;
                                    }//失败取消
                                    else {
                                        // The server's message is shown and the state stays
                                        // collected.
                                        ToastUtils.showToast(SearchArticleDetailActivity.this, collectinCancelInfo.getMessage());
                                    }
                                }
                            });

                } else {
                    //文章尚未收藏,要收藏
                    httpMethod.getServices(ZhuYeHttpService.class).getCollectionState(token, articleId, articleType)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber<CollectinInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast(SearchArticleDetailActivity.this, "网络连接不可用，请稍后重试");
                                }

                                // Success here is the status string "true", while the cancel reply
                                // signals success with the int status 1.
                                @Override
                                public void onNext(CollectinInfo collectinInfo) {
                                    //收藏成功
                                    if (collectinInfo.getStatus().equals("true")) {
                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                        ToastUtils.showToast(SearchArticleDetailActivity.this, collectinInfo.getMessage());
                                        isCollected = true;
                                    }
                                    //收藏失败
                                    else {
                                        // The server's message is shown and isCollected stays
                                        // false, so another tap tries to collect again.
                                        ToastUtils.showToast(SearchArticleDetailActivity.this, collectinInfo.getMessage());
                                    }
                                }
                            });

                }

        }

    }


}
