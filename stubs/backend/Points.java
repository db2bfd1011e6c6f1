package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Part of the backend stand-in: points. The rules (what each action earns or costs) come from
 * the seed "points"; each user's total is "points" in the user's record and each change is kept
 * in its "point_history", named by the rule's key.
 */
public class Points {

    private final Accounts accounts;
    /** The rules, under the keys of the app's JiFenRuleInfo. */
    public final JSONObject rules = Backend.seedObject("points");

    Points(Backend backend, Accounts accounts) {
        this.accounts = accounts;
        backend.route("api/sign/point-setting", request -> rules);
        backend.route("api/sign/sign", this::sign);
        backend.route("api/sign/point-history", this::history);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static void record(JSONObject user, String rule, long change) {
        JSONObject entry = new JSONObject(true);
        entry.put("id", Accounts.list(user, "point_history").size() + 1);
        entry.put("type", rule);
        entry.put("points", change);
        entry.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        Accounts.list(user, "point_history").add(0, entry);
    }

    /** Adds what the rule earns. */
    public void earn(JSONObject user, String rule) {
        long points = rules.getLongValue(rule);
        user.put("points", user.getLongValue("points") + points);
        record(user, rule, points);
    }

    /** Takes what the rule costs; false, taking nothing, when the user has too few points. */
    public boolean spend(JSONObject user, String rule) {
        long points = rules.getLongValue(rule);
        if (user.getLongValue("points") < points) {
            return false;
        }
        user.put("points", user.getLongValue("points") - points);
        record(user, rule, -points);
        return true;
    }

    /** Once a day; data is the new total. */
    private Object sign(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        if (user == null) {
            JSONObject reply = Backend.resultData(null, 0);
            reply.put("statusCode", 0);
            reply.put("message", "请先登录");
            return reply;
        }
        JSONObject reply;
        if (today().equals(user.getString("signed_on"))) {
            reply = Backend.resultData(String.valueOf(user.getLongValue("points")), 0);
            reply.put("statusCode", 0);
            reply.put("message", "今日已签到");
        } else {
            user.put("signed_on", today());
            earn(user, "daily_sign_points");
            reply = Backend.resultData(String.valueOf(user.getLongValue("points")), 0);
        }
        return reply;
    }

    private Object history(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        if (user == null) {
            return Backend.resultData(null, 0);
        }
        return Backend.resultData(Accounts.list(user, "point_history"), Accounts.list(user, "point_history").size());
    }
}
