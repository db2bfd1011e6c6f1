/*
 * Shows one Shanghai exhibition article in a WebView and lets the user share it or toggle it as a
 * favourite. initView reads the article id, title and introduction from the starting Intent, asks
 * the server whether the article is already favourited, and loads the article page by id.
 * isCollected holds the favourite state shared by the lookup and the click handler: the handler
 * picks the cancel or add request from it, and each request's success reply sets it along with the
 * icon.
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
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.CollectinCancelInfo;
import com.renvoria.entity.CollectinInfo;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：上海土展详情页
 */

public class ShangHaiDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.wv_shang_hai_detail)
    WebView wvShangHaiDetail;
    @BindView(R.id.activity_shang_hai_detail)
    LinearLayout activityShangHaiDetail;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.rl_article_detail)
    RelativeLayout rlArticleDetail;

    /**
     * Read from the int extra "articleDetailId", 0 when absent; the same id keys the favourite
     * lookup, the page and both favourite requests.
     */
    private long articleDetailId;
    private String introduction;
    private String title;
    private HttpMethod httpMethod;
    private String token;
    /**
     * Resource type sent with the favourite lookup; the add and cancel calls pass the same value
     * as a literal.
     */
    private String type;
    private SnappyDBUtil snappyDBUtil;
    /**
     * Starts false, so a tap before the lookup replies takes the add path.
     */
    private boolean isCollected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_hai_detail);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tvHeadTitle.setText("上海土展详情");

        isCollected = false;

        httpMethod = HttpMethod.getInstance(this);
        UserInfo userInfo = UserInfo.getIntance();
        token = userInfo.getToken();

        Intent intent = getIntent();
        articleDetailId = intent.getIntExtra("articleDetailId", 0);
        introduction = intent.getStringExtra("introduction");
        title = intent.getStringExtra("title");
        type = "shanghai";

        // The lookup is started before the page loads; its reply arrives later on the main thread
        // and sets the icon.
        isFavorited(token, type, articleDetailId);

        // JavaScript is switched on before loadUrl so the page's scripts run on its first load.
        wvShangHaiDetail.getSettings().setJavaScriptEnabled(true);
        wvShangHaiDetail.loadUrl("http://app.api.example:88/api/page/shanghai?id=" + articleDetailId);


        ivShare.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
    }


    /**
     * 判断该新闻是否被收藏
     */
    private void isFavorited(String token, String type, long articleDetailId) {

        // The request runs on an IO thread and the callbacks on the main thread, where the icon is
        // changed.
        httpMethod.getServices(ZhuYeHttpService.class)
                .isFavorited(token, type, articleDetailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ShangHaiDetailActivity.this,"网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2 resultData2) {
                        int status = resultData2.getStatus();
                        // With status 1, only "1" counts as favourited, and any other string
                        // resets the icon. Any other status leaves both the icon and isCollected
                        // unchanged.
                        String data = (String) resultData2.getData();

                        if (status == 1) {
                            if (data.equals("1")){
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                isCollected = true;
                            }else {
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                                isCollected = false;
                            }
                        }
                    }
                });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // Uses the id, title and introduction taken from the Intent; null extras are
                // passed on as they are.
                ShareUtil.shareShanghai(ShangHaiDetailActivity.this, articleDetailId, title, introduction);
                break;
            case R.id.iv_collection:

                // The current flag picks the request: cancel when collected, add otherwise. The
                // flag changes only in a success reply, not on the tap.
                if (isCollected) {
                    // Cancel takes type before id and reports success as the int status 1.
                    httpMethod.getServices(ZhuYeHttpService.class)
                            .getCollectionState2(token, "shanghai", articleDetailId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber<CollectinCancelInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast(ShangHaiDetailActivity.this,"网络连接不可用，请稍后重试");
                                }

                                @Override
                                public void onNext(CollectinCancelInfo collectinCancelInfo) {
                                    if (collectinCancelInfo.getStatus() == 1) {
                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));

                                        ToastUtils.showToast(ShangHaiDetailActivity.this, collectinCancelInfo.getMessage());
                                        isCollected = false;

                                    } else {
                                        // The server message is shown on failure too. isCollected and
                                        // icon keep their previous state.
                                        ToastUtils.showToast(ShangHaiDetailActivity.this, collectinCancelInfo.getMessage());
                                    }
                                }
                            });
                } else {
                    // Add takes id before type and reports success as the string "true" in status,
                    // unlike cancel's numeric status.
                    httpMethod.getServices(ZhuYeHttpService.class)
                            .getCollectionState(token, articleDetailId, "shanghai")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber<CollectinInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast(ShangHaiDetailActivity.this,"网络连接不可用，请稍后重试");
                                }

                                @Override
                                public void onNext(CollectinInfo collectinInfo) {
                                    // Only the exact string "true" counts as added; the server
                                    // message is shown either way, and on failure the flag and
                                    // icon stay as they were.
                                    if (collectinInfo.getStatus().equals("true")) {
                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));

                                        ToastUtils.showToast(ShangHaiDetailActivity.this, collectinInfo.getMessage());
                                        isCollected = true;

                                    } else {
                                        ToastUtils.showToast(ShangHaiDetailActivity.this, collectinInfo.getMessage());
                                    }
                                }
                            });
                }


                break;

        }
    }
}
