/*
 * Builds the search screen: it fetches suggested keywords from the server and shows each one as a
 * tappable label in a flow layout, and tapping a label copies its text into the search box. The
 * keyword request runs on an IO thread, and its reply arrives on the main thread, where
 * labelNamesList and the labels are filled. Tapping the search button reads the box and, if it is
 * not empty, opens a router path that ends with the entered text.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;

import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.ViewGroup.XCFlowLayout;
import com.renvoria.entity.ResultData;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function：搜索页面
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_titile)
    RelativeLayout llTitile;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_sousuo)
    TextView tvSousuo;
    @BindView(R.id.flowlayout)
    XCFlowLayout flowlayout;
    @BindView(R.id.activity_search)
    LinearLayout activitySearch;
    /**
     * Looked up again with findViewById using the same id as flowlayout, so both fields refer to
     * the same view.
     */
    private XCFlowLayout mFlowLayout;
    private String searchContent;
    //请求接口一个
    private HttpMethod httpMethod;
    /**
     * Filled only from the keyword reply; each entry becomes one label.
     */
    private List<String> labelNamesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initChildViews();
    }

    private void initChildViews() {

        tvSousuo.setOnClickListener(this);
        labelNamesList = new ArrayList<>();
        mFlowLayout = (XCFlowLayout) findViewById(R.id.flowlayout);
        httpMethod = HttpMethod.getInstance(this);
        // The reply is observed on the main thread because onNext inflates and adds views.
        httpMethod.getServices(ZhuYeHttpService.class).getSearchKeyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResultData<List<String>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(SearchActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData<List<String>> listResultData) {
                        for (int i = 0; i < listResultData.getData().size(); i++) {
                            labelNamesList.add(listResultData.getData().get(i));
                        }
                        for (int i = 0; i < labelNamesList.size(); i++) {
                            // attachToRoot is false, so inflate returns the label with the flow
                            // layout's layout params, and the label is added only by the addView
                            // call below.
                            TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.flow_item_layout, mFlowLayout, false);
                            tv.setText(labelNamesList.get(i));
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only fills the box; a search starts only when the search
                                    // button is tapped.
                                    etSearch.setText(tv.getText().toString());
                                }
                            });
                            mFlowLayout.addView(tv);
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //搜索
            case R.id.tv_sousuo:
                //获取搜索内容
                searchContent = etSearch.getText().toString();
                // Empty input only shows a toast and navigates nowhere; whitespace such as " " is
                // not empty, so it is sent as it is.
                if (searchContent == null || searchContent.isEmpty()) {
                    ToastUtils.showToast(this, "请输入你要搜索的内容");

                } else {
                    Router.getRoute("activity://searchDetailLsitActivity/" + searchContent).open();
                }
                break;
        }
    }
}
