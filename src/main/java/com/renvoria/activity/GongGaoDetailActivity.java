/*
 * Shows one announcement, taken from the launching intent, through two fragments in the same
 * container: a sell view and a bargain view, switched by two tab labels. initView builds both
 * fragments in one transaction and shows the sell view first. onClick hides whichever fragment
 * currentFragement names and shows the chosen one. Both fragments stay attached, so switching tabs
 * hides and shows them rather than building them again.
 */
package com.renvoria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.entity.GongGaoInfo;
import com.renvoria.fragement.BargainGongGaoDetailFragement;
import com.renvoria.fragement.SellGongGaoDetailFragement;

public class GongGaoDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.sell_gong_gao)
    TextView sellGongGao;
    @BindView(R.id.bargain_gong_gao)
    TextView bargainGongGao;
    @BindView(R.id.rl_detail_fragement_container)
    RelativeLayout rlDetailFragementContainer;
    @BindView(R.id.activity_gong_gao_detail)
    LinearLayout activityGongGaoDetail;
    private HttpMethod httpMethod;
    /**
     * Read from the "gongGaoInfoList" extra as one GongGaoInfo and handed to both fragments.
     */
    private GongGaoInfo gongGaoInfo;
    private SellGongGaoDetailFragement sellGongGaoDetailFragement;
    private BargainGongGaoDetailFragement bargainGongGaoDetailFragement;
    /**
     * Always one of the two fragments; onClick uses it to know which one to hide.
     */
    private Fragment currentFragement;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_gao_detail);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        Intent intent = getIntent();
        httpMethod = HttpMethod.getInstance(this);
        gongGaoInfo = (GongGaoInfo) intent.getSerializableExtra("gongGaoInfoList");
        // The title is the announcement's city with a fixed suffix appended.
        tvHeadTitle.setText(gongGaoInfo.getCity()+"主城区");
        //求购转让按钮设置监听
        sellGongGao.setOnClickListener(this);
        bargainGongGao.setOnClickListener(this);
        //实例化两个Fragement
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Fragments restored after the activity is re-created are dropped, so only the two below show.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            fragmentTransaction.remove(restored);
        }
        // Both fragments are built from the same announcement and this activity.
        sellGongGaoDetailFragement = new SellGongGaoDetailFragement(gongGaoInfo,this);
        bargainGongGaoDetailFragement = new BargainGongGaoDetailFragement(gongGaoInfo,this);
        fragmentTransaction.add(R.id.rl_detail_fragement_container, sellGongGaoDetailFragement);
        fragmentTransaction.add(R.id.rl_detail_fragement_container, bargainGongGaoDetailFragement);
        // Both are added in one commit and the bargain one is hidden, so the sell tab is the first
        // view shown.
        fragmentTransaction.hide(bargainGongGaoDetailFragement).show(sellGongGaoDetailFragement).commit();
        currentFragement = sellGongGaoDetailFragement;
    }

    private void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sell_gong_gao:
                // A tap on the tab already showing does nothing, so no transaction is made and the
                // colours stay as they are.
                if (currentFragement != sellGongGaoDetailFragement) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.hide(currentFragement).show(sellGongGaoDetailFragement).commit();
                    currentFragement = sellGongGaoDetailFragement;
                    // The selected tab gets the common_bg colour and the other gets divider.
                    bargainGongGao.setBackgroundColor(getResources().getColor(R.color.divider));
                    sellGongGao.setBackgroundColor(getResources().getColor(R.color.common_bg));
                }

                break;
            case R.id.bargain_gong_gao:
                // Same steps as the sell branch, with the two fragments and tab colours swapped.
                if (currentFragement != bargainGongGaoDetailFragement) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.hide(currentFragement).show(bargainGongGaoDetailFragement).commit();
                    currentFragement = bargainGongGaoDetailFragement;
                    bargainGongGao.setBackgroundColor(getResources().getColor(R.color.common_bg));
                    sellGongGao.setBackgroundColor(getResources().getColor(R.color.divider));
                }

                break;
            default:break;
        }
    }
}
