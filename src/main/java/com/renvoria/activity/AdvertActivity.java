/*
 * Shows an ad's page in a WebView and lets the user share it or toggle it in their collection.
 * initView reads the id, title, page address and introduction from the launching intent, starts an
 * asynchronous query of the collected state and loads the page. isCollected is set by that query
 * and by the toggle responses, and onClick reads it to choose between a collect and a cancel
 * request. All responses are handled on the main thread, where the icon and the flag change
 * together.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.Utils.ShareUtil;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.CollectinCancelInfo;
import com.renvoria.entity.CollectinInfo;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.UserInfo;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 广告详情页面
 */

public class AdvertActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.rl_article_detail)
    RelativeLayout rlArticleDetail;
    @BindView(R.id.wv_ad_detail)
    WebView wvAdDetail;
    /**
     * Login token, read once from the UserInfo singleton in initView and sent with every request
     * on this screen.
     */
    private String token;
    /**
     * Ad id from the intent extra adDetailId, sent with the state query and with both toggle
     * requests.
     */
    private long adDetailId;
    private String title;
    /**
     * Page address from the intent. The same value is loaded in the WebView and passed to sharing.
     */
    private String shareUrl;
    private PopupWindow mPopWindow;
    private ImagePicasso imagePicasso;
    private String introduction;
    private HttpMethod httpMethod;
    /**
     * True once the server reports the item collected. It starts false, so a tap before the state
     * query answers sends a collect request.
     */
    private boolean isCollected;
    private String type;


    protected UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    private SnappyDBUtil snappyDBUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        ButterKnife.bind(this);
        // Views must be bound before initView touches them.
        initView();
    }

    private void initView() {
        imagePicasso = ImagePicasso.getInstance();
        // Reset before the query starts, so the icon's meaning and the flag agree until the server
        // answers.
        isCollected = false;
        httpMethod = HttpMethod.getInstance(this);
        UserInfo userInfo = UserInfo.getIntance();
        token = userInfo.getToken();
        Intent intent = getIntent();

        // The extra is unboxed to a long, so the caller must put a long under adDetailId. A
        // missing extra makes the unboxing throw.
        adDetailId = (long) intent.getSerializableExtra("adDetailId");
        title = intent.getStringExtra("title");
        // The header shows the title passed in the intent, unlike the article screen's fixed
        // header.
        tvHeadTitle.setText(title);
        shareUrl = intent.getStringExtra("shareUrl");
        introduction = intent.getStringExtra("introduction");
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                return null;
            }
        };
        // The state query sends type "ad", and the toggle requests below pass the same literal
        // directly.
        type="ad";
        // This only starts the query. Its answer arrives later on the main thread, after the page
        // load below has begun.
        isFavorited(token,type,adDetailId);
        // 设置支持JavaScript脚本
        wvAdDetail.getSettings().setJavaScriptEnabled(true);
        wvAdDetail.loadUrl(shareUrl);
        // Both icons share onClick, which tells them apart by view id.
        ivShare.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
    }

    /**
     * Asks the server whether this item is already collected and sets the icon and isCollected to match.
     * Requests run on the io scheduler and results arrive on the main thread, so views can be
     * changed.
     */
    private void isFavorited(String token, String type, long adId) {
        httpMethod.getServices(ZhuYeHttpService.class).isFavorited(token,type,adId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including a parse error, shows the same network message and
                        // leaves the icon and isCollected as they were.
                        ToastUtils.showToast(AdvertActivity.this,"网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2 resultData2) {
                        // Only status 1 is acted on. With data "1" the icon becomes collect2 and
                        // the flag true, and any other data string sets collect and false. Any
                        // other status leaves both unchanged. For example, status 1 with data "0"
                        // shows collect and clears the flag.
                        int status = resultData2.getStatus();
                        String data = (String) resultData2.getData();
                        if (status==1){
                            if (data.equals("1")){
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                isCollected=true;
                            }else {
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                                isCollected=false;
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Sharing uses the ad's own page, the one shown, with the title and introduction
                // from the intent.
                ShareUtil.shareUrl(this, shareUrl, title, introduction);
                break;
            case R.id.iv_collection:
                // isCollected picks the request: cancel when the item is collected, collect
                // otherwise. The two requests take the id and the type in different argument
                // positions.
                if (isCollected==true){
                    // Cancel request arguments are token, then type, then id.
                    httpMethod.getServices(ZhuYeHttpService.class).getCollectionState2(token, "ad",adDetailId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber<CollectinCancelInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast(AdvertActivity.this,"网络连接不可用，请稍后重试");
                                }

                                @Override
                                public void onNext(CollectinCancelInfo collectinCancelInfo) {
                                    // The cancel call reports success as the integer status 1. The
                                    // icon and isCollected change only then. Otherwise only the server
                                    // message is shown.
                                    if (collectinCancelInfo.getStatus()==1){
                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                                        // The server message is shown on success as well as on
                                        // failure.
                                        ToastUtils.showToast(AdvertActivity.this,collectinCancelInfo.getMessage());
                                        isCollected=false;
                                    }else {
                                        ToastUtils.showToast(AdvertActivity.this,collectinCancelInfo.getMessage());
                                    }
                                }
                            });
                }else {
                    // Collect request arguments are token, then id, then type.
                    httpMethod.getServices(ZhuYeHttpService.class).getCollectionState(token,adDetailId,"ad")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber<CollectinInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast(AdvertActivity.this,"网络连接不可用，请稍后重试");
                                }

                                @Override
                                public void onNext(CollectinInfo collectinInfo) {
                                    // The collect call reports success as the string "true",
                                    // unlike the cancel call's integer status. For example, status
                                    // "false" shows the message and keeps isCollected false, so
                                    // the next tap sends a collect request again.
                                    if (collectinInfo.getStatus().equals("true")){
                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                        ToastUtils.showToast(AdvertActivity.this,collectinInfo.getMessage());
                                        isCollected=true;
                                    }else {
                                        ToastUtils.showToast(AdvertActivity.this,collectinInfo.getMessage());
                                    }
                                }
                            });
                }
                break;
        }
    }
}
