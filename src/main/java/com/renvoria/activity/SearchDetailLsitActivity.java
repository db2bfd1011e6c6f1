/*
 * Pages through search results for the text passed in the intent and shows them in a list inside a
 * pull-to-refresh container. loadListView fetches page pageCurrent of pageSize items, appends them
 * to searchOkinfoList and records the total count. Pulling down resets to page 0 and clears the
 * list, and pulling up moves to the next page while pages remain. Tapping an item with a non-empty
 * title chooses a target screen by the item's type string and opens it through the router with the
 * item's id and title.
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
import com.renvoria.Adapter.SearchDetailListAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.SearchOkinfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function：搜索列表详情
 */
public class SearchDetailLsitActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.ll_search_detail_list)
    ListView llSearchDetailList;
    @BindView(R.id.activity_search_detail_lsit)
    LinearLayout activitySearchDetailLsit;
    @BindView(R.id.xrv_search_list)
    XRefreshView xrvSearchList;
    private String searchContent;
    private SearchDetailListAdapter searchDetailListAdapter;
    private HttpMethod httpMethod;
    private List<SearchOkinfo> searchOkinfoList;
    /**
     * Total result count from the latest reply; used only to decide whether more pages exist.
     */
    private int count;
    private int pageSize = 10;
    /**
     * Zero-based page index, sent as-is with each request.
     */
    private int pageCurrent = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail_lsit);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("搜索列表");
        searchOkinfoList = new ArrayList<>();
        httpMethod = HttpMethod.getInstance(this);
        // The extra key is spelled "serachContent"; if the extra is absent, searchContent is null
        // and is sent that way.
        searchContent = getIntent().getStringExtra("serachContent");
        // The first page is requested before the refresh listener is attached.
        loadListView();
        //下拉刷新
        xrvSearchList.setPullRefreshEnable(true);
        //上拉加载
        xrvSearchList.setPullLoadEnable(true);
        xrvSearchList.setPinnedContent(false);
        xrvSearchList.setAutoLoadMore(false);
        xrvSearchList.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // The page is reset and the list is emptied before the request, so the reply
                // becomes the new first page; notifying the adapter clears the visible rows at
                // once.
                pageCurrent = 0;
                searchOkinfoList.clear();
                if (searchDetailListAdapter != null) {
                    searchDetailListAdapter.notifyDataSetChanged();
                }
                loadListView();
            }

            // With count 25 and pageSize 10, ceil(2.5) - 1 = 2, so pages 0, 1 and 2 load and the
            // check fails at page 2; the float cast matters, because integer division would give 2
            // and drop the last page.
            @Override
            public void onLoadMore(boolean isSilence) {
                //上拉加载更多
                if (Math.ceil((float) count / pageSize) - 1 > pageCurrent) {
                    // The page is advanced before the request; if the request fails it is
                    // stepped back in onError.
                    pageCurrent++;
                    loadListView();
                } else {
                    //加载数据全部加载完
                    xrvSearchList.stopLoadMore();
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

    /**
     * Appends page pageCurrent of the results for searchContent to searchOkinfoList.
     */
    private void loadListView() {
        // The request carries the search text, the page size and the current page index.
        httpMethod.getServices(ZhuYeHttpService.class).getSearchOkList(searchContent, pageSize, pageCurrent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData<List<SearchOkinfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(SearchDetailLsitActivity.this, "网络连接不可用，请稍后重试");
                        // Only a page above 0 is stepped back, so a failed first page or refresh
                        // stays at 0.
                        if (pageCurrent > 0) {
                            pageCurrent--;
                        }
                        xrvSearchList.stopLoadMore();
                        xrvSearchList.stopRefresh();
                    }

                    @Override
                    public void onNext(ResultData<List<SearchOkinfo>> listResultData) {
                        // Overwritten by each reply, so paging uses the latest total from the
                        // server.
                        count = listResultData.getCount();
                        for (int i = 0; i < listResultData.getData().size(); i++) {
                            searchOkinfoList.add(listResultData.getData().get(i));
                        }
                        // The adapter is built over the accumulated list on the first page and
                        // told of later pages, so the list keeps its place. The item click
                        // listener is only set after the first successful load.
                        if (searchDetailListAdapter == null) {
                            searchDetailListAdapter = new SearchDetailListAdapter(searchOkinfoList, SearchDetailLsitActivity.this);
                            llSearchDetailList.setAdapter(searchDetailListAdapter);
                            llSearchDetailList.setOnItemClickListener(SearchDetailLsitActivity.this);
                        } else {
                            searchDetailListAdapter.notifyDataSetChanged();
                        }

                        // Both indicators are stopped, because the same load serves both refresh
                        // and load-more.
                        xrvSearchList.stopLoadMore();
                        xrvSearchList.stopRefresh();
                    }
                });

    }


    /**
     * position indexes searchOkinfoList directly, which works because the adapter was built over
     * that same list; items with a null or empty title are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击之后按类型进行对应的跳转
        String type = searchOkinfoList.get(position).getType();
        long articleId = searchOkinfoList.get(position).getId();
        String title = searchOkinfoList.get(position).getTitle();
        if (title != null && !title.isEmpty()) {
            showCollectionArticle(type, title, articleId);
        }

    }

    /**
     * Matches type against fixed strings and opens one of six screens; ids travel either as route
     * parameters or as path segments, depending on the screen.
     */
    public void showCollectionArticle(String type, String title, long collectionId) {
        //资讯
        if (type.equals("toutiao")) {
            // This URL is handed to the article screen as its share link, built from the item id.
            String url = "http://app.api.landsite.example:88/api/page/article?id=" + collectionId;
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://articleDetailActivity");
            //可以直接分享的
            route.withParams("shareUrl", url);
            route.withParams("articleDetailId", collectionId); //这里的collectionId是articleId
            route.withParams("title", title);
            route.open();
        }
        //拍卖公告
        else if (type.equals("auction")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://gongGaoArticleDetailActivity/");
            route.withParams("articleInfoId", collectionId);
            route.withParams("title", title);
            route.open();
        }
        //专业委托
        else if (type.equals("analysis")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://serviceArticleDetailActivity");
            route.withParams("title", title);
            // withParams returns the route, so the call chain can end with open.
            route.withParams("reportAreaItemId", collectionId).open();
        }
        //推介
        else if (type.equals("recommend")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://tuDiDetailActivity/" + collectionId + "/" + title);
            route.open();
        }
        //报告
        else if (type.equals("doc") || type.equals("report")) {
            // Both "doc" and "report" open the same report screen with the id in the path.
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://cityReportDetailActivity/" + collectionId);
            route.withParams("title", title);
            route.open();
        }
        //图库
        else if (type.equals("shanghai")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://shangHaiDetailActivity/" + collectionId);
            route.withParams("title", title);
            route.open();
        }
        //没有对应的类型
        else {
            // Any type string not listed above only shows this toast.
            ToastUtils.showToast(this, "没有对应的类型");
        }
    }
}
