/*
 * Drives the account screens end to end against the test backend. Each test launches a screen,
 * types into its fields and taps its buttons. It then waits for the backend's request log, issued
 * SMS codes or stored users, and for the device store and the in-memory UserInfo token, to show
 * the outcome. SMS codes are read back from the backend, and wrong codes are derived from the real
 * one so they always differ. Screens that open one another are reached with follow, which launches
 * the intent the previous screen started.
 */
package com.renvoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.renvoria.AppTestSupport;
import com.renvoria.R;
import com.renvoria.Utils.LoginByThird;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.entity.UserInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Register, log in, forgotten password, the user's profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    /**
     * Each call builds and fully sets up a fresh login screen.
     */
    private UserLoginActivity loginScreen() {
        return launch(UserLoginActivity.class, new Intent());
    }

    /**
     * A new wrapper on the application context each time; values put through one are read through
     * another, so the store is shared by key.
     */
    private static SnappyDBUtil store() {
        return new SnappyDBUtil(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registerWithTheSmsCodeThenFillTheProfile() {
        UserLoginActivity login = loginScreen();
        click(login, R.id.new_user_register);
        UserRegisterActivity register = (UserRegisterActivity) follow(login);
        type(register, R.id.et_input_phone, "13900000002");
        click(register, R.id.btn_send_code);
        // The send button disables itself on the tap, before any reply arrives.
        assertFalse(register.findViewById(R.id.btn_send_code).isEnabled());
        // Sending the code is asynchronous; lastCode stays null until the backend has handled the
        // request.
        waitFor(() -> backend().accounts().lastCode("13900000002") != null);
        type(register, R.id.et_register_code, backend().accounts().lastCode("13900000002"));
        type(register, R.id.et_setting_password, "secret1");
        click(register, R.id.activity_button_bottom);
        // The screen finishing is the sign that registration succeeded.
        waitFor(register::isFinishing);
        assertEquals("用户注册成功", lastToast());
        // the password goes in request bodies only, and is not kept on the device
        waitFor(() -> backend().requestLog().stream().filter(line -> line.contains("api/sign/register")).count() == 2);
        assertFalse(String.join("\n", backend().requestLog()).contains("secret1"));
        assertNull(store().getDbString("password"));
        String token = store().getDbString("logintoekn");
        // The stored token and the in-memory token must match, so later screens and a restart see
        // the same session.
        assertEquals(token, UserInfo.getIntance().getToken());
        assertEquals("13900000002", store().getDbString("phone"));

        // After registering, the app opens the profile screen, whose nickname is pre-filled with
        // the masked phone: first three and last four digits kept, 139****0002.
        UserInfoActivity profile = (UserInfoActivity) follow(register);
        waitFor(() -> text(profile, R.id.et_nick_name).equals("139****0002"));
        type(profile, R.id.et_nick_name, "新用户");
        type(profile, R.id.et_company_name, "苏州土地公司");
        click(profile, R.id.activity_button_bottom);
        waitFor(profile::isFinishing);
        JSONObject user = backend().accounts().userByMobile("13900000002");
        assertEquals("新用户", user.getString("nick_name"));
        // The company field is stored on the server under company1.
        assertEquals("苏州土地公司", user.getString("company1"));
    }

    @Test
    public void sendCodeLocksTheButtonForSixtySeconds() {
        UserRegisterActivity register = launch(UserRegisterActivity.class, new Intent());
        type(register, R.id.et_input_phone, "13900000003");
        click(register, R.id.btn_send_code);
        // At 30 s the 60-second lock still holds; 30 + 31 = 61 s passes it, and the button's label
        // returns to its idle text.
        advance(Duration.ofSeconds(30));
        assertFalse(register.findViewById(R.id.btn_send_code).isEnabled());
        advance(Duration.ofSeconds(31));
        assertTrue(register.findViewById(R.id.btn_send_code).isEnabled());
        assertEquals("发送验证码", text(register, R.id.btn_send_code));
    }

    @Test
    public void registerWithAWrongCodeIsRefused() {
        UserRegisterActivity register = launch(UserRegisterActivity.class, new Intent());
        type(register, R.id.et_input_phone, "13900000004");
        click(register, R.id.btn_send_code);
        waitFor(() -> backend().accounts().lastCode("13900000004") != null);
        // Picks a code that cannot be the real one: 111111 if the real code is 000000, otherwise
        // 000000.
        String wrong = backend().accounts().lastCode("13900000004").equals("000000") ? "111111" : "000000";
        type(register, R.id.et_register_code, wrong);
        type(register, R.id.et_setting_password, "secret1");
        click(register, R.id.activity_button_bottom);
        waitFor(() -> "用户注册失败，请重新注册".equals(lastToast()));
        // A refused registration keeps the screen open and creates no user on the server.
        assertFalse(register.isFinishing());
        assertNull(backend().accounts().userByMobile("13900000004"));
    }

    @Test
    public void formChecksStopBeforeTheServer() {
        UserRegisterActivity register = launch(UserRegisterActivity.class, new Intent());
        // An empty phone field is refused locally with a toast, before any request.
        click(register, R.id.btn_send_code);
        assertEquals("手机号不能为空", lastToast());
        type(register, R.id.et_input_phone, "13900000005");
        type(register, R.id.et_register_code, "123456");
        // A five-character password trips the six-character minimum before any request is sent.
        type(register, R.id.et_setting_password, "12345");
        click(register, R.id.activity_button_bottom);
        assertEquals("密码长度不能少于6位", lastToast());

        UserLoginActivity login = loginScreen();
        // Seven digits fail the phone-format check on the login screen.
        type(login, R.id.et_input_phone, "1380000");
        type(login, R.id.et_setting_password, "123456");
        click(login, R.id.activity_button_bottom);
        assertEquals("手机号输入格式不对", lastToast());
        // No code was ever issued for this phone, so the register form's checks sent nothing.
        assertNull(backend().accounts().lastCode("13900000005"));
    }

    @Test
    public void loginWithTheStoredPhoneAndPassword() {
        // A phone and password already in the store are filled into the login form, so a tap with
        // nothing typed logs in.
        store().putString("phone", "13800000001");
        store().putString("password", "123456");
        UserLoginActivity login = loginScreen();
        assertEquals("13800000001", text(login, R.id.et_input_phone));
        click(login, R.id.activity_button_bottom);
        waitFor(login::isFinishing);
        assertEquals("登录成功", lastToast());
        // A successful login opens the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        waitFor(() -> store().getDbString("logintoekn") != null);
        assertEquals(UserInfo.getIntance().getToken(), store().getDbString("logintoekn"));
        // The stored password is removed once login succeeds; only the token is kept.
        assertNull(store().getDbString("password"));
    }

    @Test
    public void loginWithAWrongPasswordStays() {
        UserLoginActivity login = loginScreen();
        type(login, R.id.et_input_phone, "13800000001");
        type(login, R.id.et_setting_password, "654321");
        click(login, R.id.activity_button_bottom);
        waitFor(() -> "账号和密码不匹配".equals(lastToast()));
        assertFalse(login.isFinishing());
        // A failed login leaves no token in memory.
        assertNull(UserInfo.getIntance().getToken());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        UserLoginActivity login = loginScreen();
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = (ForgetPasswordActivity) follow(login);
        type(forget, R.id.et_input_phone, "13800000001");
        click(forget, R.id.btn_send_code);
        waitFor(() -> backend().accounts().lastCode("13800000001") != null);
        type(forget, R.id.et_register_code, backend().accounts().lastCode("13800000001"));
        type(forget, R.id.et_setting_password, "newpass1");
        click(forget, R.id.activity_button_bottom);
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // login returns null for a refused pair, so the old password failing and the new one
        // working proves the reset.
        assertNull(backend().accounts().login("13800000001", "123456"));
        assertNotNull(backend().accounts().login("13800000001", "newpass1"));
    }

    @Test
    public void aWrongCodeKeepsTheResetAndChangeScreensOpen() {
        // The change-password screen needs a logged-in user, so a token is set first.
        String token = backend().accounts().login("13800000001", "123456");
        UserInfo.getIntance().setToken(token);
        for (Class<? extends Activity> type : Arrays.asList(ForgetPasswordActivity.class, ModifyPswActivity.class)) {
            // Toasts are reset for each screen, so the wait for the sent-code toast cannot be met
            // by the first screen's toast.
            ShadowToast.reset();
            Activity screen = launch(type, new Intent());
            type(screen, R.id.et_input_phone, "13800000001");
            click(screen, R.id.btn_send_code);
            waitFor(() -> "验证码已发送".equals(lastToast()));
            type(screen, R.id.et_register_code, backend().accounts().lastCode("13800000001").equals("000000") ? "111111" : "000000");
            type(screen, R.id.et_setting_password, "newpass1");
            click(screen, R.id.activity_button_bottom);
            waitFor(() -> "验证码错误".equals(lastToast()));
            assertFalse(screen.isFinishing());
        }
        // Neither screen changed the session or the password after the wrong code.
        assertEquals(token, UserInfo.getIntance().getToken());
        assertNotNull(backend().accounts().login("13800000001", "123456"));
    }

    @Test
    public void thirdPartyLoginRunsOnTheScreenThatAsks() {
        List<Activity> used = new ArrayList<>();
        // A UMShareAPI whose verify step only records the activity it was handed, so the test can
        // see which screen each login ran on.
        UMShareAPI api = new UMShareAPI() {
            @Override
            public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
                used.add(activity);
            }
        };
        UserLoginActivity first = loginScreen();
        // The first screen starts a QQ login and is then finished. getIntance is called again with
        // the second screen, whose WeChat login must run on that second screen.
        LoginByThird.getIntance(api, first).loginByQQ(null);
        first.finish();
        UserLoginActivity second = loginScreen();
        LoginByThird.getIntance(api, second).loginByWeChat(null);
        assertSame(second, used.get(used.size() - 1));
    }

    @Test
    public void profileFromMineShowsTheDetailsAndReturnsOnSave() {
        UserInfo.getIntance().setToken(backend().accounts().login("13800000001", "123456"));
        // userInfoType 1 opens the profile as the Mine tab does, where saving returns instead of
        // opening another screen.
        Intent intent = new Intent().putExtra("userInfoType", 1);
        UserInfoActivity profile = launch(UserInfoActivity.class, intent);
        waitFor(() -> text(profile, R.id.et_company_name).equals("上海某置业有限公司"));
        assertEquals("投资经理", text(profile, R.id.et_job));
        type(profile, R.id.et_email, "new@mail.example");
        click(profile, R.id.activity_button_bottom);
        waitFor(profile::isFinishing);
        // No next screen was started after saving.
        assertNull(nextStarted(profile));
        assertEquals("new@mail.example", backend().accounts().userByMobile("13800000001").getString("email"));
    }

    @Test
    public void headImageFromTheAlbumIsCroppedAndUploaded() {
        UserInfo.getIntance().setToken(backend().accounts().login("13800000001", "123456"));
        // Camera and storage permissions are granted so the head-image chooser can proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity profile = launch(UserInfoActivity.class, new Intent().putExtra("userInfoType", 1));
        click(profile, R.id.iv_head_image);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's first item picks from the album.
        shadowOf(dialog).clickOnItem(0);
        Intent album = nextStarted(profile);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album result is a content URI; the app answers it by asking for a crop of that
        // image.
        shadowOf(profile).receiveResult(album, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        Intent crop = nextStarted(profile);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop returns a 150×150 bitmap in the data extra, and the app uploads it.
        shadowOf(profile).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra("data",
                android.graphics.Bitmap.createBitmap(150, 150, android.graphics.Bitmap.Config.ARGB_8888)));
        waitFor(() -> "上传成功".equals(lastToast()));
        String url = backend().accounts().userByMobile("13800000001").getString("portrait_image");
        assertTrue(url.endsWith(".jpg"));
        // The server's portrait URL and the in-memory head image must be the same after the
        // upload.
        assertEquals(url, UserInfo.getIntance().getHeadImageUrl());
    }
}
