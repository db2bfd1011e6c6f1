/*
 * Exercises the mine tab's screens while logged in as one backend user: collection, downloads,
 * publishes, feedback with attachments, points, and settings. The settings checks cover the push
 * switch, cache, password, logout and about page. Screens are reached either from the main
 * screen's mine tab or directly by router URL. The user's JSON record is shared with the backend,
 * so tests seed data by editing its lists and check effects by reading them back. Deletions are
 * driven by a simulated swipe, and a helper compares the list view's count with its adapter's
 * before the reload lands.
 */
package com.renvoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvoria.AppTestSupport;
import com.renvoria.R;
import com.renvoria.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.locks.LockSupport;

import backend.Accounts;
import cn.campusapp.router.Router;

/** The mine area (collection, downloads, publishes, feedback, points, settings). */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestSupport {

    /**
     * The backend's record for the logged-in account. Lists taken from it with `Accounts.list` are
     * edited in place, and the screens show those edits.
     */
    private JSONObject user;

    @Before
    public void logIn() {
        UserInfo.getIntance().setToken(backend().accounts().login("13800000001", "123456"));
        user = backend().accounts().userByMobile("13800000001");
    }

    /** Opens a screen by its route (the extra tests start on the screen itself). */
    static Activity open(String url) {
        Router.open(RuntimeEnvironment.getApplication(), url);
        // The router only starts an intent on the application. So the intent is taken from
        // Robolectric's queue and launched as an activity of the named class.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** An entry of the mine tab, tapped on the main screen. */
    static Activity mine(MainActivity main, int entry) {
        MainActivityTest.tab(main, R.id.wode_radio);
        click(main, entry);
        return follow(main);
    }

    /** Titles of the list's rows, once it shows count of them. */
    static String rows(ListView list, int count) {
        // Three conditions must hold: the adapter exists, it reports `count` items, and `count`
        // rows are laid out. Only then is `getChildAt` below non-null for every `i` under `count`.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && list.getChildCount() == count);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Each title is followed by a semicolon, so two rows read "A;B;".
            titles.append(text(list.getChildAt(i).findViewById(R.id.tv_item_title))).append(';');
        }
        return titles.toString();
    }

    /** Swipes a row to the left and taps its "删除". */
    static void swipeDelete(ListView list, int row) {
        View child = list.getChildAt(row);
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int w = list.getWidth();
        // Each step is an action and an x position in tenths of the list width: down at 9, move to
        // 6, move to 1, up at 1. With a width of 1000, the finger goes 900, 600, 100, 100 along
        // the row's vertical middle, which is a leftward swipe.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 9}, {MotionEvent.ACTION_MOVE, 6}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], w * step[1] / 10f, y, 0));
        }
        for (View v : child.getTouchables()) {
            // Only a visible 删除 view is clicked.
            if (v instanceof TextView && "删除".equals(text(v)) && v.isShown()) {
                v.performClick();
            }
        }
    }

    /** Swipe-deletes a row; while the server holds back the reload, the list view must know of the emptied list. */
    private void deleteHoldingTheReload(ListView list, int row, String kind) {
        // The list size before deleting lets the loop below tell when the server has applied the
        // delete.
        int before = Accounts.list(user, kind).size();
        swipeDelete(list, row);
        long end = System.currentTimeMillis() + 30000;
        // Polls in 1 ms steps (1,000,000 ns) for up to 30 seconds until the list has shrunk. On
        // timeout, the checks below still run.
        while (Accounts.list(user, kind).size() == before && System.currentTimeMillis() < end) {
            LockSupport.parkNanos(1000000);
        }
        // The toast and the count check run while this thread owns the backend's lock. At that
        // moment the ListView's item count must already match its adapter's.
        synchronized (backend()) {
            waitFor(() -> "删除成功".equals(lastToast()));
            assertEquals(list.getAdapter().getCount(), list.getCount());
        }
    }

    private static JSONArray ids(JSONArray list) {
        JSONArray ids = new JSONArray();
        for (Object o : list) {
            // Only each entry's id is kept, so a list can be compared as a JSON string such as
            // `[1,3]`.
            ids.add(((JSONObject) o).get("id"));
        }
        return ids;
    }

    @Test
    public void collectionListsTheFavouritesAndReloadsOnReturn() {
        JSONArray favorites = Accounts.list(user, "favorites");
        favorites.add(JSONObject.parseObject("{type:'toutiao',id:101,title:'头条一',createtime:'2026-12-15 09:00'}"));
        // The second favourite has type `doc` and id 501; it is the one later opened as a city
        // report.
        favorites.add(JSONObject.parseObject("{type:'doc',id:501,title:'日报一',createtime:'2026-12-14 09:00'}"));
        Activity collection = mine(mainScreen(), R.id.ll_wode_collection);
        ListView list = collection.findViewById(R.id.lv_collection);
        assertEquals("头条一;日报一;", rows(list, 2));
        favorites.remove(0);
        // Pausing and resuming after the first favourite is removed makes the screen reload,
        // leaving one row.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(collection);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(collection);
        assertEquals("日报一;", rows(list, 1));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent report = nextStarted(collection);
        assertEquals(CityReportDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(501, report.getIntExtra("cityReportDetailId", 0));
    }

    @Test
    public void downloadIsFetchedAndOpened() {
        Activity downloads = mine(mainScreen(), R.id.ll_wo_download);
        ListView list = downloads.findViewById(R.id.lv_download);
        assertEquals("苏州土地市场分析（第1期）附件;苏州土地市场周报;红线图;", rows(list, 3));
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> shadowOf(downloads).peekNextStartedActivity() != null);
        Intent view = nextStarted(downloads);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("suzhou-analysis-1.doc"));
    }

    @Test
    public void deletingADownloadRemovesItFromTheListReadBack() {
        Activity downloads = open("activity://woDeDownloadActivity/");
        ListView list = downloads.findViewById(R.id.lv_download);
        rows(list, 3);
        // Deleting the middle row leaves ids 1 and 3 in the backend.
        deleteHoldingTheReload(list, 1, "downloads");
        assertEquals("苏州土地市场分析（第1期）附件;红线图;", rows(list, 2));
        assertEquals("[1,3]", ids(Accounts.list(user, "downloads")).toJSONString());
    }

    @Test
    public void publishOpensItsArticleAndIsDeleted() {
        Activity publishes = mine(mainScreen(), R.id.ll_wo_publish);
        ListView list = publishes.findViewById(R.id.lv_publish);
        assertEquals("苏州土地市场分析（第4期）;苏州土地市场分析（第7期）;", rows(list, 2));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity article = follow(publishes);
        // Row 1, the second publish, reaches the article screen as `publishId` 307.
        assertEquals(307L, article.getIntent().getLongExtra("publishId", -1));
        assertTrue(page(article, R.id.wv_article_detail).endsWith("?id=307"));
        deleteHoldingTheReload(list, 0, "publishes");
        assertEquals("苏州土地市场分析（第7期）;", rows(list, 1));
        assertEquals("[307]", ids(Accounts.list(user, "publishes")).toJSONString());
        // Deleting row 0 also removes its content item, analysis 304, from the backend.
        assertNull(backend().content().item("analysis", 304));
    }

    @Test
    public void feedbackWithADocumentIsSent() throws Exception {
        // A PDF on external storage gives the file picker exactly one file to list.
        File pdf = new File(Environment.getExternalStorageDirectory(), "docs/plan.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), "%PDF plan".getBytes());
        Activity feedback = mine(mainScreen(), R.id.wode_rl_fankui);
        type(feedback, R.id.et_feedback_suggestion, "希望增加更多城市");
        click(feedback, R.id.tv_add_info);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_choose_file).performClick();
        ListView files = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_file_list);
        assertEquals(1, files.getAdapter().getCount());
        // The click handler gets a null view, so only the position picks the file.
        files.performItemClick(null, 0, 0);
        assertEquals(1, ((ListView) feedback.findViewById(R.id.lv_add_image)).getAdapter().getCount());
        click(feedback, R.id.activity_button_bottom);
        waitFor(feedback::isFinishing);
        assertEquals("提交反馈成功", lastToast());
        JSONObject sent = Accounts.list(user, "feedback").getJSONObject(0);
        assertEquals("希望增加更多城市", sent.getString("context"));
        assertTrue(sent.getString("file").endsWith("plan.pdf"));
    }

    @Test
    public void anAlbumPhotoIsCroppedFromThePickedImage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity feedback = open("activity://feedBackSuggestionActivity/");
        click(feedback, R.id.tv_add_info);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_choose_image).performClick();
        // Dialog item 0 starts the album pick. Its started intent is then answered with
        // `RESULT_OK` and a content URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // The next intent must carry the picked URI as its data.
        assertEquals(picked, shadowOf(feedback).getNextStartedActivity().getData());
    }

    @Test
    public void pointsRulesThenHistory() {
        // Daily sign points are earned before land points, and the history lists them in reverse,
        // so 买地 +5 comes first.
        backend().points().earn(user, "daily_sign_points");
        backend().points().earn(user, "buy_land_points");
        Activity rules = mine(mainScreen(), R.id.wode_rl_jifen_guize);
        assertTrue(page(rules, R.id.wv_ji_fen).endsWith("code=pointsrule"));
        click(rules, R.id.tv_record);
        Activity history = follow(rules);
        assertEquals("买地 +5;每日签到 +2;", rows(history.findViewById(R.id.lv_ji_fen_record), 2));
    }

    /**
     * Fills the change-password form from settings. `rightCode` chooses between the code the
     * backend last sent and one that differs from it.
     */
    private ModifyPswActivity changePassword(Activity settings, boolean rightCode) {
        click(settings, R.id.rl_info_item);
        ModifyPswActivity modify = (ModifyPswActivity) follow(settings);
        type(modify, R.id.et_input_phone, "13800000001");
        click(modify, R.id.btn_send_code);
        waitFor(() -> backend().accounts().lastCode("13800000001") != null);
        String code = backend().accounts().lastCode("13800000001");
        // For a wrong code, 000000 is typed unless that is the real code, in which case 111111 is
        // used, so the two never match.
        type(modify, R.id.et_register_code, rightCode ? code : code.equals("000000") ? "111111" : "000000");
        type(modify, R.id.et_setting_password, "newpass1");
        click(modify, R.id.activity_button_bottom);
        return modify;
    }

    @Test
    public void settingsPushCachePasswordLogoutAndAbout() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        // 2048 bytes in the cache directory should show as "2KB".
        Files.write(cached.toPath(), new byte[2048]);
        MainActivity main = mainScreen();
        Activity settings = mine(main, R.id.wode_rl_setting);
        View push = settings.findViewById(R.id.ib_jpush_state);
        // The push switch starts selected. One tap deselects it and sets `receive` to 0 in the
        // backend record.
        waitFor(push::isSelected);
        click(settings, R.id.rl_notice_jpsuh);
        waitFor(() -> !push.isSelected());
        assertEquals(0, user.getIntValue("receive"));

        assertEquals("2KB", text(settings.findViewById(R.id.tv_cache_content)));
        click(settings, R.id.rl_clean_cache);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "0K".equals(text(settings.findViewById(R.id.tv_cache_content))));
        assertFalse(cached.exists());

        ModifyPswActivity modify = changePassword(settings, true);
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", lastToast());
        assertNotNull(backend().accounts().login("13800000001", "newpass1"));
        // The session survives the password change, because the current token still maps to the
        // same user.
        assertEquals(user, backend().accounts().user(UserInfo.getIntance().getToken()));

        click(settings, R.id.quit_login);
        Intent login = nextStarted(settings);
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout starts the login screen with `FLAG_ACTIVITY_CLEAR_TASK`, which clears the task
        // the mine screens ran in.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        Activity about = mine(main, R.id.wode_rl_about_renvoria);
        assertEquals("关于土拍", text(about.findViewById(R.id.tv_head_title)));
        assertTrue(page(about, R.id.wv_about_tu_pai).endsWith("code=aboutme"));
    }

    @Test
    public void aSecondSwitchOfThePushSettingReadsBackTheFirstState() {
        Activity settings = open("activity://settingActivity/");
        View push = settings.findViewById(R.id.ib_jpush_state);
        waitFor(push::isSelected);
        click(settings, R.id.rl_notice_jpsuh);
        waitFor(() -> !push.isSelected());
        click(settings, R.id.rl_notice_jpsuh);
        waitFor(push::isSelected);
        // A second settings screen shows the switch on again, and the record holds `receive` 1
        // after the second tap.
        View again = open("activity://settingActivity/").findViewById(R.id.ib_jpush_state);
        waitFor(again::isSelected);
        assertEquals(1, user.getIntValue("receive"));
    }

    @Test
    public void aWrongSmsCodeLeavesThePassword() {
        changePassword(open("activity://settingActivity/"), false);
        // A wrong code ends in the 验证码错误 toast. The new password is refused and the old one still
        // logs in.
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertNull(backend().accounts().login("13800000001", "newpass1"));
        assertNotNull(backend().accounts().login("13800000001", "123456"));
    }
}
