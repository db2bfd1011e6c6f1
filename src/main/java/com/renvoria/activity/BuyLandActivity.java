/*
 * Collects a land-purchase request from a form and posts it to the server. onCreate binds the
 * views, gets the service from the shared HttpMethod and sets the header and button texts. A tap
 * on the bottom button runs getUserData, which checks each field in turn, stops at the first bad
 * one with a dialog, and otherwise sends the values with the stored token. The reply is handled on
 * the main thread and shows either a success dialog that closes the screen or a failure dialog
 * that keeps the form.
 */
package com.renvoria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvoria.HttpServices.BuySaleService;
import com.renvoria.R;
import com.renvoria.Utils.CheckUtils;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.entity.ApiResult;
import com.renvoria.entity.AreaVo;
import com.renvoria.entity.CityVo;
import com.renvoria.entity.ProvinceVo;
import com.renvoria.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyLandActivity extends BaseActivity {

    @BindView(R.id.et_land_use)
    EditText etLandUse;
    @BindView(R.id.activity_button_bottom)
    Button activityButtonBottom;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.activity_buy_land)
    LinearLayout activityBuyLand;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_simple)
    EditText etCompanySimple;
    @BindView(R.id.et_company_zone)
    EditText etCompanyZone;
    @BindView(R.id.rl_project_porperty)
    RelativeLayout rlProjectPorperty;
    @BindView(R.id.rl_project_age)
    RelativeLayout rlProjectAge;
    @BindView(R.id.et_mobile_phone)
    EditText etMobilePhone;
    @BindView(R.id.et_wei_xin)
    EditText etWeiXin;
    @BindView(R.id.sp_project_nature)
    Spinner spProjectNature;
    @BindView(R.id.sp_project_year)
    Spinner spProjectYear;
    /**
     * Built in onCreate from the HttpMethod instance and used by getUserData on every submit.
     */
    private BuySaleService buySaleService;
    private HttpMethod httpMethod;
    protected List<ProvinceVo> provinceList = new ArrayList<>();
    private ArrayAdapter<ProvinceVo> provinceVoArrayAdapter;
    protected List<CityVo> cityList = new ArrayList<>();
    private ArrayAdapter<CityVo> cityVoArrayAdapter;
    protected List<AreaVo> areaList = new ArrayList<>();
    private ArrayAdapter<AreaVo> areaVoArrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_land);
        // Binding must come before initView, which writes to the bound header and button views;
        // without it those fields are still null.
        ButterKnife.bind(this);
        httpMethod = HttpMethod.getInstance(this);
        buySaleService = httpMethod.getServices(BuySaleService.class);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("我要买地");
        activityButtonBottom.setText("提交信息");

    }


    /**
     * Validates the fields in a fixed order and then submits them. The checks run name, full
     * company name, short name, zone, land area, nature, year, mobile and the last contact field,
     * so the dialog names the first field in this order that fails. The request is built only
     * after every check has returned a value.
     */
    protected void getUserData() {
        CheckUtils checkUtils = new CheckUtils(new CheckUtils.ErrorAction() {
            @Override
            public void error(View view, String msg) {
                MaterialDialog materialDialog = new MaterialDialog(BuyLandActivity.this);
                materialDialog.setTitle("信息未填写").setMessage(msg)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                materialDialog.dismiss();
                            }
                        });
                // The dialog is shown before the throw, so it stays on screen after the exception
                // ends the submission.
                materialDialog.show();
                // abort the submission; caught below
                throw new RuntimeException("");
            }
        });
        try {
            String userName = checkUtils.checkString(etUserName,"请填写姓名");
            String companyName = checkUtils.checkString(etCompanyName,"请填写单位全称");
            String companySimpleName = checkUtils.checkString(etCompanySimple,"请填写单位简称");
            String companyZone=checkUtils.checkString(etCompanyZone,"请选择区域公司");
            // Land area is read as a Float and sent in its string form; for example, 12.5 is sent
            // as "12.5".
            Float landUse = checkUtils.checkFloat(etLandUse,"请正确填写用地面积");
            String projectNature = checkUtils.checkString(spProjectNature, "请选择项目性质");
            String projectYear = checkUtils.checkString(spProjectYear, "请选择使用年限");
            // The pattern accepts exactly eleven digits and nothing else, so spaces, a leading
            // plus sign or ten digits all fail this check.
            String mobile = checkUtils.checkString(etMobilePhone,"请正确填写手机号","^\\d{11}$");
            String wechat = checkUtils.checkString(etWeiXin,"请填写微信号");

            // The token is read at submit time from the shared UserInfo, so it is whatever login
            // is current when the button is tapped.
            String token = UserInfo.getIntance().getToken();
            // The request runs on an IO thread and its callbacks on the main thread, where the
            // dialogs can be built and shown.
            buySaleService.buy(userName, mobile, wechat, companyName, companySimpleName,companyZone,
                    landUse.toString(), projectNature, projectYear, token)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ApiResult<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A network failure is printed and shows the same failure dialog as a
                            // refused request.
                            throwable.printStackTrace();
                            showSubmitFailedDialog();

                        }

                        @Override
                        public void onNext(ApiResult<String> s) {
                            // A null status counts as failure, as does any number other than 1;
                            // the null check comes first so a null Integer is never unboxed.
                            if (s.getStatus() != null && s.getStatus() == 1) {
                                new MaterialDialog(BuyLandActivity.this).setTitle("提交成功")
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // finish ends this activity, so a successful
                                                // submission leaves the screen instead of resetting
                                                // the form.
                                                finish();
                                            }
                                        }).show();

                            } else {
                                showSubmitFailedDialog();
                            }
                        }
                    });

        } catch (Exception e) {

        }

    }

    /** The failure dialog of a refused or failed submission; the form stays for another try. */
    private void showSubmitFailedDialog() {
        // Final so that the click listener can dismiss the same dialog it belongs to.
        final MaterialDialog materialDialog = new MaterialDialog(BuyLandActivity.this);
        materialDialog.setTitle("提交失败")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        materialDialog.dismiss();
                    }
                }).show();
    }

    /**
     * ButterKnife wires this to the bottom button during bind; each tap starts a fresh validation
     * and, if it passes, a new request.
     */
    @OnClick(R.id.activity_button_bottom)
    public void submitData(View view) {
        getUserData();
    }
}
