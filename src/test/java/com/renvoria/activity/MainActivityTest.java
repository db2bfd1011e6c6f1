/*
 * Checks the main screen's tab switching and its unread badge. Unread counts are written to
 * SnappyDB, one per index, before the screen is launched. The badge shows their sum: hidden at
 * zero, and capped once the sum passes 99.
 */
package com.renvoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renvoria.AppTestSupport;
import com.renvoria.R;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.fragement.NoticeFragement;
import com.renvoria.fragement.ServiceFragement;
import com.renvoria.fragement.WodeFragement;
import com.renvoria.fragement.ZhuyeFragement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's four tabs and its unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    public static Fragment tab(MainActivity main, int radio) {
        click(main, radio);
        waitFor(() -> true);
        // The tab shown is whatever fragment currently fills `fragment_container`.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void unread(int... counts) {
        for (int i = 0; i < counts.length; i++) {
            // Each count goes under `push_message_` plus its index. For example, `unread(0, 3)`
            // writes 0 to `push_message_0` and 3 to `push_message_1`, and leaves higher keys as
            // they were.
            new SnappyDBUtil(RuntimeEnvironment.getApplication()).putInteger("push_message_" + i, counts[i]);
        }
    }

    private static String badge(MainActivity main) {
        TextView num = main.findViewById(R.id.tv_num);
        // An invisible badge is reported as "hidden" so that every assertion compares one string.
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "hidden";
    }

    @Test
    public void fourTabsSwapTheirFragmentsAndTheNoticeTabHidesTheBadge() {
        unread(0, 3);
        MainActivity main = mainScreen();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(home instanceof ZhuyeFragement);
        assertEquals("3", badge(main));
        assertTrue(tab(main, R.id.notice_radio) instanceof NoticeFragement);
        assertEquals("hidden", badge(main));
        assertTrue(tab(main, R.id.service_radio) instanceof ServiceFragement);
        assertTrue(tab(main, R.id.wode_radio) instanceof WodeFragement);
        // Going back to the home tab reuses the very fragment instance shown at start.
        assertSame(home, tab(main, R.id.zhuye_radio));
        assertTrue(((TextView) main.findViewById(R.id.change_city)).getText().length() > 0);
    }

    @Test
    public void pushedNoticesRaiseTheBadge() {
        String alias = logInOnScreen();
        pushNotice(alias, 0);
        pushNotice(alias, 0);
        // Two pushes to index 0 and one to index 2 add up to a badge of 3.
        pushNotice(alias, 2);
        assertEquals("3", badge(launch(MainActivity.class, new Intent())));
    }

    @Test
    public void badgeIsHiddenAtNoneShowsUpTo99AndThen99Plus() {
        assertEquals("hidden", badge(mainScreen()));
        unread(1);
        assertEquals("1", badge(launch(MainActivity.class, new Intent())));
        unread(40, 35, 20, 4);
        // A sum of 40 + 35 + 20 + 4 = 99 still shows as a number; one more, 100, shows as "99+".
        assertEquals("99", badge(launch(MainActivity.class, new Intent())));
        unread(40, 35, 20, 5);
        assertEquals("99+", badge(launch(MainActivity.class, new Intent())));
    }
}
