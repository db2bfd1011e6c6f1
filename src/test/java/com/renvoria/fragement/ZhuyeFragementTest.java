/*
 * Robolectric tests of the home tab. They cover the default or located city, the banner dots, the
 * recommended item and article list, paging and refreshing by pulls, choosing cities in
 * SelectCityActivity, answers to the location permission request, and stopping the banner's timer
 * with its screen. pull places the page inside the refresh view before dragging it, and rows reads
 * the list adapter's count. Tests that set the renvoria.location.city system property clear it in
 * finally, so later tests see the default city.
 */
package com.renvoria.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;


import com.renvoria.Adapter.MyPageAdapter;
import com.renvoria.AppTestSupport;
import com.renvoria.R;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.activity.GuideActivity;
import com.renvoria.activity.MainActivity;
import com.renvoria.activity.SelectCityActivity;
import com.renvoria.activity.ArticleDetailActivity;
import com.renvoria.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Timer;
import java.util.TimerTask;


/** The home tab, and choosing its cities. */
@RunWith(RobolectricTestRunner.class)
public class ZhuyeFragementTest extends AppTestSupport {

    /** Pulls the home page down from its top, or up from its bottom. */
    private static void pull(MainActivity main, boolean up) {
        // The refresh view's first child is the scrolled page. It is put at its top for a refresh,
        // or moved by a large offset toward its bottom for loading more, then the refresh view is
        // dragged down or up by 400.
        ViewGroup refresh = main.findViewById(R.id.xrv_home_list);
        View page = refresh.getChildAt(0);
        waitFor(() -> true);
        page.scrollTo(0, up ? 100000 : 0);
        drag(refresh, up ? -400 : 400);
    }

    private static int rows(MainActivity main) {
        return ((ListView) main.findViewById(R.id.lv_list)).getAdapter().getCount();
    }

    @Test
    public void homeShowsTheDefaultCityAdsRecommendedItemAndListAndOpensATappedItem() {
        MainActivity main = mainScreen();
        assertEquals("苏州", text(main, R.id.change_city));
        // The banner's dot row holds two dots for the default city. It holds three after the
        // cities are chosen in a later test.
        waitFor(() -> ((LinearLayout) main.findViewById(R.id.ll_dot_zhuye)).getChildCount() == 2);
        waitFor(() -> text(main, R.id.textView).equals("苏州新城商业用地地块成交"));
        assertEquals(10, rows(main));
        ((ListView) main.findViewById(R.id.lv_list)).getChildAt(0).performClick();
        Intent detail = nextStarted(main);
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1L, detail.getSerializableExtra("articleDetailId"));
        assertEquals("苏州新城商业用地地块成交", detail.getStringExtra("title"));
    }

    @Test
    public void loadMoreStopsAtTheLastPageAndRefreshStartsOver() {
        MainActivity main = mainScreen();
        for (int page = 1; page <= 4; page++) {
            // Pages of 10 over 36 items: the four pulls expect 20, 30, 36 and 36 again, so the
            // last pull finds no more rows.
            int expected = Math.min(10 * (page + 1), 36);
            pull(main, true);
            waitFor(() -> rows(main) == expected);
        }
        // A pull down from the top starts over at the first page of 10.
        pull(main, false);
        waitFor(() -> rows(main) == 10);
    }

    @Test
    public void aLocatedCityIsMatchedByName() {
        // The located name is longer than the city label it ends up as, so the match is not plain
        // equality.
        System.setProperty("renvoria.location.city", "杭州市");
        try {
            MainActivity main = mainScreen();
            assertEquals("杭州", text(main, R.id.change_city));
            assertEquals(10, rows(main));
        } finally {
            System.clearProperty("renvoria.location.city");
        }
    }

    @Test
    public void chosenCitiesComeBackAndTheHomeReloadsForThem() {
        MainActivity main = mainScreen();
        click(main, R.id.change_city);
        Intent open = nextStarted(main);
        // SelectCityActivity is launched by hand with the intent the main screen tried to start.
        SelectCityActivity select = (SelectCityActivity) launch(SelectCityActivity.class, open);
        GridView all = select.findViewById(R.id.gv_select_city);
        GridView chosen = select.findViewById(R.id.gv_select_other_city);
        // Six cities can be picked and one is already chosen. After the three picks and one tap on
        // the chosen grid, the expected chosen count is 2.
        waitFor(() -> all.getCount() == 6);
        assertEquals(1, chosen.getCount());
        all.performItemClick(null, 0, 0);
        all.performItemClick(null, 4, 0);
        all.performItemClick(null, 2, 0);
        chosen.performItemClick(null, 2, 0);
        assertEquals(2, chosen.getCount());
        click(select, R.id.tv_select_fininsh);
        assertTrue(select.isFinishing());
        // Robolectric does not hand a finished activity's result back to its caller by itself, so
        // the result is delivered here against the request intent.
        shadowOf(main).receiveResult(open, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The home reloads for the new selection: ten rows, a third banner dot and a new city
        // label, with row 2 coming from the Shanghai expo list.
        waitFor(() -> rows(main) == 10 && ((LinearLayout) main.findViewById(R.id.ll_dot_zhuye)).getChildCount() == 3);
        assertEquals("综合", text(main, R.id.change_city));
        assertEquals("上海土地推介会第1期", ((com.renvoria.entity.ShouYeItemsInfo)
                ((ListView) main.findViewById(R.id.lv_list)).getItemAtPosition(2)).getTitle());
    }

    /** The main screen reached from the start with the seeded user, on a device that has not granted location yet. */
    private MainActivity mainScreenAskingForLocation() {
        resetServerAndApp();
        String token = backend().accounts().login("13800000001", "123456");
        // The token is stored under the app's logintoekn key before GuideActivity starts, and the
        // wait then confirms that UserInfo holds that token.
        new SnappyDBUtil(RuntimeEnvironment.getApplication()).putString("logintoekn", token);
        GuideActivity guide = launch(GuideActivity.class, new Intent());
        waitFor(() -> token.equals(UserInfo.getIntance().getToken()));
        // countdown lets the guide move on to the main screen that follow returns.
        countdown(guide);
        return (MainActivity) follow(guide);
    }

    @Test
    public void aCancelledADeniedOrACoarseOnlyLocationAnswerStillFillsTheHome() {
        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        // An empty result array is what Android delivers when the permission dialog is cancelled.
        // The other two arrays answer both requested permissions.
        int[][] answers = {{}, {denied, denied}, {denied, granted}};
        // the coarse-only grant locates the device, in Hangzhou; the others show the default city
        String[] cities = {"苏州", "苏州", "杭州"};
        System.setProperty("renvoria.location.city", "杭州市");
        try {
            for (int i = 0; i < answers.length; i++) {
                MainActivity main = mainScreenAskingForLocation();
                ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
                // The answer is fed back with the request code and permissions the screen itself
                // asked for.
                main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers[i]);
                waitFor(() -> rows(main) == 10);
                assertEquals(cities[i], text(main, R.id.change_city));
            }
        } finally {
            System.clearProperty("renvoria.location.city");
        }
    }

    /**
     * Timer.schedule throws IllegalStateException once the timer is cancelled or its thread has
     * ended. The probe task does nothing and is set an hour out, so it does not run within the
     * test.
     */
    private static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 3600000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Test
    public void theBannerTimerEndsWithItsScreen() throws Exception {
        // The main screen is reached once first. The screen under test is a separate MainActivity
        // built through its whole start-up by setup.
        mainScreen();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The timer is a private field of MyPageAdapter, read by reflection from the banner
        // ViewPager's adapter.
        java.lang.reflect.Field field = MyPageAdapter.class.getDeclaredField("timer");
        field.setAccessible(true);
        Timer timer = (Timer) field.get(((ViewPager) screen.get().findViewById(R.id.viewpager_zhuye)).getAdapter());
        // After pause, stop and destroy, waitFor keeps probing until scheduling on the timer
        // fails.
        screen.pause().stop().destroy();
        // the banner turns every 10 s; its next turn finds the screen gone
        waitFor(() -> cancelled(timer));
    }
}
