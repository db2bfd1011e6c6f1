/*
 * Shows a paged list of shows for the show id passed in the launching intent, fetching ten items
 * per request from the home HTTP service. initView reads the id, requests page zero and sets up
 * the pull-to-refresh view. Pulling down resets the page and the list, then reloads. Pulling up
 * loads the next page while the last reported total count says more remain. Every response appends
 * to one shared list that backs the adapter, and tapping a row opens a detail route built from
 * that item's id, title and introduction.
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
import com.renvoria.Adapter.ShangHaiShowAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.ShangHaiShow;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShangHaiDisplayShowActivity extends BaseActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_show_list)
    ListView lvShowList;
    @BindView(R.id.activity_shang_hai_display_show)
    LinearLayout activityShangHaiDisplayShow;
    @BindView(R.id.xrv_shanghai_show_list)
    XRefreshView xrvShanghaiShowList;

    /**
     * Read from the intent extra "showId"; it is 0 when the extra is absent.
     */
    private int showId;
    private HttpMethod httpMethod;
    /**
     * Shared backing list for the adapter: refresh clears it in place and each page appends to it,
     * so the adapter only needs notifying, never rebuilding.
     */
    private List<ShangHaiShow> shangHaiShows;
    private int pageSize = 10;
    /**
     * Zero-based page index sent with every request; it is raised before a load-more and stepped
     * back when that load fails.
     */
    private int pageCurrent = 0;
    /**
     * Total item count from the most recent response; it decides whether another page exists.
     */
    private int count;
    /**
     * Stays null until the first successful response creates it.
     */
    private ShangHaiShowAdapter shangHaiShowAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_hai_display_show);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tvHeadTitle.setText("上海土展列表");
        shangHaiShows = new ArrayList<ShangHaiShow>();
        showId = getIntent().getIntExtra("showId", 0);
        httpMethod = HttpMethod.getInstance(this);
        // The request is asynchronous and its result arrives on the main thread, so the refresh
        // view below is configured before the first page is shown.
        loadListView();
        refreshListView();
    }

    private void refreshListView() {
        xrvShanghaiShowList.setPullRefreshEnable(true);
        xrvShanghaiShowList.setPullLoadEnable(true);
        // Auto refresh is off because the first page already comes from the explicit load in
        // initView.
        xrvShanghaiShowList.setAutoRefresh(false);
        xrvShanghaiShowList.setPinnedContent(false);
        xrvShanghaiShowList.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Left empty; pull-down handling lives in the boolean overload below.
            @Override
            public void onRefresh() {


            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down restarts at page zero, and the list is emptied and the adapter
                // notified before reloading, so old rows disappear at once.
                pageCurrent = 0;
                shangHaiShows.clear();
                if (shangHaiShowAdapter != null) {
                    shangHaiShowAdapter.notifyDataSetChanged();
                }
                loadListView();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // load the next page only while pages remain
                if (Math.ceil((float) count / pageSize) - 1 > pageCurrent){
                    // With count 23 and pageSize 10, ceil(2.3) - 1 = 2, so pages 1 and 2 load and
                    // the next pull at pageCurrent 2 only stops the footer.
                    pageCurrent++;
                    loadListView();

                }else {
                    xrvShanghaiShowList.stopLoadMore();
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
        // The request runs on an IO thread and its callbacks on the main thread, where the list
        // and views are touched.
        httpMethod.getServices(ZhuYeHttpService.class).getshanghaiShow(showId, pageCurrent, pageSize)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData<List<ShangHaiShow>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ShangHaiDisplayShowActivity.this, "网络连接不可用，请稍后重试");
                        // A failed load-more steps the page back, so the next one asks for it again.
                        if (pageCurrent > 0) {
                            pageCurrent--;
                        }
                        // Both stop calls run whichever gesture started the load, so the active
                        // one is ended.
                        xrvShanghaiShowList.stopLoadMore();
                        xrvShanghaiShowList.stopRefresh();
                    }

                    @Override
                    public void onNext(ResultData<List<ShangHaiShow>> listResultData) {
                        // Overwritten by each response, so a later page can change how many pages
                        // remain.
                        count = listResultData.getCount();
                        // Items are appended in response order; a refresh depends on the list
                        // having been cleared beforehand.
                        for (int i = 0; i < listResultData.getData().size(); i++) {
                            shangHaiShows.add(listResultData.getData().get(i));
                        }
                        // The adapter is built over the accumulated list after the first page and
                        // told of later ones, so the list keeps its place.
                        if (shangHaiShowAdapter == null) {
                            shangHaiShowAdapter = new ShangHaiShowAdapter(ShangHaiDisplayShowActivity.this, shangHaiShows);
                            lvShowList.setAdapter(shangHaiShowAdapter);
                        } else {
                            shangHaiShowAdapter.notifyDataSetChanged();
                        }

                        // Set again on every response; it reads the shared list when tapped, so
                        // positions match the rows currently shown.
                        lvShowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The route path ends with the tapped item's id, and its title and
                                // introduction are passed as parameters.
                                ActivityRoute route = (ActivityRoute) Router.getRoute("activity://shangHaiDetailActivity/" + shangHaiShows.get(position).getId());
                                route.withParams("title",shangHaiShows.get(position).getTitle())
                                .withParams("introduction",shangHaiShows.get(position).getIntroducein());
                                route.open();
                            }
                        });
                        xrvShanghaiShowList.stopLoadMore();
                        xrvShanghaiShowList.stopRefresh();

                    }
                });
    }
}
