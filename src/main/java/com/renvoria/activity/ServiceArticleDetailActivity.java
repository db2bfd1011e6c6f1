/*
 * Shows one analysis report. It loads the report's page into a web view by id, checks whether the
 * user has favorited the report, and fetches the report's attachment list. The favorite icon
 * switches between a remove request and an add request according to the shared isCollected flag.
 * Picking an attachment from the popup first checks whether it was already obtained; if not, it
 * fetches the points price and asks for confirmation. On confirmation it buys the attachment, and
 * each returned file is downloaded and opened. Every request goes through ZhuYeHttpService, taken
 * from the shared HttpMethod instance.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.Adapter.FuJianPoupAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.DialogUtil;
import com.renvoria.Utils.FileDownTool;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.OpenFile;
import com.renvoria.Utils.ShareUtil;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.Attache;
import com.renvoria.entity.CollectinCancelInfo;
import com.renvoria.entity.CollectinInfo;
import com.renvoria.entity.FuJianInfo;
import com.renvoria.entity.JiFenRuleInfo;
import com.renvoria.entity.ReportAreaInfo;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.UserInfo;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.download.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ServiceArticleDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.iv_collection)
    ImageView ivCollection;

    @BindView(R.id.rl_article_detail)
    RelativeLayout rlArticleDetail;

    @BindView(R.id.wv_article_detail)
    WebView wvArticleDetail;

    @BindView(R.id.rb_download)
    RadioButton rbDownload;

    @BindView(R.id.activity_service_article_detail)
    LinearLayout activityServiceArticleDetail;
    /**
     * Mirrors the server's favorite state for this report. onClick reads it to choose between the
     * remove call and the add call, and only successful responses change it.
     */
    private boolean isCollected;
    private SnappyDBUtil snappyDBUtil;
    private String token;
    /**
     * The popup adapter holds this same list instance, so the list is filled in place and must
     * never be reassigned. Popup item positions index into it.
     */
    private List<FuJianInfo> fuJianInfoList;
    private FuJianPoupAdapter fuJianPoupAdapter;
    /**
     * Holds just the attachment picked in the popup: each item click clears it and adds one entry,
     * which is then used for the points price and the purchase.
     */
    private List<FuJianInfo> tempFuJianInfoList;
    private View fuJianView;
    private PopupWindow popupWindow;
    private DialogUtil dialogUtil;
    private ListView lvFuJian;
    private String title;
    private String introduction;
    private ReportAreaInfo reportAreaItem;
    /**
     * Report id from the intent, used for the page, the favorite calls, the attachment list and
     * purchases.
     */
    private long reportAreaItemId;
    private File file;
    private DialogUtil dialogUtilFile;
    private HttpMethod httpMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_article_detail);

        ButterKnife.bind(this);

        initView();

    }

    /**
     * Reads the intent extras and wires the popup and the share and favorite clicks. It then
     * starts three independent loads: favorite state, the web page and the attachment list, whose
     * responses may arrive in any order.
     */
    private void initView() {

        tvHeadTitle.setText("分析报告详情");

        isCollected = false;

        httpMethod = HttpMethod.getInstance(this);

        UserInfo userInfo = UserInfo.getIntance();
        token = userInfo.getToken();

        Intent intent = getIntent();

        snappyDBUtil = new SnappyDBUtil(ServiceArticleDetailActivity.this);

        // The intent must carry reportAreaItemId as a Long, since the cast unboxes it to long.
        reportAreaItemId = (long) intent.getSerializableExtra("reportAreaItemId");
        title = (String) intent.getSerializableExtra("title");
        introduction = intent.getStringExtra("introduction");

        fuJianInfoList = new ArrayList<>();
        tempFuJianInfoList = new ArrayList<>();
        ivShare.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
        // The popup content is inflated without a parent, so its size is only known after the
        // explicit measure in onClick.
        fuJianView = LayoutInflater.from(ServiceArticleDetailActivity.this).inflate(R.layout.fu_jian_poup_layout, null, false);
        lvFuJian = (ListView) fuJianView.findViewById(R.id.lv_fu_jian);
        fuJianPoupAdapter = new FuJianPoupAdapter(fuJianInfoList, ServiceArticleDetailActivity.this);
        // The constructor's focusable true is overridden by the setFocusable(false) call that
        // follows.
        popupWindow = new PopupWindow(fuJianView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(false);
        lvFuJian.setAdapter(fuJianPoupAdapter);

        String type = "analysis";

        // Favorites for this screen are keyed by the type "analysis" plus the report id; both
        // toggle calls in onClick send the same type string.
        isFavorited(token, type, reportAreaItemId);

        WebSettings webSettings = wvArticleDetail.getSettings();
        // JavaScript is on, and the wide viewport with overview mode fits the page to the screen
        // width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Loads the server's analysis page for this report id.
        wvArticleDetail.loadUrl("http://app.api.example:88/api/page/analysis?id=" + reportAreaItemId);

        // The request runs on the io scheduler and delivers on the main thread, so onNext can
        // update the views directly.
        httpMethod.getServices(ZhuYeHttpService.class)
                .getFuJianInfoList(reportAreaItemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<List<FuJianInfo>>() {
                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.showToast(ServiceArticleDetailActivity.this, "网络连接不可用，请稍后重试");

                    }

                    @Override
                    public void onNext(List<FuJianInfo> listResultData) {

                        // With at least one attachment the button appears and shows the count,
                        // e.g. three items give a label containing 3. An empty or null list hides
                        // the button and never attaches its click listener.
                        if (listResultData != null && listResultData.size() != 0) {
                            // Cleared before refilling so a repeated response does not duplicate
                            // entries in the popup.
                            fuJianInfoList.clear();
                            int size = listResultData.size();
                            rbDownload.setVisibility(View.VISIBLE);
                            rbDownload.setText("含" + size + "附件");
                            for (int i = 0; i < size; i++) {
                                fuJianInfoList.add(listResultData.get(i));
                            }

                            rbDownload.setOnClickListener(ServiceArticleDetailActivity.this);

                            // The item listener is set only once attachments exist. position
                            // indexes fuJianInfoList because the adapter displays that very list.
                            lvFuJian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    tempFuJianInfoList.clear();

                                    tempFuJianInfoList.add(fuJianInfoList.get(position));

                                    // The purchase flow continues asynchronously in isBuyFuJian
                                    // with the report id and this attachment's id.
                                    isBuyFuJian(token, reportAreaItemId, fuJianInfoList.get(position).getId());

                                }
                            });
                        } else {
                            rbDownload.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * Sets the icon and isCollected from the server. Only status 1 is acted on: data "1" means
     * favorited and any other string means not. Any other status leaves the initial false state.
     */
    private void isFavorited(String token, String type, long reportAreaItemId) {

        httpMethod.getServices(ZhuYeHttpService.class)
                .isFavorited(token, type, reportAreaItemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.showToast(ServiceArticleDetailActivity.this, "网络连接不可用，请稍后重试");

                    }

                    @Override
                    public void onNext(ResultData2 resultData2) {

                        int status = resultData2.getStatus();
                        // The data payload is cast to String, so the flag must arrive as text.
                        String data = (String) resultData2.getData();

                        if (status == 1) {

                            if (data.equals("1")) {
                                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                isCollected = true;
                            } else {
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
            case R.id.rb_download:
                // Opens the popup only when attachments were loaded; a second tap while it is
                // showing closes it.
                if (fuJianInfoList != null && fuJianInfoList.size() != 0) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // The adapter is refreshed and reattached because the list may have been
                        // filled after the popup was built.
                        fuJianPoupAdapter.notifyDataSetChanged();
                        lvFuJian.setAdapter(fuJianPoupAdapter);
                        // measure(0, 0) passes unspecified specs on both axes, giving the
                        // content's natural size before it is shown.
                        fuJianView.measure(0, 0);
                        int popupWidth = fuJianView.getMeasuredWidth();
                        int popupHeight = fuJianView.getMeasuredHeight();
                        int[] location = new int[2];
                        // Worked example: a button at x 100 and 200 wide, a popup 300 wide and 240
                        // tall, and the button top at 800 give x = 100 + 100 - 150 = 50 and y =
                        // 800 - 240 = 560. Here v is the download button, so its width is used.
                        rbDownload.getLocationOnScreen(location);
                        // Show the attachment list centered horizontally, directly above the download button
                        popupWindow.showAtLocation(rbDownload, Gravity.NO_GRAVITY, (location[0] + v.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight);
                    }
                } else {
                    ToastUtils.showToast(ServiceArticleDetailActivity.this, "网络连接不可用，请稍后重试");
                }
                break;
            case R.id.iv_share:
                // Shares the report id together with the title and introduction taken from the
                // intent.
                ShareUtil.shareAnalysis(this, reportAreaItemId, title, introduction);
                break;
            case R.id.iv_collection:
                // The flag picks the call: when favorited, getCollectionState2 with the type
                // before the id; otherwise getCollectionState with the id before the type.
                if (isCollected) {
                    httpMethod.getServices(ZhuYeHttpService.class)
                            .getCollectionState2(token, "analysis", reportAreaItemId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber<CollectinCancelInfo>() {
                                @Override
                                public void onError(Throwable e) {

                                    ToastUtils.showToast(ServiceArticleDetailActivity.this, "网络连接不可用，请稍后重试");

                                }

                                @Override
                                public void onNext(CollectinCancelInfo collectinCancelInfo) {

                                    // Success here is status 1, which reverts the icon and flag to
                                    // not favorited. The server message is shown in either case.
                                    if (collectinCancelInfo.getStatus() == 1) {

                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect));
                                        ToastUtils.showToast(ServiceArticleDetailActivity.this, collectinCancelInfo.getMessage());
                                        isCollected = false;
                                    } else {
                                        ToastUtils.showToast(ServiceArticleDetailActivity.this, collectinCancelInfo.getMessage());
                                    }

                                }
                            });
                } else {

                    httpMethod.getServices(ZhuYeHttpService.class)
                            .getCollectionState(token, reportAreaItemId, "analysis")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscriber<CollectinInfo>() {
                                @Override
                                public void onError(Throwable e) {

                                    ToastUtils.showToast(ServiceArticleDetailActivity.this, "网络连接不可用，请稍后重试");

                                }

                                @Override
                                public void onNext(CollectinInfo collectinInfo) {

                                    // This response reports success as the string "true" rather
                                    // than an int, and only then do the icon and flag switch to
                                    // favorited.
                                    if (collectinInfo.getStatus().equals("true")) {

                                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.collect2));
                                        ToastUtils.showToast(ServiceArticleDetailActivity.this, collectinInfo.getMessage());
                                        isCollected = true;
                                    } else {
                                        ToastUtils.showToast(ServiceArticleDetailActivity.this, collectinInfo.getMessage());
                                    }

                                }
                            });
                }
                break;
        }

    }

    /**
     * Shared by every attachment download started in dialogBuyReport. The what argument is
     * ignored, so each file is opened on its own as soon as it finishes.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadError(int what, Exception exception) {

            ToastUtils.showToast(ServiceArticleDetailActivity.this, "下载失败");
        }

        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {

        }

        @Override
        public void onFinish(int what, String filePath) {

            // OpenFile builds an intent for the downloaded path, and starting it hands the
            // finished file to a viewer.
            Intent intent = OpenFile.openFile(ServiceArticleDetailActivity.this, new File(filePath));
            startActivity(intent);

        }

        @Override
        public void onCancel(int what) {

            ToastUtils.showToast(ServiceArticleDetailActivity.this, "下载取消");
        }
    };

    /**
     * Sends one buyReport request per attachment in the given list, merged with flatMap. A status
     * code of 0 shows the server message; any other code starts a download for each returned
     * Attache. Downloaded files are opened by downloadListener, not by the final subscriber, whose
     * callbacks are empty.
     */
    private void dialogBuyReport(List<FuJianInfo> fuJianInfoList) {

        ZhuYeHttpService zhuYeHttpService = httpMethod.getServices(ZhuYeHttpService.class);

        Observable.from(fuJianInfoList)
                .flatMap(new Func1<FuJianInfo, Observable<ResultData<List<Attache>>>>() {
                    @Override
                    public Observable<ResultData<List<Attache>>> call(FuJianInfo fuJianInfo) {

                        long id = fuJianInfo.getId();

                        return zhuYeHttpService.buyReport(reportAreaItemId, id, token);
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<ResultData<List<Attache>>, Observable<Attache>>() {
                    @Override
                    public Observable<Attache> call(ResultData<List<Attache>> listResultData) {

                        // Status code 0 means the purchase was refused, and the server message
                        // says why.
                        if (listResultData.getStatusCode() == 0) {
                            ToastUtils.showToast(ServiceArticleDetailActivity.this, listResultData.getMessage());
                        } else {
                            List<Attache> listAttach = listResultData.getData();

                            if (listAttach != null) {

                                for (Attache attach : listAttach) {

                                    // Each Attache's getAttache value is passed as the download
                                    // source, with the shared listener.
                                    FileDownTool.downloadFile(ServiceArticleDetailActivity.this, attach.getAttache(),downloadListener);

                                }
                            }
                        }

                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Attache>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Attache attache) {

                    }
                });

    }


    /**
     * Asks whether this attachment was already obtained. Status 1 only shows a notice pointing to
     * the downloads list; any other status moves on to pricing via getJiFen.
     */
    private void isBuyFuJian(String token, long docId, long attachId) {

        httpMethod.getServices(ZhuYeHttpService.class)
                .isBuyFuJian(token, docId, attachId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.showToast(ServiceArticleDetailActivity.this, "网络连接不可用，请稍后重试");

                    }

                    @Override
                    public void onNext(ResultData2 resultData2) {

                        if (resultData2.getStatus() == 1) {
                            ToastUtils.showToast(ServiceArticleDetailActivity.this, "您已下过该附件,可直接在“我的下载”,查看文档");
                        } else {
                            getJiFen();
                        }

                    }
                });

    }

    /**
     * Fetches the points rule and asks the user to confirm the price. Confirming buys the
     * attachments in tempFuJianInfoList and closes the popup and the dialog; declining only closes
     * the dialog.
     */
    private void getJiFen() {

        httpMethod.getServices(ZhuYeHttpService.class)
                .getJ()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<JiFenRuleInfo>() {
                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.showToast(ServiceArticleDetailActivity.this, "网络连接不可用，请稍后重试");

                    }

                    @Override
                    public void onNext(final JiFenRuleInfo jiFenRuleInfos) {

                        if (jiFenRuleInfos != null) {

                            // The price is the selected count times the points per download.
                            // tempFuJianInfoList holds one item, so with 10 points per download
                            // the prompt shows 10.
                            dialogUtil = new DialogUtil(ServiceArticleDetailActivity.this, "是否支付"
                                    + tempFuJianInfoList.size() * jiFenRuleInfos.getDownload_points() + "积分购买附件", null, "是"
                                    , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The purchase starts before the popup closes. dialogUtil is
                                    // reassigned on each pricing response, so both listeners close
                                    // the current dialog.
                                    dialogBuyReport(tempFuJianInfoList);

                                    if (popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                    dialogUtil.dismissDialog();
                                }
                            }, "否", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUtil.dismissDialog();
                                }
                            });

                            dialogUtil.showDialog();

                        }

                    }
                });

    }

}
