/*
 * Exercises the demand section's buy-land and sell-land forms against the test backend. Before
 * each test a backend-issued token is stored in the UserInfo singleton, so the screens act as the
 * seeded account. The forms are filled through their views and submitted, and each result is
 * checked in the success or error dialog and in the account's buys and sales lists. The sell
 * form's province, city and area spinners load from the backend in a chain, so helpers wait for
 * each list to offer an item before picking it; drop() removes a backend route to test failed
 * loads.
 */
package com.renvoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.Spinner;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import backend.Accounts;
import backend.Backend;

/** The demand page with its buy-land and sell-land forms. */
@RunWith(RobolectricTestRunner.class)
public class XuQiuTest extends AppTestSupport {

    /**
     * The seeded account as the backend stores it, read after login; tests check its buys, sales
     * and points directly.
     */
    private JSONObject user;

    @Before
    public void logIn() {
        // The token goes on the app's UserInfo singleton so the requests the screens make belong
        // to this account.
        UserInfo.getIntance().setToken(backend().accounts().login("13800000001", "123456"));
        user = backend().accounts().userByMobile("13800000001");
    }

    private static Activity form(Activity xuQiu, int button) {
        click(xuQiu, button);
        return follow(xuQiu);
    }

    private static Dialog dialog(String title) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset(); // so the next wait is for a new dialog
        // The title is checked only after the reset, so the returned dialog is still the one that
        // showed.
        assertEquals(title, text(dialog.findViewById(R.id.title)));
        return dialog;
    }

    /** Waits until the spinner offers the item at that position. */
    private static Spinner offering(Activity activity, int id, int position, String item) {
        Spinner spinner = activity.findViewById(id);
        // Both count and text are checked, since a spinner still showing an earlier list can have
        // enough rows but the wrong item.
        waitFor(() -> spinner.getCount() > position && item.equals(String.valueOf(spinner.getItemAtPosition(position))));
        return spinner;
    }

    /** Picks the item once the spinner offers it at that position. */
    private static void choose(Activity activity, int id, int position, String item) {
        offering(activity, id, position, item).setSelection(position);
    }

    /**
     * The sell form filled in: the first province's areas come, then Jiangsu is picked, its first
     * city (Suzhou) kept, and one of Suzhou's areas (Wuzhong) picked.
     */
    private static Activity sellForm(Activity sell, String mobile) {
        choose(sell, R.id.sp_area, 0, "黄浦区");
        // Picking the province reloads the lists below it; the later wait for 吴中区 at position 1
        // passes only once the area list offers it there.
        choose(sell, R.id.sp_province, 1, "江苏省");
        offering(sell, R.id.sp_city, 0, "苏州市"); // left as shown: the test's setSelection would fire a selection event
        choose(sell, R.id.sp_area, 1, "吴中区");
        type(sell, R.id.et_project_name, "吴中商住地块");
        type(sell, R.id.et_comment, "临湖，配套成熟");
        type(sell, R.id.et_detail_position, "吴中路1号");
        // Numbers are typed as text and stored parsed: 52.5 stays 52.5, while 8000 comes back as
        // 8000.0.
        type(sell, R.id.et_land_use, "52.5");
        type(sell, R.id.et_rong_ji, "2.5");
        type(sell, R.id.et_mobile_phone, mobile);
        type(sell, R.id.et_wei_xin, "wx001");
        type(sell, R.id.et_project_price, "8000");
        return sell;
    }

    @Test
    public void buyAndSellLandRequests() throws Exception {
        MainActivity main = mainScreen();
        click(main, R.id.xuqiu);
        Activity xuQiu = follow(main);
        Activity buy = form(xuQiu, R.id.buy_land);
        type(buy, R.id.et_user_name, "张三");
        type(buy, R.id.et_company_name, "上海某置业有限公司");
        type(buy, R.id.et_company_simple, "某置业");
        type(buy, R.id.et_company_zone, "华东区域");
        type(buy, R.id.et_land_use, "30");
        type(buy, R.id.et_mobile_phone, "13800000001");
        type(buy, R.id.et_wei_xin, "wx001");
        click(buy, R.id.activity_button_bottom);
        // Accepting the success dialog closes the form.
        dialog("提交成功").findViewById(R.id.btn_p).performClick();
        assertTrue(buy.isFinishing());
        JSONObject bought = Accounts.list(user, "buys").getJSONObject(0);
        // Land use 30 is stored as 30.0; usage and years were never typed, so they are whatever
        // the form's selectors start on.
        assertEquals("张三|华东区域|30.0|住宅用地|70年", String.join("|", bought.getString("contact"), bought.getString("area"),
                bought.getString("size"), bought.getString("usage"), bought.getString("year")));

        File doc = new File(Environment.getExternalStorageDirectory(), "land.doc");
        // The file sits in the external storage root, from where the picker offers it; row 0 is
        // picked below with a null view, and the assertion on the attachments ties that row to
        // land.doc.
        Files.write(doc.toPath(), "plot plan".getBytes());
        Activity sell = sellForm(form(xuQiu, R.id.sell_land), "13800000001");
        click(sell, R.id.tv_add_info);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_choose_file).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_file_list))
                .performItemClick(null, 0, 0);
        click(sell, R.id.activity_button_bottom);
        dialog("提交成功").findViewById(R.id.btn_p).performClick();
        assertTrue(sell.isFinishing());
        JSONObject sale = Accounts.list(user, "sales").getJSONObject(0); // 吴中区 is one of 苏州市's areas (data/mine.json)
        assertEquals("江苏省|苏州市|吴中区|52.5|吴中商住地块|13800000001|8000.0", String.join("|", sale.getString("province"), sale.getString("city"),
                sale.getString("area"), sale.getString("size"), sale.getString("name"), sale.getString("contact"), sale.getString("price")));
        assertTrue(sale.getJSONArray("attaches").getString(0).endsWith("land.doc"));
        // The account ends at 110 points after both requests.
        assertEquals(110, user.getIntValue("points"));
    }

    @Test
    public void sellFormRefusesAPhoneNumberThatIsNot11Digits() {
        // 1380000000 has only 10 digits, so the missing-info dialog shows and no sale is stored.
        Activity sell = sellForm(MineTest.open("activity://sellLandActivity/"), "1380000000");
        click(sell, R.id.activity_button_bottom);
        assertEquals("请正确填写手机号", text(dialog("信息未填写").findViewById(R.id.message)));
        assertTrue(Accounts.list(user, "sales").isEmpty());
    }

    /** The server stops answering a path (404) until the next test's reset. */
    @SuppressWarnings("unchecked")
    private static void drop(String path) throws Exception {
        // routes is a private field of Backend, reached by reflection; the path is removed while
        // the backend object's monitor is held.
        Field routes = Backend.class.getDeclaredField("routes");
        routes.setAccessible(true);
        synchronized (backend()) {
            ((Map<String, ?>) routes.get(backend())).remove(path);
        }
    }

    @Test
    public void sellFormStaysOpenWhenTheRegionListsFail() throws Exception {
        drop("api/index/province");
        Activity sell = launch(SellLandActivity.class, new Intent());
        waitFor(() -> "系统繁忙".equals(lastToast()));
        // Toasts are cleared so the next wait sees only the second screen's toast, and reset()
        // restores the dropped province route first.
        ShadowToast.reset();
        backend().reset();
        drop("api/index/city-area");
        Activity sell2 = launch(SellLandActivity.class, new Intent());
        // With city-area gone, the city spinner still fills with 上海市 while the failure shows as a
        // toast.
        offering(sell2, R.id.sp_city, 0, "上海市");
        waitFor(() -> "系统繁忙".equals(lastToast()));
        // Neither screen closes when a region list fails to load.
        assertTrue(!sell.isFinishing() && !sell2.isFinishing());
    }

    @Test
    public void anAlbumPhotoIsCroppedAsPicked() {
        Uri picked = Uri.parse("content://media/external/images/media/7");
        SellLandActivity sell = launch(SellLandActivity.class, new Intent());
        // Request code 0 with an image URI: both screens pass that same URI on to the next
        // activity they start for a result.
        sell.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, shadowOf(sell).getNextStartedActivityForResult().intent.getData());
        PublishActivity publish = launch(PublishActivity.class, new Intent());
        publish.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, shadowOf(publish).getNextStartedActivityForResult().intent.getData());
    }
}
