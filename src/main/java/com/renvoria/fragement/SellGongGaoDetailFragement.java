/*
 * Lists one area's announcements a page at a time in a pull-to-refresh list and opens a tapped one
 * in the announcement screen. The area travels in the fragment arguments and is read back in
 * onCreateView, which also builds the adapter on a shared row list and starts the first load. A
 * pull-down resets to page 0; load-more advances one page while the server's total says one
 * remains. loadList fetches on an IO thread and handles the reply on the main thread.
 */
package com.renvoria.fragement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.andview.refreshview.XRefreshView;
import com.renvoria.Adapter.SellGongGaoDeatilAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.GongGaoInfo;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.SellAndBargainList;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One area's sell announcements (status 1), paged, with pull-to-refresh and load-more. A row opens
 * the announcement page. BargainGongGaoDetailFragement lists the bargain ones the same way.
 */
public class SellGongGaoDetailFragement extends Fragment {
    @BindView(R.id.lv_gong_gao_detail)
    ListView lvGongGaoDetail;
    @BindView(R.id.xrv_gong_gao_detail)
    XRefreshView xrvGongGaoDetail;

    private Activity activity;
    private HttpMethod httpMethod;
    private GongGaoInfo gongGaoInfo;
    /**
     * The adapter gets this same list, so loadList edits it in place and then notifies the adapter
     * instead of creating a new list.
     */
    private List<SellAndBargainList> sellAndBargainList;
    private BaseAdapter adapter;
    private int pageSize = 10;
    /**
     * Zero-based; onRefresh resets it to 0 and onLoadMore raises it before loading.
     */
    private int pageCurrent = 0;
    /**
     * Total row count across all pages from the last reply. It is 0 before the first reply, so
     * load-more only stops until then.
     */
    private int count;

    public SellGongGaoDetailFragement() {
    }

    /**
     * The area is kept in the arguments, so a fragment re-created by the system still has it; the
     * activity is the one the fragment is added to.
     */
    public SellGongGaoDetailFragement(GongGaoInfo gongGaoInfo, Context context) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("gongGaoInfo", gongGaoInfo);
        setArguments(arguments);
    }

    /** The status of api/auction/list2 this list shows. */
    protected int status() {
        return 1;
    }

    protected BaseAdapter createAdapter(Context context, List<SellAndBargainList> list) {
        return new SellGongGaoDeatilAdapter(context, list);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gong_gao_detail_fragement, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        httpMethod = HttpMethod.getInstance(activity);
        // Must run before loadList below, which reads the area's city code.
        gongGaoInfo = (GongGaoInfo) getArguments().getSerializable("gongGaoInfo");
        sellAndBargainList = new ArrayList<>();
        adapter = createAdapter(activity, sellAndBargainList);
        lvGongGaoDetail.setAdapter(adapter);
        lvGongGaoDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SellAndBargainList item = sellAndBargainList.get(position);
                ActivityRoute route = (ActivityRoute) Router.getRoute("activity://gongGaoArticleDetailActivity/");
                // The id goes as a long, and the date text is sent under the key introduction.
                route.withParams("articleInfoId", item.getId());
                route.withParams("title", item.getTitle());
                route.withParams("introduction", item.getCreated()).open();
            }
        });
        xrvGongGaoDetail.setPullRefreshEnable(true);
        xrvGongGaoDetail.setPullLoadEnable(true);
        xrvGongGaoDetail.setPinnedContent(false);
        xrvGongGaoDetail.setAutoLoadMore(false);
        xrvGongGaoDetail.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // Reset before loading, so the reply replaces the rows instead of appending to
                // them.
                pageCurrent = 0;
                loadList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The last page index is ceil(count / pageSize) - 1.
                if (Math.ceil(count / (float) pageSize) - 1 > pageCurrent) {
                    pageCurrent++;
                    loadList();
                } else {
                    // Ends the load-more spinner when no page is left, since no request is sent
                    // and no reply will stop it.
                    xrvGongGaoDetail.stopLoadMore();
                }
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
        loadList();
        return view;
    }

    /**
     * Requests page pageCurrent; page 0 replaces the rows, a later page is appended.
     */
    private void loadList() {
        // The status comes from status(), so the same request serves the sell (1) and bargain (2)
        // lists.
        httpMethod.getServices(ZhuYeHttpService.class)
                .getSellAndBargainList(gongGaoInfo.getCity_code(), pageSize, pageCurrent, status())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData<List<SellAndBargainList>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are stopped here as well, so a failed request does not
                        // leave a spinner running.
                        ToastUtils.showToast(activity, "网络连接不可用，请稍后重试");
                        xrvGongGaoDetail.stopLoadMore();
                        xrvGongGaoDetail.stopRefresh();
                    }

                    @Override
                    public void onNext(ResultData<List<SellAndBargainList>> listResultData) {
                        // Refreshed on every reply, so a changed total on the server updates the
                        // load-more limit.
                        count = listResultData.getCount();
                        // Page 0 clears first; for example, after two pages (20 rows), a refresh
                        // that returns 10 rows leaves 10.
                        if (pageCurrent == 0) {
                            sellAndBargainList.clear();
                        }
                        sellAndBargainList.addAll(listResultData.getData());
                        adapter.notifyDataSetChanged();
                        xrvGongGaoDetail.stopLoadMore();
                        xrvGongGaoDetail.stopRefresh();
                    }
                });
    }
}
