/*
 * Shows one auction announcement, given its id in the launching intent, as a web page and lets the
 * user share it or mark it as a favourite. onCreate binds the views and then runs initView.
 * initView reads the extras and the user's token, starts the favourite check and loads the page
 * without waiting for that check, then attaches the click handlers. The check's reply and each
 * star tap read and write isCollected. Every request goes into subscriptions, which onDestroy
 * cancels together.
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
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.CollectinCancelInfo;
import com.renvoria.entity.CollectinInfo;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

/**
 * Shows one auction announcement page in a WebView and lets the user share it or toggle its
 * favourite state. isCollected mirrors the server's favourite state and decides which request a tap
 * on the star sends.
 */
public class GongGaoArticleDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.rl_article_detail)
    RelativeLayout rlArticleDetail;
    @BindView(R.id.wv_gonggao_article_detail)
    WebView wvGonggaoArticleDetail;
    @BindView(R.id.activity_gong_gao_article_detail)
    LinearLayout activityGongGaoArticleDetail;


    /**
     * Set in initView before isFavorited runs, because every request here is built from it.
     */
    private HttpMethod httpMethod;
    private boolean isCollected;
    /**
     * Read once in initView; the check and every later tap send this same value.
     */
    private String token;
    /**
     * An intent without the "articleInfoId" extra gives 0, so the page, the check and the
     * favourite calls all use id 0.
     */
    private long articleInfoId;
    /**
     * title and introduction are read only by the share action; they are null when the launching
     * intent lacks those extras.
     */
    private String title;
    private String introduction;
    private String url;
    private String type;
    /**
     * Holds the favourite check and every add or cancel call, so onDestroy can cancel all of them
     * at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_gao_article_detail);
        // Must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // JavaScript is switched on so scripts in the loaded page run.
        wvGonggaoArticleDetail.getSettings().setJavaScriptEnabled(true);
        isCollected = false;//未收藏
        httpMethod = HttpMethod.getInstance(this);
        Intent intent = getIntent();
        tvHeadTitle.setText("公告详情");
        articleInfoId = intent.getLongExtra("articleInfoId",0);
        title = intent.getStringExtra("title");
        introduction = intent.getStringExtra("introduction");
        UserInfo userInfo = UserInfo.getIntance();
        token = userInfo.getToken();
        // For example, an id of 42 gives a URL ending in "?id=42"; the same id is sent to the
        // favourite service.
        url = "http://api.shop.example:88/api/page/auction?id="+articleInfoId;
        type = "auction";
        // This call returns at once. Until the reply comes the star keeps its layout image and
        // isCollected stays false.
        isFavorited(token, type, articleInfoId);
        wvGonggaoArticleDetail.loadUrl(url);
        // The listeners are attached before the check answers, so an early tap on the star sends
        // the add request.
        ivShare.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
    }

    /**
     * 获取列表是否收藏信息
     * @param token
     * @param type
     * @param articleInfoId
     */
    private void isFavorited(String token, String type, long articleInfoId) {
        // Fetches the favourite state off the main thread and applies it on the main thread. A
        // status other than 1 leaves icon and isCollected unchanged; with status 1, data "1" means
        // favourited and any other value means not.
        subscriptions.add(httpMethod.getServices(ZhuYeHttpService.class).isFavorited(token,type,articleInfoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {
                        // After a failed check isCollected stays false, so the star offers to add.
                        ToastUtils.showToast(GongGaoArticleDetailActivity.this,"网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2 resultData) {
                        int status = resultData.getStatus();
                        String data = (String) resultData.getData();
                        if(status == 1){
                            if(data.equals("1")){
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                isCollected = true;
                            }else{
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                                isCollected = false;
                            }
                        }
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_share:
                // Sharing uses the extras read in initView and makes no request here.
                ShareUtil.shareAuction(this,articleInfoId,title,introduction);
                break;
            case R.id.iv_collection:
                // isCollected true sends the cancel request and false sends the add request.
                // isCollected changes only when the server confirms, so a failed or refused call
                // leaves the icon and state as they were.
                if(isCollected){
                    // The cancel call takes token, type and id in that order, while the add call
                    // below takes token, id and type.
                    subscriptions.add(httpMethod.getServices(ZhuYeHttpService.class).getCollectionState2(token, "auction", articleInfoId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber<CollectinCancelInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast(GongGaoArticleDetailActivity.this,"网络连接不可用，请稍后重试");
                                }

                                @Override
                                public void onNext(CollectinCancelInfo collectinCancelInfo) {
                                    // The cancel reply counts as success when its integer status
                                    // is 1; the server's message is shown either way.
                                    if(collectinCancelInfo.getStatus() ==1){
                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                                        ToastUtils.showToast(GongGaoArticleDetailActivity.this,collectinCancelInfo.getMessage());
                                        isCollected = false;
                                    }else{
                                        ToastUtils.showToast(GongGaoArticleDetailActivity.this,collectinCancelInfo.getMessage());
                                    }
                                }
                            }));
                }else {
                    subscriptions.add(httpMethod.getServices(ZhuYeHttpService.class).getCollectionState(token, articleInfoId, "auction")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber<CollectinInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast(GongGaoArticleDetailActivity.this,"网络连接不可用，请稍后重试");
                                }

                                @Override
                                public void onNext(CollectinInfo collectinInfo) {
                                    // The add reply counts as success when its status is the
                                    // string "true", not the integer used by the cancel reply.
                                    if(collectinInfo.getStatus().equals("true")){
                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                        ToastUtils.showToast(GongGaoArticleDetailActivity.this,collectinInfo.getMessage());
                                        isCollected = true;
                                    }else{
                                        ToastUtils.showToast(GongGaoArticleDetailActivity.this,collectinInfo.getMessage());
                                    }
                                }
                            }));
                }
                break;
            default:break;
        }
    }

    @Override
    protected void onDestroy() {
        // Replies that come after the page is gone touch none of its views.
        subscriptions.unsubscribe();
        // The requests are cancelled first, while the views still exist.
        super.onDestroy();
    }
}
