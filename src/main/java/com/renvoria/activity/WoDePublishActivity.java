/*
 * Lists the signed-in user's published records and lets each one be deleted or opened.
 * getPublishInfo fetches the records by token, swaps the result list into publishInfoList and the
 * adapter, and keeps the Subscription so onDestroy can unsubscribe it. Swiping a row reveals one
 * delete item that calls ZhuYeHttpService.deletePublish with the fixed type "analysis"; on success
 * it clears the list and fetches it again. Tapping a row opens the myPublishArticleActivity route
 * with the row's id as publishId.
 */
package com.renvoria.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.renvoria.Adapter.PublishAdapter;
import com.renvoria.HttpServices.WoDeService;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.FileUtil;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.PublishInfo;
import com.renvoria.entity.PublishRecordInfo;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WoDePublishActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.activity_wo_de_publish)
    LinearLayout activityWoDePublish;
    @BindView(R.id.rl_no_message)
    RelativeLayout rlNoMessage;
    @BindView(R.id.lv_publish)
    SwipeMenuListView lvPublish;

    private HttpMethod httpMethod;
    private String token;
    private List<PublishInfo> publishInfoList;
    private PublishAdapter publishAdapter;
    private UserInfo userInfo;
    private SwipeMenuCreator creator;
    /**
     * Holds only the latest list subscription. Delete requests are not stored, so onDestroy does
     * not unsubscribe them.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_de_publish);
        // Builds one red delete item per row; onMenuItemClick handles it as index 0.
        creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        WoDePublishActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                deleteItem.setWidth(FileUtil.px2dip(WoDePublishActivity.this, 350));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(FileUtil.px2dip(WoDePublishActivity.this, 24));
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // Must run before initView, which writes to tvHeadTitle and lvPublish.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        httpMethod = HttpMethod.getInstance(WoDePublishActivity.this);
        publishInfoList = new ArrayList<>();
        tvHeadTitle.setText("我的发布");
        publishAdapter = new PublishAdapter(WoDePublishActivity.this, publishInfoList);
        lvPublish.setAdapter(publishAdapter);
        userInfo = UserInfo.getIntance();
        token = userInfo.getToken();
        // The fetch is asynchronous, so the menu creator and listeners below are set before any
        // rows arrive.
        getPublishInfo();

        lvPublish.setMenuCreator(creator);
        lvPublish.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        PublishInfo publishInfo = publishInfoList.get(position);
                        if (publishInfo != null) {
                            long id = publishInfo.getId();
                            // Every delete from this screen sends the same type string.
                            String type = "analysis";
                            if (type != null && !type.isEmpty()) {
                                deletePublish(token, type, id);

                            }
                        }
                        break;
                }
                return false;
            }
        });

// set SwipeListener
        lvPublish.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int pos) {
                // Each swipe start installs a new touch listener in place of the previous one. It
                // returns false, so the list still handles the touch itself.
                lvPublish.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (MotionEvent.ACTION_MOVE == event.getAction()) {
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });

    }

    private void deletePublish(String token, String type, long id) {
        // The request runs on an io thread and its result comes back on the main thread, where the
        // toasts and adapter updates happen.
        httpMethod.getServices(ZhuYeHttpService.class).deletePublish(token, type, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(WoDePublishActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2 resultData2) {
                        String data = (String) resultData2.getData();
                        if (resultData2.getStatus() == 1) {
                            // Success needs status 1 and data "1". The list is cleared and the
                            // adapter notified before the reload, so the deleted row disappears
                            // right away even though the new data comes later.
                            if (data.equals("1")) {
                                publishInfoList.clear();
                                publishAdapter.notifyDataSetChanged();
                                getPublishInfo();
                                ToastUtils.showToast(WoDePublishActivity.this, "删除成功");
                            } else {
                                ToastUtils.showToast(WoDePublishActivity.this, "删除失败");
                            }
                        }
                    }
                });

    }

    private void getPublishInfo() {
        subscription = httpMethod.getServices(WoDeService.class).getPublishInfo(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2<PublishRecordInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(WoDePublishActivity.this, "网络连接不可用，请稍后重试");
                    }


                    @Override
                    public void onNext(ResultData2<PublishRecordInfo> listResultData2) {
                        PublishRecordInfo data = listResultData2.getData();
                        if (data != null) {
                            // A null record, a null list and an empty list all lead to the empty
                            // view.
                            if (data.getList() == null || data.getList().size() == 0) {
                                showNull();
                            } else {
                                rlNoMessage.setVisibility(View.GONE);
                                lvPublish.setVisibility(View.VISIBLE);
                                // The field is replaced by the response list and handed to the
                                // adapter, so onItemClick and the delete handler index the same
                                // rows the adapter shows.
                                publishInfoList = listResultData2.getData().getList();
                                publishAdapter.setPublishInfoList(publishInfoList);
                                publishAdapter.notifyDataSetChanged();
                                lvPublish.setOnItemClickListener(WoDePublishActivity.this);
                            }
                        } else {
                            showNull();
                        }

                    }
                });
    }

    private void showNull() {
        rlNoMessage.setVisibility(View.VISIBLE);
        lvPublish.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops the pending list request so its callbacks do not touch views after the activity is
        // destroyed.
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is read by row position from publishInfoList and passed to the route under the
        // key publishId.
        long publishId = publishInfoList.get(position).getId();
        ActivityRoute activityRoute = (ActivityRoute) Router.getRoute("activity://myPublishArticleActivity/");
        activityRoute.withParams("publishId", publishId);
        activityRoute.open();
    }
}
