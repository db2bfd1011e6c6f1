/*
 * Robolectric tests of the mine tab for the test backend's seeded user with mobile 13800000001.
 * They cover the counts and points the tab shows, signing in for points once a day, and the intent
 * behind the profile row. mineTab opens the tab and waits for the user's name before any
 * assertion. Both tests reach the server through backend().accounts(): one adds a favourite before
 * the tab loads, the other reads the points stored after signing in.
 */
package com.renvoria.fragement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.renvoria.AppTestSupport;
import com.renvoria.R;
import com.renvoria.activity.MainActivity;
import com.renvoria.activity.MainActivityTest;
import com.renvoria.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;

/** The mine tab. */
@RunWith(RobolectricTestRunner.class)
public class WodeFragementTest extends AppTestSupport {

    private static MainActivity mineTab() {
        MainActivity main = mainScreen();
        MainActivityTest.tab(main, R.id.wode_radio);
        waitFor(() -> text(main, R.id.wode_name).equals("土拍用户"));
        return main;
    }

    @Test
    public void detailsCountsSignInAndTheProfileEntry() {
        // An empty record is added to the seeded user's favourites before the tab loads, so the
        // favourites count below expects 1.
        Accounts.list(backend().accounts().userByMobile("13800000001"), "favorites").add(new JSONObject());
        MainActivity main = mineTab();
        assertEquals("积分:100", text(main, R.id.wode_jifen));
        assertEquals("1", text(main, R.id.shoucang_num));
        assertEquals("3", text(main, R.id.xiazai_num));
        assertEquals("签到领取积分", text(main, R.id.wode_qiandao));
        // Signing in adds 2 points, from 100 to 102, and changes the button's label.
        click(main, R.id.wode_qiandao);
        waitFor(() -> text(main, R.id.wode_qiandao).equals("今日已签到"));
        assertEquals("积分:102", text(main, R.id.wode_jifen));

        click(main, R.id.wode_rl_user_info);
        Intent profile = nextStarted(main);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing extra fails this check.
        assertEquals(1, profile.getIntExtra("userInfoType", 0));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        MainActivity main = mineTab();
        click(main, R.id.wode_qiandao);
        waitFor(() -> "签到成功".equals(lastToast()));
        click(main, R.id.wode_qiandao);
        // This is read without waiting, so the refusal toast must already be shown when the second
        // click returns.
        assertEquals("每天最多只能签到一次", lastToast());
        waitFor(() -> true);
        // 102 means only one sign-in was credited, and a reopened tab still shows the signed-in
        // label.
        assertEquals(102, backend().accounts().userByMobile("13800000001").getIntValue("points"));
        MainActivity again = mineTab();
        assertEquals("今日已签到", text(again, R.id.wode_qiandao));
    }
}
