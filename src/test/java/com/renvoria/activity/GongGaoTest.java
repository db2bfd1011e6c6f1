/*
 * Drives the announcement flow end to end against the fake backend. It goes from the main screen
 * to the area grid, and then through the city picker, whose result is handed back by hand. It then
 * opens an area's sell and bargain lists and one announcement page, where favouriting and sharing
 * are checked. A second test recreates the list screen and checks that switching tabs still leaves
 * exactly two list fragments, with one shown and one hidden. Rows are only touched after they have
 * been laid out, because they appear once the adapter has loaded.
 */
package com.renvoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvoria.AppTestSupport;
import com.renvoria.R;
import com.renvoria.entity.GongGaoInfo;
import com.renvoria.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Land announcements by city and area, sell and bargain lists, the announcement page. */
@RunWith(RobolectricTestRunner.class)
public class GongGaoTest extends AppTestSupport {

    /** Hands the picked screen's result back to the screen that asked for it. */
    static void returnResult(Activity to, Activity picker) {
        // Robolectric does not pass results between activities by itself. So the request intent
        // that `to` started is paired with the result code and intent the picker set before
        // finishing.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * `position` is a child index rather than an adapter position. The wait makes sure that many
     * rows are laid out, so `getChildAt` does not return null.
     */
    private static View row(android.widget.AbsListView list, int position) {
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    @Test
    public void areasOfTheChosenCityThenSellAndBargainListsThenTheFavouritedPage() {
        MainActivity main = mainScreen();
        click(main, R.id.gonggao);
        GongGaoActivity gongGao = (GongGaoActivity) follow(main);
        GridView areas = gongGao.findViewById(R.id.gv_city_list);
        waitFor(() -> areas.getAdapter() != null);
        assertEquals("上海", text(gongGao, R.id.change_city));
        assertEquals(2, areas.getCount());

        click(gongGao, R.id.change_city);
        GongGaoCityActivity cities = (GongGaoCityActivity) follow(gongGao);
        ListView cityList = cities.findViewById(R.id.ll_city);
        // Six cities load, and the fifth row (index 4) is picked. The picker must then be
        // finishing instead of staying open.
        waitFor(() -> cityList.getCount() == 6);
        cityList.performItemClick(row(cityList, 4), 4, 4);
        assertTrue(cities.isFinishing());
        returnResult(gongGao, cities);
        // Once the result arrives, the area grid reloads for the new city and goes from 2 areas to
        // 3.
        waitFor(() -> areas.getCount() == 3);
        assertEquals("苏州", text(gongGao, R.id.change_city));
        assertEquals("昆山", ((TextView) row(areas, 1)).getText().toString());

        areas.performItemClick(row(areas, 0), 0, 0);
        GongGaoDetailActivity detail = (GongGaoDetailActivity) follow(gongGao);
        assertEquals("苏州主城区", text(detail, R.id.tv_head_title));
        // Fragment 0 of the detail screen holds the sell list and fragment 1 the bargain list; the
        // bargain tab below switches to index 1.
        ListView sell = detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_gong_gao_detail);
        View first = row(sell, 0);
        assertEquals(1, sell.getCount());
        assertEquals("苏州新城商业用地出让公告（挂牌）", ((TextView) first.findViewById(R.id.tv_gong_gao_item_title)).getText().toString());
        // the "new" mark shows its art although the gif decoder (Android-only native code) is absent
        ImageView mark = first.findViewById(R.id.gif_new);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertNotNull(mark.getDrawable());

        click(detail, R.id.bargain_gong_gao);
        View bargainList = detail.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> bargainList.getVisibility() == View.VISIBLE);
        ListView bargain = bargainList.findViewById(R.id.lv_gong_gao_detail);
        View deal = row(bargain, 0);
        assertEquals(1, bargain.getCount());
        // Unlike the sell row, the bargain row keeps its new mark gone.
        assertEquals(View.GONE, deal.findViewById(R.id.gif_new).getVisibility());
        bargain.performItemClick(deal, 0, 0);
        GongGaoArticleDetailActivity page = (GongGaoArticleDetailActivity) follow(detail);
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_gonggao_article_detail))
                .getLastLoadedUrl().endsWith("api/page/auction?id=209"));
        tapStar(page);
        waitFor(() -> "收藏成功".equals(lastToast()));
        // The favourite is checked in the backend's account record for the current token, not just
        // by the toast.
        assertEquals("auction", backend().accounts().user(UserInfo.getIntance().getToken())
                .getJSONArray("favorites").getJSONObject(0).getString("type"));
        click(page, R.id.iv_share);
        Intent share = nextStarted(page);
        // Sharing goes through a chooser, so the shared text is read from the intent it wraps.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .contains("auction?id=209"));
    }

    @Test
    public void aRecreatedAnnouncementScreenShowsOneListAtATime() {
        GongGaoInfo area = new GongGaoInfo();
        area.setCity("苏州");
        ActivityController<GongGaoDetailActivity> screen = Robolectric.buildActivity(GongGaoDetailActivity.class,
                new Intent().putExtra("gongGaoInfoList", area)).setup().recreate();
        GongGaoDetailActivity detail = screen.get();
        click(detail, R.id.bargain_gong_gao);
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> lists = detail.getSupportFragmentManager().getFragments();
        assertEquals(2, lists.size());
        // After recreation, exactly two fragments exist once the bargain tab is picked, and the
        // sell list is the hidden one.
        assertTrue(lists.get(0).isHidden() && !lists.get(1).isHidden());
    }
}
