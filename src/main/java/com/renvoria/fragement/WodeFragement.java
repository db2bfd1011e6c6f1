/*
 * Shows the signed-in user's profile: name, avatar, points, article, download and favorite counts,
 * a daily sign-in button, and menu rows that open other screens through Router. onCreateView binds
 * views, and initView sets up the HTTP helper, the shared user info, the collection list and the
 * click listeners. Every onResume opens SnappyDBUtil, sets the sign-in label from the stored date,
 * and requests the user detail and the collection list with the user's token. A sign-in click
 * depends on onResume having created snappyDBUtil, and on isSameDay having just written year,
 * month and day, which the success callback then stores.
 */
package com.renvoria.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.ResultData;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.User;
import com.renvoria.entity.UserDetail;
import com.renvoria.entity.UserInfo;
import com.renvoria.entity.WoDeCollectionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WodeFragement extends Fragment implements View.OnClickListener {
    @BindView(R.id.wode_name)
    TextView wodeName;
    @BindView(R.id.wode_touxiang)
    ImageView wodeTouxiang;
    @BindView(R.id.wode_jifen)
    TextView wodeJifen;
    @BindView(R.id.wode_qiandao)
    TextView wodeQiandao;
    @BindView(R.id.fabu_num)
    TextView fabuNum;
    @BindView(R.id.xiazai_num)
    TextView xiazaiNum;
    @BindView(R.id.shoucang_num)
    TextView shoucangNum;
    @BindView(R.id.tv_item_username)
    TextView tvItemUsername;
    @BindView(R.id.wode_rl_user_info)
    RelativeLayout wodeRlUserInfo;
    @BindView(R.id.wode_rl_jifen_guize)
    RelativeLayout wodeRlJifenGuize;
    @BindView(R.id.wode_rl_about_renvoria)
    RelativeLayout wodeRlAboutRenvoria;
    @BindView(R.id.wode_rl_fankui)
    RelativeLayout wodeRlFankui;
    @BindView(R.id.wode_rl_setting)
    RelativeLayout wodeRlSetting;
    @BindView(R.id.ll_wo_publish)
    LinearLayout llWoPublish;
    @BindView(R.id.ll_wo_download)
    LinearLayout llWoDownload;
    @BindView(R.id.ll_wode_collection)
    LinearLayout llWodeCollection;

    /**
     * The inflated layout, kept after binding.
     */
    protected View rootView;
    private ImagePicasso imagePicasso;

    /**
     * Supplies the token sent with every request in this fragment.
     */
    private UserInfo userInfo;
    /**
     * Filled by the collection request in onResume and passed to the collection screen; it stays
     * the same list object and is only cleared and refilled.
     */
    private List<WoDeCollectionInfo> woDeCollectionInfoList;

    private HttpMethod httpMethod;
    /**
     * Created anew in each onResume; isSameDay and the sign-in success callback both use it.
     */
    private SnappyDBUtil snappyDBUtil;
    /**
     * Today's date parts, written by isSameDay and persisted after a successful sign-in.
     */
    private int year;
    private int month;
    private int day;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wode_fragement_layout, container, false);
        ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // Must exist before isSameDay below reads from it.
        snappyDBUtil = new SnappyDBUtil(getActivity());
        if (isSameDay()) {
            wodeQiandao.setText("今日已签到");
        } else {
            wodeQiandao.setText("签到领取积分");
        }

        // Runs on every resume, so the profile is refreshed when the user returns to this screen.
        Observable<ResultData2<UserDetail<User>>> userDetail = httpMethod.getServices(ZhuYeHttpService.class).getUserDetail(userInfo.getToken());
        userDetail.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResultData2<UserDetail<User>>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultData2<UserDetail<User>> userDetailResultData2) {
                //后台请求成功，显示用户信息
                UserDetail<User> data = userDetailResultData2.getData();
                User user = userDetailResultData2.getData().getUser();
                if (user != null) {
                    String portraitImage = user.getPortrait_image();
                    // A null or empty portrait path falls back to the default drawable set as the
                    // background.
                    if (portraitImage != null && !portraitImage.isEmpty())
                        imagePicasso.loadWithErrorAndHolder(wodeTouxiang, getActivity(), portraitImage);
                    else
                        wodeTouxiang.setBackgroundResource(R.drawable.userphoto);
                    wodeName.setText(user.getNick_name());
                    wodeJifen.setText("积分:" + user.getPoints());
                    // Prefixing with "" passes a String, so the value is shown as text.
                    fabuNum.setText("" + user.getArticle_count());

                    // The download and favorite counts are set only when both the user and the
                    // detail are present.
                    if (data != null) {
                        xiazaiNum.setText("" + data.getDownloads());
                        shoucangNum.setText("" + data.getFavorites());
                    }
                }

            }
        });

        //初始化我的收藏信息
        Observable<ResultData<List<WoDeCollectionInfo>>> wodeCollection = httpMethod.getServices(ZhuYeHttpService.class).WodeCollection(userInfo.getToken());
        wodeCollection.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResultData<List<WoDeCollectionInfo>>>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getActivity(), "网络连接不可用，请稍后重试");

            }

            @Override
            public void onNext(ResultData<List<WoDeCollectionInfo>> listResultData) {
                // Clearing first keeps repeated resumes from piling up duplicate entries.
                woDeCollectionInfoList.clear();
                for (int i = 0; i < listResultData.getData().size(); i++) {
                    woDeCollectionInfoList.add(listResultData.getData().get(i));

                }
            }
        });

        super.onResume();
    }

    private void initView(View view) {
        httpMethod = HttpMethod.getInstance(getActivity());
        userInfo = UserInfo.getIntance();
        woDeCollectionInfoList = new ArrayList<>();
        imagePicasso = ImagePicasso.getInstance();
        httpMethod = HttpMethod.getInstance(getActivity());
        wodeRlUserInfo.setOnClickListener(this);
        wodeRlJifenGuize.setOnClickListener(this);
        wodeRlAboutRenvoria.setOnClickListener(this);
        wodeRlFankui.setOnClickListener(this);
        wodeRlSetting.setOnClickListener(this);

        llWoPublish.setOnClickListener(this);
        llWoDownload.setOnClickListener(this);
        llWodeCollection.setOnClickListener(this);
        wodeQiandao.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wode_qiandao:
                // The isSameDay call also refreshes year, month and day for the success callback
                // below.
                if (isSameDay()) {
                    ToastUtils.showToast(getActivity(), "每天最多只能签到一次");
                } else {
                    // The request carries only the token; the server decides the points awarded.
                    Observable<ResultData<String>> woDeJiFen = httpMethod.getServices(ZhuYeHttpService.class).JiFenSign(userInfo.getToken());
                    woDeJiFen.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResultData<String>>() {
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast(getActivity(), "签到失败");
                        }

                        @Override
                        public void onNext(ResultData<String> stringResultData) {
                            ToastUtils.showToast(getActivity(), "签到成功");
                            // Persisting today's date makes later isSameDay calls return true, so
                            // the label and the guard both stay in the signed-in state.
                            snappyDBUtil.putInteger("year", year);
                            snappyDBUtil.putInteger("month", month);
                            snappyDBUtil.putInteger("day", day);
                            // The points text is built from the data returned by the sign-in
                            // response.
                            wodeJifen.setText("积分:"+stringResultData.getData().toString());
                            wodeQiandao.setText("今日已签到");
                        }
                    });
                }

                break;
            case R.id.ll_wo_publish:
                Router.open(getActivity(), "activity://woDePublishActivity/");
                break;
            case R.id.ll_wo_download:
                Router.open(getActivity(), "activity://woDeDownloadActivity/");
                break;
            case R.id.ll_wode_collection:
                ActivityRoute collectionRoute = (ActivityRoute) Router.getRoute("activity://woDeCollectionActivity/");
                // Passes whatever the last collection response held, or an empty list if none has
                // arrived yet.
                collectionRoute.withParams("woDeCollectionInfoList", (Serializable) woDeCollectionInfoList).open();
                break;

            case R.id.wode_rl_user_info:
                Router.open(getActivity(), "activity://userInfoActivity/1");
                break;
            case R.id.wode_rl_jifen_guize:
                Router.open(getActivity(), "activity://jiFenActivity/");

                break;
            case R.id.wode_rl_about_renvoria:
                Router.open(getActivity(), "activity://aboutRenvoRiaActivity/");
                break;
            case R.id.wode_rl_fankui:
                Router.open(getActivity(), "activity://feedBackSuggestionActivity/");
                break;
            case R.id.wode_rl_setting:
                Router.open(getActivity(), "activity://settingActivity/");
                break;
        }
    }

    /**
     * Returns true unless the current year, month or day is greater than the stored value. Each
     * part is compared on its own. A missing stored value reads as 0, so a user who never signed in
     * gets false. For example, with the same year and month, a stored day of 4 and a current day
     * of 5 gives false.
     * It also writes the current date into year, month and day. Calendar.MONTH is zero-based on
     * both sides, so the comparison stays consistent.
     */
    public Boolean isSameDay() {
        Calendar nowCalendar = Calendar.getInstance();
        year = nowCalendar.get(Calendar.YEAR);
        month = nowCalendar.get(Calendar.MONTH);
        day = nowCalendar.get(Calendar.DATE);
        // Each stored value is checked for null before it is unboxed for the comparison. At a year
        // change the month and day are smaller than the stored ones, but the larger year alone
        // gives false.
        return !(snappyDBUtil.getDbInteger("year") != null && year > snappyDBUtil.getDbInteger("year"))
                && !(snappyDBUtil.getDbInteger("month") != null && month > snappyDBUtil.getDbInteger("month"))
                && !(snappyDBUtil.getDbInteger("day") != null && day > snappyDBUtil.getDbInteger("day"));
    }
}
