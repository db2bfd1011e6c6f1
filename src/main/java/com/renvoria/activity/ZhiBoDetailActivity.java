/*
 * Shows one live land-auction broadcast: it reads the broadcast id, time, title and status from
 * the intent, loads the broadcast's plots, and for the chosen plot fills a detail block, a paged
 * bid list, a paged picture-and-text feed and the auction result. Two XRefreshView containers
 * share the same lists and page counters, and each pull or load-more acts on whichever tab label
 * is selected. Picking another plot resets the counters, the round set and both lists before
 * reloading. While status is 1, a Timer posts to a Handler every 10 seconds, and the Handler
 * prepends bids whose round is not yet in lunciSet and feed items whose id is not yet in
 * tuWenIdSet.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.renvoria.Adapter.AreaChooseAdapter;
import com.renvoria.Adapter.CommentAdapter;
import com.renvoria.Adapter.DiKuaiListAdapter;
import com.renvoria.Adapter.TuWenListAdapter;
import com.renvoria.HttpServices.ZhiBoServices;
import com.renvoria.R;
import com.renvoria.Utils.Cookies.CookiesManager;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ListViewResrtUtil;
import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.BaoJiaInfo;
import com.renvoria.entity.Comment;
import com.renvoria.entity.Data;
import com.renvoria.entity.DiKuaiInfo;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.TuWenInfo;
import com.renvoria.entity.TuWenList;
import com.renvoria.entity.ZhiBoResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZhiBoDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_look_more)
    Button btnLookMore;
    @BindView(R.id.lv_zhi_bo_tuwen)
    ListView lvZhiBoTuwen;
    @BindView(R.id.xrv_zhibo_list)
    XRefreshView xrvZhiboList;
    @BindView(R.id.xrv_zhibo__tuwen_list)
    XRefreshView xrvZhiboTuWenList;
    @BindView(R.id.sv_zhi_bo_detail)
    ScrollView svZhiBoDetail;
    @BindView(R.id.lv_assess_list)
    ListView lvAssessList;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_zhi_bo_detail_time)
    TextView tvZhiBoDetailTime;
    @BindView(R.id.zhi_bo_detail_title)
    TextView zhiBoDetailTitle;
    @BindView(R.id.et_assess)
    EditText etAssess;
    @BindView(R.id.btn_send_assess)
    Button btnSendAssess;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_measure)
    TextView tvMeasure;
    @BindView(R.id.tv_purpose)
    TextView tvPurpose;
    @BindView(R.id.tv_volume_rate)
    TextView tvVolumeRate;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_baojia)
    TextView tvBaojia;
    @BindView(R.id.tv_tuwen)
    TextView tvTuwen;
    @BindView(R.id.lv_zhi_bo_detail_header)
    ListView lvZhiBoDetailHeader;
    @BindView(R.id.tv_start_price)
    TextView tvStartPrice;
    @BindView(R.id.iv_brief)
    ImageView ivBrief;
    @BindView(R.id.tv_deal_price)
    TextView tvDealPrice;
    @BindView(R.id.tv_floor_price)
    TextView tvFloorPrice;
    @BindView(R.id.tv_overflow_rate)
    TextView tvOverflowRate;
    @BindView(R.id.tv_get_company)
    TextView tvGetCompany;
    @BindView(R.id.ll_zhibo_price)
    LinearLayout llZhiboPrice;
    @BindView(R.id.ll_zhibo_price_zero)
    LinearLayout llZhiboPriceZero;
    @BindView(R.id.lv_zhi_bo_di_kuai)
    ListView lvZhiBoDiKuai;


    /**
     * Broadcast id from the intent, 0 when the extra is absent; it keys the feed, the comment list
     * and posted comments.
     */
    private long zhiBoId;
    private String time;
    private int tpl;
    private String title;
    private TuWenListAdapter tuWenListAdapter;
    private List<TuWenInfo> tuWenInfoList;
    private HttpMethod httpMethod;
    private List<BaoJiaInfo> baoJiaInfoList;
    private ImagePicasso imagePicasso;
    private AreaChooseAdapter areaChooseAdapter;
    private List<DiKuaiInfo> areaList;
    /**
     * Page size shared by bid paging, feed paging and the comment reload after posting; the "look
     * more" button asks for 50 instead.
     */
    private int pageSize = 10;
    /**
     * Bid page index; getBaojiaInfo reads this field directly rather than taking it as a
     * parameter, so it must be set before each call.
     */
    private int pageCurrent = 0;
    /**
     * Feed page index, kept apart from the bid page so switching tabs does not disturb either
     * one's position.
     */
    private int tuwenPageCurrent = 0;
    private DiKuaiListAdapter diKuaiListAdapter;
    private int count;
    private CommentAdapter commentAdapter;
    private List<Comment> commentList;
    /**
     * Plot id that refresh and load-more pass to getBaojiaInfo; getDetailInfo sets it to the
     * chosen plot's id.
     */
    private long baoJiaId;
    /**
     * Current plot id, read by the result request, the 10-second bid poll and comment posting; it
     * stays 0 until a plot list arrives.
     */
    private long dikuaiId;
    private boolean flagRefresh;
    /**
     * Broadcast status from the intent, -1 when absent; only the value 1 lets the timer ticks poll
     * for new data.
     */
    private int status;
    private Retrofit retrofit;

    /**
     * Rounds of every bid already shown; the poll treats a bid whose round is in this set as
     * already displayed.
     */
    private Set<Integer> lunciSet = new HashSet<>();
    /**
     * Ids of feed items already shown, filled by both paged loads and the poll so the poll adds
     * each id only once.
     */
    private Set<Long> tuWenIdSet = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_bo_detail);
        // Views are bound before initView because initView writes to them; initEvent runs last
        // because it needs httpMethod and the adapters created in initView.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }


    private void initView() {

        //设置头部标题
        tvHeadTitle.setText("土拍直播");

        //获取传过来的数据
        zhiBoId = getIntent().getLongExtra("zhiBoId", 0);
        time = getIntent().getStringExtra("time");
        tpl = getIntent().getIntExtra("tpl", 0);
        title = getIntent().getStringExtra("title");
        //直播状态
        status = getIntent().getIntExtra("status", -1);
        //设置拍卖时间
        tvZhiBoDetailTime.setText("本期直播：" + time);

        //获取单例HttpMethod网络访问单例模式
        httpMethod = HttpMethod.getInstance(this);
        imagePicasso = ImagePicasso.getInstance();
        areaList = new ArrayList<>();
        baoJiaInfoList = new ArrayList<>();
        commentList = new ArrayList<>();
        tuWenInfoList = new ArrayList<>();

        zhiBoDetailTitle.setText(title);

        // The adapter starts on the empty areaList; getDikuaiList later replaces the field and
        // hands the new list over with setDiKuaiInfoList.
        areaChooseAdapter = new AreaChooseAdapter(this, areaList);
        lvZhiBoDiKuai.setAdapter(areaChooseAdapter);

        //选择地块时重新加载该地块的信息
        areaChooseAdapter.setOnRadioButtonChooseListener(new AreaChooseAdapter.OnRadioButtonChooseListener() {
            @Override
            public void onChoose(int position) {
                // The old plot's bids are cleared and shown as empty at once, so rows from the
                // previous plot never mix with the new plot's first page.
                baoJiaInfoList.clear();
                // The new plot's bids start at page 0 with no rounds seen, and the feed is loaded
                // again from its first page, not appended twice.
                pageCurrent = 0;
                lunciSet.clear();
                tuwenPageCurrent = 0;
                tuWenInfoList.clear();
                diKuaiListAdapter.setBaoJiaInfoList(baoJiaInfoList);
                diKuaiListAdapter.notifyDataSetChanged();
                areaChooseAdapter.setChooseIndex(position);
                areaChooseAdapter.notifyDataSetChanged();
                // Set before getDetailInfo, because the result request it starts reads dikuaiId
                // rather than the position.
                dikuaiId = areaList.get(position).getId();
                getDetailInfo(position);
            }
        });
        // Measured again in getDikuaiList once plots arrive, since the list is still empty at this
        // point.
        ListViewResrtUtil.setListViewHeightBasedOnChildren(lvZhiBoDiKuai);

        tuWenListAdapter = new TuWenListAdapter(this, tuWenInfoList, lvZhiBoDetailHeader, svZhiBoDetail);
        diKuaiListAdapter = new DiKuaiListAdapter(this, baoJiaInfoList);
        // The selected state of these two labels is the only record of the active tab; refresh,
        // load-more and onClick all branch on it.
        tvBaojia.setSelected(true);
        tvTuwen.setSelected(false);
        xrvZhiboList.setVisibility(View.VISIBLE);
        xrvZhiboTuWenList.setVisibility(View.GONE);
        // Bid rows go into lvZhiBoDetailHeader and feed items into lvZhiBoTuwen; each list lives
        // in its own refresh container.
        lvZhiBoDetailHeader.setAdapter(diKuaiListAdapter);
        lvZhiBoTuwen.setAdapter(tuWenListAdapter);


        tvBaojia.setOnClickListener(this);
        tvTuwen.setOnClickListener(this);

        commentAdapter = new CommentAdapter(this, commentList);
        lvAssessList.setAdapter(commentAdapter);
        ListViewResrtUtil.setListViewHeightBasedOnChildren(lvAssessList);

        refreshListView();
    }


    /**
     * Both containers get the same listener logic, so pulling either one refreshes or pages the
     * list of the selected tab.
     */
    private void refreshListView() {
        xrvZhiboList.setPullRefreshEnable(true);
        xrvZhiboList.setPullLoadEnable(true);
        xrvZhiboList.setPinnedContent(false);
        xrvZhiboList.setAutoLoadMore(false);
        xrvZhiboList.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // These are two separate ifs, but onClick always selects exactly one label and
                // clears the other, so only one branch runs.
                if (tvTuwen.isSelected()) {
                    tuwenPageCurrent = 0;
                    tuWenInfoList.clear();
                    getTuWenInfo(zhiBoId, pageSize, tuwenPageCurrent);
                }

                if (tvBaojia.isSelected()) {
                    pageCurrent = 0;
                    // Cleared first because getBaojiaInfo appends; without this, page 0 would land
                    // after the rows already shown.
                    baoJiaInfoList.clear();
                    getBaojiaInfo(baoJiaId);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Example: after two load-mores on the bid tab, pageCurrent is 2 and getBaojiaInfo
                // asks for page index 2 with 10 rows, which are appended.
                if (tvTuwen.isSelected()) {
                    tuwenPageCurrent += 1;
                    getTuWenInfo(zhiBoId, pageSize, tuwenPageCurrent);
                } else {
                    pageCurrent += 1;
                    getBaojiaInfo(baoJiaId);
                }
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

        // The feed container mirrors the bid container's settings and branching.
        xrvZhiboTuWenList.setPullRefreshEnable(true);
        xrvZhiboTuWenList.setPullLoadEnable(true);
        xrvZhiboTuWenList.setPinnedContent(false);
        xrvZhiboTuWenList.setAutoLoadMore(false);
        xrvZhiboTuWenList.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
                if (tvTuwen.isSelected()) {
                    tuwenPageCurrent = 0;
                    tuWenInfoList.clear();
                    getTuWenInfo(zhiBoId, pageSize, tuwenPageCurrent);
                }

                if (tvBaojia.isSelected()) {
                    pageCurrent = 0;
                    baoJiaInfoList.clear();
                    getBaojiaInfo(baoJiaId);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (tvTuwen.isSelected()) {
                    tuwenPageCurrent += 1;
                    getTuWenInfo(zhiBoId, pageSize, tuwenPageCurrent);
                } else {
                    pageCurrent += 1;
                    getBaojiaInfo(baoJiaId);
                }
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

    }


    private void initEvent() {
        btnSendAssess.setOnClickListener(this);
        btnLookMore.setOnClickListener(this);

        //列表滑动时禁止外层ScrollView拦截触摸事件，抬起时恢复
        lvZhiBoDetailHeader.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    svZhiBoDetail.requestDisallowInterceptTouchEvent(false);
                } else {
                    svZhiBoDetail.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        // Same as the bid list: while a finger is down the ScrollView may not intercept, and
        // returning false leaves the list to handle the event itself.
        lvZhiBoTuwen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    svZhiBoDetail.requestDisallowInterceptTouchEvent(false);
                } else {
                    svZhiBoDetail.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        // Starts the load chain: plots, then details, bids, feed and result for the first plot.
        getDikuaiList(zhiBoId);
        // First tick after 10 s, then every 10 s; the task runs on the Timer's own thread, so it
        // only posts a message and lets the Handler do the work.
        timer.schedule(task, 10000, 10000);
    }

    /**
     * The request runs on the io scheduler and the callbacks run on the main thread, which lets
     * onNext update views directly.
     */
    private void getDikuaiList(long zhiBoId) {
        httpMethod.getServices(ZhiBoServices.class)
                .getDiKuaiList(zhiBoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<DiKuaiInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ZhiBoDetailActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(List<DiKuaiInfo> diKuaiInfos) {
                        // The field now points at the server's list, so later
                        // areaList.get(position) calls in onChoose and getDetailInfo index into
                        // it.
                        areaList = diKuaiInfos;
                        if (areaList.size() != 0) {
                            dikuaiId = areaList.get(0).getId();
                            areaChooseAdapter.setDiKuaiInfoList(diKuaiInfos);
                            areaChooseAdapter.notifyDataSetChanged();
                            ListViewResrtUtil.setListViewHeightBasedOnChildren(lvZhiBoDiKuai);
                            // The first plot is shown by default; with an empty response only a
                            // toast appears, nothing else loads and dikuaiId stays 0.
                            getDetailInfo(0);
                        } else {
                            ToastUtils.showToast(ZhiBoDetailActivity.this, "没有地块");
                        }
                    }
                });
    }

    //地块详细信息
    private void getDetailInfo(int position) {
        showView(areaList, position);
        getBaojiaInfo(areaList.get(position).getId());
        baoJiaId = areaList.get(position).getId();
        getTuWenInfo(zhiBoId, pageSize, tuwenPageCurrent);
        getDiKuaiResult();
    }

    //获取图文信息
    private void getTuWenInfo(long zhiBoId, int pageSize, int pageCurrent) {
        httpMethod.getServices(ZhiBoServices.class)
                .getTuWenList(zhiBoId, pageSize, pageCurrent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData<TuWenList>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ZhiBoDetailActivity.this, "网络连接不可用，请稍后重试");
                        xrvZhiboTuWenList.stopLoadMore();
                        xrvZhiboTuWenList.stopRefresh();
                    }

                    @Override
                    public void onNext(ResultData<TuWenList> tuWenListResultData) {

                        // Ids are recorded before the items are shown, so the next poll skips
                        // everything this page already added.
                        for (TuWenInfo t : tuWenListResultData.getData().getData()) {
                            tuWenIdSet.add(t.getId());
                        }

                        List<TuWenInfo> styledTuWenInfoList = new ArrayList<>();
                        for (TuWenInfo tw : tuWenListResultData.getData().getData()) {
                            // A style block that caps images at 90% width is put in front of each
                            // item's HTML before it is displayed.
                            tw.setOcontent("    <style>\n" +
                                    "      img{\n" +
                                    "        max-width: 90%;\n" +
                                    "      }\n" +
                                    "    </style>" + tw.getOcontent());
                            styledTuWenInfoList.add(tw);
                        }

                        // Appended after earlier pages; a refresh clears the list before page 0
                        // comes back.
                        tuWenInfoList.addAll(styledTuWenInfoList);
                        tuWenListAdapter.setTuWenInfoList(tuWenInfoList);
                        tuWenListAdapter.notifyDataSetChanged();
                        // Both indicators are stopped on success and on error, so a pull or
                        // load-more never stays spinning.
                        xrvZhiboTuWenList.stopLoadMore();
                        xrvZhiboTuWenList.stopRefresh();
                    }
                });
    }

    //获取评论列表
    private void getCommentList(long zhiBoId, int pageSize, int pageCurrent) {
        // subscribeOn affects the source wherever it sits in the chain, so this order still runs
        // the request on io and delivers results on the main thread.
        httpMethod.getServices(ZhiBoServices.class)
                .getCommentList(zhiBoId, pageSize, pageCurrent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<Data<ResultData<List<Comment>>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ZhiBoDetailActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(Data<ResultData<List<Comment>>> resultDataData) {
                        // The adapter's list is replaced rather than appended, and the list height
                        // is measured again because its row count changed.
                        commentAdapter.setCommentList(resultDataData.getData().getData());
                        commentAdapter.notifyDataSetChanged();
                        ListViewResrtUtil.setListViewHeightBasedOnChildren(lvAssessList);
                    }
                });
    }

    //获取报价信息
    private void getBaojiaInfo(long id) {
        // Uses the field pageCurrent; for example, after one load-more on plot 7 the request is
        // for plot 7, page index 1, 10 rows.
        httpMethod.getServices(ZhiBoServices.class)
                .getBaoJiaInfo(id, pageSize, pageCurrent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData<List<BaoJiaInfo>>>() {

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ZhiBoDetailActivity.this, "网络连接不可用，请稍后重试");
                        xrvZhiboList.stopLoadMore();
                        xrvZhiboList.stopRefresh();
                    }

                    @Override
                    public void onNext(ResultData<List<BaoJiaInfo>> listResultData) {
                        List<BaoJiaInfo> data = listResultData.getData();
                        // A null or empty page leaves the list as it is but still stops the
                        // indicators below.
                        if (data != null && data.size() > 0) {
                            baoJiaInfoList.addAll(data);
                            diKuaiListAdapter.setBaoJiaInfoList(baoJiaInfoList);
                            diKuaiListAdapter.notifyDataSetChanged();
                        }
                        // Every round now on screen goes into lunciSet; for example rows with
                        // rounds 3, 2 and 1 give {1, 2, 3}, and a later poll returning rounds 4
                        // and 3 adds only round 4.
                        for (BaoJiaInfo bji : baoJiaInfoList) {
                            lunciSet.add(bji.getLunci());
                        }
                        xrvZhiboList.stopLoadMore();
                        xrvZhiboList.stopRefresh();
                    }
                });
    }

    //获取地块竞价结果
    private void getDiKuaiResultByGosn() {
        httpMethod.getServices(ZhiBoServices.class)
                .getResult(dikuaiId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2<ZhiBoResult>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ZhiBoDetailActivity.this, "网络连接不可用，请稍后重试");

                    }

                    @Override
                    public void onNext(ResultData2<ZhiBoResult> zhiBoResultResultData2) {
                        if (zhiBoResultResultData2.getData() != null) {
                            showResultView(zhiBoResultResultData2.getData());
                        } else {
                            ToastUtils.showToast(ZhiBoDetailActivity.this, "竞拍结果为空");
                        }
                    }
                });
    }

    private void getDiKuaiResult() {
        // A new client and Retrofit instance are built on every call, once per plot selection; the
        // result request goes through this client and the cookie jar from CookiesManager instead
        // of httpMethod.
        OkHttpClient client = new OkHttpClient.Builder().
                cookieJar(new CookiesManager(this))
                .addInterceptor(new LoggingInterceptor.Builder()
                        .loggable(false)
                        .setLevel(Level.BASIC)
                        .log(Platform.INFO)
                        .request("Request")
                        .response("Response")
                        .addHeader("version", "1.1.4")
                        .build())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpMethod.getBaseUrl(this))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // Asks for the result of the plot in dikuaiId; a response with null data shows a toast and
        // leaves the price block unchanged.
        retrofit.create(ZhiBoServices.class)
                .getResult(dikuaiId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2<ZhiBoResult>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ZhiBoDetailActivity.this, "网络连接不可用，请稍后重试");

                    }

                    @Override
                    public void onNext(ResultData2<ZhiBoResult> zhiBoResultResultData2) {
                        if (zhiBoResultResultData2.getData() != null) {
                            showResultView(zhiBoResultResultData2.getData());
                        } else {
                            ToastUtils.showToast(ZhiBoDetailActivity.this, "竞拍结果为空");
                        }
                    }
                });
    }

    private void showResultView(ZhiBoResult data) {
        // Concatenating with "" turns each value into a String, so setText takes it as text.
        tvStartPrice.setText(data.getDqipai() + "");
        // A deal price equal to the string "0" is shown as a dash; any other value is shown as it
        // is.
        if (data.getDchengjiao().equals("0")) {
            tvDealPrice.setText("-");
        } else {
            tvDealPrice.setText(data.getDchengjiao() + "");
        }
        tvFloorPrice.setText(data.getLoumianjia() + "");
        tvOverflowRate.setText(data.getYijialv());
        tvGetCompany.setText(data.getDget());
    }

    //显示详细信息
    private void showView(List<DiKuaiInfo> areaList, int position) {
        DiKuaiInfo diKuaiInfo = areaList.get(position);
        tvNumber.setText(diKuaiInfo.getDnum());
        tvArea.setText(diKuaiInfo.getDarea());
        tvMeasure.setText(diKuaiInfo.getDacreage() + "");
        tvPurpose.setText(diKuaiInfo.getDused());
        tvVolumeRate.setText(diKuaiInfo.getDrongshow());
        tvBrief.setText(diKuaiInfo.getDintro());
        // The plot's picture path is appended to a fixed base address and loaded with a
        // placeholder and an error image.
        imagePicasso.loadWithErrorAndHolder(ivBrief, this, "http://zhibo.landlive.example/" + diKuaiInfo.getDpic());

    }

    /**
     * Switching tabs only swaps the selected state and visibility; no data is reloaded, so each
     * list keeps its rows and page position.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_baojia:

                tvBaojia.setSelected(true);
                tvTuwen.setSelected(false);
                xrvZhiboList.setVisibility(View.VISIBLE);
                xrvZhiboTuWenList.setVisibility(View.GONE);
                // The price block is visible only on the bid tab; llZhiboPriceZero is not touched
                // here.
                llZhiboPrice.setVisibility(View.VISIBLE);


                break;
            case R.id.tv_tuwen:

                tvTuwen.setSelected(true);
                tvBaojia.setSelected(false);
                xrvZhiboList.setVisibility(View.GONE);
                xrvZhiboTuWenList.setVisibility(View.VISIBLE);
                llZhiboPrice.setVisibility(View.GONE);
                break;
            case R.id.btn_send_assess:
                sendAssess();
                break;
            case R.id.btn_look_more:
                // Loads up to 50 comments from page 0, then hides the button so this larger load
                // happens only once.
                getCommentList(zhiBoId, 50, 0);
                btnLookMore.setVisibility(View.GONE);
                break;
        }
    }

    //发表评论信息
    private void sendAssess() {
        String comment = etAssess.getText().toString();
        // Only an exactly empty string is rejected; text made only of spaces is still sent.
        if (comment.equals("")) {
            ToastUtils.showToast(ZhiBoDetailActivity.this, "评论内容不能为空");
        } else {
            httpMethod.getServices(ZhiBoServices.class)
                    .sendComment(comment, zhiBoId, dikuaiId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber<ResultData>() {
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast(ZhiBoDetailActivity.this, "网络连接不可用，请稍后重试");
                        }

                        @Override
                        public void onNext(ResultData resultData) {
                            int statusCode = resultData.getStatusCode();
                            String message = resultData.getMessage();
                            // A status code of 1 counts as success; any other code shows the
                            // server's message and keeps the typed text.
                            if (statusCode == 1) {
                                ToastUtils.showToast(ZhiBoDetailActivity.this, "发表成功");
                                etAssess.setText("");
                                // Reloads page 0 with 10 rows, which replaces the list; for
                                // example, after "look more" showed 50 comments, posting one
                                // leaves 10 on screen.
                                getCommentList(zhiBoId, pageSize, 0);
                            } else {
                                ToastUtils.showToast(ZhiBoDetailActivity.this, message);
                            }
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 10-second refresh once the screen is left.
        timer.cancel();
    }

    /**
     * Built along with the activity on the main thread, so handleMessage runs there and may update
     * views and start requests.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // When status is not 1, the timer keeps ticking but each tick does nothing.
                if (status == 1) {
                    getBaojiaInfolimt();
                    getTuWenInfolimt(zhiBoId);
                }
            }
            super.handleMessage(msg);
        }
    };
    Timer timer = new Timer();
    /**
     * A TimerTask can be scheduled only once, and initEvent schedules it once per activity
     * instance.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    //每隔10s获取最新图文
    private void getTuWenInfolimt(long zhiBoId) {
        httpMethod.getServices(ZhiBoServices.class)
                .getTuWenInfolimt(zhiBoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData<List<TuWenInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ZhiBoDetailActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData<List<TuWenInfo>> tuWenListResultData) {
                        //判断id在不在，不在就添加
                        List<TuWenInfo> newTuWenInfoList = new ArrayList<>();

                        for (TuWenInfo t : tuWenListResultData.getData()) {
                            boolean isHave = false;
                            // An item counts as present when its id equals any id already
                            // recorded.
                            for (Long l : tuWenIdSet) {
                                if (l == t.getId()) {
                                    isHave = true;
                                }
                            }
                            if (!isHave) {
                                newTuWenInfoList.add(t);
                                // The id is recorded at once, so a second copy of the same id
                                // later in this response is also skipped.
                                tuWenIdSet.add(t.getId());
                            }
                        }

                        List<TuWenInfo> styledTuWenInfoList = new ArrayList<>();
                        for (TuWenInfo tw : newTuWenInfoList) {
                            tw.setOcontent("    <style>\n" +
                                    "      img{\n" +
                                    "        max-width: 90%;\n" +
                                    "      }\n" +
                                    "    </style>" + tw.getOcontent());
                            styledTuWenInfoList.add(tw);
                        }

                        // Example: shown ids 5, 4, 3 and a poll returning 6, 5 give the list 6, 5,
                        // 4, 3; new items keep the order the server sent them in.
                        List<TuWenInfo> mergedTuWenInfoList = new ArrayList<>();
                        mergedTuWenInfoList.addAll(styledTuWenInfoList);
                        mergedTuWenInfoList.addAll(tuWenInfoList);

                        tuWenInfoList.clear();
                        tuWenInfoList.addAll(mergedTuWenInfoList);
                        tuWenListAdapter.setTuWenInfoList(mergedTuWenInfoList);
                        tuWenListAdapter.notifyDataSetChanged();
                        // Scrolls to the top so the newly added items are in view.
                        lvZhiBoTuwen.setSelection(0);
                    }
                });
    }

    //每隔10s获取最新报价
    private void getBaojiaInfolimt() {
        httpMethod.getServices(ZhiBoServices.class)
                .getBaojiaInfolimt(dikuaiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData<List<BaoJiaInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ZhiBoDetailActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData<List<BaoJiaInfo>> listResultData) {

                        if (listResultData.getData() != null && listResultData.getData().size() > 0) {
                            List<BaoJiaInfo> newBaoJiaInfoList = new ArrayList<>();
                            for (BaoJiaInfo bji : listResultData.getData()) {
                                boolean isHave = false;

                                // A bid counts as already shown when its round equals any round in
                                // lunciSet.
                                for (Integer i : lunciSet) {
                                    if (bji.getLunci() == i) {
                                        isHave = true;
                                    }
                                }


                                if (!isHave) {
                                    newBaoJiaInfoList.add(bji);
                                    // Recording the round right away means that, of two bids in
                                    // the same round within one response, only the first is added.
                                    lunciSet.add(bji.getLunci());
                                }
                            }

                            // Example: with lunciSet {1, 2, 3} and a poll returning rounds 5, 4,
                            // 3, rounds 5 and 4 are put on top and the list reads 5, 4, 3, 2, 1.
                            List<BaoJiaInfo> mergedBaoJiaInfoList = new ArrayList<>();
                            mergedBaoJiaInfoList.addAll(newBaoJiaInfoList);
                            mergedBaoJiaInfoList.addAll(baoJiaInfoList);

                            baoJiaInfoList.clear();
                            baoJiaInfoList.addAll(mergedBaoJiaInfoList);
                            diKuaiListAdapter.setBaoJiaInfoList(mergedBaoJiaInfoList);
                            diKuaiListAdapter.notifyDataSetChanged();
                            // Scrolls to the top so the new bids are in view.
                            lvZhiBoDetailHeader.setSelection(0);
                        }
                    }
                });

    }
}
