/*
 * Home screen fragment that settles on one or more cities, saves them, and loads the home content
 * for them. A city comes from the location client, a fixed default, or the city picker. Every path
 * saves the list as JSON under "selectCityList", then calls getCityImage for the banner pager and
 * loadListViewInfo for the paged item list. onCreateView builds the view only once: initView sets
 * up the adapters and starts choosing a city and loading the featured article, then initEvent
 * wires clicks and pull-to-refresh. The callbacks share selectCityList, pageCurrent, count,
 * itemsInfo and adsenseInfoList.
 */
package com.renvoria.fragement;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.andview.refreshview.XRefreshView;
import com.renvoria.Adapter.ListAdapter;
import com.renvoria.Adapter.MyPageAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.AMapLocationUtil;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ListViewResrtUtil;
import com.renvoria.Utils.NetAndGpsUtils;
import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.AdsenseInfo;
import com.renvoria.entity.CityChoiceInfo;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.ShouYeFirstItemInfo;
import com.renvoria.entity.ShouYeItemsInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for every header shortcut and the search field, routing each one to
 * its activity by view id in onClick.
 */
public class ZhuyeFragement extends Fragment implements View.OnClickListener {

    //首页
    @BindView(R.id.rl_view_pager)
    RelativeLayout rlViewPager;
    @BindView(R.id.viewpager_zhuye)
    ViewPager viewpagerZhuye;
    @BindView(R.id.ll_dot_zhuye)
    LinearLayout llDotZhuye;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.change_city)
    TextView changeCity;
    @BindView(R.id.ll_titile)
    LinearLayout llTitile;
    @BindView(R.id.toutiao)
    TextView toutiao;
    @BindView(R.id.gonggao)
    TextView gonggao;
    @BindView(R.id.zhibo)
    TextView zhibo;
    @BindView(R.id.kandi)
    TextView kandi;
    @BindView(R.id.tuijie)
    TextView tuijie;
    @BindView(R.id.suoqu)
    TextView suoqu;
    @BindView(R.id.xuqiu)
    TextView xuqiu;
    @BindView(R.id.tuzhan)
    TextView tuzhan;
    @BindView(R.id.iv_tuijian)
    ImageView ivTuijian;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.xrv_home_list)
    XRefreshView xrvHomeList;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_tuijian_title)
    LinearLayout llTuijianTitle;

    //定位服务
    private AMapLocationUtil aMapLocationUtil;
    private PopupWindow popCity;
    private TextView nanjing, wuxi, suzu, shanghai, hangzhou, hefei;
    private NetAndGpsUtils netAndGpsUtils;
    /**
     * Written by the banner pager's scroll callback with the page being scrolled.
     */
    private int currentItem = 0;
    private CityChoiceInfo cityChoiceInfo;
    /**
     * Full city catalogue from the CityChoiceInfo singleton; every selection is built by matching
     * catalogue entries by id.
     */
    private List<CityChoiceInfo> cityChoiceInfoList;
    private MyPageAdapter myPageAdapter;
    private List<AdsenseInfo> adsenseInfoList;
    private HttpMethod httpMethod;
    /**
     * The current city selection that both the banner and list requests are built from; it is
     * replaced or appended to by the location, default and picker paths.
     */
    private List<CityChoiceInfo> selectCityList;
    private SnappyDBUtil snappyDBUtil;
    private Activity activity;
    /**
     * Total item count reported by the server with each list page; onLoadMore uses it to find the
     * last page.
     */
    private int count;

    //首页的list
    private ArrayList<ShouYeItemsInfo> itemsInfo;
    private ListAdapter listAdapter;
    private int pageSize = 10;
    /**
     * Zero-based page index sent with each list request; reset to 0 on pull-down refresh and after
     * a city change, and stepped back when a load-more fails.
     */
    private int pageCurrent = 0;
    /**
     * Id and title of the featured article, set when loadTuiJianContent succeeds and read when the
     * featured header is clicked.
     */
    private long articleDetailId;
    private String title;
    private String url;

    private ImagePicasso imagePicasso;

    private  View inflate;
    /**
     * Cached so that a later onCreateView returns the same view tree instead of inflating and
     * loading again.
     */
    protected View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and runs initView and initEvent, so the network loads and
        // listeners are set up once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.zhuye_fragement_layout, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initEvent();
        }
        // Binding again on every call points the ButterKnife fields at the cached root.
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    /**
     * Order matters: activity, snappyDBUtil, the lists and both adapters must exist before
     * setInitCity and loadTuiJianContent start requests, because their callbacks write into these
     * objects.
     */
    private void initView() {

        cityChoiceInfo = CityChoiceInfo.getIntance();
        cityChoiceInfoList = cityChoiceInfo.getCityChoiceInfoList();
        activity = getActivity();
        snappyDBUtil = new SnappyDBUtil(activity);

        //首页
        itemsInfo = new ArrayList<>();
        itemsInfo.clear();

        imagePicasso = ImagePicasso.getInstance();

        selectCityList = new ArrayList<>();
        httpMethod = HttpMethod.getInstance(activity);

        adsenseInfoList = new ArrayList<>();
        // The pager adapter gets the same list instance that getCityImage later appends banners
        // to.
        myPageAdapter = new MyPageAdapter(adsenseInfoList, viewpagerZhuye, activity);//这里是FragmentActivity
        viewpagerZhuye.setAdapter(myPageAdapter);
        viewpagerZhuye.getAdapter().notifyDataSetChanged();

        // The list adapter shares itemsInfo, which loadListViewInfo appends each page to.
        listAdapter = new ListAdapter(itemsInfo, activity);
        lvList.setAdapter(listAdapter);

        adsenseInfoList.clear();
        aMapLocationUtil = new AMapLocationUtil(activity);
        // The listener is attached before setInitCity can start the location client, so the first
        // fix is not missed.
        aMapLocationUtil.mLocationClient.setLocationListener(amapListener);

        netAndGpsUtils = new NetAndGpsUtils(activity);
        setInitCity();
        //首页推荐内容
        loadTuiJianContent();
    }

    private void initEvent() {
        changeCity.setOnClickListener(this);
        toutiao.setOnClickListener(this);
        gonggao.setOnClickListener(this);
        zhibo.setOnClickListener(this);
        kandi.setOnClickListener(this);
        tuijie.setOnClickListener(this);
        suoqu.setOnClickListener(this);
        xuqiu.setOnClickListener(this);
        tuzhan.setOnClickListener(this);
        etSearch.setOnClickListener(this);

        // With input type TYPE_NULL no keyboard opens, so the field acts as a button that onClick
        // turns into opening the search screen.
        etSearch.setInputType(InputType.TYPE_NULL);

        refreshListView();

    }

    /**
     * Chooses one of three paths. With location services off, the default city loads at once. With
     * them on but no location permission, permissions are requested with code 105 and the answer
     * goes to onRequestPermissionsResult. Otherwise the location client restarts and the city
     * arrives in amapListener.
     */
    public void setInitCity() {

        boolean locationOn = netAndGpsUtils.isOPen(getActivity());

        if (locationOn) {

            // The request is made only when both fine and coarse are missing; either one alone is
            // enough to start location.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 105);
            } else {
                // Stopping first restarts a client that may already be running, so a fresh fix is
                // delivered.
                aMapLocationUtil.mLocationClient.stopLocation();
                aMapLocationUtil.mLocationClient.startLocation();
            }
        } else {
            loadDefaultCity();
        }
    }

    /**
     * Selects every catalogue entry whose id is 5, then labels the header with the first one,
     * saves the list and loads the banner and list for it. At least one entry must match, because
     * get(0) reads the selection.
     */
    private void loadDefaultCity() {
        for (int i = 0; i < cityChoiceInfoList.size(); i++) {
            if (cityChoiceInfoList.get(i).getId() == 5) {
                selectCityList.add(cityChoiceInfoList.get(i));
            }
        }
        changeCity.setText(selectCityList.get(0).getCity());
        getCityImage(selectCityList);
        //存入到本地
        String list = JSONObject.toJSONString(selectCityList);
        snappyDBUtil.putString("selectCityList", list);
        loadListViewInfo(selectCityList);
    }

    /**
     * An error code of 0 means a successful fix and its city name is resolved on the server; a
     * null result or any other code falls back to the default city.
     */
    AMapLocationListener amapListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    String city = aMapLocation.getCity();
                    loadLocatedCity(city);
                } else {
                    loadDefaultCity();
                }
            } else {
                loadDefaultCity();
            }
        }

    };

    /**
     * Strips the "市" suffix from the located name before asking the server for its id. If the
     * catalogue holds that id, the selection becomes that single city through reloadData.
     * Otherwise catalogue entries with id 1 are appended and used. On a network error only a toast
     * is shown and no city is set.
     */
    private void loadLocatedCity(String city) {
        String cityName = city.replace("市", "");
        httpMethod.getServices(ZhuYeHttpService.class).
                getCityId(cityName).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new MySubscriber<CityChoiceInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(activity, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(CityChoiceInfo data) {
                        for (int i = 0; i < cityChoiceInfoList.size(); i++) {
                            if (cityChoiceInfoList.get(i).getId() == data.getId()) {
                                // Clearing first makes the located city the only selection.
                                selectCityList.clear();
                                selectCityList.add(cityChoiceInfoList.get(i));

                                reloadData(selectCityList);
                                return;
                            }
                        }
                        // Reached only when the returned id is not in the catalogue; the catalogue
                        // entry with id 1 serves as the fallback.
                        for (int i = 0; i < cityChoiceInfoList.size(); i++) {
                            if (cityChoiceInfoList.get(i).getId() == 1) {
                                selectCityList.add(cityChoiceInfoList.get(i));
                            }
                        }
                        changeCity.setText(selectCityList.get(0).getCity());

                        //存入到本地
                        String list = JSONObject.toJSONString(selectCityList);
                        snappyDBUtil.putString("selectCityList", list);

                        getCityImage(selectCityList);
                        loadListViewInfo(selectCityList);
                    }

                });

    }

    /**
     * Shared tail of the city paths: label the header with the first city, save the list, then
     * request the banner and page list for it.
     */
    private void reloadData(List<CityChoiceInfo> selectCityList) {

        changeCity.setText(selectCityList.get(0).getCity());
        //存入
        String list = JSONObject.toJSONString(selectCityList);
        snappyDBUtil.putString("selectCityList", list);

        getCityImage(selectCityList);
        loadListViewInfo(selectCityList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is handled in reloadLocation, which starts location or falls back
        // to the default city.
        reloadLocation(requestCode, grantResults);
    }

    /**
     * Request code 105 matches the requestPermissions call in setInitCity. A grant value of 0
     * equals PackageManager.PERMISSION_GRANTED; either the fine or the coarse location permission
     * starts location. A cancelled request (no results) or a denial loads the default city.
     */
    public void reloadLocation(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 105:
                // Both results must be present because two permissions were requested: index 0 is
                // fine location and index 1 is coarse.
                if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    aMapLocationUtil.mLocationClient.stopLocation();
                    aMapLocationUtil.mLocationClient.startLocation();
                } else {
                    ToastUtils.showToast(getActivity(), "请到设置—土拍，开启相关定位权限");
                    loadDefaultCity();
                }
                break;
            default:
                loadDefaultCity();
                break;
        }
    }

    /**
     * Enables pull-down refresh and pull-up paging on the list container; both go through
     * loadListViewInfo with the current selection.
     */
    private void refreshListView() {

        xrvHomeList.setPullRefreshEnable(true);
        xrvHomeList.setPullLoadEnable(true);
        xrvHomeList.setAutoRefresh(false);
        xrvHomeList.setPinnedContent(false);

        xrvHomeList.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // Resetting the page and clearing the rows first is needed because
                // loadListViewInfo appends, so a refresh would otherwise duplicate rows.
                pageCurrent = 0;
                itemsInfo.clear();
                listAdapter.notifyDataSetChanged();
                loadListViewInfo(selectCityList);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // The float cast keeps the division from truncating. With count 25 and pageSize
                // 10, ceil(2.5) - 1 = 2 is the last zero-based page, so loads go on from
                // pageCurrent 0 and 1 and stop at 2. Integer division would give 2 - 1 = 1 and
                // skip the third page. With count 0 the bound is -1, so more is never loaded.
                if (Math.ceil((float) count / pageSize) - 1.0 > pageCurrent) {
                    pageCurrent++;
                    loadListViewInfo(selectCityList);
                } else {
                    xrvHomeList.stopLoadMore();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_city:
                // Opens the city picker for a result with request code 1001; onActivityResult
                // checks only the result code.
                ActivityRoute activityRoute = (ActivityRoute) Router.getRoute("activity://selectCityActivity/");
                activityRoute.withOpenMethodStartForResult(this, 1001).open();
                break;
            case R.id.et_search:
                Router.open("activity://searchActivity/");
                break;
            case R.id.toutiao:
                Router.open("activity://touTiao/");
                break;
            case R.id.gonggao:
                Router.open("activity://gongGaoActivity/");
                break;
            case R.id.zhibo:
                Router.open("activity://zhiboWebActivity/");
                break;
            case R.id.kandi:
                Router.open("activity://kanDi/");
                break;
            case R.id.tuijie:
                Router.open("activity://tuDiActivity/");
                break;
            case R.id.suoqu:
                Router.open("activity://suoQuActivity/");
                break;
            case R.id.xuqiu:
                Router.open("activity://xuQiuActivity/");
                break;
            case R.id.tuzhan:
                Router.open("activity://shangHaiDisplayActivity/");
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled. The picker's "selectCityList" extra becomes the new
        // selection, then the banner and page 0 of the list are reloaded.
        if (resultCode == Activity.RESULT_OK) {
            itemsInfo.clear();
            selectCityList.clear();
            // Cleared before getCityImage because that callback appends, so new banners would
            // otherwise follow the old ones.
            adsenseInfoList.clear();
            selectCityList = (List<CityChoiceInfo>) data.getSerializableExtra("selectCityList");
            //获取城市图片
            getCityImage(selectCityList);
            //存入到本地
            String list = JSONObject.toJSONString(selectCityList);
            snappyDBUtil.putString("selectCityList", list);

            pageCurrent = 0;
            loadListViewInfo(selectCityList);
            // More than one city shows the combined label, and exactly one shows that city's name.
            // An empty selection leaves the label as it was.
            if (selectCityList.size() > 1) {
                changeCity.setText("综合");
            }

            if (selectCityList.size() == 1) {
                changeCity.setText(selectCityList.get(0).getCity());
            }

        }
    }

    /**
     * Hands the banner list to the pager adapter and rebuilds the dot indicators to match.
     */
    private void showViewPager(List<AdsenseInfo> adsenseInfoList) {

        myPageAdapter.setDataList(adsenseInfoList);
        myPageAdapter.notifyDataSetChanged();

        setCircle(adsenseInfoList);

    }

    /**
     * Inflates one dot per banner, with the first marked selected and the rest unselected, then
     * installs a page listener that moves the selected dot.
     */
    private void setCircle(final List<AdsenseInfo> adsenseInfoList) {
        llDotZhuye.removeAllViews();

        for (int i = 0; i < adsenseInfoList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_page_circular_item, null);
            View circular = view.findViewById(R.id.v_dot1);
            if (i == 0) {
                circular.setBackground(getResources().getDrawable(R.drawable.view_page_circular_selected));
            }

            if (i != 0) {
                circular.setBackground(getResources().getDrawable(R.drawable.view_page_circular_unselected));

            }
            llDotZhuye.addView(view);

        }
        myPageAdapter.setDataList(adsenseInfoList);
        myPageAdapter.notifyDataSetChanged();
        // setOnPageChangeListener replaces any earlier listener, so calling setCircle again does
        // not stack callbacks.
        viewpagerZhuye.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int oldPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentItem = position;
                oldPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Each dot is looked up by index, so the dots must stay in banner order; the dot
                // at the selected position is marked and the rest are cleared.
                for (int i = 0; i < llDotZhuye.getChildCount(); i++) {
                    View circular = llDotZhuye.getChildAt(i).findViewById(R.id.v_dot1);
                    //Fragment 已脱离 Activity 时不更新指示点
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        if (i == position) {
                            circular.setBackground(getActivity().getResources().getDrawable(R.drawable.view_page_circular_selected));
                        } else {
                            circular.setBackground(getActivity().getResources().getDrawable(R.drawable.view_page_circular_unselected));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    //首页推荐内容
    private void loadTuiJianContent() {
        // Fetches the single featured item, shows its image and title, and makes its header open
        // the matching detail screen. type and introduction are captured when the response
        // arrives, while title and articleDetailId are fields read at click time.
        httpMethod.getServices(ZhuYeHttpService.class).getShouYeFirstItem().
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new MySubscriber<ResultData<ShouYeFirstItemInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(activity, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(final ResultData<ShouYeFirstItemInfo> listResultData) {
            //加载图片
                        imagePicasso.loadWithErrorAndHolder(ivTuijian, activity, listResultData.getData().getImagepath());
                        textView.setText(listResultData.getData().getTitle());
                        articleDetailId = listResultData.getData().getId();
                        title = listResultData.getData().getTitle();
                        final String introduction=listResultData.getData().getIntroducein();

                        final String type = listResultData.getData().getType();


                        llTuijianTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCollectionArticle(type, title, articleDetailId,introduction);

                            }
                        });


                    }
                });
    }


    //根据不同的选项，显示不同的文章
    public void showCollectionArticle(String type, String title, long collectionId,  String introduction) {

        // The type string picks the destination. Each branch passes the id, title and introduction
        // in a way that suits its route: as params, as path segments ("recommend" puts the id and
        // title in the path, "doc", "report" and "shanghai" the id), or with a share link built
        // from the id ("toutiao" and "ad"). Any other type only shows a toast.
        if (type.equals("toutiao")) {
            String url = "http://app.api.landnews.example:88/api/page/article?id=" + collectionId;
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://articleDetailActivity");
            route.withParams("shareUrl", url);
            route.withParams("articleDetailId", collectionId);
            route.withParams("title", title);
            route.withParams("introduction",introduction);
            route.open();
        } else if (type.equals("auction")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://gongGaoArticleDetailActivity/");
            route.withParams("articleInfoId", collectionId);
            route.withParams("title", title);
            route.withParams("introduction",introduction);
            route.open();

        } else if (type.equals("analysis")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://serviceArticleDetailActivity");
            route.withParams("title", title);
            route.withParams("introduction",introduction);
            route.withParams("reportAreaItemId", collectionId).open();

        } else if (type.equals("recommend")) {

            // The title becomes part of the route path here, not a param.
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://tuDiDetailActivity/" + collectionId + "/" + title);
            route.withParams("introduction",introduction);
            route.open();
        } else if (type.equals("doc") || type.equals("report")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://cityReportDetailActivity/" + collectionId);
            route.withParams("introduction",introduction);
            route.withParams("title",title);
            route.open();

        } else if (type.equals("shanghai")) {

            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://shangHaiDetailActivity/" + collectionId);
            route.withParams("introduction",introduction);
            route.withParams("title",title);
            route.open();

        } else if (type.equals("ad")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://advertActivity");
            route.withParams("adDetailId", collectionId);
            route.withParams("title", title);
            String url = "http://app.api.landnews.example:88/api/page/article?id=" + collectionId;
            route.withParams("shareUrl", url);
            route.withParams("introduction",introduction);

            route.open();
        } else {
            ToastUtils.showToast(getActivity(), "没有对应的类型");
        }
    }


    /**
     * Requests page pageCurrent of size pageSize for the comma-joined catalogue ids. On success
     * the rows are appended to itemsInfo rather than replacing them, which is why refresh and city
     * changes reset the list and the page first. Both the load-more and refresh indicators are
     * stopped whether the request succeeds or fails.
     */
    private void loadListViewInfo(List<CityChoiceInfo> selectCityList) {
        String selectIdString = getSelectIdString(selectCityList);
        httpMethod.getServices(ZhuYeHttpService.class).
                getShouYeItemsInfo(selectIdString, pageSize, pageCurrent).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new MySubscriber<ResultData<List<ShouYeItemsInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(activity, "网络连接不可用，请稍后重试");
                        // A failed load-more steps the page back, so the next one asks for it again.
                        if (pageCurrent > 0) {
                            pageCurrent--;
                        }
                        xrvHomeList.stopLoadMore();
                        xrvHomeList.stopRefresh();
                    }

                    @Override
                    public void onNext(ResultData<List<ShouYeItemsInfo>> listResultData) {
            //listView的刷新
                        count = listResultData.getCount();
                        for (int i = 0; i < listResultData.getData().size(); i++) {
                            itemsInfo.add(listResultData.getData().get(i));
                        }
                        listAdapter.setItemsList(itemsInfo);
                        listAdapter.notifyDataSetChanged();

                        //在scrollview中不能正常显示
                        ListViewResrtUtil.setListViewHeightBasedOnChildren(lvList);
                        xrvHomeList.stopLoadMore();
                        xrvHomeList.stopRefresh();
                    }
                });
    }

    /**
     * Builds its id string from getCityID rather than getId, so the banner request uses a
     * different identifier than the list request. Results are appended to adsenseInfoList; null or
     * empty data leaves the pager as it was.
     */
    private void getCityImage(List<CityChoiceInfo> selectCityList) {

        String selectCityIdString = getSelectCityIdString(selectCityList);

        httpMethod.getServices(ZhuYeHttpService.class).getCityTitletails(selectCityIdString).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new MySubscriber<ResultData<List<AdsenseInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(activity, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData<List<AdsenseInfo>> listResultData) {
                        List<AdsenseInfo> data = listResultData.getData();
                        if (data != null && data.size() > 0) {
                            for (int j = 0; j < listResultData.getData().size(); j++) {
                                adsenseInfoList.add(data.get(j));
                            }
            //改善空指针引用的方法之一：在调用函数处使用返回的图片之前，做一次判断
                            showViewPager(adsenseInfoList);
                        }

                    }
                });
    }

    /**
     * Joins the catalogue ids with commas, for example ids 3, 5 and 7 give "3,5,7" and a single id
     * 5 gives "5". A null or empty list shows a toast and returns an empty string, which is still
     * sent with the request.
     */
    private String getSelectIdString(List<CityChoiceInfo> cityList) {
        String result = "";
        if (cityList == null || cityList.isEmpty()) {
            ToastUtils.showToast(activity, "该城市首页列表没有数据");
        } else {
            if (cityList.size() == 1) {
                result += cityList.get(0).getId();
            } else {
                int size = cityList.size();
                for (int i = 0; i < size - 1; i++) {
                    result += cityList.get(i).getId() + ",";
                }
                result += cityList.get(size - 1).getId();
            }
        }
        return result;
    }

    /**
     * Same joining as getSelectIdString but over getCityID, feeding the banner request; for
     * example two cities give "a,b" from their city ids.
     */
    private String getSelectCityIdString(List<CityChoiceInfo> cityList) {
        //拼接服务端接受的字符串
        String result = "";
        if (cityList == null || cityList.isEmpty()) {
            ToastUtils.showToast(activity, "该城市首页列表没有数据");
        } else {
            if (cityList.size() == 1) {
                result += cityList.get(0).getCityID();
            } else {
                int size = cityList.size();
                for (int i = 0; i < size - 1; i++) {
                    result += cityList.get(i).getCityID() + ",";
                }
                result += cityList.get(size - 1).getCityID();
            }
        }
        return result;
    }

}
