/*
 * Shows a server page in a web view and lets the user download a related file in exchange for
 * points. Tapping the download button first asks the server for the user's download record. Status
 * 1 only shows a message that the file was already downloaded. Otherwise the points rule is
 * fetched and a confirmation dialog shows the cost; confirming requests the file URL and downloads
 * it, with a listener that opens the finished file. Every request carries the token of the shared
 * user info instance, where one is needed.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.HttpServices.SuoQuService;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.DialogUtil;
import com.renvoria.Utils.FileDownTool;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.OpenFile;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.JiFenRuleInfo;
import com.renvoria.entity.Redline;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.UserInfo;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.download.DownloadListener;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuoQuActivity extends BaseActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.wv_suo_qu)
    WebView wvSuoQu;
    @BindView(R.id.btn_download)
    Button btnDownload;
    private File file;
    private HttpMethod httpMethod;
    private UserInfo userInfo;
    /**
     * Replaced on each points response; its buttons dismiss whichever dialog instance is current.
     */
    private DialogUtil dialogUtil;
    private String pathName;
    private SnappyDBUtil snappyDBUtil;
    private DialogUtil dialogUtilFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suo_qu);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        httpMethod = HttpMethod.getInstance(this);
        tvHeadTitle.setText("红线索取");
        // Page content comes from the server base URL plus a fixed page code.
        wvSuoQu.loadUrl(HttpMethod.getBaseUrl(this) + "api/page/show?code=hxsq");
        // The shared user info instance; its token is read at the moment each request is made.
        userInfo = UserInfo.getIntance();
        snappyDBUtil = new SnappyDBUtil(this);

    }

    private void initEvent() {

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHaveRecord();

            }
        });

    }

    /**
     * First step of the download flow; its result decides whether the points dialog appears at
     * all.
     */
    private void isHaveRecord() {

        httpMethod.getServices(SuoQuService.class).getSuoQuRecord(userInfo.getToken()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(SuoQuActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2 resultData2) {
                        // Status 1 marks an earlier download and ends the flow before any points
                        // are requested.
                        if (resultData2.getStatus() == 1) {
                            ToastUtils.showToast(SuoQuActivity.this, "您已下过该附件,可直接在“我的下载”,查看文档");

                        } else {
                            getJiFen();
                        }

                    }
                });


    }

    private void getJiFen() {
        httpMethod.getServices(ZhuYeHttpService.class).getJ().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<JiFenRuleInfo>() {
                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.showToast(SuoQuActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(JiFenRuleInfo jiFenRuleInfos) {

                        // The cost comes from the rule's points value; choosing yes starts the
                        // download and then dismisses, choosing no only dismisses.
                        dialogUtil = new DialogUtil(SuoQuActivity.this, "是否支付" + jiFenRuleInfos.getRedline_points() + "积分购买附件", null, "是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                download();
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
                });
    }

    private void download() {
        // Both subscription and delivery use IO threads, so onNext and onError here run off the
        // main thread, and the download starts from there.
        httpMethod.getServices(SuoQuService.class).getDiKuaiList(userInfo.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new MySubscriber<Redline>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(SuoQuActivity.this, "网络连接不可用，请稍后重试");

                    }

                    @Override
                    public void onNext(Redline redline) {
                        // The response's data field holds the file URL passed to the downloader.
                        String url = redline.getData();
                        FileDownTool.downloadFile(SuoQuActivity.this, url, downloadListener);

                    }
                });

    }

    /**
     * Only finish, error and cancel respond; start and progress are ignored.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {

        }

        @Override
        public void onFinish(int what, String filePath) {
            // The downloaded file's path is turned into an intent by OpenFile, and that intent is
            // started immediately.
            Intent intent = OpenFile.openFile(SuoQuActivity.this, new File(filePath));
            startActivity(intent);

        }

        @Override
        public void onDownloadError(int what, Exception exception) {
            ToastUtils.showToast(SuoQuActivity.this, "下载失败");

        }

        @Override
        public void onCancel(int what) {
            ToastUtils.showToast(SuoQuActivity.this, "下载取消");

        }
    };
}
