/*
 * Robolectric tests of the notice tab. They push notices or seed a stored count, then check the
 * per-type badges on the main screen. They then open a type's list through open and check its
 * title, its rows and, for the activity list, the detail page a row leads to. Stored counts are
 * read back through SnappyDBUtil under keys of the form push_message_ followed by the type.
 */
package com.renvoria.fragement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.renvoria.AppTestSupport;
import com.renvoria.R;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.activity.HuoDongDetailActivity;
import com.renvoria.activity.MainActivity;
import com.renvoria.activity.MainActivityTest;
import com.renvoria.activity.NoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notice tab and each type's list. */
@RunWith(RobolectricTestRunner.class)
public class NoticeFragementTest extends AppTestSupport {

    /**
     * Taps a row on the notice tab and takes the NoticeActivity it starts. It then waits until the
     * header title has text, because every caller asserts on that title or on the list under it.
     */
    private static NoticeActivity open(MainActivity main, int row) {
        click(main, row);
        NoticeActivity notice = (NoticeActivity) follow(main);
        waitFor(() -> text(notice, R.id.tv_head_title).length() > 0);
        return notice;
    }

    @Test
    public void pushedCountsPerTypeAndATapOpensThatListAndClearsItsCount() {
        // 120 is stored directly as the count for type 3 so that the preview badge goes over 99.
        // The assertion below expects it capped at 99+.
        SnappyDBUtil store = new SnappyDBUtil(RuntimeEnvironment.getApplication());
        store.putInteger("push_message_3", 120);
        String alias = logInOnScreen();
        // Two notices of type 0 and one of type 2, so the badges expect 2 on the system row and 1
        // on the push row. Type 1 gets none, so its badge is hidden rather than showing 0.
        pushNotice(alias, 0);
        pushNotice(alias, 0);
        pushNotice(alias, 2);
        MainActivity main = mainScreen();
        MainActivityTest.tab(main, R.id.notice_radio);
        assertEquals("2", text(main, R.id.tv_system_num));
        assertEquals(View.GONE, main.findViewById(R.id.tv_activity_num).getVisibility());
        assertEquals("1", text(main, R.id.tv_push_num));
        assertEquals("99+", text(main, R.id.tv_preview_num));

        NoticeActivity system = open(main, R.id.rl_system_notice);
        assertEquals("系统通知", text(system, R.id.tv_head_title));
        assertEquals(3, ((ListView) system.findViewById(R.id.lv_list)).getAdapter().getCount());
        // Opening the system list sets its stored count back to zero.
        assertEquals(0, (int) store.getDbInteger("push_message_0"));

        NoticeActivity activities = open(main, R.id.rl_activity_notice);
        ListView list = activities.findViewById(R.id.lv_list);
        // Rows are tapped as child views, so the test waits until both are laid out.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        HuoDongDetailActivity page = (HuoDongDetailActivity) follow(activities);
        // The first row of the activity list opens the article with id 1 in the detail page's
        // WebView.
        assertEquals(View.GONE, page.findViewById(R.id.tv_huo_dong).getVisibility());
        assertEquals("http://backend.example:88/api/page/article?id=1",
                shadowOf((WebView) page.findViewById(R.id.wv_activity)).getLastLoadedUrl());
    }

    @Test
    public void anEmptyListShowsItsTitleAndNoRows() {
        // With no login and no pushes, the preview list still opens with its title and an adapter
        // of zero rows.
        MainActivity main = mainScreen();
        MainActivityTest.tab(main, R.id.notice_radio);
        NoticeActivity previews = open(main, R.id.rl_preview_notice);
        assertEquals("直播预告", text(previews, R.id.tv_head_title));
        assertEquals(0, ((ListView) previews.findViewById(R.id.lv_list)).getAdapter().getCount());
    }
}
