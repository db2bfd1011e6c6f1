/*
 * Robolectric tests of the service tab's analysis list. They cover paging by dragging the pull
 * view up from the last row, asking again for a page the server failed, refreshing from the top,
 * and the intent a tapped row starts. The last test drives ServiceDetailFragement3List directly,
 * outside any activity, to check that a reused row view shows the new item's text. Server data is
 * reached through backend().content(), whose analysis list the second test edits to make one page
 * fail.
 */
package com.renvoria.fragement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvoria.AppTestSupport;
import com.renvoria.R;
import com.renvoria.Adapter.ServiceDetailFragement3List;
import com.renvoria.entity.ReportAreaInfo;
import com.renvoria.activity.ServiceArticleDetailActivity;
import com.renvoria.activity.MainActivity;
import com.renvoria.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The service tab's analysis list. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragementTest extends AppTestSupport {

    @Test
    public void analysisListPagesOnAndATapOpensTheAnalysis() {
        MainActivity main = mainScreen();
        MainActivityTest.tab(main, R.id.service_radio);
        ListView list = main.findViewById(R.id.lv_detail_fragement3);
        // The adapter is set and rows laid out only after the first page arrives, so both are
        // waited for.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("苏州土地市场分析（第1期）",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_tuidi_item_title)).getText().toString());
        // Selecting row 9 puts the list at its end before the upward drag asks for the next page.
        // The first page holds 10 items and the next holds 4, so the count reaches 14.
        list.setSelection(9);
        drag(main.findViewById(R.id.xrv_service_fragement3_list), -400);
        waitFor(() -> list.getAdapter().getCount() == 14);

        // Position 13 is the last of the 14 items. performItemClick with a null view goes straight
        // to the list's item click listener, whose intent carries that item's id and title.
        list.performItemClick(null, 13, 0);
        Intent detail = nextStarted(main);
        assertEquals(ServiceArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(314L, detail.getSerializableExtra("reportAreaItemId"));
        assertEquals("杭州土地市场分析（第14期）", detail.getStringExtra("title"));
    }

    @Test
    public void aFailedLoadMoreIsAskedAgainAndARefreshEmptiesTheListAtOnce() {
        MainActivity main = mainScreen();
        MainActivityTest.tab(main, R.id.service_radio);
        ListView list = main.findViewById(R.id.lv_detail_fragement3);
        View pull = main.findViewById(R.id.xrv_service_fragement3_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        List<?> analyses = backend().content().items("analysis");
        analyses.add(null); // the server fails the next page
        list.setSelection(9);
        drag(pull, -400);
        // The failed page shows the network toast. After the null is removed, the same drag is
        // repeated and the count reaches 14, the same total as an unfailed load, so the failed
        // page was asked for again rather than skipped.
        waitFor(() -> "网络连接不可用，请稍后重试".equals(lastToast()));
        analyses.remove(null);
        drag(pull, -400);
        waitFor(() -> list.getAdapter().getCount() == 14);

        // The refresh drag is made with the list scrolled to its top, and the wait makes sure the
        // scroll has landed before dragging.
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        drag(pull, 550);
        // This is checked right after the drag, with no wait: the refresh empties the list at
        // once, and the first page of 10 comes back later.
        assertEquals(0, list.getCount());
        waitFor(() -> list.getCount() == 10);
    }

    @Test
    public void aRecycledRowShowsTheItemWithoutAPicture() {
        ReportAreaInfo pictured = item("有图的分析", "2026-12-01", backend().baseUrl() + "a.png");
        ReportAreaInfo bare = item("无图的分析", "2026-12-02", "");
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        ServiceDetailFragement3List adapter = new ServiceDetailFragement3List(Arrays.asList(pictured, bare), RuntimeEnvironment.getApplication());
        // Row 0's view, built for the pictured item, is passed back as the convertView for row 1,
        // as a ListView reuses rows. The assertions check that its title and time now belong to
        // the second item.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals("无图的分析", text(row.findViewById(R.id.tv_tuidi_item_title)));
        assertEquals("2026-12-02", text(row.findViewById(R.id.tv_tuidi_item_time)));
    }

    /**
     * Builds an item with only title, time and image path set.
     */
    private static ReportAreaInfo item(String title, String time, String image) {
        ReportAreaInfo item = new ReportAreaInfo();
        item.setTitle(title);
        item.setTime(time);
        item.setImagepath(image);
        return item;
    }
}
