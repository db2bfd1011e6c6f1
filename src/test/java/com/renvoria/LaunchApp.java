package com.renvoria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.entity.UserInfo;
import com.renvoria.entity.ZhiBoCityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Starts the app without a device: mvn -q test -Dtest=LaunchApp (a plain mvn test skips it).
 * The backend stand-in runs on this machine; the launcher screen runs its course and the screen
 * it lands on is printed. -Dlaunch.user=phone/password stores that account's token first, as a
 * logged-in install has it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp extends AppTestSupport {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the user allows location when the home tab asks
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        String[] account = System.getProperty("launch.user", "").split("/");
        String token = account.length == 2 ? backend().accounts().login(account[0], account[1]) : null;
        new SnappyDBUtil(context).putString("logintoekn", token);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = launch(activityClass(intent), intent);
        System.out.println("Started " + splash.getClass().getName() + " against " + backend().baseUrl());
        // the city lists, then the login check of a stored token
        waitFor(() -> !ZhiBoCityInfo.getZhiBoCityInfoList().isEmpty()
                && (token == null || token.equals(UserInfo.getIntance().getToken())));
        countdown(splash);
        Activity landed = follow(splash);
        waitFor(() -> true);
        System.out.println("Landed on " + landed.getClass().getName());
        dump(landed.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + (v.isShown() ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
