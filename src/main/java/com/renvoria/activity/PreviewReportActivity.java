/*
 * Shows a paged, pull-to-refresh list of preview reports and puts a purchase check in front of
 * opening each one. loadListView fetches page pageCurrent of pageSize rows and appends them to
 * bagrainReportList, which the single ReportAdapter reads. Pull-down resets the page and the list,
 * and load-more advances the page while count says more rows remain. Tapping a row runs
 * isBuyReport, which opens the report-detail route when its check returns 1. Otherwise it calls
 * getJiFen to show the points price in a yes/no dialog, and a yes runs buyReport, which opens the
 * same route when the reply status is 1. All replies are handled on the main thread.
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

public class PreviewReportActivity extends BaseActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_preview_report)
    ListView lvPreviewReport;
    @BindView(R.id.activity_preview_report)
    LinearLayout activityPreviewReport;
    @BindView(R.id.xrv_preview_list)
    XRefreshView xrvPreviewList;
    private HttpMethod httpMethod;
    private String token;
    private List<BagrainReportInfo> bagrainReportList;
    private ReportAdapter reportAdapter;
    /**
     * Total rows reported by the server, refreshed from every page reply and read by load-more. It
     * stays 0 until the first reply arrives, so load-more stops at once before that.
     */
    private int count;
    private int pageSize = 10;
    /**
     * Zero-based index of the last page asked for; it is sent with each request.
     */
    private int pageCurrent = 0;
    private String introducein;
    /**
     * Held in a field so the dialog's own button listeners can reach it and dismiss it when
     * clicked.
     */
    private DialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_report);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("土拍下周预告");

        UserInfo userInfo = UserInfo.getIntance();
        token = userInfo.getToken();
        bagrainReportList = new ArrayList<>();
        httpMethod = HttpMethod.getInstance(PreviewReportActivity.this);

        // The first page loads before the refresh view is set up; its reply stops both refresh
        // indicators either way.
        loadListView();

        xrvPreviewList.setPullRefreshEnable(true);
        xrvPreviewList.setPullLoadEnable(true);
        xrvPreviewList.setPinnedContent(false);
        xrvPreviewList.setAutoLoadMore(false);
        xrvPreviewList.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // The list is reset before reloading so refreshed rows are not appended after the
                // old ones. The list view is told of the clear at once.
                pageCurrent = 0;
                bagrainReportList.clear();
                if (reportAdapter != null) {
                    reportAdapter.notifyDataSetChanged();
                }
                loadListView();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The float cast keeps the fraction. With count 25 and pageSize 10, ceil(2.5) - 1
                // = 2 is the last index, so pages 1 and 2 get fetched. Integer division would give
                // ceil(2) - 1 = 1 and lose page 2. At the last page, or with count 0, the
                // indicator is just stopped.
                if (Math.ceil((float) count / pageSize) - 1 > pageCurrent) {
                    pageCurrent++;
                    loadListView();
                } else {
                    xrvPreviewList.stopLoadMore();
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
        // Each call sends the report kind with pageSize and pageCurrent, so callers set
        // pageCurrent first: refresh sets it to 0 and load-more steps it up.
        httpMethod.getServices(ZhuYeHttpService.class).getCityBargainReportList("预告",
                pageSize, pageCurrent).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResultData<List<BagrainReportInfo>>>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(PreviewReportActivity.this, "网络连接不可用，请稍后重试");
                // A failed load-more steps back, so the same page is asked for next time.
                if (pageCurrent > 0) {
                    pageCurrent--;
                }
                xrvPreviewList.stopLoadMore();
                xrvPreviewList.stopRefresh();
            }

            @Override
            public void onNext(ResultData<List<BagrainReportInfo>> listResultData) {
                // count is overwritten by each reply, so a changed total takes effect on the next
                // load-more.
                count = listResultData.getCount();
                // Rows are appended to the shared list. One adapter over the whole list is set on
                // the first page and told of each later one, so the list keeps its place.
                for (int i = 0; i < listResultData.getData().size(); i++) {
                    bagrainReportList.add(listResultData.getData().get(i));
                }
                if (reportAdapter == null) {
                    reportAdapter = new ReportAdapter(bagrainReportList, PreviewReportActivity.this);
                    lvPreviewReport.setAdapter(reportAdapter);
                } else {
                    reportAdapter.notifyDataSetChanged();
                }
                // The listener is set again on every page. Each one reads the shared list by
                // position, so a tap on any loaded row finds its item.
                lvPreviewReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        BagrainReportInfo bagrainReportInfo = bagrainReportList.get(position);
                        long idTitle = bagrainReportInfo.getId();
                        String title = bagrainReportInfo.getTitle();
                        // The intro of the last tap is kept in the field too; the purchase steps
                        // are handed it with the id, so the opened report carries its own intro.
                        introducein = bagrainReportInfo.getIntroducein();
                        //判断是否花费积分购买
                        isBuyReport(idTitle, title, introducein);
                    }
                });

                // Both indicators are stopped, whichever gesture started the load.
                xrvPreviewList.stopLoadMore();
                xrvPreviewList.stopRefresh();

            }
        });
    }

    /**
     * Checks this report under the preview kind. The id, title and intro are passed down the whole
     * chain, so the detail screen gets them.
     */
    private void isBuyReport(final long id, final String title, final String introducein) {
        httpMethod.getServices(ZhuYeHttpService.class).isBuyReport(token, "预告", id)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(PreviewReportActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override

                    public void onNext(ResultData2 listResultData) {
                        // A data value of 1 opens the detail route at once, with intro and title
                        // as parameters. Any other value goes on to the points prompt.
                        if ((int) (listResultData.getData()) == 1) {
                            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://cityReportDetailActivity/" + id);
                            route.withParams("introduction", introducein);
                            route.withParams("title", title);
                            route.open();
                        } else {
                            getJiFen(id, title, introducein);
                        }
                    }
                });
    }

    private void getJiFen(final long id, final String title, final String introducein) {
        // Fetches the points rule only to show its next-report price in the dialog; nothing is
        // charged here.
        httpMethod.getServices(ZhuYeHttpService.class).getJ()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<JiFenRuleInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(PreviewReportActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(JiFenRuleInfo jiFenRuleInfos) {
                        dialogUtil = new DialogUtil(PreviewReportActivity.this,
                                "是否支付" + jiFenRuleInfos.getNext_report_points() + "积分查看文章", null,
                                "是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUtil.dismissDialog();
                                // The dialog is dismissed before the purchase request, so a failed
                                // purchase only shows a toast.
                                buyReport(id, title, introducein);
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

    private void buyReport(final long id, final String title, final String introducein) {
        httpMethod.getServices(ZhuYeHttpService.class).buyReport(token, "预告", id)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(PreviewReportActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2 resultData2) {
                        // Only status 1 opens the detail route, with the same parameters as the
                        // direct path in isBuyReport. Any other status leaves the user on the
                        // list.
                        if (resultData2.getStatus() == 1) {
                            ToastUtils.showToast(PreviewReportActivity.this, "购买成功");
                            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://cityReportDetailActivity/" + id);
                            route.withParams("introduction", introducein);
                            route.withParams("title", title);
                            route.open();
                        } else {
                            ToastUtils.showToast(PreviewReportActivity.this, "购买失败");
                        }
                    }
                });
    }
}
