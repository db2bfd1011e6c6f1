/*
 * Lists the user's saved items and opens each one in the detail screen that matches its type. The
 * list is fetched again on every onResume, so changes made elsewhere appear when the user returns.
 * onNext rebuilds the list and sets a new WodeAdapter and click listener. A tap hands the item's
 * type, title, id and creation time to showCollectionArticle, which turns the type string into a
 * route and its parameters.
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

import com.renvoria.Adapter.WodeAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.CityChoiceInfo;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.UserInfo;
import com.renvoria.entity.WoDeCollectionInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WoDeCollectionActivity extends BaseActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_collection)
    ListView lvCollection;
    @BindView(R.id.activity_wo_de_collection)
    LinearLayout activityWoDeCollection;

    private UserInfo userInfo;
    private HttpMethod httpMethod;
    /**
     * Backing list for the adapter. It is cleared and refilled in place on each reply, never
     * reassigned.
     */
    private List<WoDeCollectionInfo> woDeCollectionInfoList;
    private CityChoiceInfo cityChoiceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_de_collection);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        woDeCollectionInfoList = new ArrayList<>();
        tvHeadTitle.setText("我的收藏");
        userInfo = UserInfo.getIntance();
        httpMethod = HttpMethod.getInstance(this);
    }

    /**
     * Runs on each return to the screen, not just the first. If the request fails, only a toast is
     * shown and the rows from the previous reply stay on screen.
     */
    @Override
    protected void onResume() {

        httpMethod.getServices(ZhuYeHttpService.class)
                .WodeCollection(userInfo.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData<List<WoDeCollectionInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(WoDeCollectionActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(final ResultData<List<WoDeCollectionInfo>> listResultData) {
                        // Emptied before each reply's rows are appended; otherwise each return to
                        // this screen would duplicate the list.
                        woDeCollectionInfoList.clear();
                        for (int i = 0; i < listResultData.getData().size(); i++) {
                            woDeCollectionInfoList.add(listResultData.getData().get(i));
                        }

                        // A new adapter over the same list is set on every reply, and the click
                        // listener is replaced with it.
                        lvCollection.setAdapter(new WodeAdapter(woDeCollectionInfoList, WoDeCollectionActivity.this));
                        lvCollection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String type = woDeCollectionInfoList.get(position).getType();
                                String title = woDeCollectionInfoList.get(position).getTitle();
                                long collectionId = woDeCollectionInfoList.get(position).getId();
                                // The creation time is what gets passed as showCollectionArticle's
                                // introduction argument, so the detail screens receive it under
                                // the introduction key.
                                String createtime = woDeCollectionInfoList.get(position).getCreatetime();

                                showCollectionArticle(type, title, collectionId, createtime);
                            }
                        });
                    }
                });
        super.onResume();
    }

    /**
     * Maps the item type to a route. Each branch sets where the id goes, either in the path or
     * under its own parameter key, because each detail screen reads a different one. type must not
     * be null, since equals is called on it. An unknown type only shows a toast.
     */
    public void showCollectionArticle(String type, String title, long collectionId, String introduction) {
        if (type.equals("toutiao")) {
            // The toutiao and ad branches both build a share link from the id and pass it as
            // shareUrl.
            String url = "http://app.api.landauction.example:88/api/page/article?id=" + collectionId;
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://articleDetailActivity");
            route.withParams("shareUrl", url);
            route.withParams("articleDetailId", collectionId);
            route.withParams("title", title);
            route.withParams("introduction", introduction);
            route.open();
        } else if (type.equals("auction")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://gongGaoArticleDetailActivity/");
            route.withParams("articleInfoId", collectionId);
            route.withParams("title", title);
            route.withParams("introduction", introduction);
            route.open();
        } else if (type.equals("analysis")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://serviceArticleDetailActivity");
            route.withParams("title", title)
                    .withParams("introduction", introduction)
                    .withParams("reportAreaItemId", collectionId)
                    .open();
        } else if (type.equals("recommend")) {
            // Both the id and the title are placed in the route path here, so only the
            // introduction is passed as a parameter.
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://tuDiDetailActivity/" + collectionId + "/" + title);
            route.withParams("introduction", introduction);
            route.open();
        } else if (type.equals("doc") || type.equals("report")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://cityReportDetailActivity/" + collectionId);
            route.withParams("introduction", introduction);
            route.withParams("title", title);
            route.open();
        } else if (type.equals("shanghai")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://shangHaiDetailActivity/"+collectionId);
            route.withParams("introduction", introduction);
            route.withParams("title", title);
            route.open();
        }  else if (type.equals("ad")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://advertActivity");
            route.withParams("adDetailId", collectionId);
            route.withParams("title", title);
            String url = "http://app.api.landauction.example:88/api/page/article?id=" + collectionId;
            route.withParams("shareUrl", url);
            route.withParams("introduction", introduction);
            route.open();
        }  else {
            ToastUtils.showToast(this, "没有对应的类型");
        }


    }
}
