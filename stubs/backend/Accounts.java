package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: accounts. Registration needs an SMS code that the server makes
 * and prints (standing in for the SMS gateway); login checks the password; a token names the user.
 * Each user is a JSON record; other parts keep the user's own lists (favourites, downloads, ...)
 * in it.
 */
public class Accounts {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;
    final List<JSONObject> users = new ArrayList<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    Points points;

    Accounts(Backend backend, Store store) {
        this.store = store;
        JSONArray seed = Backend.seedArray("users");
        for (int i = 0; i < seed.size(); i++) {
            users.add(seed.getJSONObject(i));
        }
        backend.route("api/sign/code", this::code);
        backend.route("api/sign/register", this::register);
        backend.route("api/sign/login", this::login);
        backend.route("api/sign/detail", this::detail);
        backend.route("api/sign/update", this::update);
        backend.route("api/sign/upload", this::upload);
        backend.route("api/sign/reset-password", this::resetPassword);
    }

    /** The user a token names, or null. */
    public JSONObject user(String token) {
        return token == null ? null : tokens.get(token);
    }

    public JSONObject userByMobile(String mobile) {
        for (JSONObject user : users) {
            if (user.getString("mobile").equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The last SMS code sent to a number (what the user reads off the phone). */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** A list kept in the user's record under the key, made on first use. */
    public static JSONArray list(JSONObject user, String key) {
        JSONArray list = user.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            user.put(key, list);
        }
        return list;
    }

    private String newToken(JSONObject user) {
        String token = "tk" + user.getLongValue("id") + "x" + Long.toHexString(RANDOM.nextLong());
        tokens.put(token, user);
        return token;
    }

    private Object code(Backend.Request request) {
        String mobile = request.param("mobile");
        JSONObject reply = new JSONObject();
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            reply.put("status", "false");
            reply.put("data", "手机号格式不对");
            return reply;
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[sms] to " + mobile + ": 验证码 " + code);
        reply.put("status", "true");
        reply.put("data", "验证码已发送");
        return reply;
    }

    private boolean codeMatches(Backend.Request request) {
        String code = codes.get(request.param("mobile"));
        return code != null && code.equals(request.param("code"));
    }

    /** The same form may arrive twice (the app posts it twice): a repeat with the same code and password gets the same account. */
    private Object register(Backend.Request request) {
        String mobile = request.param("mobile");
        String password = request.param("password");
        JSONObject reply = new JSONObject();
        if (!codeMatches(request)) {
            reply.put("token", "");
            reply.put("message", "验证码错误");
            return reply;
        }
        if (password == null || password.length() < 6) {
            reply.put("token", "");
            reply.put("message", "密码长度不能少于6位");
            return reply;
        }
        JSONObject user = userByMobile(mobile);
        if (user != null && !user.getString("password").equals(password)) {
            reply.put("token", "");
            reply.put("message", "该手机号已注册");
            return reply;
        }
        if (user == null) {
            user = new JSONObject(true);
            long id = 1;
            for (JSONObject other : users) {
                id = Math.max(id, other.getLongValue("id") + 1);
            }
            user.put("id", id);
            user.put("mobile", mobile);
            user.put("password", password);
            user.put("nick_name", mobile.substring(0, 3) + "****" + mobile.substring(7));
            user.put("portrait_image", "");
            user.put("company1", "");
            user.put("company2", "");
            user.put("job", "");
            user.put("email", "");
            user.put("points", 0);
            users.add(user);
            points.earn(user, "register_points");
        }
        reply.put("token", newToken(user));
        reply.put("message", "注册成功");
        return reply;
    }

    /** A new token for the account, or null when the password does not match. */
    public String login(String mobile, String password) {
        JSONObject user = userByMobile(String.valueOf(mobile));
        return user == null || !user.getString("password").equals(password) ? null : newToken(user);
    }

    private Object login(Backend.Request request) {
        String token = login(request.param("mobile"), request.param("password"));
        JSONObject reply = new JSONObject();
        reply.put("token", token == null ? "" : token);
        reply.put("message", token == null ? "账号和密码不匹配" : "登录成功");
        return reply;
    }

    /** The user's details without the password or the lists, and the counts of the lists. */
    private Object detail(Backend.Request request) {
        JSONObject user = user(request.param("token"));
        if (user == null) {
            return Backend.resultData2(0, null, "请重新登录");
        }
        JSONObject shown = new JSONObject(true);
        int publishes = 0;
        for (Map.Entry<String, Object> field : user.entrySet()) {
            if (!(field.getValue() instanceof JSONArray) && !field.getKey().equals("password")) {
                shown.put(field.getKey(), field.getValue());
            }
        }
        shown.put("article_count", list(user, "publishes").size());
        JSONObject data = new JSONObject(true);
        data.put("user", shown);
        data.put("downloads", list(user, "downloads").size());
        data.put("favorites", list(user, "favorites").size());
        return Backend.resultData2(1, data, "ok");
    }

    private Object update(Backend.Request request) {
        JSONObject user = user(request.param("token"));
        JSONObject reply = new JSONObject();
        if (user == null) {
            reply.put("status", 0);
            reply.put("message", "请重新登录");
            return reply;
        }
        for (String key : new String[]{"nick_name", "company1", "company2", "job", "email"}) {
            if (request.param(key) != null) {
                user.put(key, request.param(key));
            }
        }
        reply.put("status", 1);
        reply.put("message", "保存成功");
        return reply;
    }

    private Object upload(Backend.Request request) {
        JSONObject user = user(request.param("token"));
        JSONObject reply = new JSONObject();
        if (user == null || request.files().isEmpty()) {
            reply.put("status", 0);
            reply.put("message", user == null ? "请重新登录" : "没有图片");
            return reply;
        }
        Backend.Upload image = request.files().values().iterator().next();
        user.put("portrait_image", store.putFile(image.name, image.bytes));
        reply.put("status", 1);
        reply.put("message", "上传成功");
        reply.put("data", user.getString("portrait_image"));
        return reply;
    }

    private Object resetPassword(Backend.Request request) {
        JSONObject user = userByMobile(String.valueOf(request.param("mobile")));
        JSONObject reply = new JSONObject();
        String password = request.param("password");
        if (user == null) {
            reply.put("message", "该手机号未注册");
        } else if (!codeMatches(request)) {
            reply.put("message", "验证码错误");
        } else if (password == null || password.length() < 6) {
            reply.put("message", "密码长度不能少于6位");
        } else {
            user.put("password", password);
            codes.remove(request.param("mobile"));
            reply.put("message", "密码修改成功");
            reply.put("data", newToken(user));
        }
        return reply;
    }
}
