/*
 * Lists recommended land parcels for the cities the user saved locally, with pull-to-refresh and
 * paged load-more. onCreate binds the views, then initView reads the saved city list, requests
 * page 0 and attaches the refresh listener, and then initEvent runs. recommendInfoList is shared:
 * refresh clears it, each response appends to it, and item clicks index into it. Paging follows
 * the same count and pageSize rule as the headline list. Each response builds a fresh adapter over
 * the whole list, and tapping a row opens the land detail route with the id and title in its path
 * and the introduction as an extra.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.renvoria.Adapter.TuDiAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.CityChoiceInfo;
import com.renvoria.entity.RecommendInfo;
import com.renvoria.entity.ResultData;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 土地推介界面
 */
public class TuDiActivity extends BaseActivity {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_tuidi_list)
    ListView lvTuidiList;
    @BindView(R.id.xrv_tudi_list)
    XRefreshView xrvTudiList;
    private List<RecommendInfo> recommendInfoList;
    private HttpMethod httpMethod;
    private SnappyDBUtil snappyDBUtil;
    private List<CityChoiceInfo> selectCityList;
    /**
     * Total from the latest response; onLoadMore derives the last page index from it.
     */
    private int count;
    private int pageSize = 10;
    /**
     * Zero-based page index sent with each request; pull-down refresh resets it to 0.
     */
    private int pageCurrent = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tudi);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        tvHeadTitle.setText("土地推介");
        httpMethod = HttpMethod.getInstance(this);
        recommendInfoList = new ArrayList<>();
        snappyDBUtil = new SnappyDBUtil(this);
        String list = snappyDBUtil.getDbString("selectCityList");
        // A null or empty result makes getSelectIdString return "" and show a toast; the request
        // is still sent with that empty id string.
        selectCityList = JSONObject.parseArray(list, CityChoiceInfo.class);
        loadListView(selectCityList);
        refreshListView();
    }

    private void refreshListView() {
        xrvTudiList.setPullRefreshEnable(true);
        xrvTudiList.setPullLoadEnable(true);
        xrvTudiList.setPinnedContent(false);
        xrvTudiList.setAutoLoadMore(false);
        xrvTudiList.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // Clearing the rows along with the page reset makes page 0 replace the list rather
                // than add to it.
                pageCurrent = 0;
                recommendInfoList.clear();
                loadListView(selectCityList);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The last page index is ceil(count / pageSize) - 1. Count 31 with pageSize 10
                // gives ceil(3.1) - 1 = 3, so load-more fetches pages 1 to 3 and then only stops
                // the footer. The float cast keeps the fraction that integer division would drop.
                if (Math.ceil((float) count / pageSize) - 1 > pageCurrent) {
                    pageCurrent++;
                    loadListView(selectCityList);
                } else {
                    xrvTudiList.stopLoadMore();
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

    private void loadListView(List<CityChoiceInfo> selectCityList) {
        String idString = getSelectIdString(selectCityList);//获取城市id
        // The position of subscribeOn in the chain does not matter: the request still runs on an
        // IO thread and results are delivered on the main thread.
        httpMethod.getServices(ZhuYeHttpService.class).getRecommendList(idString, pageSize, pageCurrent).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData<List<RecommendInfo>>>() {
                               @Override
                               public void onError(Throwable e) {
                                   ToastUtils.showToast(TuDiActivity.this, "网络连接不可用，请稍后重试");
                                   // Both indicators stop because this callback serves the first
                                   // load, refresh and load-more alike.
                                   xrvTudiList.stopLoadMore();
                                   xrvTudiList.stopRefresh();
                               }

                               @Override
                               public void onNext(ResultData<List<RecommendInfo>> listResultData) {
                                   count = listResultData.getCount();
                                   // Rows are appended so load-more pages accumulate behind the
                                   // earlier ones.
                                   for (int i = 0; i < listResultData.getData().size(); i++) {
                                       recommendInfoList.add(listResultData.getData().get(i));
                                   }
                                   // Each response sets a new adapter over the full accumulated
                                   // list instead of notifying an existing one.
                                   TuDiAdapter tuDiAdapter = new TuDiAdapter(TuDiActivity.this, recommendInfoList);
                                   lvTuidiList.setAdapter(tuDiAdapter);
                                   lvTuidiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                       @Override
                                       public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                           // The listener reads recommendInfoList at click time,
                                           // so it sees rows added after it was set.
                                           RecommendInfo recommendInfo = recommendInfoList.get(position);
                                           String title = recommendInfo.getTitle();
                                           String introduction = recommendInfo.getIntroducein();
                                           // The id and title become path segments of the route,
                                           // while the introduction travels as a separate
                                           // parameter.
                                           ActivityRoute route = (ActivityRoute) Router.getRoute("activity://tuDiDetailActivity/"+recommendInfo.getId()+"/"+title);
                                           route.withParams("introduction", introduction);
                                           route.open();
                                       }
                                   });
                                   xrvTudiList.stopLoadMore();
                                   xrvTudiList.stopRefresh();
                               }
                           }

                );
    }

    private void initEvent() {
        getTuDiList();
    }

    private void getTuDiList() {

    }
    /**
     * Joins city ids with commas: ids 4 and 11 give "4,11", and one city gives "4". For a null or
     * empty list it returns "" and shows a toast.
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
