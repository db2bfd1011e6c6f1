/*
 * Lets the user pick a live-session city and hands the choice back to the activity that started
 * this one. initView fills a ZhiBoCityAdapter from ZhiBoCityInfo.getZhiBoCityInfoList(). A tap
 * puts the tapped city into the reused intent under "city", sets RESULT_OK and finishes;
 * ZhiBoActivity.onActivityResult reads that result.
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

import com.renvoria.Adapter.ZhiBoCityAdapter;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.entity.ZhiBoCityInfo;

import java.util.List;

public class ZhiBoCityListActivity extends BaseActivity {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.ll_city)
    ListView llCity;
    @BindView(R.id.activity_city_list)
    LinearLayout activityCityList;
    private ZhiBoCityAdapter zhiBoCityAdapter;
    private List<ZhiBoCityInfo> zhiBoCityInfoList;
    private Intent intent;
    private HttpMethod httpMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        httpMethod = HttpMethod.getInstance(this);
        tvHeadTitle.setText("直播城市列表");
        intent = new Intent();
        zhiBoCityInfoList = ZhiBoCityInfo.getZhiBoCityInfoList();
        zhiBoCityAdapter = new ZhiBoCityAdapter(zhiBoCityInfoList, this);
        llCity.setAdapter(zhiBoCityAdapter);
        llCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter was built from, so the returned city
                // matches the tapped row.
                intent.putExtra("city", zhiBoCityInfoList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }
}
