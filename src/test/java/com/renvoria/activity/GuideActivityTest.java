/*
 * Starts the splash screen against the fake backend and checks where it leads. By default it goes
 * to the login screen after the countdown. It goes to the main screen when a stored token is
 * accepted, to login at once on skip, and to the guide page when its image is tapped. The version
 * check is varied so that an unreadable version, a declined update and denied storage permission
 * each still end in the countdown and login.
 */
package com.renvoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.renvoria.AppTestSupport;
import com.renvoria.R;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.entity.CityChoiceInfo;
import com.renvoria.entity.UserInfo;
import com.renvoria.entity.ZhiBoCityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The splash screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest extends AppTestSupport {

    private GuideActivity start() {
        return launch(GuideActivity.class, new Intent());
    }

    @Test
    public void newInstallLoadsCitiesAndLandsOnLoginAfterCountdown() {
        GuideActivity guide = start();
        // City data loads in the background, and the wait ends once `ZhiBoCityInfo`'s list is
        // filled. After that, six selectable cities are expected.
        waitFor(() -> !ZhiBoCityInfo.getZhiBoCityInfoList().isEmpty());
        assertEquals(6, CityChoiceInfo.getIntance().getCityChoiceInfoList().size());
        countdown(guide);
        Intent next = nextStarted(guide);
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void storedValidTokenLogsIn() {
        String token = backend().accounts().login("13800000001", "123456");
        // The token goes under the key `logintoekn`, spelled exactly as the splash screen reads it
        // on start-up.
        new SnappyDBUtil(RuntimeEnvironment.getApplication()).putString("logintoekn", token);
        GuideActivity guide = start();
        // Logging in with the stored token is asynchronous, so the countdown runs only once the
        // shared `UserInfo` holds that token.
        waitFor(() -> token.equals(UserInfo.getIntance().getToken()));
        countdown(guide);
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void storedStaleTokenDoesNotLogIn() {
        new SnappyDBUtil(RuntimeEnvironment.getApplication()).putString("logintoekn", "tk1xdead");
        GuideActivity guide = start();
        waitFor(() -> !ZhiBoCityInfo.getZhiBoCityInfoList().isEmpty());
        countdown(guide);
        assertEquals(UserLoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        // A rejected token leaves `UserInfo` with no token at all.
        assertEquals(null, UserInfo.getIntance().getToken());
    }

    @Test
    public void skipOpensLoginAtOnce() {
        GuideActivity guide = start();
        // No countdown is run here, so the login intent can only come from the skip tap.
        click(guide, R.id.ll_count);
        assertEquals(UserLoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void guideImageTapOpensTheGuidePage() {
        GuideActivity guide = start();
        // The image's click listener is attached only after start-up data arrives, so the tap must
        // wait for it.
        waitFor(() -> guide.findViewById(R.id.iv_background).hasOnClickListeners());
        click(guide, R.id.iv_background);
        // the page opens on top of the login screen
        Intent page = nextStarted(guide);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Both intents are queued in this order: the guide page first, then the login screen
        // beneath it.
        assertEquals(UserLoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("api/page/show?code=guide"));
        WebViewActivity web = launch(WebViewActivity.class, page);
        // Launching the page intent checks that the web view loads exactly the URL it was given.
        assertEquals(page.getStringExtra("url"), org.robolectric.Shadows.shadowOf(
                (android.webkit.WebView) web.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
    }

    @Test
    public void aFailedVersionCheckStillCountsDown() {
        // A non-numeric version makes the check fail instead of offering an update.
        backend().index().version.put("n", "unreadable");
        GuideActivity guide = start();
        countdown(guide);
        assertEquals(UserLoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void updateWithStorageDeniedStillCountsDown() {
        backend().index().version.put("n", 2);
        GuideActivity guide = start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The denial is delivered by calling the callback directly, with request code 12 and both
        // storage permissions denied.
        guide.onRequestPermissionsResult(12, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        countdown(guide);
        assertEquals(UserLoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersTheUpdateAndNoStillCountsDown() {
        backend().index().version.put("n", 2);
        GuideActivity guide = start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本，是否立刻更新", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Six seconds let the countdown run out after the update is declined, and the counter ends
        // at 0.
        advance(Duration.ofSeconds(6));
        assertEquals(UserLoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertEquals("0", ((TextView) guide.findViewById(R.id.tv_count)).getText().toString());
    }
}
