/*
 * Lists Shanghai exhibitions page by page from the server in a pull-to-refresh view and opens the
 * detail screen for a tapped row. loadListView requests page pageCurrent of pageSize rows and
 * appends the reply to shangHaiInfoList, which the single adapter reads. Pull down resets to page
 * 0 and empties the list before reloading; pull up loads the next page while the server's total
 * count says one remains. pageCurrent, count and the list are shared by these paths, and
 * pageCurrent must be set before loadListView is called.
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
import com.renvoria.Adapter.ShangHaiAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.ShangHaiInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
    上海土展展示详情列表
 */
public class ShangHaiDisplayActivity extends BaseActivity {


    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.activity_shang_hai_display)
    LinearLayout activityShangHaiDisplay;
    @BindView(R.id.lv_shanghai_list)
    ListView lvShanghaiList;
    @BindView(R.id.xrv_shanghai_list)
    XRefreshView xrvShanghaiList;

    private HttpMethod httpMethod;
    private List<ShangHaiInfo> shangHaiInfoList;
    /**
     * Total row count from the latest reply, used to decide whether another page exists; 0 until
     * the first reply.
     */
    private int count;
    private int pageSize = 10;
    /**
     * Zero-based page index sent with each request.
     */
    private int pageCurrent = 0;
    private ImagePicasso imagePicasso;
    private ShangHaiAdapter shangHaiAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_hai_display);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    /**
     * 初始化View控件
     */
    private void initView() {
        tvHeadTitle.setText("上海土展");

        httpMethod = HttpMethod.getInstance(ShangHaiDisplayActivity.this);
        shangHaiInfoList = new ArrayList<>();

        // The first page is requested before the refresh listener is set; its reply only appends
        // and creates the adapter.
        loadListView();

        xrvShanghaiList.setPullRefreshEnable(true);
        xrvShanghaiList.setPullLoadEnable(true);
        xrvShanghaiList.setPinnedContent(false);
        xrvShanghaiList.setAutoLoadMore(false);
        xrvShanghaiList.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
                pageCurrent = 0;
                // Clearing and notifying before the request stops the old rows showing while page
                // 0 loads, and keeps the new page from being appended after them.
                shangHaiInfoList.clear();
                if (shangHaiAdapter != null) {
                    shangHaiAdapter.notifyDataSetChanged();
                }
                loadListView();

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Pages run from 0 to ceil(count / pageSize) - 1. Example: count 25 and pageSize
                // 10 give pages 0 to 2, so at page 2 no more are fetched; count 0 gives -1, so
                // load-more stops at once. The float cast keeps the fraction, since integer
                // division would give 2 for 25/10.
                if (Math.ceil((float) count / pageSize) - 1 > pageCurrent) {
                    pageCurrent++;
                    loadListView();
                } else {
                    xrvShanghaiList.stopLoadMore();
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

    private void loadListView() {
        httpMethod.getServices(ZhuYeHttpService.class)
                .getShangHaiList(pageCurrent,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData<List<ShangHaiInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ShangHaiDisplayActivity.this,"网络连接不可用，请稍后重试");
                        // A failed load-more steps the page back, so the next one asks for it again.
                        if (pageCurrent > 0) {
                            pageCurrent--;
                        }
                        // Both indicators are stopped because the same callback serves the first
                        // load, a refresh and a load-more.
                        xrvShanghaiList.stopLoadMore();
                        xrvShanghaiList.stopRefresh();
                    }

                    @Override
                    public void onNext(ResultData<List<ShangHaiInfo>> listResultData) {
                        // count is taken from each reply, so a total that changes on the server
                        // moves the last-page limit.
                        count = listResultData.getCount();
                        for (int i = 0; i < listResultData.getData().size(); i++) {
                            shangHaiInfoList.add(listResultData.getData().get(i));
                        }
                        // One adapter over the accumulated list is set on the first response and
                        // told of later ones, so the list keeps its place.
                        if (shangHaiAdapter == null) {
                            shangHaiAdapter = new ShangHaiAdapter(shangHaiInfoList, ShangHaiDisplayActivity.this);
                            lvShanghaiList.setAdapter(shangHaiAdapter);
                        } else {
                            shangHaiAdapter.notifyDataSetChanged();
                        }

                        // The listener reads the shared list at click time, so it sees the rows
                        // appended so far; setting it on each reply replaces the previous one.
                        lvShanghaiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The row's id goes into the route path and its title travels as a
                                // route parameter.
                                ActivityRoute route = (ActivityRoute) Router.getRoute("activity://shangHaiDisplayShowActivity/" + shangHaiInfoList.get(position).getId());
                                route.withParams("title", shangHaiInfoList.get(position).getTitle());
                                route.open();

                            }
                        });

                        // Stopping both indicators ends whichever of pull-down or pull-up started
                        // this load.
                        xrvShanghaiList.stopLoadMore();
                        xrvShanghaiList.stopRefresh();
                    }
                });
        
    }

    private void initEvent() {

        getDisplay_2();
    }

    private void getDisplay_2(){
    }

}
