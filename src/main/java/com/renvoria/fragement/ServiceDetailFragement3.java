/*
 * Shows a server-backed, paged list of report-area items with pull-to-refresh and pull-up loading,
 * plus four buttons that open other screens through Router. onCreateView binds the views, then
 * initView resets the list state, starts the first request and wires the refresh listener and
 * click handlers. Every load goes through loadListView, which appends the returned rows to
 * reportAreaList and drives the adapter. The refresh listener and the response callbacks share
 * reportAreaList, reportAreaAdapter, pageCurrent and count, so a refresh must reset pageCurrent
 * and clear the list before it loads again.
 */
package com.renvoria.fragement;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.andview.refreshview.XRefreshView;
import com.renvoria.Adapter.ServiceDetailFragement3List;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.ReportAreaInfo;
import com.renvoria.entity.ResultData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each clicked view id is handled in onClick; row clicks are handled by a listener set on the list
 * view after each response.
 */
public class ServiceDetailFragement3 extends Fragment implements View.OnClickListener {
    @BindView(R.id.lv_detail_fragement3)
    ListView lvDetailFragement3;
    @BindView(R.id.rl_day_report)
    RelativeLayout rlDayReport;
    @BindView(R.id.rl_week_report)
    RelativeLayout rlWeekReport;
    @BindView(R.id.rl_next_preview)
    RelativeLayout rlNextPreview;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.xrv_service_fragement3_list)
    XRefreshView xrvServiceFragement3List;

    /**
     * Captured in initView and used for toasts, the adapter and Router.open.
     */
    private Activity activity;
    private HttpMethod httpMethod;

    /**
     * Holds every row loaded so far, across pages; the adapter wraps this same list object, so
     * refresh clears it in place rather than replacing it.
     */
    private List<ReportAreaInfo> reportAreaList;
    private ServiceDetailFragement3List reportAreaAdapter;
    /**
     * Rows per request; pageCurrent is the zero-based page index sent with the request.
     */
    private int pageSize = 10;
    private int pageCurrent = 0;
    /**
     * Total row count reported by the server in the latest response; it stays 0 until a response
     * arrives, so load-more stops at once until then.
     */
    private int count;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_detail_fragement3, container, false);
        // Binding must come before initView, which reads the bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        activity = getActivity();
        reportAreaList = new ArrayList<>();
        // A view made again (the tab shown anew) gets its own adapter over the new list.
        reportAreaAdapter = null;
        httpMethod = HttpMethod.getInstance(activity);
        // The first page is requested before the listener is attached; the result still arrives
        // later on the main thread.
        loadListView();
        xrvServiceFragement3List.setPullRefreshEnable(true);
        xrvServiceFragement3List.setPullLoadEnable(true);
        xrvServiceFragement3List.setPinnedContent(false);
        xrvServiceFragement3List.setAutoLoadMore(false);
        xrvServiceFragement3List.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // Refresh restarts at page 0 and empties the list first. Without the clear, the
                // first page would be appended after the old rows and show twice. The list view is
                // told of the clear at once.
                pageCurrent = 0;
                reportAreaList.clear();
                if (reportAreaAdapter != null) {
                    reportAreaAdapter.notifyDataSetChanged();
                }
                loadListView();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Example: count 25, pageSize 10 gives ceil(2.5) - 1 = 2, the last page index, so
                // pages 1 and 2 load and at pageCurrent 2 loading stops. The float cast matters,
                // because 25 / 10 in int is 2 and the partial last page would be lost. With count
                // 0 the left side is -1, so nothing loads.
                if (Math.ceil(count / (float) pageSize) - 1 > pageCurrent) {
                    pageCurrent++;
                    loadListView();
                } else {
                    // No more pages, so only the footer indicator is ended.
                    xrvServiceFragement3List.stopLoadMore();
                }
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

        rlDayReport.setOnClickListener(this);
        rlWeekReport.setOnClickListener(this);
        rlNextPreview.setOnClickListener(this);
        fab.setOnClickListener(this);

    }

    /**
     * Requests page pageCurrent on an IO thread and handles the result on the main thread, because
     * the callbacks touch views. Each response appends its rows; the first sets an adapter over the
     * whole accumulated list, and later ones tell it of the new rows.
     */
    private void loadListView() {
        // Requests pageSize rows starting at page pageCurrent.
        Observable<ResultData<List<ReportAreaInfo>>> reportArea = httpMethod.getServices(ZhuYeHttpService.class).getReportAreaList(pageSize, pageCurrent);
        reportArea.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResultData<List<ReportAreaInfo>>>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(activity, "网络连接不可用，请稍后重试");
                // A failed load-more steps back, so the same page is asked for next time.
                if (pageCurrent > 0) {
                    pageCurrent--;
                }
                // The same callback serves both refresh and load-more without knowing which
                // started it, so both indicators are stopped.
                xrvServiceFragement3List.stopLoadMore();
                xrvServiceFragement3List.stopRefresh();
            }

            @Override
            public void onNext(ResultData<List<ReportAreaInfo>> listResultData) {
                // Overwritten on every response, so onLoadMore always uses the latest server
                // total.
                count = listResultData.getCount();
                // New rows go after the existing ones, in the order the server returned them.
                for (int i = 0; i < listResultData.getData().size(); i++) {
                    reportAreaList.add(listResultData.getData().get(i));

                }

                // The adapter is null only for the first response after initView.
                if (reportAreaAdapter == null) {
                    reportAreaAdapter = new ServiceDetailFragement3List(reportAreaList, activity);
                    lvDetailFragement3.setAdapter(reportAreaAdapter);
                } else {
                    reportAreaAdapter.notifyDataSetChanged();
                }
                // The listener reads reportAreaList at click time, so a position indexes the whole
                // accumulated list.
                lvDetailFragement3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ActivityRoute activityRoute = (ActivityRoute) Router.getRoute("activity://serviceArticleDetailActivity");
                        String title = reportAreaList.get(position).getTitle();
                        String introducein = reportAreaList.get(position).getIntroducein();
                        // The title is passed only when it is non-empty, while the introduction is
                        // passed even when it is null.
                        if (title != null && !title.isEmpty())
                            activityRoute.withParams("title", title);
                        activityRoute.withParams("introduction", introducein);
                        // The item id is added last, and open() starts the route with all params
                        // set.
                        activityRoute.withParams("reportAreaItemId", reportAreaList.get(position).getId()).open();

                    }
                });
                xrvServiceFragement3List.stopLoadMore();
                xrvServiceFragement3List.stopRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each button opens a fixed route, and fab opens the publish screen.
        switch (v.getId()) {
            case R.id.rl_day_report:
                Router.open(activity, "activity://dayReportActivity/");
                break;
            case R.id.rl_week_report:
                Router.open(activity, "activity://weekReportActivity/");
                break;
            case R.id.rl_next_preview:
                Router.open(activity, "activity://previewReportActivity/");
                break;
            case R.id.fab:
                Router.open(activity, "activity://publishActivity/");
                break;
        }
    }
}
