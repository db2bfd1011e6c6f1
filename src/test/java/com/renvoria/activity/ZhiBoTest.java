/*
 * Tests the live-auction screens: the paged broadcast list filtered by city, and one auction's
 * detail screen with its plots, paged bids, text feed and comments. The detail activity is built
 * with Robolectric's ActivityController so each test can destroy it at the end. Bids are read back
 * as BaoJiaInfo rows of the header list. Helpers choose a plot by clicking its row view and load
 * more bids with a synthetic upward drag, then the tests wait on the list counts and texts the
 * backend's replies fill in.
 */
package com.renvoria.activity;

import static com.renvoria.activity.GongGaoTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renvoria.AppTestSupport;
import com.renvoria.R;
import com.renvoria.entity.BaoJiaInfo;
import com.renvoria.entity.Comment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Live auctions of a city, a live auction's plots, bids, text feed, result and comments. */
@RunWith(RobolectricTestRunner.class)
public class ZhiBoTest extends AppTestSupport {

    private static ListView list(ZhiBoDetailActivity detail, int id) {
        return detail.findViewById(id);
    }

    private static BaoJiaInfo bid(ZhiBoDetailActivity detail, int position) {
        // Row 0 holds the newest bid, whose round (lunci) is higher than row 1's.
        return (BaoJiaInfo) list(detail, R.id.lv_zhi_bo_detail_header).getAdapter().getItem(position);
    }

    /** Shanghai's live auction (id 1) opened with the extras its list row gives. */
    private static ActivityController<ZhiBoDetailActivity> liveAuction() {
        // Only the extras a list row sets: auction id 1, blank time and title, status 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhiBoDetailActivity.class)
                .putExtra("zhiBoId", 1L).putExtra("time", "").putExtra("title", "").putExtra("status", 1);
        // setup() takes the activity through create, start and resume, so its loads begin.
        return Robolectric.buildActivity(ZhiBoDetailActivity.class, intent).setup();
    }

    private static void choosePlot(ZhiBoDetailActivity detail, int position) {
        ListView plots = list(detail, R.id.lv_zhi_bo_di_kuai);
        // Waits for laid-out child views, not adapter rows, because the click goes to the row view
        // itself.
        waitFor(() -> plots.getChildCount() > position);
        plots.getChildAt(position).performClick();
    }

    /** Scrolls to the last bid and draws a finger up: the next page of bids. */
    private static void loadMoreBids(ZhiBoDetailActivity detail) {
        ListView bids = list(detail, R.id.lv_zhi_bo_detail_header);
        // The last bid must be visible, so the list sits at its bottom before the pull-up.
        bids.setSelection(bids.getCount() - 1);
        waitFor(() -> bids.getLastVisiblePosition() == bids.getCount() - 1);
        View view = detail.findViewById(R.id.xrv_zhibo_list);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The finger starts 10 px above the view's bottom and rises 400 px, e.g. from 590 to 190
        // in a 600 px view, with all events sharing down time t.
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    @Test
    public void pagedBroadcastsOfTheCityThenALiveAuctionWithItsPlotsBidsFeedAndComments() {
        MainActivity main = mainScreen();
        click(main, R.id.zhibo);
        ZhiBoActivity zhiBo = (ZhiBoActivity) follow(main);
        ListView broadcasts = zhiBo.findViewById(R.id.lv_zhi_bo);
        // The all-cities list shows 10 broadcasts first; showing row 9 brings the next page, 2
        // more for 12.
        waitFor(() -> broadcasts.getCount() == 10);
        assertEquals("全部", text(zhiBo, R.id.change_city));
        assertTrue(text(zhiBo, R.id.tv_zhi_bo_time).startsWith("本期直播："));
        broadcasts.setSelection(9);
        waitFor(() -> broadcasts.getCount() == 12);

        click(zhiBo, R.id.change_city);
        ZhiBoCityListActivity cities = (ZhiBoCityListActivity) follow(zhiBo);
        ListView cityList = cities.findViewById(R.id.ll_city);
        // City row 1 is Shanghai; returnResult hands the picker's result to the list, which
        // reloads with Shanghai's 6 broadcasts.
        cityList.performItemClick(null, 1, 1);
        returnResult(zhiBo, cities);
        waitFor(() -> broadcasts.getCount() == 6);
        assertEquals("上海", text(zhiBo, R.id.change_city));
        broadcasts.setSelection(0);
        waitFor(() -> broadcasts.getFirstVisiblePosition() == 0 && broadcasts.getChildCount() > 0);
        // a pull-down empties the rows, and the list lays out anew (here a pixel shorter) before the reply
        drag(zhiBo.findViewById(R.id.xrv_zhi_bo_list), 400);
        broadcasts.layout(broadcasts.getLeft(), broadcasts.getTop(), broadcasts.getRight(), broadcasts.getBottom() - 1);
        waitFor(() -> broadcasts.getCount() == 6);
        broadcasts.getChildAt(0).performClick();

        ActivityController<ZhiBoDetailActivity> controller =
                Robolectric.buildActivity(ZhiBoDetailActivity.class, nextStarted(zhiBo)).setup();
        ZhiBoDetailActivity detail = controller.get();
        assertEquals("上海2026年第12期国有建设用地使用权拍卖", text(detail, R.id.zhi_bo_detail_title));
        waitFor(() -> list(detail, R.id.lv_zhi_bo_detail_header).getCount() == 10
                && list(detail, R.id.lv_zhi_bo_tuwen).getCount() == 4 && !text(detail, R.id.tv_deal_price).isEmpty());
        // Three plots, the first one shown: its number and starting price.
        assertEquals(3, list(detail, R.id.lv_zhi_bo_di_kuai).getCount());
        assertEquals("沪2026-12-01", text(detail, R.id.tv_number));
        assertEquals("150000.0", text(detail, R.id.tv_start_price));
        // An auction still running has no deal price yet, shown as -.
        assertEquals("-", text(detail, R.id.tv_deal_price));
        assertTrue(bid(detail, 0).getLunci() > bid(detail, 1).getLunci());

        click(detail, R.id.btn_look_more);
        ListView comments = list(detail, R.id.lv_assess_list);
        waitFor(() -> comments.getCount() == 1);
        ((EditText) detail.findViewById(R.id.et_assess)).setText("这块地值得关注");
        click(detail, R.id.btn_send_assess);
        // The sent comment appears first, above the one already there.
        waitFor(() -> comments.getCount() == 2);
        assertEquals("发表成功", lastToast());
        assertEquals("这块地值得关注", ((Comment) comments.getAdapter().getItem(0)).getComment());
        controller.destroy();
    }

    @Test
    public void choosingAPlotReloadsItsDetailFromItsFirstPageAndTheNextRefreshBringsItsNewBids() {
        ActivityController<ZhiBoDetailActivity> controller = liveAuction();
        ZhiBoDetailActivity detail = controller.get();
        waitFor(() -> list(detail, R.id.lv_zhi_bo_detail_header).getCount() == 10
                && list(detail, R.id.lv_zhi_bo_tuwen).getCount() == 4);
        loadMoreBids(detail);
        // Loading more bids adds a second page: 10 to 20.
        waitFor(() -> list(detail, R.id.lv_zhi_bo_detail_header).getCount() == 20);
        choosePlot(detail, 1);
        // Choosing plot 1 shows that plot's number and starting price and returns the bids to a
        // single page of 10.
        waitFor(() -> "沪2026-12-02".equals(text(detail, R.id.tv_number))
                && list(detail, R.id.lv_zhi_bo_detail_header).getCount() == 10
                && "60000.0".equals(text(detail, R.id.tv_start_price)));
        waitFor(() -> list(detail, R.id.lv_zhi_bo_tuwen).getCount() == 4);
        int newest = bid(detail, 0).getLunci();
        // every 10 s the bids made since come in on top; they are this plot's (ids plot*1000+round)
        waitFor(() -> bid(detail, 0).getLunci() > newest);
        // Bid ids are plot*1000+round, so e.g. 12007 / 1000 = 12: both the newest and the oldest
        // shown bid belong to the chosen plot, with none left from the plot shown before.
        assertEquals(12, bid(detail, 0).getId() / 1000);
        assertEquals(12, bid(detail, list(detail, R.id.lv_zhi_bo_detail_header).getCount() - 1).getId() / 1000);
        controller.destroy();
    }

    @Test
    public void anEmptyCommentIsRefusedAndABlankOneByTheServer() {
        ActivityController<ZhiBoDetailActivity> controller = liveAuction();
        ZhiBoDetailActivity detail = controller.get();
        waitFor(() -> list(detail, R.id.lv_zhi_bo_di_kuai).getCount() == 3);
        click(detail, R.id.btn_send_assess);
        // Checked without waiting: empty text is refused within the click itself.
        assertEquals("评论内容不能为空", lastToast());
        ((EditText) detail.findViewById(R.id.et_assess)).setText("   ");
        click(detail, R.id.btn_send_assess);
        // Blank text passes that check and is refused by the server, giving the same message as
        // the second toast.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("评论内容不能为空", lastToast());
        click(detail, R.id.btn_look_more);
        // The comment list still holds only its one comment.
        waitFor(() -> list(detail, R.id.lv_assess_list).getCount() == 1);
        controller.destroy();
    }
}
