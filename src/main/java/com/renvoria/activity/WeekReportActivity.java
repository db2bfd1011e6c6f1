/*
 * Shows a paged, pull-to-refresh list of weekly reports and puts each report behind a purchase
 * check. loadListView fetches one page of pageSize rows at pageCurrent and appends it to
 * bagrainReportList, which a single ReportAdapter displays. The refresh listener either resets the
 * page and list or moves to the next page. A tap starts a chain of requests: isBuyReport checks
 * ownership and either opens the detail route or calls getJiFen. getJiFen shows a points-price
 * dialog whose yes button calls buyReport, which opens the same route on success. Every reply is
 * observed on the main thread, so the shared fields and views are only touched there.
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
import com.renvoria.Utils.DialogUtil;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.JiFenRuleInfo;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.UserInfo;
import com.renvoria.fragement.BagrainReportInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeekReportActivity extends BaseActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_week_report)
    ListView lvWeekReport;
    @BindView(R.id.activity_week_report)
    LinearLayout activityWeekReport;

    /**
     * Session token read once from UserInfo in initView and sent with both the ownership check and
     * the purchase.
     */
    private String token;
    private HttpMethod httpMethod;
    /**
     * Every row loaded so far across pages, in the order received. It is the adapter's backing
     * list, so it is changed in place and never reassigned.
     */
    private List<BagrainReportInfo> bagrainReportList;
    /**
     * Null until the first page arrives, then reused for every later page; hence the null check
     * before notifying in onRefresh.
     */
    private ReportAdapter reportAdapter;
    /**
     * Kept as a field so the dialog's button listeners, which are created inside the DialogUtil
     * constructor call, can reach the dialog to dismiss it.
     */
    private DialogUtil dialogUtil;
    /**
     * Introduction of the last clicked report. The purchase steps are handed it with the id, so
     * the detail route carries the introduction of the report it opens.
     */
    private String introducein;
    @BindView(R.id.xrv_week_report_list)
    XRefreshView xrvWeekReportList;

    /**
     * Rows asked for per request.
     */
    private int pageSize = 10;
    /**
     * Zero-based index of the page most recently requested.
     */
    private int pageCurrent = 0;
    /**
     * Total row count from the latest reply, used only to decide whether another page exists.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_report);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("土拍成交周报");
        UserInfo intance = UserInfo.getIntance();
        token = intance.getToken();
        bagrainReportList = new ArrayList<>();
        httpMethod = HttpMethod.getInstance(this);

        // The first page is requested before the listener is attached. Its reply arrives
        // asynchronously, so the listener is in place by the time it is handled.
        loadListView();
        refreshListView();
    }

    private void refreshListView() {
        xrvWeekReportList.setPullRefreshEnable(true);
        xrvWeekReportList.setPullLoadEnable(true);
        xrvWeekReportList.setPinnedContent(false);
        xrvWeekReportList.setAutoLoadMore(false);
        xrvWeekReportList.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // The no-argument callback does nothing; refreshing is handled in onRefresh(boolean)
            // below.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The float cast keeps the fraction: with count 25 and pageSize 10, ceil(2.5) - 1
                // = 2 is the last page index, so pages 1 and 2 load and a third pull stops.
                // Integer division would give 1 and lose the partial page. With count 0 the bound
                // is -1, so nothing more loads.
                if (Math.ceil((float) count / pageSize) - 1 > pageCurrent) {
                    pageCurrent++;
                    loadListView();
                } else {
                    // No page is left, so only the load-more indicator is ended and no request is
                    // made.
                    xrvWeekReportList.stopLoadMore();
                }
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // Reset to page 0 and clear before reloading, because onNext appends; without the
                // clear the rows would be duplicated. The list view is told of the clear at once.
                pageCurrent = 0;
                bagrainReportList.clear();
                if (reportAdapter != null) {
                    reportAdapter.notifyDataSetChanged();
                }
                loadListView();
            }
        });

    }

    private void loadListView() {
        // The fixed category string is the same one sent to isBuyReport and buyReport. Work runs
        // on the io scheduler and the result on the main thread, because onNext touches the
        // adapter and views.
        httpMethod.getServices(ZhuYeHttpService.class)
                .getCityBargainReportList("周报", pageSize, pageCurrent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData<List<BagrainReportInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(WeekReportActivity.this, "网络连接不可用，请稍后重试");
                        // A failed load-more steps back, so the same page is asked for next time.
                        if (pageCurrent > 0) {
                            pageCurrent--;
                        }
                        // Both indicators are stopped because this one subscriber serves the first
                        // load, a refresh and a load-more alike.
                        xrvWeekReportList.stopLoadMore();
                        xrvWeekReportList.stopRefresh();
                    }

                    @Override
                    public void onNext(final ResultData<List<BagrainReportInfo>> listResultData) {
                        // Each page is appended to the accumulated list, and one adapter over all
                        // of it is set on the first page and told of each later one, so click
                        // positions index bagrainReportList directly and the list keeps its place.
                        count = listResultData.getCount();
                        // An empty page adds nothing but still updates count and ends the
                        // indicators.
                        for (int i = 0; i < listResultData.getData().size(); i++) {
                            bagrainReportList.add(listResultData.getData().get(i));
                        }

                        if (reportAdapter == null) {
                            reportAdapter = new ReportAdapter(bagrainReportList, WeekReportActivity.this);
                            lvWeekReport.setAdapter(reportAdapter);
                        } else {
                            reportAdapter.notifyDataSetChanged();
                        }
                        // The listener is set again on each page. It reads bagrainReportList when
                        // clicked, so it sees every row loaded by then.
                        lvWeekReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Position indexes the accumulated list directly, because the
                                // adapter is built over this same list.
                                BagrainReportInfo bagrainReportInfo = bagrainReportList.get(position);
                                long idTitle = bagrainReportInfo.getId();
                                String title = bagrainReportInfo.getTitle();
                                introducein = bagrainReportInfo.getIntroducein();
                                isBuyReport(idTitle, title, introducein);
                            }
                        });
                        xrvWeekReportList.stopLoadMore();
                        xrvWeekReportList.stopRefresh();
                    }
                });
    }

    /**
     * Asks the server whether the user already owns report id. A data value of 1 opens the detail
     * route at once; any other value leads to the price dialog. Title and introduction are passed
     * through unchanged to whichever step follows.
     */
    private void isBuyReport(final long id, final String title, final String introducein) {
        httpMethod.getServices(ZhuYeHttpService.class)
                .isBuyReport(token, "周报", id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(WeekReportActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2 listResultData) {
                        // The data is read as an Integer, and every value other than 1 takes the
                        // purchase path.
                        if (((Integer) listResultData.getData()).intValue() == 1) {
                            // The id goes in the route path, while title and introduction travel
                            // as named parameters.
                            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://cityReportDetailActivity/" + id);
                            route.withParams("title", title);
                            route.withParams("introduction", introducein);
                            route.open();
                        } else {
                            getJiFen(id, title, introducein);

                        }
                    }
                });
    }

    /**
     * Fetches the points rules only to read the weekly-report price for the dialog text. Nothing
     * is bought here; buyReport runs only if the user presses yes, and no just closes the dialog.
     */
    private void getJiFen(final long id, final String title, final String introducein) {
        httpMethod.getServices(ZhuYeHttpService.class)
                .getJ()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<JiFenRuleInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(WeekReportActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(JiFenRuleInfo jiFenRuleInfos) {
                        // A new DialogUtil replaces the field on each call. Both listeners dismiss
                        // through the field, so they close the dialog most recently created.
                        dialogUtil = new DialogUtil(WeekReportActivity.this
                                , "是否支付" + jiFenRuleInfos.getWeek_report_points() + "积分查看文章"
                                , null
                                , "是"
                                , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUtil.dismissDialog();
                                buyReport(id, title, introducein);
                            }
                        }
                                , "否"
                                , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUtil.dismissDialog();

                            }
                        });
                        dialogUtil.showDialog();
                    }
                });
    }

    /**
     * Spends points on report id. A status of 1 opens the same detail route used for an owned
     * report; any other status only shows a failure toast, and a network error is not retried.
     */
    private void buyReport(final long id, final String title, final String introducein) {
        httpMethod.getServices(ZhuYeHttpService.class)
                .buyReport(token, "周报", id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(WeekReportActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2 resultData2) {
                        if (resultData2.getStatus() == 1) {
                            ToastUtils.showToast(WeekReportActivity.this, "购买成功");
                            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://cityReportDetailActivity/" + id);
                            route.withParams("title", title);
                            route.withParams("introduction", introducein);
                            route.open();
                        } else {
                            ToastUtils.showToast(WeekReportActivity.this, "购买失败");
                        }
                    }
                });


    }
}
