package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Part of the backend stand-in: each user's favourites (kept in the user's record as
 * "favorites"), added, removed, asked about and listed. The item named by type and id
 * ("url" in the app's form) must exist.
 */
public class Favorites {

    private final Accounts accounts;
    private final Content content;

    Favorites(Backend backend, Accounts accounts, Content content) {
        this.accounts = accounts;
        this.content = content;
        backend.route("api/sign/favorite", this::add);
        backend.route("api/sign/cancel-favorite", this::cancel);
        backend.route("api/sign/is-favorited", this::isFavorited);
        backend.route("api/sign/my-favorite", this::mine);
    }

    private static JSONObject find(JSONArray favorites, String type, long id) {
        for (int i = 0; i < favorites.size(); i++) {
            JSONObject favorite = favorites.getJSONObject(i);
            if (favorite.getString("type").equals(type) && favorite.getLongValue("id") == id) {
                return favorite;
            }
        }
        return null;
    }

    private Object add(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        String type = request.param("type");
        long id = request.longParam("url", 0);
        JSONObject item = content.item(type, id);
        JSONObject reply = new JSONObject();
        if (user == null || item == null) {
            reply.put("status", "false");
            reply.put("message", user == null ? "请先登录" : "收藏失败");
            return reply;
        }
        JSONArray favorites = Accounts.list(user, "favorites");
        if (find(favorites, type, id) == null) {
            JSONObject favorite = new JSONObject(true);
            favorite.put("type", type);
            favorite.put("id", id);
            favorite.put("title", item.getString("title"));
            favorite.put("introducein", item.getString("introducein"));
            favorite.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            favorites.add(0, favorite);
        }
        reply.put("status", "true");
        reply.put("message", "收藏成功");
        return reply;
    }

    private Object cancel(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        JSONObject reply = new JSONObject();
        JSONObject favorite = user == null ? null
                : find(Accounts.list(user, "favorites"), request.param("type"), request.longParam("url", 0));
        if (favorite == null) {
            reply.put("status", 0);
            reply.put("message", user == null ? "请先登录" : "没有收藏过");
            return reply;
        }
        Accounts.list(user, "favorites").remove(favorite);
        reply.put("status", 1);
        reply.put("message", "取消收藏成功");
        return reply;
    }

    /** data is the string "1" when the item is among the user's favourites, else "0". */
    private Object isFavorited(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        if (user == null) {
            return Backend.resultData2(0, "0", "请先登录");
        }
        boolean found = find(Accounts.list(user, "favorites"), request.param("type"), request.longParam("id", 0)) != null;
        return Backend.resultData2(1, found ? "1" : "0", "ok");
    }

    private Object mine(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        if (user == null) {
            JSONObject reply = Backend.resultData(new JSONArray(), 0);
            reply.put("statusCode", 0);
            reply.put("message", "请先登录");
            return reply;
        }
        JSONArray favorites = Accounts.list(user, "favorites");
        return Backend.resultData(favorites, favorites.size());
    }
}
