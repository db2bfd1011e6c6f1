/*
 * Shows a paged list of live sessions for one selected city and refreshes it on pull-down or
 * load-more. initView restores or defaults the city through initCity, wires the city picker and
 * the refresh view, then attaches the adapter to a shared list. getData fetches one page, and its
 * onNext fills that list. The chosen city is cached in SnappyDB under zhiBoSelectCity, and refresh
 * and load-more read it back before each request. pageCurrent and count hold the paging state.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.renvoria.Adapter.ZhiBoAdapter;
import com.renvoria.HttpServices.ZhiBoServices;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.Data;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.UserInfo;
import com.renvoria.entity.ZhiBoCityInfo;
import com.renvoria.entity.ZhiBoListInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZhiBoActivity extends BaseActivity {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_zhi_bo)
    ListView lvZhiBo;
    @BindView(R.id.tv_zhi_bo_time)
    TextView tvZhiBoTime;
    @BindView(R.id.change_city)
    TextView changeCity;
    @BindView(R.id.xrv_zhi_bo_list)
    XRefreshView xrvZhiBoList;
    private ZhiBoAdapter zhiBoAdapter;
    private List<ZhiBoListInfo> zhiBoListInfoList;
    private HttpMethod httpMethod;

    private String token;
    /**
     * Rows per page, sent with each request and used as the divisor in onLoadMore's last-page
     * test.
     */
    private int pageSize = 10;
    /**
     * Zero-based page index. It is reset to 0 on refresh and on a city change, so onNext replaces
     * the rows instead of appending.
     */
    private int pageCurrent = 0;
    /**
     * The server's total row count from the latest response, not the number of rows loaded so far.
     */
    private int count;
    private List<ZhiBoCityInfo> zhiBoCityInfoList;
    private SnappyDBUtil snappyDBUtil;
    private ZhiBoCityInfo zhiBoCityInfo;
    private boolean isSub = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_bo);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * snappyDBUtil and httpMethod must exist before initCity, which reads the cache and starts a
     * request. The adapter list is created after that request starts. This works because the reply
     * is delivered through the main-thread scheduler after initView has returned.
     */
    private void initView() {
        snappyDBUtil = new SnappyDBUtil(this);
        httpMethod = HttpMethod.getInstance(this);
        tvHeadTitle.setText("土拍直播");
        UserInfo userInfo = UserInfo.getIntance();
        token = userInfo.getToken();

        zhiBoCityInfo = new ZhiBoCityInfo();
        /*
        * 初始化直播地市，拉取相应的直播列表；
        * */
        initCity();
        /*
        * 选择地市,获取该地市的直播列表
        * */
        selectCity();

        refreshListView();

        zhiBoListInfoList = new ArrayList<>();
        zhiBoAdapter = new ZhiBoAdapter(zhiBoListInfoList, this);
        lvZhiBo.setAdapter(zhiBoAdapter);

        zhiBoAdapter.setOnClickListener(new ZhiBoAdapter.onClickListener() {
            @Override
            public void onClickItem(int i) {
                // The tapped row's id, time, tpl, title and status go to the zhiBoDetail route
                // under the keys zhiBoId, time, tpl, title and status.
                long id = zhiBoListInfoList.get(i).getId();
                String times = zhiBoListInfoList.get(i).getTimes();
                int tpl = zhiBoListInfoList.get(i).getTpl();
                String title = zhiBoListInfoList.get(i).getTitle();
                int status = zhiBoListInfoList.get(i).getStatus();
                ActivityRoute route = (ActivityRoute) Router.getRoute("activity://" + "zhiBoDetail" + "/");
                route.withParams("zhiBoId", id);
                route.withParams("time", times);
                route.withParams("tpl", tpl);
                route.withParams("title", title);
                route.withParams("status", status).open();
            }
        });
    }

    private void initCity() {
        zhiBoCityInfoList = ZhiBoCityInfo.getZhiBoCityInfoList();
        //如果缓存中没有城市数据，设置初始数据

        zhiBoCityInfo = snappyDBUtil.getDbObject("zhiBoSelectCity", ZhiBoCityInfo.class);
        // With no cached city, or one with an empty name, the entry whose id is 0 is shown, cached
        // and fetched. If several entries have id 0, each is handled in turn and the last one
        // stays selected. If none has id 0, no request is made.
        if (zhiBoCityInfo == null || zhiBoCityInfo.getCity().isEmpty()) {
            for (int i = 0; i < zhiBoCityInfoList.size(); i++) {
                if (zhiBoCityInfoList.get(i).getId() == 0) {
                    changeCity.setText(zhiBoCityInfoList.get(i).getCity());
                    JSONObject.toJSONString(zhiBoCityInfoList.get(i));
                    snappyDBUtil.putObject("zhiBoSelectCity", zhiBoCityInfoList.get(i));
                    zhiBoCityInfo = zhiBoCityInfoList.get(i);
                    changeCity.setText(zhiBoCityInfo.getCity());
                    getData(zhiBoCityInfoList.get(i).getId());
                }
            }
        } else {
            changeCity.setText(zhiBoCityInfo.getCity());
            getData(zhiBoCityInfo.getId());
        }
    }

    private void refreshListView() {
        // 设置是否可以下拉刷新
        xrvZhiBoList.setPullRefreshEnable(true);
        // 设置是否可以上拉加载
        xrvZhiBoList.setPullLoadEnable(true);
        // 设置是否可以自动刷新
        xrvZhiBoList.setAutoRefresh(false);
        xrvZhiBoList.setPinnedContent(false);
        xrvZhiBoList.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull-down restarts at page 0 and empties the visible list at once. The reply
                // then fills it from scratch.
                pageCurrent = 0;
                zhiBoListInfoList.clear();
                zhiBoAdapter.notifyDataSetChanged();
                zhiBoCityInfo = snappyDBUtil.getDbObject("zhiBoSelectCity", ZhiBoCityInfo.class);

                getData(zhiBoCityInfo.getId());

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Math.ceil(count / pageSize) - 1 is the last zero-based page. With count 25 and
                // pageSize 10 it is ceil(2.5) - 1 = 2, so pages 1 and 2 load and the next pull
                // stops. The float cast keeps the 0.5; integer division would drop that last
                // partial page. With count 0 the bound is -1, so loading stops at once.
                if (Math.ceil((float) count / pageSize) - 1 > pageCurrent) {
                    pageCurrent++;
                    zhiBoCityInfo = snappyDBUtil.getDbObject("zhiBoSelectCity", ZhiBoCityInfo.class);
                    getData(zhiBoCityInfo.getId());
                } else {
                    xrvZhiBoList.stopLoadMore();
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

    private void selectCity() {
        changeCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRoute route = (ActivityRoute) Router.getRoute("activity://" + "zhiBoCityListActivity" + "/");
                // The picker is opened for a result with request code 200. Its answer arrives in
                // onActivityResult.
                route.withOpenMethodStartForResult(ZhiBoActivity.this, 200).open();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so leaving the picker without choosing keeps the current city
        // and rows. The city comes from the serializable extra "city", which ZhiBoCityListActivity
        // sets before it finishes.
        if (resultCode == RESULT_OK) {
            ZhiBoCityInfo city = (ZhiBoCityInfo) data.getSerializableExtra("city");
            changeCity.setText(city.getCity());
            JSONObject.toJSONString(city);
            // Refresh and load-more read the city back from this cache entry, so storing it here
            // is what keeps later pages on the new city.
            snappyDBUtil.putObject("zhiBoSelectCity", city);
            pageCurrent = 0;
            getData(city.getId());
        }
    }

    private void subscribe() {

    }

    private void getData(long region) {

        // The request runs on the io scheduler. Its callbacks are observed on the main thread,
        // where they touch the views and the shared list.
        httpMethod.getServices(ZhiBoServices.class).getZhiBoList(token, region, pageSize, pageCurrent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Data<ResultData<List<ZhiBoListInfo>>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ZhiBoActivity.this, "网络连接不可用，请稍后重试");
                        // Both stop calls are made because either a refresh or a load-more may
                        // have started this request.
                        xrvZhiBoList.stopLoadMore();
                        xrvZhiBoList.stopRefresh();
                    }

                    @Override
                    public void onNext(Data<ResultData<List<ZhiBoListInfo>>> listResultData) {
                        List<ZhiBoListInfo> data = listResultData.getData().getData();
                        count = listResultData.getData().getCount();
                        if (data != null && data.size() != 0) {
                            // The header follows the first row's status: 1 shows its time and 0
                            // shows the no-broadcast text. Any other status, or an empty page,
                            // leaves the previous text.
                            int status = data.get(0).getStatus();
                            if (status == 1) {
                                tvZhiBoTime.setText("本期直播：" + data.get(0).getTimes());
                            } else if (status == 0) {
                                tvZhiBoTime.setText("本期暂无直播");
                            }
                        }
                        // A later page is appended; page 0 (refresh, new city) replaces the rows.
                        if (pageCurrent == 0) {
                            zhiBoListInfoList.clear();
                        }
                        if (data != null) {
                            zhiBoListInfoList.addAll(data);
                        }
                        zhiBoAdapter.setZhiBoListInfoList(zhiBoListInfoList);
                        zhiBoAdapter.notifyDataSetChanged();
                        xrvZhiBoList.stopLoadMore();
                        xrvZhiBoList.stopRefresh();
                    }
                });
    }
}
