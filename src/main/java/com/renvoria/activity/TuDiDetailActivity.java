/*
 * Shows a recommendation detail page in a WebView and lets the user share it or add it to or
 * remove it from their collection. onCreate binds the views, then initView reads the item id,
 * title and introduction from the launching Intent and takes the token from the UserInfo
 * singleton. It then asks the server whether the item is already collected and loads the page. The
 * isCollected flag is set by that query and by the add and cancel replies, and it decides which of
 * the two requests a tap on the collection icon sends. All three network calls run on the io
 * scheduler and deliver their results on the main thread, where the icon and the flag are updated.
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

public class TuDiDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.rl_article_detail)
    RelativeLayout rlArticleDetail;
    @BindView(R.id.wv_tu_di_detail)
    WebView wvTuDiDetail;
    @BindView(R.id.activity_tu_di_detail)
    LinearLayout activityTuDiDetail;
    /**
     * Session token from UserInfo, sent with every collection request.
     */
    private String token;
    /**
     * Item kind sent with the collected-state query; initView sets it to "recommend".
     */
    private String type;
    /**
     * Item id from the "tuDiDetailId" int extra, 0 when the extra is absent; used for the page
     * address, for sharing and for every collection request.
     */
    private long tuDiDetailId;
    /**
     * Passed to sharing only, together with title.
     */
    private String introduction;
    private String title;
    /**
     * Page address built from the item id, e.g. id 12 ends the query with id=12.
     */
    private String url;
    private HttpMethod httpMethod;
    /**
     * Mirrors the collected state as last reported by the server; it changes only on a successful
     * reply and chooses between the add and cancel requests.
     */
    private boolean isCollected;

    //数据缓存类
    private SnappyDBUtil snappyDBUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_di_detail);
        // Must follow setContentView, because binding looks the views up in the inflated layout,
        // and must precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("土地推介详情");
        // Until the state query answers, or if it fails, a tap on the icon sends an add request.
        isCollected = false;
        httpMethod = HttpMethod.getInstance(this);
        Intent intent = getIntent();
        UserInfo userInfo = UserInfo.getIntance();
        token = userInfo.getToken();
        // The int extra widens into the long field.
        tuDiDetailId = intent.getIntExtra("tuDiDetailId",0);
        title = intent.getStringExtra("title");
        introduction = intent.getStringExtra("introduction");
        url = "http://app.api.landportal.example:88/api/page/recommend?id="+tuDiDetailId;
        type = "recommend";
        // Asynchronous, so the page starts loading before the collected state is known.
        isFavorited(token,type,tuDiDetailId);
        //加载详情
        wvTuDiDetail.getSettings().setJavaScriptEnabled(true);
        wvTuDiDetail.loadUrl(url);

        // Both icons share this activity as their listener; onClick tells them apart by view id.
        ivShare.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
    }

    /**
     * Sets the icon and isCollected from the server. Only status 1 changes anything; data must then be a
     * String, where "1" means collected and any other value means not collected.
     */
    private void isFavorited(String token,String type,long tuDiDetailId){
        httpMethod.getServices(ZhuYeHttpService.class).isFavorited(token,type,tuDiDetailId).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the icon and isCollected keep their current values.
                        ToastUtils.showToast(TuDiDetailActivity.this,"网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2 resultData2) {
                        int status = resultData2.getStatus();
                        String data = (String) resultData2.getData();
                        if(status==1){
                            if(data.equals("1")){
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                isCollected = true;
                            }else{
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                                isCollected = false;
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_share:
                // Title and introduction come straight from the Intent extras read in initView.
                ShareUtil.shareRecommend(this,tuDiDetailId,title,introduction);
                break;
            case R.id.iv_collection:
                // isCollected chooses the request: cancel when collected, add otherwise.
                if(isCollected){
                    //取消收藏
                    httpMethod.getServices(ZhuYeHttpService.class).getCollectionState2(token,"recommend",tuDiDetailId).
                            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new MySubscriber<CollectinCancelInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    // Only a toast is shown; the icon and isCollected stay
                                    // unchanged, so the next tap sends the cancel request again.
                                    ToastUtils.showToast(TuDiDetailActivity.this,"网络连接不可用，请稍后重试");
                                }

                                @Override
                                public void onNext(CollectinCancelInfo collectinCancelInfo) {
                                    // Cancel reports success as int 1, while add reports it as the
                                    // string "true". On any other status the server message is
                                    // shown and isCollected is kept.
                                    if(collectinCancelInfo.getStatus()==1){
                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                                        ToastUtils.showToast(TuDiDetailActivity.this,collectinCancelInfo.getMessage());
                                        isCollected = false;
                                    }else{
                                        ToastUtils.showToast(TuDiDetailActivity.this,collectinCancelInfo.getMessage());
                                    }
                                }
                            });
                }else{
                    // Add request, sent whenever the last known state is not collected.
                    httpMethod.getServices(ZhuYeHttpService.class).getCollectionState(token,tuDiDetailId,"recommend").
                            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new MySubscriber<CollectinInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    // Failure leaves the icon and isCollected unchanged, so the
                                    // next tap tries the add request again.
                                    ToastUtils.showToast(TuDiDetailActivity.this,"网络连接不可用，请稍后重试");
                                }

                                @Override
                                public void onNext(CollectinInfo collectinInfo) {
                                    // On any status other than "true" the server message is shown
                                    // and the icon and flag keep their values.
                                    if(collectinInfo.getStatus().equals("true")){
                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                        ToastUtils.showToast(TuDiDetailActivity.this,collectinInfo.getMessage());
                                        isCollected = true;
                                    }else{
                                        ToastUtils.showToast(TuDiDetailActivity.this,collectinInfo.getMessage());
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
