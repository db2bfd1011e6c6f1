/*
 * Shows the signed-in user's downloaded files in a swipe list and opens or fetches them on tap.
 * getDownloadData asks WoDeService for the whole list by token and appends the rows to
 * downloadInfoList, the same list the adapter shows. Swiping a row reveals one delete item that
 * calls ZhuYeHttpService.deleteDownload; on success it clears the list and reloads it. Tapping a
 * row looks up a local path for the row's URL in SnappyDBUtil and opens that file if it exists;
 * otherwise the URL goes to a lazily started NoHttp download queue, and the shared listener opens
 * the file when it finishes.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.renvoria.Adapter.DownloadAdapter;
import com.renvoria.HttpServices.WoDeService;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Cookies.CookiesManager;
import com.renvoria.Utils.FileUtil;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.OpenFile;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.DownloadInfo;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.UserInfo;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WoDeDownloadActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    /**
     * Maps a file URL to a local file path. It is created in initView and read only in
     * onItemClick.
     */
    private SnappyDBUtil snappyDBUtil;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.activity_wo_de_download)
    LinearLayout activityWoDeDownload;
    @BindView(R.id.rl_download_null)
    RelativeLayout rlDownloadNull;
    @BindView(R.id.lv_download)
    SwipeMenuListView lvDownload;
    private DownloadAdapter downloadAdapter;
    private List<DownloadInfo> downloadInfoList;
    private int count;
    private UserInfo userInfo;
    private String token;
    /**
     * pageSize is not sent with the list request. pageCurrent is reset to 0 after a delete and
     * tested only when an empty result decides whether to show the empty view.
     */
    private long pageSize = 10, pageCurrent = 0;
    private HttpMethod httpMethod;
    private Retrofit retrofit;
    private SwipeMenuCreator creator;
    /**
     * Stays null until the first downloadFile call, which creates and starts it.
     */
    private DownloadQueue downloadQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_de_download);
        // create a MenuCreator
        creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        WoDeDownloadActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                deleteItem.setWidth(FileUtil.px2dip(WoDeDownloadActivity.this, 350));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(FileUtil.px2dip(WoDeDownloadActivity.this, 24));
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);


            }
        };
        // Binding must come before initView, because initView writes to tvHeadTitle and
        // lvDownload. NoHttp is set up here, before any row tap can reach downloadFile and create
        // a download request.
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        initView();
    }

    private void initView() {
        // The adapter is given this same list object, and both click handlers index it by row
        // position, so it must stay in step with the adapter's rows.
        downloadInfoList = new ArrayList<>();
        downloadAdapter = new DownloadAdapter(this, downloadInfoList);
        lvDownload.setAdapter(downloadAdapter);
        tvHeadTitle.setText("我的下载");
        snappyDBUtil = new SnappyDBUtil(this);
        userInfo = UserInfo.getIntance();
        token = userInfo.getToken();
        httpMethod = HttpMethod.getInstance(this);
        // The load is asynchronous: its rows arrive later on the main thread, after the listeners
        // below are set.
        getDownloadData();
        lvDownload.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                }
                return false;
            }
        });

        lvDownload.setMenuCreator(creator);

        lvDownload.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only index 0 exists because the creator adds a single item.
                switch (index) {
                    case 0:
                        DownloadInfo downloadInfo = downloadInfoList.get(position);
                        if (downloadInfo != null) {
                            long attachId = downloadInfo.getAttach_id();
                            long id = downloadInfo.getId();
                            String type = downloadInfo.getType();
                            // A row with a null or empty type sends no request and shows no
                            // message.
                            if (type != null && !type.isEmpty()) {
                                deleteDownload(token, id, attachId, type);

                            }
                        }
                        break;
                }
                return false;
            }
        });

// set SwipeListener
        lvDownload.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int pos) {
            }
            @Override
            public void onSwipeEnd(int position) {
            }
        });
    }

    private void deleteDownload(String token, long id, long attachId, String type) {
        // The request runs on an io thread and its result is delivered on the main thread, so
        // onNext and onError can touch views and show toasts.
        httpMethod.getServices(ZhuYeHttpService.class).deleteDownload(token, id, attachId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(WoDeDownloadActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2 resultData2) {
                        // A deletion counts as done only when status is 1 and data is the string
                        // "1". Any other status shows nothing, and status 1 with other data shows
                        // the failure toast.
                        String data = (String) resultData2.getData();
                        if (resultData2.getStatus() == 1) {
                            if (data.equals("1")) {
                                ToastUtils.showToast(WoDeDownloadActivity.this, "删除成功");
                                pageCurrent = 0L;
                                // The list must be emptied before the reload, because
                                // getDownloadData appends with addAll. Without the clear, the
                                // remaining rows would show up twice.
                                downloadInfoList.clear();
                                downloadAdapter.notifyDataSetChanged();
                                getDownloadData();
                            } else {
                                ToastUtils.showToast(WoDeDownloadActivity.this, "删除失败");
                            }
                        }

                    }
                });
    }

    private void getDownloadData() {

        // Each call builds a new OkHttp client with a CookiesManager cookie jar and logging turned
        // off through loggable(false), plus a new Retrofit instance on HttpMethod's base URL.
        // Deletes go through httpMethod instead.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookiesManager(this))
                .addInterceptor(new LoggingInterceptor.Builder()//构建者模式
                        .loggable(false) //是否开启日志打印
                        .setLevel(Level.BASIC) //打印的等级
                        .log(4) // 打印类型
                        .request("Request") // request的Tag
                        .response("Response")// Response的Tag
                        .addHeader("version", "1.1.4")// 添加打印头, 注意 key 和 value 都不能是中文
                        .build()
                )
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(HttpMethod.getBaseUrl(this)) //设置网络请求的Url地址
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        WoDeService service = retrofit.create(WoDeService.class);
        // Only the token is sent, so every call returns the full list rather than a page.
        Observable<ResultData2<List<DownloadInfo>>> info = service.getDownloadInfo(userInfo.getToken());
        info.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData2<List<DownloadInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(WoDeDownloadActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2<List<DownloadInfo>> listResultData2) {
                        count = listResultData2.getData().size();

                        if (listResultData2.getData().size() != 0) {

                            rlDownloadNull.setVisibility(View.GONE);
                            lvDownload.setVisibility(View.VISIBLE);
                            // The rows are appended, not replaced. For example, two loads without
                            // a clear in between, each returning 3 items, leave 6 rows.
                            downloadInfoList.addAll(listResultData2.getData());
                            // Row taps are only wired once a non-empty result arrives, so an empty
                            // list never reaches onItemClick.
                            lvDownload.setOnItemClickListener(WoDeDownloadActivity.this);
                            downloadAdapter.setDownloadInfoList(downloadInfoList);
                            downloadAdapter.notifyDataSetChanged();


                        } else {
                            // An empty result shows the empty view only on page 0. On any other
                            // page the rows already shown are left in place.
                            if (pageCurrent == 0) {
                                showNull();
                            }

                        }

                    }
                });
    }

    /**
     * Swaps the list for the empty-state layout; getDownloadData swaps them back when rows arrive.
     */
    private void showNull() {
        rlDownloadNull.setVisibility(View.VISIBLE);
        lvDownload.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        DownloadInfo downloadInfo = downloadInfoList.get(position);
        String url = downloadInfo.getUrl();
        if (url != null && !url.isEmpty()) {
            // A null or empty stored path means no local copy is known, so the file is downloaded.
            // A stored path whose file no longer exists is downloaded again as well.
            String dbString = snappyDBUtil.getDbString(url);
            if (dbString == null || dbString.isEmpty()) {
                downloadFile(url);
            } else {
                File file = new File(dbString);
                if (file.exists()) {
                    Intent intent = OpenFile.openFile(WoDeDownloadActivity.this, new File(dbString));
                    startActivity(intent);
                } else {
                    downloadFile(url);
                }
            }

        } else {
            ToastUtils.showToast(WoDeDownloadActivity.this, "服务器端无该文件");
        }

    }

    /**
     * Saves into a file1 folder under the app's external Pictures directory, using the name
     * FileUtil.getFileName takes from the URL. For example, with a Pictures directory of
     * /x/Pictures, the file goes to /x/Pictures/file1/<name>.
     */
    private void downloadFile(String url) {
        String fileName = FileUtil.getFileName(url);
        String fileParent = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "";
        String fileBasePath = fileParent + "/file1";
        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(url, fileBasePath, fileName, false, false);
        // One single-thread queue, made and started on the first call, takes every download.
        // Every request uses what=0, and all share one listener.
        if (downloadQueue == null) {
            downloadQueue = new DownloadQueue(1);
            downloadQueue.start();
        }
        downloadQueue.add(0, downloadRequest, downloadListener);
    }

    /**
     * Built when the activity object is constructed and shared by every request. Since every
     * request uses what=0, the callbacks cannot tell downloads apart.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadError(int what, Exception exception) {
            ToastUtils.showToast(WoDeDownloadActivity.this, "下载失败");
        }

        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {

        }

        @Override
        public void onFinish(int what, String filePath) {
            // filePath is where NoHttp wrote the file, and it is opened through the intent from
            // OpenFile.openFile.
            Intent intent = OpenFile.openFile(WoDeDownloadActivity.this, new File(filePath));
            startActivity(intent);

        }

        @Override
        public void onCancel(int what) {
            ToastUtils.showToast(WoDeDownloadActivity.this, "下载取消");
        }
    };

    public static Intent getWordFileIntent(String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        String type = OpenFile.getMIMEType(file);
        intent.setDataAndType(uri, type);
        return intent;
    }
}
