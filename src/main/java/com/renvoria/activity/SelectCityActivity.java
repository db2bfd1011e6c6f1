/*
 * Lets the user pick cities from a grid filled by a server request, lists the picks in a second
 * grid, and returns them to the calling screen. onCreate binds the views, initView restores an
 * earlier pick from the local store and sets both adapters over shared lists, and initEvent
 * requests the cities, which showView appends. Tapping the first grid adds a city unless its id is
 * already picked, and tapping the second grid removes one. The finish button returns the picks, or
 * shows a toast when there are none.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.renvoria.Adapter.SelectCityGridAdapter;
import com.renvoria.Adapter.SelectOtherCityGridAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.CityChoiceInfo;
import com.renvoria.entity.ResultData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCityActivity extends BaseActivity implements View.OnClickListener {
    //选择城市的布局
    @BindView(R.id.gv_select_city)
    GridView gvSelectCity;
    //显示已选择城市的布局
    @BindView(R.id.gv_select_other_city)
    GridView gvSelectOtherCity;

    @BindView(R.id.activity_select_city)
    LinearLayout activitySelectCity;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    //完成按钮
    @BindView(R.id.tv_select_fininsh)
    TextView tvSelectFininsh;
    //已选择城市的显示
    @BindView(R.id.tv_select_have_finish)
    TextView tvSelectHaveFinish;

    //初始化httpMethod
    private HttpMethod httpMethod;
    //装城市信息列表的集合
    private List<CityChoiceInfo> allDataList;
    //装选择城市列表的集合
    private List<CityChoiceInfo> chooseList;
    private List<Integer> selectItems;
    //全部城市的适配器
    private SelectCityGridAdapter selectCityGridAdapter;
    //已选择城市的适配器
    private SelectOtherCityGridAdapter selectOtherCityGridAdapter;

    /**
     * Local store wrapper; here it is only read, under the key selectCityList, to restore an
     * earlier pick.
     */
    private SnappyDBUtil snappyDBUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // Binding must come before initView, which sets listeners and adapters on the bound views;
        // initEvent runs last because its reply notifies the adapters that initView creates.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    /*
        初始化布局
     */
    private void initView() {
        snappyDBUtil = new SnappyDBUtil(this);
        selectItems = new ArrayList<>();

        tvSelectFininsh.setOnClickListener(this);
        httpMethod = HttpMethod.getInstance(this);
        allDataList = new ArrayList<>();
        chooseList = new ArrayList<>();

        // The stored value is a JSON array of CityChoiceInfo; when it is missing or empty,
        // chooseList stays the empty list made above.
        String list = snappyDBUtil.getDbString("selectCityList");
        if (snappyDBUtil != null && list!=null && !list.isEmpty()) {
            chooseList = JSONObject.parseArray(list,CityChoiceInfo.class);
        }
        // Both adapters are built after chooseList may have been replaced, so they hold the same
        // list object that the tap handlers and onClick change later.
        selectCityGridAdapter = new SelectCityGridAdapter(allDataList,chooseList,this);
        gvSelectCity.setAdapter(selectCityGridAdapter);

        selectOtherCityGridAdapter = new SelectOtherCityGridAdapter(chooseList,this);
        gvSelectOtherCity.setAdapter(selectOtherCityGridAdapter);


        //添加选择的城市（已选择的不重复添加）
        gvSelectCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Compares ids, not objects: with picks of ids 3 and 7, tapping a city with id 7
                // sets isHave and adds nothing, while a city with id 5 is appended at the end.
                boolean isHave = false;
                for (int i = 0; i < chooseList.size(); i++) {
                    if ( allDataList.get(position).getId() == chooseList.get(i).getId() ) {
                        isHave = true;
                        break;
                    }
                }
                if ( !isHave ) {
                    chooseList.add(allDataList.get(position));
                    selectOtherCityGridAdapter.notifyDataSetChanged();
                }
            }
        });

        //点击以选择的城市  减掉对应的那个城市
        gvSelectOtherCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes chooseList directly, since the second grid's adapter is built
                // on that list.
                chooseList.remove(chooseList.get(position));
                selectOtherCityGridAdapter.notifyDataSetChanged();
            }
        });

    }

    /*
        请求城市数据
     */
    private void initEvent() {
        // subscribeOn puts the request on the IO scheduler and observeOn delivers onNext and
        // onError on the main thread, so showView may touch the adapters directly.
        httpMethod.getServices(ZhuYeHttpService.class).getCityInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData<List<CityChoiceInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(SelectCityActivity.this,"网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData<List<CityChoiceInfo>> listResultData) {
                        showView(listResultData.getData());
                    }
                });
    }

    /*
        显示对应城市的值
     */
    private void showView(List<CityChoiceInfo> data) {
        // Rows are added to allDataList in place instead of replacing the field, so the list the
        // first adapter was given receives them.
        for (int i = 0; i < data.size(); i++) {
            allDataList.add(data.get(i));
        }
        selectCityGridAdapter.notifyDataSetChanged();
        selectOtherCityGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //点击完成
            case R.id.tv_select_fininsh:
                Intent intent = new Intent();
                if (chooseList == null || chooseList.size() == 0) {
                    ToastUtils.showToast(SelectCityActivity.this,"请至少选择一个城市");
                }
                else {
                    // Uses the same key as the stored pick read in initView; the cast selects the
                    // Serializable overload of putExtra.
                    intent.putExtra("selectCityList", (Serializable)chooseList);
                    setResult(RESULT_OK,intent);
                    finish();
                }

                break;
            default:
                break;
        }
    }
}
