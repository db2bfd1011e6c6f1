/*
 * Drives the service area end to end against the test backend: analyses with paid attachments, the
 * day, week and preview report lists, publishing an analysis, and the red-line document. Each test
 * reaches a screen through the main screen's tabs or the router and acts on its views and dialogs.
 * It then checks both the UI (toasts, started intents, list counts) and the account the backend
 * stores (points, favorites, downloads, publishes). Purchases share one path: pay() accepts the
 * points question, and the outcome is read from the next started intent or the last toast. The
 * point totals imply the seeded user starts at 100 (100 − 5 = 95, 100 − 15).
 */
package com.renvoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.alibaba.fastjson.JSONObject;
import com.renvoria.AppTestSupport;
import com.renvoria.R;
import com.renvoria.Utils.FileDownTool;
import com.renvoria.entity.FileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Analysis attachments, day/week/preview reports, publishing, red-line document. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAreaTest extends AppTestSupport {

    /**
     * Reads the seeded account straight from the backend, so tests both check and change
     * server-side state through it (setting points, removing downloads).
     */
    private static JSONObject user() {
        return backend().accounts().userByMobile("13800000001");
    }

    /** The service tab of the main screen (the seeded user logged in). */
    private static MainActivity serviceTab() {
        MainActivity main = mainScreen();
        MainActivityTest.tab(main, R.id.service_radio);
        return main;
    }

    /** The screen an entry of the main screen opens. */
    private static Activity open(MainActivity main, int entry) {
        click(main, entry);
        return follow(main);
    }

    /** An analysis as the service list opens it. */
    private static Activity analysis(long id) {
        ((ActivityRoute) Router.getRoute("activity://serviceArticleDetailActivity"))
                .withParams("title", "分析").withParams("introduction", "简介").withParams("reportAreaItemId", id).open();
        // Robolectric records activity starts instead of performing them, so the intent the route
        // fired is taken from the application's shadow and launched by hand.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return launch(ServiceArticleDetailActivity.class, next);
    }

    /** The service list's row (newest first: 301, 302, ...). */
    private static Activity analysisRow(MainActivity main, int position) {
        // Position 3 is the fourth row, analysis 304, which is the favorite id j21 expects.
        tap((ListView) main.findViewById(R.id.lv_detail_fragement3), position);
        return follow(main);
    }

    /** Says yes to the points question when it shows; returns its text. */
    private static String pay() {
        // Requires a dialog that is showing, since the latest dialog may be an earlier one already
        // dismissed.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = shadowOf(dialog).getMessage().toString();
        // The message is read first, then the question is accepted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return text;
    }

    private static void tap(ListView list, int position) {
        // The position must exist before a row can be built: tapping row 3 needs at least 4 rows
        // loaded.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // A fresh row view is built from the adapter and passed with the position as both position
        // and id, the arguments the list's item-click listener receives.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static long points() {
        return backend().accounts().userByMobile("13800000001").getLongValue("points");
    }

    private static String opened(Intent view) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(view.getData())) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty stream would throw NoSuchElementException rather than
            // give an empty string.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static Intent waitStarted(Activity from) {
        // A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    private static int count(ListView list) {
        // Zero while no adapter is set, so waits can poll before the first load ends.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static int reportId(Activity detail) {
        // 0 when the extra is absent; none of the asserted report ids is 0.
        return detail.getIntent().getIntExtra("cityReportDetailId", 0);
    }

    @Test
    public void j21AttachmentIsBoughtOnceDownloadedAndOpened() throws Exception {
        Activity detail = analysisRow(serviceTab(), 3);
        TextView download = detail.findViewById(R.id.rb_download);
        waitFor(() -> download.getVisibility() == View.VISIBLE);
        // The label shows once the analysis' attachments are loaded, with their count.
        assertEquals("含3附件", download.getText().toString());
        click(detail, R.id.iv_share);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(detail).getAction());
        tapStar(detail);
        waitFor(() -> "收藏成功".equals(lastToast()));
        // The star stores the analysis on the account as favorite 304.
        assertEquals(304, user().getJSONArray("favorites").getJSONObject(0).getLongValue("id"));

        click(detail, R.id.rb_download);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the attachment popup is attachment 5, priced at 5 points, as the dialog text,
        // points and download entry below show.
        tap((ListView) popup.getContentView().findViewById(R.id.lv_fu_jian), 1);
        assertEquals("是否支付5积分购买附件", pay());
        // The bought file is handed to a viewer: the started intent carries its type and a content
        // URI whose text opened() reads back.
        Intent view = waitStarted(detail);
        assertEquals("text/plain", view.getType());
        assertEquals("苏州第4期：下期供应地块计划。", opened(view));
        // 100 − 5 = 95 points.
        assertEquals(95, points());
        JSONObject entry = user().getJSONArray("downloads").getJSONObject(0);
        assertEquals("analysis", entry.getString("type"));
        assertEquals(5, entry.getLongValue("attach_id"));

        // The popup fetched on the first click is reused; buying the same attachment again is
        // refused by toast and costs nothing, so points stay at 95.
        click(detail, R.id.rb_download);
        tap((ListView) popup.getContentView().findViewById(R.id.lv_fu_jian), 1);
        waitFor(() -> String.valueOf(lastToast()).startsWith("您已下过该附件"));
        assertEquals(95, points());
    }

    @Test
    public void j22DayReportsPageRefreshAndOpenTheReport() {
        Activity days = open(serviceTab(), R.id.rl_day_report);
        ListView list = days.findViewById(R.id.lv_day_report);
        // The first page holds 10 reports.
        waitFor(() -> count(list) == 10);
        list.setSelection(9);
        // Running the main looper lets the selection take effect before the drag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A drag up (negative distance) from the last row loads the next page: 3 more, 13 in all.
        drag(days.findViewById(R.id.xrv_dayReport_list), -350);
        waitFor(() -> count(list) == 13);
        list.setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Back at the top, a pull-down (positive distance) refreshes to the first page only, 10
        // rows again.
        drag(days.findViewById(R.id.xrv_dayReport_list), 550);
        waitFor(() -> count(list) == 10);

        tap(list, 2);
        Activity report = follow(days);
        // Row 2 opens report 503, and its web view loads the report page for that id.
        assertEquals(503, reportId(report));
        assertTrue(shadowOf((WebView) report.findViewById(R.id.wv_city_report_detail)).getLastLoadedUrl().endsWith("report?id=503"));
        tapStar(report);
        waitFor(() -> "收藏成功".equals(lastToast()));
        assertEquals("doc", user().getJSONArray("favorites").getJSONObject(0).getString("type"));
    }

    @Test
    public void aReportListRefreshEmptiesTheListAtOnce() {
        MainActivity main = serviceTab();
        // Each row holds the entry on the main screen, that screen's list, and the pull-to-refresh
        // view around the list.
        int[][] screens = {{R.id.rl_day_report, R.id.lv_day_report, R.id.xrv_dayReport_list},
                {R.id.rl_week_report, R.id.lv_week_report, R.id.xrv_week_report_list},
                {R.id.rl_next_preview, R.id.lv_preview_report, R.id.xrv_preview_list}};
        for (int[] screen : screens) {
            Activity reports = open(main, screen[0]);
            ListView list = reports.findViewById(screen[1]);
            waitFor(() -> count(list) > 0);
            int shown = list.getCount();
            drag(reports.findViewById(screen[2]), 550);
            // Checked with no wait: the rows are gone as soon as the refresh starts, and the reply
            // later restores the same count.
            assertEquals(0, list.getCount());
            waitFor(() -> list.getCount() == shown);
        }
    }

    @Test
    public void fileDownloadGivesTheFileOrNullOnError() throws Exception {
        // The store returns a URL for the stored bytes; downloadFile gives a File holding them,
        // and null for a path the backend has no file for.
        String url = backend().store().putFile("note.txt", "笔记".getBytes(StandardCharsets.UTF_8));
        File file = FileDownTool.downloadFile(RuntimeEnvironment.getApplication(), url);
        assertEquals("笔记", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertNull(FileDownTool.downloadFile(RuntimeEnvironment.getApplication(), backend().baseUrl() + "files/none.txt"));
    }

    @Test
    public void j23WeekReportIsPaidOnceThenOpensFree() {
        Activity weeks = open(serviceTab(), R.id.rl_week_report);
        ListView list = weeks.findViewById(R.id.lv_week_report);
        tap(list, 0);
        // A 10-point price; once paid, report 514 opens and points go from 100 to 90.
        assertEquals("是否支付10积分查看文章", pay());
        waitFor(() -> "购买成功".equals(lastToast()));
        assertEquals(514, reportId(follow(weeks)));
        assertEquals(90, points());

        // The last dialog is kept so the second tap can be shown to ask nothing: a new points
        // question would change the latest dialog.
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        tap(list, 0);
        assertEquals(514, waitStarted(weeks).getIntExtra("cityReportDetailId", 0));
        assertEquals(asked, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(90, points());
    }

    @Test
    public void j24PreviewReportIsBoughtAtThePreviewPrice() {
        Activity previews = open(serviceTab(), R.id.rl_next_preview);
        tap((ListView) previews.findViewById(R.id.lv_preview_report), 1);
        // Row 1 of the preview list costs 15 points and opens report 521.
        assertEquals("是否支付15积分查看文章", pay());
        waitFor(() -> "购买成功".equals(lastToast()));
        assertEquals(521, reportId(follow(previews)));
        assertEquals(100 - 15, points());
    }

    private static void document(String name) throws Exception {
        // Files go under docs/ in external storage, from where the picker in attach() offers them;
        // mkdirs creates the folder on first use, and each file's content includes its name.
        File file = new File(Environment.getExternalStorageDirectory(), "docs/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("内容 " + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Adds a document through the attachment popups: choose file, then its row. */
    private static void attach(Activity publish, String name) {
        click(publish, R.id.rl_add_image);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_choose_file).performClick();
        ListView files = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_file_list);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            // The row is matched by the FileBean's path suffix, not by position, since several
            // written documents may be offered.
            if (((FileBean) files.getAdapter().getItem(i)).getPath().endsWith(name)) {
                tap(files, i);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    private static Activity publishScreen() {
        Activity publish = open(serviceTab(), R.id.fab);
        ((EditText) publish.findViewById(R.id.et_article_title)).setText("苏州新区地块分析");
        ((EditText) publish.findViewById(R.id.et_article_content)).setText("本期成交与溢价分析。");
        return publish;
    }

    @Test
    public void j25PublishWithAPdfAttachment() throws Exception {
        document("plan.pdf");
        Activity publish = publishScreen();
        attach(publish, "plan.pdf");
        click(publish, R.id.activity_button_bottom);
        // Submission is over once the screen finishes; the new analysis is first in the backend's
        // list, is recorded in the user's publishes and earns 10 points (100 → 110).
        waitFor(publish::isFinishing);
        assertEquals("文章成功发布", lastToast());
        JSONObject item = backend().content().items("analysis").get(0);
        assertEquals("苏州新区地块分析", item.getString("title"));
        assertEquals(item.getLongValue("id"), user().getJSONArray("publishes").getJSONObject(0).getLongValue("id"));
        assertEquals(110, points());
        // Opened by its id, the analysis shows the one uploaded attachment.
        Activity detail = analysis(item.getLongValue("id"));
        waitFor(() -> "含1附件".equals(((TextView) detail.findViewById(R.id.rb_download)).getText().toString()));
    }

    @Test
    public void publishingWithNoAttachmentOrWithFourIsRefused() throws Exception {
        Activity publish = publishScreen();
        int analyses = backend().content().items("analysis").size();
        click(publish, R.id.activity_button_bottom);
        // A missing attachment is refused when submitting.
        assertEquals("上传附件不能为空", lastToast());
        for (String name : new String[]{"a.doc", "b.xls", "c.zip", "d.pptx"}) {
            document(name);
            attach(publish, name);
        }
        click(publish, R.id.activity_button_bottom);
        // Four attachments pass the picker but are refused at submit, the limit being three.
        assertEquals("最多只能传三个附件", lastToast());
        // Idling the main looper runs any queued work before checking that no analysis was added.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(analyses, backend().content().items("analysis").size());
    }

    @Test
    public void j19RedlineDocumentIsPaidOnceDownloadedAndOpened() throws Exception {
        MainActivity main = mainScreen();
        user().remove("downloads"); // one who never had it (the seeded user has)
        Activity suoQu = open(main, R.id.suoqu);
        // The red-line screen's web view loads the backend page with code hxsq.
        assertEquals(backend().baseUrl() + "api/page/show?code=hxsq", page(suoQu, R.id.wv_suo_qu));
        click(suoQu, R.id.btn_download);
        // A 20-point price: 100 − 20 = 80 points once paid.
        assertEquals("是否支付20积分购买附件", pay());
        assertTrue(opened(waitStarted(suoQu)).startsWith("红线图"));
        assertEquals(80, points());
        // The purchase is recorded as a download of type redline.
        assertEquals("redline", user().getJSONArray("downloads").getJSONObject(0).getString("type"));
        click(suoQu, R.id.btn_download);
        waitFor(() -> String.valueOf(lastToast()).startsWith("您已下过该附件"));
        assertEquals(80, points());
    }

    @Test
    public void purchaseWithTooFewPointsIsRefusedAndOpensNothing() {
        MainActivity main = serviceTab();
        // Three points is below every price met here (5, 10, 20), so each of the three purchase
        // paths below has to refuse.
        user().put("points", 3);
        user().remove("downloads");
        Activity weeks = open(main, R.id.rl_week_report);
        tap((ListView) weeks.findViewById(R.id.lv_week_report), 0);
        pay();
        // The week report is refused and nothing is opened.
        waitFor(() -> "购买失败".equals(lastToast()));
        assertNull(nextStarted(weeks));

        Activity detail = analysisRow(main, 0);
        waitFor(() -> detail.findViewById(R.id.rb_download).getVisibility() == View.VISIBLE);
        click(detail, R.id.rb_download);
        tap((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_fu_jian), 0);
        pay();
        // The analysis attachment in row 0 is refused with its own message.
        waitFor(() -> "积分不足".equals(lastToast()));
        assertNull(nextStarted(detail));

        // The red-line entry is on the home tab, so that tab is selected again before opening it.
        MainActivityTest.tab(main, R.id.zhuye_radio);
        Activity suoQu = open(main, R.id.suoqu);
        assertEquals(backend().baseUrl() + "api/page/show?code=hxsq", page(suoQu, R.id.wv_suo_qu));
        click(suoQu, R.id.btn_download);
        pay();
        waitFor(() -> "下载失败".equals(lastToast()));
        assertNull(nextStarted(suoQu));
        // Points stay at 3 and no download is recorded by any of the three refusals.
        assertEquals(3, points());
        assertTrue(user().getJSONArray("downloads").isEmpty());
    }
}
