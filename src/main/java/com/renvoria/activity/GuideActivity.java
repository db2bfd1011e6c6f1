/*
 * Splash screen that runs three network chains at startup, then routes to the main or login screen
 * through a five-second MyCount countdown. The version check decides when the countdown starts. It
 * starts at once, or after the update dialog and, on Android 6.0 and later, after the storage
 * permission result. An accepted update downloads with a progress notification and installs only
 * if the package is signed like this app. The city list request leads to the live-stream city
 * request, which leads to the stored-token login check that sets isLogin. The countdown's
 * onFinish, the skip button and the guide image click all read isLogin, and adFlag stops the
 * countdown from navigating after the image click.
 */
package com.renvoria.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;

import com.renvoria.HttpServices.ZhiBoServices;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.DialogUtil;
import com.renvoria.Utils.FileDownTool;
import com.renvoria.Utils.FileUtil;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.LogUtils;
import com.renvoria.Utils.OpenFile;
import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.CityChoiceInfo;
import com.renvoria.entity.CityInfo;
import com.renvoria.entity.Guide;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.UserInfo;
import com.renvoria.entity.ZhiBoCityInfo;
import com.renvoria.entity.versionInfo;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.download.DownloadListener;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuideActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 获取读写权限
     */
    private static final int REQUEST_READ_AND_WRITE = 12;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.activity_guide)
    RelativeLayout activityGuide;
    private UserInfo userInfo;
    private String apkUrl;
    private ImagePicasso imagePicasso;
    /**
     * Set when the guide image is clicked; MyCount.onFinish then does nothing, so the screen
     * opened by the click is not followed by a second navigation.
     */
    private boolean adFlag;
    private HttpMethod httpMethod;
    private CityChoiceInfo cityChoiceInfo;
    private List<CityChoiceInfo> cityChoiceInfoList;
    private DialogUtil dialogUtil;
    private MyCount mc;
    /**
     * Stays false unless the server confirms the stored token. It is read only at the moment of
     * navigating, so a confirmation that arrives after the countdown ends still leads to the login
     * screen.
     */
    private boolean isLogin = false;
    private String storedToken;
    /**
     * A single id for the download notification, so each progress update replaces the same
     * notification and onFinish can cancel it.
     */
    public static final int DOWNLOAD_NOTIFICATION_ID = 3;
    private NotificationCompat.Builder builder;//建立一个通知，显示下载进度
    private NotificationManager notificationManager;
    /**
     * Only the initial text of tvCount; the countdown length itself comes from the 5000 ms passed
     * to MyCount.
     */
    private int time = 5;//跳过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        imagePicasso = new ImagePicasso();
        httpMethod = HttpMethod.getInstance(this);
        // Started before mc is assigned below. Its callbacks are delivered to the main thread
        // through observeOn, so they run after onCreate has returned and mc exists.
        isNewVersion();
        guide();
        // Singleton shared beyond this screen; the city request below refills its list in place.
        cityChoiceInfo = CityChoiceInfo.getIntance();
        cityChoiceInfoList = cityChoiceInfo.getCityChoiceInfoList();

        //城市列表
        httpMethod.getServices(ZhuYeHttpService.class)
                .getCityInfo3()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData<List<CityInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(GuideActivity.this, "网络繁忙");
                    }

                    @Override
                    public void onNext(ResultData<List<CityInfo>> listResultData) {
                        // Each city is copied onto the list held by the CityChoiceInfo singleton,
                        // which is emptied first, as it outlives this screen. A null list changes
                        // nothing, but the live-stream city request still follows.
                        List<CityInfo> cityInfos = listResultData.getData();
                        if (cityInfos != null) {
                            cityChoiceInfoList.clear();
                            for (CityInfo cityInfo :
                                    listResultData.getData()) {
                                CityChoiceInfo info = new CityChoiceInfo();
                                info.setCity(cityInfo.getCity());
                                info.setCityID(cityInfo.getCityID());
                                info.setId(cityInfo.getId());
                                cityChoiceInfoList.add(info);
                            }
                        }
                        cityChoiceInfo.setCityChoiceInfoList(cityChoiceInfoList);
                        getZhiBoCityList();//直播城市列表
                    }
                });
        // Shows 5 before the first tick; the timer is only created here and is started by one of
        // the version-check paths.
        tvCount.setText(time + "");
        // 5000 ms in steps of 1000 ms, so the label counts down through whole seconds.
        mc = new MyCount(5000, 1000);
        llCount.setOnClickListener(this);
    }

    /**
     * Loads the guide image. With a null or empty image string, the background stays as laid out
     * and gets no click handler.
     */
    private void guide() {

        httpMethod.getServices(ZhuYeHttpService.class)
                .guide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<Guide>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(GuideActivity.this, "网络繁忙");
                    }

                    @Override
                    public void onNext(final Guide guide) {
                        String guideString = guide.getGuide();
                        if (guideString != null && !guideString.isEmpty()) {
                            imagePicasso.loadWithErrorAndHolder(ivBackground, GuideActivity.this, guideString);
                            ivBackground.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String guideurl = guide.getGuideurl();
                                    // Marks the ad as taken, so the running countdown does not
                                    // open a screen again when it ends.
                                    adFlag = true;
                                    if (isLogin) {
                                        // The home or login screen is opened first and the web
                                        // page after it, so closing the web page returns to that
                                        // screen.
                                        Router.open(GuideActivity.this, "activity://mainActivity/");
                                    } else {
                                        Router.open(GuideActivity.this, "activity://userLoginActivity/");
                                    }
                                    Intent intent = new Intent(GuideActivity.this, WebViewActivity.class);
                                    intent.putExtra("url", guideurl);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }

                    }
                });

    }

    /**
     * Asks the server for the latest version. The countdown starts at once when no update is
     * offered or the check fails, and only after the dialog is answered otherwise.
     */
    private void isNewVersion() {
        httpMethod.getServices(ZhuYeHttpService.class)
                .updateVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2<versionInfo>>() {

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(GuideActivity.this, "网络繁忙");
                        mc.start();
                    }

                    @Override
                    public void onNext(ResultData2<versionInfo> versionInfoResultData2) {
                        versionInfo data = versionInfoResultData2.getData();
                        if (data != null) {
                            apkUrl = data.getU();
                            // Server version code, compared for equality, so any difference, older
                            // or newer, counts as an update.
                            long latestVersion = data.getN();
                            int version = 0;
                            try {
                                PackageManager manager = GuideActivity.this.getPackageManager();
                                PackageInfo info = manager.getPackageInfo(GuideActivity.this.getPackageName(), 0);
                                // If the package lookup fails, version stays 0 and any nonzero
                                // server version brings up the dialog.
                                version = info.versionCode;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // The dialog is offered only when FileUtil.getLastName of the url
                            // returns "apk"; any other url starts the countdown. Example: server
                            // 12 and installed 12 start counting; server 13 and installed 12 show
                            // the dialog.
                            if (FileUtil.getLastName(apkUrl).equals("apk")) {
                                //是否是最新版
                                if (latestVersion == version) {
                                    mc.start();//最新版则开始计时
                                } else {
                                    //提示升级
                                    showDialog(apkUrl);
                                }
                            } else {
                                mc.start();
                            }

                        } else {
                            mc.start();
                        }
                    }
                });
    }

    /**
     * 提示更新
     *
     * @param url 下载url
     */
    private void showDialog(final String url) {
        // Yes downloads the apk and starts the countdown, unless storage permission is still
        // missing. No only starts the countdown, and both buttons dismiss the dialog.
        dialogUtil = new DialogUtil(GuideActivity.this, "有新版本，是否立刻更新", null,
                "是", new View.OnClickListener() {//确定
                    @Override
                    public void onClick(View v) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
                            if (ContextCompat.checkSelfPermission(GuideActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                                    PackageManager.PERMISSION_GRANTED
                                    &&
                                    ContextCompat.checkSelfPermission(GuideActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                            PackageManager.PERMISSION_GRANTED) {
                                FileDownTool.downloadFile(GuideActivity.this, url, downloadListener);
                                mc.start();
                            } else {
                                // Neither the download nor the countdown starts here; both wait
                                // for onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(GuideActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_READ_AND_WRITE);
                            }
                        } else {//6.0以下
                            FileDownTool.downloadFile(GuideActivity.this, url, downloadListener);
                            mc.start();
                        }
                        dialogUtil.dismissDialog();
                    }
                }, "否", new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dialogUtil.dismissDialog();
                mc.start();
            }
        });
        dialogUtil.showDialog();
    }

    /**
     * Callbacks for the update download. builder and notificationManager are created in onStart
     * and used by the later callbacks.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadError(int what, Exception exception) {
            ToastUtils.showToast(GuideActivity.this, "下载失败   " + exception.getMessage());
        }

        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
            ToastUtils.showToast(GuideActivity.this, "开始更新");
            //弹出通知下载
            builder = new NotificationCompat.Builder(GuideActivity.this);
            builder.setSmallIcon(R.drawable.icon);//设置图标
            builder.setContentTitle("下载");//设置标题
            notificationManager = (NotificationManager) GuideActivity.this.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, builder.build());
            // Progress set after notify takes effect with the first onProgress update.
            builder.setProgress(100, 0, false);//是否显示下载进度
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            // progress is a percentage on a scale of 100, and each call redraws the notification
            // under the same id.
            builder.setProgress(100, progress, false);
            notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, builder.build());
            builder.setContentText("下载" + progress + "%");
        }

        @Override
        public void onFinish(int what, String filePath) {
            builder.setContentTitle("开始安装");
            // The notification is removed before the package is checked, so a rejected package
            // also leaves no download notification.
            notificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);//移除当前通知
            File apk = new File(filePath);
            // A package whose name or signatures differ from the installed app is deleted and
            // never handed on for install.
            if (!isSignedLikeThisApp(apk)) {
                apk.delete();
                ToastUtils.showToast(GuideActivity.this, "安装包校验失败");
                return;
            }
            ToastUtils.showToast(GuideActivity.this, "更新成功");
            //提示安装
            Intent intent = OpenFile.openFile(GuideActivity.this, apk);
            startActivity(intent);
        }

        @Override
        public void onCancel(int what) {
            builder.setContentTitle("下载取消");
        }
    };

    /**
     * Returns true only when the archive parses, names this app's package, carries at least one
     * signature, and its signature array equals the installed one element by element in the same
     * order. An unreadable archive, another package name or a failed lookup gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void isLogin() {
        userInfo = UserInfo.getIntance();
        // The key is used as it stands. A missing or empty token skips the server call and leaves
        // isLogin false.
        storedToken = new SnappyDBUtil(this).getDbString("logintoekn");
        if (storedToken != null && !storedToken.isEmpty()) {
            httpMethod.getServices(ZhuYeHttpService.class)
                    .getUserDetail2(storedToken)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new MySubscriber<ResultData2<String>>() {
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast(GuideActivity.this, "网络连接不可用，请稍后重试");
                        }

                        @Override
                        public void onNext(ResultData2<String> stringResultData2) {
                            int status = stringResultData2.getStatus();
                            // Only status 1 counts as logged in, and the token is then put on the
                            // shared UserInfo singleton for later requests. Any other status, or
                            // an error, leaves isLogin false.
                            if (status == 1) {
                                userInfo.setToken(storedToken);
                                isLogin = true;
                            }

                        }
                    });
        }

    }

    /**
     * Stores the live-stream city list globally and only then runs the login check, so the login
     * check needs both city requests to return data.
     */
    private void getZhiBoCityList() {
        httpMethod.getServices(ZhiBoServices.class)
                .getZhiBoCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData<List<ZhiBoCityInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(GuideActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData<List<ZhiBoCityInfo>> listResultData) {
                        if (listResultData.getData() != null) {
                            ZhiBoCityInfo.setZhiBoCityInfoList(listResultData.getData());
                            isLogin();//判断是否登录
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_count:
                // Calling onFinish directly navigates at once; cancel then stops the timer so it
                // cannot navigate a second time.
                mc.onFinish();
                mc.cancel();
                break;
        }
    }

    /**
     * Countdown that updates the skip label each second. When done, it opens the main screen if
     * logged in, or the login screen otherwise, and closes this one.
     */
    class MyCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtils.i("完成");
            // Skipped after a guide image click, which has already navigated and finished.
            if (!adFlag) {
                if (isLogin) {
                    Router.open(GuideActivity.this, "activity://mainActivity/");
                } else {
                    Router.open(GuideActivity.this, "activity://userLoginActivity/");
                }
                finish();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4999 ms left shows 4.
            tvCount.setText(millisUntilFinished / 1000 + "");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be granted, in request order: read first, write second. The download
        // uses apkUrl from the version response, since the dialog's url is not available here.
        if (requestCode == REQUEST_READ_AND_WRITE
                &&
                grantResults.length > 1
                &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
                &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {//允许
            if (apkUrl != null) {
                FileDownTool.downloadFile(GuideActivity.this, apkUrl, downloadListener);
                mc.start();
            }
        } else {//拒绝
            // Denial, a result array with fewer than two entries, or another request code all land
            // here. The countdown still starts, so the app moves on without updating.
            ToastUtils.showToast(GuideActivity.this, "该应用的读写手机存储权限未开启，请到设置-应用管理-土拍-权限管理，开启sdcard读写权限");
            mc.start();
        }
    }
}
