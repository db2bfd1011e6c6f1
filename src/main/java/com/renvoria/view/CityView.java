/*
 * Three cascading spinners for province, city and area, each filled from BuySaleService responses.
 * Each constructor calls initView. It inflates the layout, gives each spinner an ArrayAdapter
 * backed by one of the list fields, and requests the provinces. Choosing a province requests its
 * cities, and choosing a city requests its areas. When a city list arrives, the areas for the city
 * then shown are requested as well. Every response is observed on the main thread and replaces its
 * list in place before notifying the adapter. The getters read the spinners' current selections.
 */
package com.renvoria.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.renvoria.HttpServices.BuySaleService;
import com.renvoria.R;
import com.renvoria.Utils.Http.ApiErrorDealAction1;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.entity.ApiResult;
import com.renvoria.entity.AreaVo;
import com.renvoria.entity.CityVo;
import com.renvoria.entity.ProvinceVo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 区域选择view
 */
public class CityView extends LinearLayout {

    /**
     * Looked up in initView from the inflated layout; null until it runs.
     */
    private Spinner spProvince;
    private Spinner spCity;
    private Spinner spArea;

    /**
     * Each adapter holds the list field of the same level itself. The lists must be changed in
     * place and never reassigned, or the spinner would keep showing the old list.
     */
    private ArrayAdapter<ProvinceVo> provinceVoArrayAdapter;
    private ArrayAdapter<CityVo> cityVoArrayAdapter;
    private ArrayAdapter<AreaVo> areaVoArrayAdapter;

    protected List<ProvinceVo> provinceList = new ArrayList<>();
    protected List<CityVo> cityList = new ArrayList<>();
    protected List<AreaVo> areaList = new ArrayList<>();

    /**
     * Obtained in initView and reused by loadCity and loadArea.
     */
    private BuySaleService buySaleService;

    /**
     * Every constructor ends in initView, so each new view starts a province request at once.
     */
    public CityView(Context context) {
        super(context);
        initView();
    }

    public CityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The four-argument LinearLayout constructor only exists from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * The order matters: the layout must be inflated before findViewById, and the adapters must
     * exist before the request whose callback notifies them.
     */
    protected void initView(){
        inflate(getContext(), R.layout.view_city_group, this);
        spProvince = (Spinner)findViewById(R.id.sp_province);
        spCity = (Spinner)findViewById(R.id.sp_city);
        spArea = (Spinner)findViewById(R.id.sp_area);

        provinceVoArrayAdapter = new ArrayAdapter<ProvinceVo>(getContext(), R.layout.sp_item, provinceList);
        provinceVoArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(provinceVoArrayAdapter);

        cityVoArrayAdapter = new ArrayAdapter<CityVo>(getContext(), R.layout.sp_item, cityList);
        cityVoArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCity.setAdapter(cityVoArrayAdapter);

        areaVoArrayAdapter = new ArrayAdapter<AreaVo>(getContext(), R.layout.sp_item, areaList);
        areaVoArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spArea.setAdapter(areaVoArrayAdapter);

        final HttpMethod httpMethod = HttpMethod.getInstance(getContext());
        buySaleService = httpMethod.getServices(BuySaleService.class);

        // The request runs on an io thread and delivers on the main thread, so the list and
        // adapter are touched only on the UI thread. Failures go to ApiErrorDealAction1 and leave
        // provinceList as it was.
        buySaleService.getProvince().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResult<List<ProvinceVo>>>() {
                    @Override
                    public void call(ApiResult<List<ProvinceVo>> listApiResult) {
                        // clear plus addAll keeps the same list object that the adapter holds.
                        provinceList.clear();
                        provinceList.addAll(listApiResult.getData());
                        provinceVoArrayAdapter.notifyDataSetChanged();
                    }
                }, new ApiErrorDealAction1(getContext()));

        // Selecting a province replaces the city list with that province's cities.
        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check keeps get from throwing when the position is not in
                // provinceList.
                if (position < provinceList.size()) {
                    ProvinceVo vo = provinceList.get(position);
                    loadCity(vo.getProvinceID());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Selecting a city replaces the area list with that city's areas.
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position < cityList.size()) {
                    CityVo cityVo = cityList.get(position);
                    loadArea(cityVo.getCityID());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Returns the toString of the chosen ProvinceVo, or null when nothing is selected, such as
     * before the provinces arrive.
     */
    public String getProvince(){
        Object obj = spProvince.getSelectedItem();
        return obj == null ? null : obj.toString();
    }

    public String getCity(){
        Object obj = spCity.getSelectedItem();
        return obj == null ? null : obj.toString();
    }

    public String getArea(){
        Object obj = spArea.getSelectedItem();
        return obj == null ? null : obj.toString();
    }

    /**
     * Only visibility changes; GONE also frees the spinner's space, and city loading continues
     * either way.
     */
    public void showCity(boolean bool){
        if (bool) {
            spCity.setVisibility(VISIBLE);
        } else {
            spCity.setVisibility(GONE);
        }
    }

    public void showArea(boolean bool){
        if (bool) {
            spArea.setVisibility(VISIBLE);
        } else {
            spArea.setVisibility(GONE);
        }
    }

    /**
     * Replaces cityList with the cities of provinceID and then cascades to the areas of the city
     * now shown.
     */
    protected void loadCity(String provinceID){
        buySaleService.getCity(provinceID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResult<List<CityVo>>>() {
                    @Override
                    public void call(ApiResult<List<CityVo>> listApiResult) {
                        cityList.clear();
                        cityList.addAll(listApiResult.getData());
                        cityVoArrayAdapter.notifyDataSetChanged();
                        // The spinner keeps its position and fires no selection event, so the
                        // areas of the city it now shows are loaded here.
                        int position = spCity.getSelectedItemPosition();
                        // A position of -1 means nothing is selected, such as when the new list is
                        // empty; it and any out-of-range position skip the area load.
                        if (position >= 0 && position < cityList.size()) {
                            loadArea(cityList.get(position).getCityID());
                        }
                    }
                }, new ApiErrorDealAction1(getContext()));
    }

    /**
     * Replaces areaList with the areas of cityID. Area is the last level, so nothing further is
     * loaded.
     */
    protected void loadArea(String cityID){
        buySaleService.getArea(cityID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResult<List<AreaVo>>>() {
                    @Override
                    public void call(ApiResult<List<AreaVo>> listApiResult) {
                        areaList.clear();
                        areaList.addAll(listApiResult.getData());
                        areaVoArrayAdapter.notifyDataSetChanged();
                    }
                }, new ApiErrorDealAction1(getContext()));
    }
}
