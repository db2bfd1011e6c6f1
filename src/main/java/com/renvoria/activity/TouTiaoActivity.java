/*
 * Shows a paged list of headline articles filtered by the cities the user saved locally, with
 * pull-to-refresh and load-more. onCreate binds the views, then initView reads the saved city
 * list, requests page 0 and attaches the refresh listener. touTiaoInfoList is shared state:
 * refresh clears it, each response appends to it, the adapter displays it, and item clicks index
 * into it. The count from the latest response decides whether load-more asks for another page.
 * Tapping a row opens the article detail route with the article's id, title, introduction and a
 * page URL built from the id.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.renvoria.Adapter.CityGridAdater;
import com.renvoria.Adapter.TouTiaoAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.CityChoiceInfo;
import com.renvoria.entity.GongGaoInfo;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.TouTiaoInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TouTiaoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;//标题
    @BindView(R.id.lv_tou_tiao_list)
    ListView lvTouTiaoList;//头条列表视图
    @BindView(R.id.xrv_tou_tiao_list)
    XRefreshView xrvTouTiaoList;//下拉刷新视图
    private List<TouTiaoInfo> touTiaoInfoList;//头条列表信息实体
    private TouTiaoAdapter touTiaoAdapter;//头条列表视图适配器
    /**
     * Total item count reported by the most recent response; onLoadMore turns it into the last
     * page index.
     */
    private int count;//总条数
    private int pageSize = 10;//页大小
    /**
     * Zero-based page index sent with each request; load-more increments it and pull-down refresh
     * resets it to 0.
     */
    private int pageCurrent = 0;//当前页
    private PopupWindow popCity;
    private View inflate;
    private ListView lvSelectCitySingle;
    private List<CityChoiceInfo> cityList;
    private CityGridAdater gridAdater;
    private List<CityChoiceInfo> selectCityList;
    private SnappyDBUtil snappyDBUtil;
    private List<GongGaoInfo> gongGaoList;
    private HttpMethod httpMethod;//网络请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tou_tiao);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("土拍头条");
        touTiaoInfoList = new ArrayList<>();
        selectCityList = new ArrayList<>();
        touTiaoAdapter = new TouTiaoAdapter(touTiaoInfoList, this);

        httpMethod = HttpMethod.getInstance(this);
        snappyDBUtil = new SnappyDBUtil(this);//获取当前用户的选择城市列表
        String list = snappyDBUtil.getDbString("selectCityList");
        // The stored value is a JSON array of cities. If it yields a null or empty list,
        // getSelectIdString returns an empty id string and shows a toast, and the request is still
        // sent.
        selectCityList = JSONObject.parseArray(list, CityChoiceInfo.class);
        // The first page is requested before the refresh listener exists, so this load is not
        // started by a pull.
        loadListView(selectCityList);
        refreshListView();
    }

    private void refreshListView() {
        xrvTouTiaoList.setPullRefreshEnable(true);
        xrvTouTiaoList.setPullLoadEnable(true);
        xrvTouTiaoList.setAutoRefresh(false);
        xrvTouTiaoList.setPinnedContent(false);
        xrvTouTiaoList.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // Resetting the page and clearing the rows first makes the reloaded page 0 replace
                // the list instead of landing after the old rows.
                pageCurrent = 0;
                touTiaoInfoList.clear();
                loadListView(selectCityList);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The right side is the last page index. With count 25 and pageSize 10, ceil(2.5)
                // - 1 = 2, so pages 1 and 2 are fetched and at page 2 the footer just stops. The
                // float cast keeps the fraction, since integer division 25/10 would give 2 and
                // lose the third page. With count 0 the bound is -1 and no more pages load.
                if (Math.ceil((float) count / pageSize) - 1 > pageCurrent) {
                    pageCurrent++;
                    loadListView(selectCityList);
                } else {
                    xrvTouTiaoList.stopLoadMore();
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
     * 加载土拍头条列表数据
     *
     * @param selectCityList 选择城市列表
     */
    private void loadListView(List<CityChoiceInfo> selectCityList) {
        String idString = getSelectIdString(selectCityList);//获取城市id
        // The request runs on an IO thread and results arrive on the main thread, so the callbacks
        // may touch views directly.
        httpMethod.getServices(ZhuYeHttpService.class).getTouTiaoList(idString, pageSize, pageCurrent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData<List<TouTiaoInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(TouTiaoActivity.this, "网络连接不可用，请稍后重试");
                        // Both indicators are stopped because this one callback serves the initial
                        // load, refresh and load-more alike.
                        xrvTouTiaoList.stopLoadMore();
                        xrvTouTiaoList.stopRefresh();
                    }

                    @Override
                    public void onNext(ResultData<List<TouTiaoInfo>> listResultData) {
                        // count is overwritten by every response, so paging follows the server's
                        // latest total.
                        count = listResultData.getCount();
                        // Rows are appended, not replaced, which is how load-more pages
                        // accumulate; refresh relies on the earlier clear.
                        for (int i = 0; i < listResultData.getData().size(); i++) {
                            touTiaoInfoList.add(listResultData.getData().get(i));
                        }
                        touTiaoAdapter.setTouTiaoList(touTiaoInfoList);
                        touTiaoAdapter.notifyDataSetChanged();
                        // The adapter and click listener are set again on every response; they
                        // always point at the same list and this activity.
                        lvTouTiaoList.setAdapter(touTiaoAdapter);
                        lvTouTiaoList.setOnItemClickListener(TouTiaoActivity.this);
                        xrvTouTiaoList.stopLoadMore();
                        xrvTouTiaoList.stopRefresh();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String url;
        // position indexes touTiaoInfoList directly, since the adapter is built over that same
        // list.
        TouTiaoInfo touTiaoInfo = touTiaoInfoList.get(position);
        long articleDetailId = touTiaoInfo.getId();
        String title = touTiaoInfo.getTitle();
        String introduction = touTiaoInfo.getIntroducein();
        url = "http://app.api.landnews.example:88/api/page/article?id="+touTiaoInfo.getId();
        // The route is cast to ActivityRoute so withParams can attach extras; open() then starts
        // the target screen with them.
        ActivityRoute route = (ActivityRoute)Router.getRoute("activity://articleDetailActivity");
        route.withParams("shareUrl",url);
        route.withParams("articleDetailId",articleDetailId);
        route.withParams("title",title);
        route.withParams("introduction",introduction);
        route.open();
    }
    /**
     * Joins the city ids with commas. Ids 3, 7 and 9 give "3,7,9", a single city gives "3" without
     * a comma, and a null or empty list gives "" plus a toast.
     */
    private String getSelectIdString(List<CityChoiceInfo> cities) {
        String idString="";
        if (cities != null && !cities.isEmpty()) {
            if (cities.size() == 1) {
                idString += cities.get(0).getId();
            } else {
                int size = cities.size();
                for (int i = 0; i < size - 1; i++) {
                    idString += cities.get(i).getId() + ",";
                }
                idString += cities.get(size - 1).getId();
            }
        } else {
            ToastUtils.showToast(this, "头条列表没数据没有数据");
        }
        return idString;
    }
}
