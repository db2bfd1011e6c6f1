/*
 * Sets up the process once at start. It initializes the NoHttp request library, registers with the
 * router a table that maps link patterns to screens, and installs a push handler. The handler
 * reads each incoming notification's "type" extra. For a single digit from 0 to 3, it increments a
 * per-type counter kept through SnappyDBUtil, then lets the default notification handling proceed.
 * The route table is built in a static method and handed over once, so any screen reached by link
 * needs an entry there.
 */
package com.renvoria;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.campusapp.router.Router;

import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.activity.AboutRenvoRiaActivity;
import com.renvoria.activity.AdvertActivity;
import com.renvoria.activity.ArticleDetailActivity;
import com.renvoria.activity.BuyLandActivity;
import com.renvoria.activity.CityReportDetailActivity;
import com.renvoria.activity.DayReportActivity;
import com.renvoria.activity.FeedBackSuggestionActivity;
import com.renvoria.activity.ForgetPasswordActivity;
import com.renvoria.activity.GongGaoActivity;
import com.renvoria.activity.GongGaoArticleDetailActivity;
import com.renvoria.activity.GongGaoCityActivity;
import com.renvoria.activity.GongGaoDetailActivity;
import com.renvoria.activity.HuoDongDetailActivity;
import com.renvoria.activity.JiFenActivity;
import com.renvoria.activity.JiFenRecordActivity;
import com.renvoria.activity.KanDiActivity;
import com.renvoria.activity.KanDiDetailActivity;
import com.renvoria.activity.MainActivity;
import com.renvoria.activity.ModifyPswActivity;
import com.renvoria.activity.MyPublishArticleActivity;
import com.renvoria.activity.NoticeActivity;
import com.renvoria.activity.PreviewReportActivity;
import com.renvoria.activity.PublishActivity;
import com.renvoria.activity.SearchActivity;
import com.renvoria.activity.SearchDetailLsitActivity;
import com.renvoria.activity.SelectCityActivity;
import com.renvoria.activity.SellLandActivity;
import com.renvoria.activity.ServiceArticleDetailActivity;
import com.renvoria.activity.SettingActivity;
import com.renvoria.activity.ShangHaiDetailActivity;
import com.renvoria.activity.ShangHaiDisplayActivity;
import com.renvoria.activity.ShangHaiDisplayShowActivity;
import com.renvoria.activity.SuoQuActivity;
import com.renvoria.activity.TouTiaoActivity;
import com.renvoria.activity.TuDiActivity;
import com.renvoria.activity.TuDiDetailActivity;
import com.renvoria.activity.UserInfoActivity;
import com.renvoria.activity.UserLoginActivity;
import com.renvoria.activity.UserRegisterActivity;
import com.renvoria.activity.WeekReportActivity;
import com.renvoria.activity.WoDeCollectionActivity;
import com.renvoria.activity.WoDeDownloadActivity;
import com.renvoria.activity.WoDePublishActivity;
import com.renvoria.activity.XuQiuActivity;
import com.renvoria.activity.ZhiBoActivity;
import com.renvoria.activity.ZhiBoCityListActivity;
import com.renvoria.activity.ZhiBoDetailActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

/**
 * The app: starts the downloader, registers the route table that every
 * "activity://..." link of the screens goes through, and counts the pushed notices.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialized here, before any screen starts, so requests made from screens find the
        // library ready.
        NoHttp.initialize(this);
        // The router receives the table only here, so a screen reached by link must have its
        // pattern added in routeTable.
        Router.initActivityRouter(this, routeTable());
        // Replaces the push agent's message handler with NoticeMessageHandler, so notification
        // messages pass through its counting step first.
        PushAgent.getInstance(this).setMessageHandler(new NoticeMessageHandler());
    }

    /**
     * A pushed notice carries its type (0-3, as on the notice tab) in the extra "type". Each adds
     * one to that type's unread count push_message_&lt;type&gt;, which the main screen's badge and
     * the notice tab show.
     */
    private static class NoticeMessageHandler extends UmengMessageHandler {

        /**
         * Overrides only the handling of notification messages; other message kinds are left to
         * the base class.
         */
        @Override
        public void dealWithNotificationMessage(Context context, UMessage msg) {
            // extra may be null when the push carries no extras, and the type is then treated as
            // missing.
            String type = msg.extra == null ? null : msg.extra.get("type");
            // The regex needs the whole string to be one character from 0 to 3, so "4", "12" or "
            // 1" are not counted, yet they still reach the default handling below.
            if (type != null && type.matches("[0-3]")) {
                // The static handler holds no context of its own, so it builds a SnappyDBUtil from
                // the one passed in, once per message.
                SnappyDBUtil snappyDBUtil = new SnappyDBUtil(context);
                String key = "push_message_" + type;
                // Read then write: with push_message_2 holding 3, a push of type "2" stores 4.
                snappyDBUtil.putInteger(key, snappyDBUtil.getDbInteger(key) + 1);
            }
            // Runs for counted and uncounted messages alike, so the default handling is never
            // skipped by the check above.
            super.dealWithNotificationMessage(context, msg);
        }
    }

    /**
     * Each link's host names a screen. A path part written as &lt;type:name&gt; is handed to that
     * screen as an extra of that type and name.
     */
    private static Map<String, Class<? extends Activity>> routeTable() {
        // A later put with the same key would replace the earlier one, so each pattern string maps
        // to exactly one screen.
        Map<String, Class<? extends Activity>> table = new HashMap<>();
        // Entries without a typed part open their screen with no extras from the link.
        table.put("activity://aboutRenvoRiaActivity", AboutRenvoRiaActivity.class);
        table.put("activity://advertActivity", AdvertActivity.class);
        table.put("activity://articleDetailActivity", ArticleDetailActivity.class);
        table.put("activity://buyLandActivity", BuyLandActivity.class);
        table.put("activity://cityReportDetailActivity/<int:cityReportDetailId>", CityReportDetailActivity.class);
        table.put("activity://dayReportActivity", DayReportActivity.class);
        table.put("activity://feedBackSuggestionActivity", FeedBackSuggestionActivity.class);
        table.put("activity://forgetPasswordActivity", ForgetPasswordActivity.class);
        table.put("activity://gongGaoActivity", GongGaoActivity.class);
        table.put("activity://gongGaoArticleDetailActivity", GongGaoArticleDetailActivity.class);
        table.put("activity://GongGaoCityActivity", GongGaoCityActivity.class);
        table.put("activity://gongGaoDetailActivity", GongGaoDetailActivity.class);
        table.put("activity://huoDongDetailActivity", HuoDongDetailActivity.class);
        table.put("activity://jiFenActivity", JiFenActivity.class);
        table.put("activity://jiFenRecordActivity", JiFenRecordActivity.class);
        // The host need not match the class name: "kanDi", "touTiao", "zhiBoDetail" and
        // "zhiboWebActivity" open KanDiActivity, TouTiaoActivity, ZhiBoDetailActivity and
        // ZhiBoActivity.
        table.put("activity://kanDi", KanDiActivity.class);
        table.put("activity://kanDiDetailActivity", KanDiDetailActivity.class);
        table.put("activity://mainActivity", MainActivity.class);
        table.put("activity://modifyPswActivity", ModifyPswActivity.class);
        table.put("activity://myPublishArticleActivity", MyPublishArticleActivity.class);
        table.put("activity://noticeActivity", NoticeActivity.class);
        table.put("activity://previewReportActivity", PreviewReportActivity.class);
        table.put("activity://publishActivity", PublishActivity.class);
        table.put("activity://searchActivity", SearchActivity.class);
        // The extra name is serachContent, spelled as here; it is the key under which
        // SearchDetailLsitActivity gets this String extra.
        table.put("activity://searchDetailLsitActivity/<String:serachContent>", SearchDetailLsitActivity.class);
        table.put("activity://selectCityActivity", SelectCityActivity.class);
        table.put("activity://sellLandActivity", SellLandActivity.class);
        table.put("activity://serviceArticleDetailActivity", ServiceArticleDetailActivity.class);
        table.put("activity://settingActivity", SettingActivity.class);
        // articleDetailId, and showId two entries below, are int extras named exactly as written,
        // and the opened screen must read them under these names.
        table.put("activity://shangHaiDetailActivity/<int:articleDetailId>", ShangHaiDetailActivity.class);
        table.put("activity://shangHaiDisplayActivity", ShangHaiDisplayActivity.class);
        table.put("activity://shangHaiDisplayShowActivity/<int:showId>", ShangHaiDisplayShowActivity.class);
        table.put("activity://suoQuActivity", SuoQuActivity.class);
        table.put("activity://touTiao", TouTiaoActivity.class);
        table.put("activity://tuDiActivity", TuDiActivity.class);
        table.put("activity://tuDiDetailActivity/<int:tuDiDetailId>/<String:title>", TuDiDetailActivity.class);
        table.put("activity://userInfoActivity/<int:userInfoType>", UserInfoActivity.class);
        table.put("activity://userLoginActivity", UserLoginActivity.class);
        table.put("activity://userRegisterActivity", UserRegisterActivity.class);
        table.put("activity://weekReportActivity", WeekReportActivity.class);
        table.put("activity://woDeCollectionActivity", WoDeCollectionActivity.class);
        table.put("activity://woDeDownloadActivity", WoDeDownloadActivity.class);
        table.put("activity://woDePublishActivity", WoDePublishActivity.class);
        table.put("activity://xuQiuActivity", XuQiuActivity.class);
        table.put("activity://zhiBoCityListActivity", ZhiBoCityListActivity.class);
        table.put("activity://zhiBoDetail", ZhiBoDetailActivity.class);
        table.put("activity://zhiboWebActivity", ZhiBoActivity.class);
        return table;
    }
}
