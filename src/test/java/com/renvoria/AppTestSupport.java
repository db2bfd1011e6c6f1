package com.renvoria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.activity.GuideActivity;
import com.renvoria.activity.MainActivity;
import com.renvoria.activity.UserLoginActivity;

import com.renvoria.entity.CityChoiceInfo;
import com.renvoria.entity.UserInfo;
import com.renvoria.entity.ZhiBoCityInfo;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the app's tests: one backend stand-in on a free port for the whole run, reset before
 * each test, with the app pointed at it; and helpers to let the app's requests finish.
 */
public abstract class AppTestSupport {

    private static Backend backend;

    protected static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("renvoria.api", backend.baseUrl());
        }
        return backend;
    }

    @Before
    public void resetServerAndApp() {
        backend().reset();
        // the app keeps these in memory for the life of the process
        UserInfo.getIntance().setToken(null);
        CityChoiceInfo.getIntance().getCityChoiceInfoList().clear();
        ZhiBoCityInfo.setZhiBoCityInfoList(null);
    }

    /** Runs the main thread until the condition holds (the app's requests run on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main thread's clock run on (count-downs, timers). */
    protected static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets the splash's countdown (started once the version reply is in) run out. */
    protected static void countdown(Activity splash) {
        waitFor(() -> {
            advance(Duration.ofSeconds(1));
            return splash.isFinishing();
        });
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen an activity asked to open next, started as the system would start it. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("no screen opened from " + from.getClass().getSimpleName());
        }
        try {
            return launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(from.getApplication()).getNextStartedActivity();
    }

    /**
     * The main screen reached from the start with the seeded user logged in: the stored token,
     * the splash with its city lists, login check and count-down, then the home tab loaded (list,
     * recommended item, banner). The device allows location but has no fix (unless the test sets
     * renvoria.location.city), so the home tab shows the default city (苏州).
     */
    protected static MainActivity mainScreen() {
        String token = backend().accounts().login("13800000001", "123456");
        new SnappyDBUtil(RuntimeEnvironment.getApplication()).putString("logintoekn", token);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        GuideActivity guide = launch(GuideActivity.class, new Intent());
        waitFor(() -> token.equals(UserInfo.getIntance().getToken()));
        countdown(guide);
        MainActivity main = (MainActivity) follow(guide);
        waitFor(() -> ((ListView) main.findViewById(R.id.lv_list)).getCount() > 0
                && ((TextView) main.findViewById(R.id.textView)).length() > 0
                && ((ViewPager) main.findViewById(R.id.viewpager_zhuye)).getAdapter().getCount() > 0);
        return main;
    }

    /**
     * The seeded user logged in on the login screen, which binds the push alias "tp" to the user's
     * id; returns that alias.
     */
    protected static String logInOnScreen() {
        UserLoginActivity login = launch(UserLoginActivity.class, new Intent());
        type(login, R.id.et_input_phone, "13800000001");
        type(login, R.id.et_setting_password, "123456");
        click(login, R.id.activity_button_bottom);
        waitFor(() -> new SnappyDBUtil(login).getDbString("logintoekn") != null);
        return backend().accounts().userByMobile("13800000001").getString("id");
    }

    /** The push server's part: a notice of the type pushed to the alias, handled by the app. */
    protected static void pushNotice(String alias, int type) {
        UMessage message = new UMessage();
        message.extra.put("type", String.valueOf(type));
        PushAgent.pushToAlias(alias, "tp", message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a detail page's favourite star once it shows, that is once the page knows the item's state. */
    protected static void tapStar(Activity detail) {
        waitFor(() -> ((ImageView) detail.findViewById(R.id.iv_collection)).getDrawable() != null);
        click(detail, R.id.iv_collection);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The page a screen's WebView was last told to load. */
    protected static String page(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    /** A finger pull of dy pixels over the view (down positive): refresh at the top, load-more at the bottom. */
    protected static void drag(View view, int dy) {
        waitFor(() -> view.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
