/*
 * Lists cities fetched from the server and returns the one the user taps to the calling screen.
 * initView creates an empty list, starts the request, and hands that same list to the adapter. The
 * reply appends to the list on the main thread and refreshes the adapter. A tap puts the chosen
 * entry in the result intent and closes the screen.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.Adapter.CityAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.CityChoiceInfo;
import com.renvoria.entity.CityInfo;
import com.renvoria.entity.ResultData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GongGaoCityActivity extends BaseActivity {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.ll_city)
    ListView llCity;
    @BindView(R.id.activity_gong_gao_city)
    LinearLayout activityGongGaoCity;


    private CityAdapter cityAdapter;
    private CityChoiceInfo cityChoiceInfo;
    private List<CityChoiceInfo> cityChoiceInfoList2;
    /**
     * A single result intent is created once and filled only when a city is tapped.
     */
    private Intent intent;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_gao_city);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("城市列表");
        intent = new Intent();
        cityChoiceInfoList2 = new ArrayList<CityChoiceInfo>();
        cityChoiceInfoList2.clear();
        // The request starts before the adapter exists. The reply is delivered on the main thread,
        // which is still running initView, so it cannot arrive before cityAdapter is set.
        getCityList();
        cityAdapter = new CityAdapter(cityChoiceInfoList2, this);
        llCity.setAdapter(cityAdapter);
        llCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry goes back under the "city" extra with RESULT_OK. Leaving the
                // screen without a tap sets no result here.
                intent.putExtra("city",cityChoiceInfoList2.get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void getCityList() {
        HttpMethod httpMethod = HttpMethod.getInstance(this);
        // subscribeOn applies to the whole chain wherever it appears, so the request runs on the
        // io scheduler and the reply is still handled on the main thread.
        subscription = httpMethod.getServices(ZhuYeHttpService.class).getCityInfo3()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData<List<CityInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(GongGaoCityActivity.this, "网络繁忙");
                    }

                    @Override
                    public void onNext(ResultData<List<CityInfo>> listResultData) {
                        List<CityInfo> dataList = listResultData.getData();
                        // A null list adds no rows and shows no message, so the screen stays
                        // empty.
                        if (dataList != null) {
                            // Each CityInfo is copied into a new CityChoiceInfo with only its
                            // city, cityID and id. For example, three cities returned give three
                            // rows.
                            for (CityInfo c : listResultData.getData()) {
                                CityChoiceInfo city = new CityChoiceInfo();
                                city.setCity(c.getCity());
                                city.setCityID(c.getCityID());
                                city.setId(c.getId());
                                cityChoiceInfoList2.add(city);
                            }
                            cityAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // A reply that comes after the screen is gone touches none of its views.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
