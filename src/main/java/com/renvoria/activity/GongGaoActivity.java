/*
 * Shows land announcements for one selected city in a grid and lets the user change the city. The
 * current city is stored in SnappyDB under the key gongGaoCityList. initSingleCity reads that
 * entry, or falls back to the city with id 1 from the shared CityChoiceInfo list, fetches that
 * city's announcements through ZhuYeHttpService and rebuilds the grid adapter. Tapping the city
 * label opens the city-picker route for a result, and onActivityResult stores the returned city
 * and reloads through initSingleCity. Tapping a grid item opens the detail route with the chosen
 * announcement as a parameter.
 */
package com.renvoria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.alibaba.fastjson.JSONObject;
import com.renvoria.Adapter.CityGridAdater;
import com.renvoria.Adapter.CityPoupAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.CityChoiceInfo;
import com.renvoria.entity.GongGaoInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GongGaoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.change_city)
    TextView changeCity;
    @BindView(R.id.gv_city_list)
    GridView gvCityList;
    private HttpMethod httpMethod;
    /**
     * City list taken from the CityChoiceInfo singleton; the popup list and the id-1 fallback both
     * index into it.
     */
    private List<CityChoiceInfo> cityChoiceInfoList;
    private CityChoiceInfo cityChoiceInfo2;
    /**
     * Backing list of the grid; each response clears and refills it, so item clicks index the
     * latest data.
     */
    private List<GongGaoInfo> gongGaoList;
    private PopupWindow popCity;
    private View inflate;
    private ListView lvSelectCitySingle;
    private CityGridAdater gridAdater;
    /**
     * City whose announcements are shown; initSingleCity sets it before each request.
     */
    private CityChoiceInfo cityChoiceInfo;
    private SnappyDBUtil snappyDBUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_gao);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        tvHeadTitle.setText("土地公告");
        httpMethod = HttpMethod.getInstance(this);
        cityChoiceInfo2 = CityChoiceInfo.getIntance();
        cityChoiceInfoList = cityChoiceInfo2.getCityChoiceInfoList();
        cityChoiceInfo = new CityChoiceInfo();
        gongGaoList = new ArrayList<GongGaoInfo>();
        snappyDBUtil = new SnappyDBUtil(this);
        // Popup list of cities, built once; its item clicks are handled in showSingleCityView.
        inflate = LayoutInflater.from(this).inflate(R.layout.city_poup, null);
        lvSelectCitySingle = (ListView) inflate.findViewById(R.id.lv_select_city_single);
        lvSelectCitySingle.setAdapter(new CityPoupAdapter(cityChoiceInfoList, this));
        // PopupWindow takes sizes in pixels, so 160 is a fixed pixel width, while the height wraps
        // the list.
        popCity = new PopupWindow(inflate,
                160,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Overrides the focusable value of true passed to the constructor.
        popCity.setFocusable(false);
        changeCity.setOnClickListener(this);
        initSingleCity();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_city:
                ActivityRoute activityRoute = (ActivityRoute) Router.getRoute("activity://GongGaoCityActivity/");
                // Started for a result so that the chosen city comes back through
                // onActivityResult.
                activityRoute.withOpenMethodStartForResult(this, 123).open();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not compared, so any child activity that returns OK must carry a "city"
        // extra.
        if (resultCode == Activity.RESULT_OK) {
            // The picked city is stored before initSingleCity runs, and initSingleCity then reads
            // it back from the database.
            CityChoiceInfo city = (CityChoiceInfo) data.getSerializableExtra("city");
            cityChoiceInfo = city;
            changeCity.setText(city.getCity());
            JSONObject.toJSONString(city);
            snappyDBUtil.putObject("gongGaoCityList", city);
            initSingleCity();
        }
    }

    private void initSingleCity() {
        // The stored object counts as missing when it is null or has no city name.
        final CityChoiceInfo gongGaoCity = snappyDBUtil.getDbObject("gongGaoCityList", CityChoiceInfo.class);
        if (gongGaoCity == null || gongGaoCity.getCity()==null) {
            // No stored city yet: fall back to the city with id 1
            for (int i = 0; i < cityChoiceInfoList.size(); i++) {
                // The loop does not break, so if several entries had id 1 the last one would win.
                if (cityChoiceInfoList.get(i).getId() == 1) {
                    changeCity.setText(cityChoiceInfoList.get(i).getCity());
                    JSONObject.toJSONString(cityChoiceInfoList.get(i));
                    snappyDBUtil.putObject("gongGaoCityList", cityChoiceInfoList.get(i));
                    cityChoiceInfo = cityChoiceInfoList.get(i);
                }
            }
        } else {
            cityChoiceInfo = snappyDBUtil.getDbObject("gongGaoCityList", CityChoiceInfo.class);
            changeCity.setText(cityChoiceInfo.getCity());
        }
        // Uses cityChoiceInfo's id; if nothing was stored and the list has no id-1 entry,
        // cityChoiceInfo keeps its earlier value, on first launch the empty instance created in
        // initView.
        httpMethod.getServices(ZhuYeHttpService.class).getGongGaoList(cityChoiceInfo.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<List<GongGaoInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(GongGaoActivity.this,"网络连接不可用，请稍后重试");
                    }
                    @Override
                    public void onNext(List<GongGaoInfo> listResultData) {
                        // Copies into the field list, so the item click handler below reads the
                        // same list object the adapter displays.
                        gongGaoList.clear();
                        for (int j = 0; j < listResultData.size(); j++) {
                            gongGaoList.add(listResultData.get(j));
                        }
                        changeCity.setText(cityChoiceInfo.getCity());
                        // Saving again after a successful load keeps the stored city in step with
                        // the one displayed.
                        snappyDBUtil.putObject("gongGaoCityList", cityChoiceInfo);
                        gridAdater = new CityGridAdater(gongGaoList, GongGaoActivity.this);
                        gvCityList.setAdapter(gridAdater);
                        // The listener is set again with each response; position indexes
                        // gongGaoList, which matches the tapped grid cell.
                        gvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ActivityRoute route = (ActivityRoute) Router.getRoute("activity://gongGaoDetailActivity/");
                                route.withParams("gongGaoInfoList", gongGaoList.get(position)).open();

                            }
                        });
                    }
                });
    }

    /**
     * Attaches the popup list's item handler: picking a city fetches its announcements, updates
     * the label and the stored city, rebuilds the grid, then dismisses the popup.
     */
    private void showSingleCityView() {
        lvSelectCitySingle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        httpMethod.getServices(ZhuYeHttpService.class).getGongGaoList(cityChoiceInfoList.get(position).getId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new MySubscriber<List<GongGaoInfo>>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtils.showToast(GongGaoActivity.this,"网络连接不可用，请稍后重试");
                                    }
                                    @Override
                                    public void onNext(List<GongGaoInfo> listResultData) {
                                        gongGaoList.clear();
                                        for (int j = 0; j < listResultData.size(); j++) {
                                            gongGaoList.add(listResultData.get(j));
                                        }
                                        // position here is the popup row captured as final, not
                                        // the grid position of the inner listener below.
                                        changeCity.setText(cityChoiceInfoList.get(position).getCity());
                                        snappyDBUtil.putObject("gongGaoCityList", cityChoiceInfoList.get(position));
                                        gridAdater = new CityGridAdater(gongGaoList, GongGaoActivity.this);
                                        gvCityList.setAdapter(gridAdater);
                                        gvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                ActivityRoute route = (ActivityRoute) Router.getRoute("activity://gongGaoDetailActivity/");
                                                route.withParams("gongGaoInfoList", gongGaoList.get(position)).open();

                                            }
                                        });
                                        // Dismissal happens only on a successful response; on
                                        // error the popup stays open.
                                        popCity.dismiss();
                                    }
                                });
                    }
                }
        );

    }

}
