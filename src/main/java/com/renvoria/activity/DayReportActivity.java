/*
 * Lists daily land-auction reports ten at a time in a pull-to-refresh list. initView loads page 0
 * and sets up the refresh view; a pull-down resets to page 0 and reloads, and a pull-up loads the
 * next page while pages remain. Each reply appends its rows to bagrainReportList, which backs the
 * adapter, stores the total count used for the page check, and stops both refresh indicators.
 * Tapping a row opens the report detail route with that row's id, title and introduction.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.andview.refreshview.XRefreshView;
import com.renvoria.Adapter.ReportAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.ResultData;
import com.renvoria.fragement.BagrainReportInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DayReportActivity extends BaseActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_day_report)
    ListView lvDayReport;
    @BindView(R.id.activity_day_report)
    LinearLayout activityDayReport;
    @BindView(R.id.xrv_dayReport_list)
    XRefreshView xrvDayReportList;
    private List<BagrainReportInfo> bagrainReportList;
    private ReportAdapter reportAdapter;
    private HttpMethod httpMethod;
    /**
     * Total row count from the latest reply. It is 0 until the first reply arrives, which keeps
     * load-more from advancing.
     */
    private int count;
    private int pageSize = 10;
    /**
     * Zero-based index of the last page that was requested.
     */
    private int pageCurrent = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_report);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("土拍成交日报");
        bagrainReportList = new ArrayList<>();
        httpMethod = HttpMethod.getInstance(this);
        // The first load starts before the refresh listener is attached; its reply arrives later
        // on the main thread.
        loadListView();
        xrvDayReportList.setPullRefreshEnable(true);
        xrvDayReportList.setPullLoadEnable(true);
        xrvDayReportList.setPinnedContent(false);
        // Auto load is off, so more pages load only when the user pulls up.
        xrvDayReportList.setAutoLoadMore(false);
        xrvDayReportList.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // Refresh returns to page 0 and clears the list first, so reloaded rows are not
                // added after the old ones. The list view is told of the clear at once.
                pageCurrent = 0;
                bagrainReportList.clear();
                if (reportAdapter != null) {
                    reportAdapter.notifyDataSetChanged();
                }
                loadListView();

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Valid pages are 0 through ceil(count / pageSize) - 1. With count 25 and pageSize
                // 10, ceil(2.5) - 1 = 2, so pages 1 and 2 load after page 0 and the next pull only
                // stops the footer. A count of 0 gives -1, so no further page ever loads.
                if (Math.ceil((float) count / pageSize) - 1 > pageCurrent) {
                    pageCurrent++;
                    loadListView();
                } else {
                    xrvDayReportList.stopLoadMore();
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

    private void loadListView() {
        // Sends the report kind, page size and page index; the reply carries one page of rows plus
        // the total count.
        httpMethod.getServices(ZhuYeHttpService.class).getCityBargainReportList("日报", pageSize, pageCurrent)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData<List<BagrainReportInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(DayReportActivity.this, "网络连接不可用，请稍后重试");
                        // A failed load-more steps back, so the same page is asked for next time.
                        if (pageCurrent > 0) {
                            pageCurrent--;
                        }
                        xrvDayReportList.stopLoadMore();
                        xrvDayReportList.stopRefresh();

                    }

                    @Override
                    public void onNext(ResultData<List<BagrainReportInfo>> listResultData) {
                        // count is updated on every reply, so if the total changes on the server,
                        // the page check changes with it.
                        count = listResultData.getCount();
                        for (int i = 0; i < listResultData.getData().size(); i++) {
                            bagrainReportList.add(listResultData.getData().get(i));
                        }
                        // One adapter over bagrainReportList is set on the first page and told of
                        // each later one, so list positions index straight into bagrainReportList
                        // and the list keeps its place.
                        if (reportAdapter == null) {
                            reportAdapter = new ReportAdapter(bagrainReportList, DayReportActivity.this);
                            lvDayReport.setAdapter(reportAdapter);
                        } else {
                            reportAdapter.notifyDataSetChanged();
                        }
                        // The click listener is set again on every reply, and each one looks up
                        // the row by its position in the current list.
                        lvDayReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                BagrainReportInfo bagrainReportInfo = bagrainReportList.get(position);
                                long reportId = bagrainReportInfo.getId();
                                String title = bagrainReportInfo.getTitle();
                                String introduction = bagrainReportInfo.getIntroducein();
                                // The report id goes into the route path, while the title and
                                // introduction are passed as route params.
                                ActivityRoute route = (ActivityRoute) Router.getRoute("activity://cityReportDetailActivity/"+reportId);
                                route.withParams("title", title);
                                route.withParams("introduction", introduction);
                                route.open();
                            }
                        });
                        // Both indicators are stopped after any reply, whichever action started
                        // the load.
                        xrvDayReportList.stopLoadMore();
                        xrvDayReportList.stopRefresh();
                    }
                });
    }
}
