package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Part of the backend stand-in: the mine area and the land demand forms. Each user's downloads
 * and publishes (listed and deleted here), feedback, push switch ("receive", on unless turned
 * off), buy and sale requests with the sale's attachments; and the province/city/area lists of
 * the sale form. Seeded from stubs/backend/data/mine.json (downloads and publishes of one user).
 */
public class Mine {

    private static final String[] BUY_FIELDS = {"contact", "mobile", "wechat", "company1", "company2", "area", "size", "usage", "year"};
    private static final String[] SALE_FIELDS = {"name", "comment", "years", "city", "province", "area", "location", "size",
            "contact", "plot", "method", "mobile", "wechat", "price", "usage"};

    private final Accounts accounts;
    private final Store store;
    private final Points points;
    private final Content content;
    private final JSONObject seed = Backend.seedObject("mine");

    Mine(Backend backend, Accounts accounts, Store store, Points points, Content content) {
        this.accounts = accounts;
        this.store = store;
        this.points = points;
        this.content = content;
        JSONObject user = accounts.userByMobile(seed.getString("user"));
        for (Object o : seed.getJSONArray("downloads")) {
            JSONObject download = (JSONObject) ((JSONObject) o).clone();
            String file = (String) download.remove("file");
            download.put("url", store.putFile(file, download.getString("title").getBytes(StandardCharsets.UTF_8)));
            Accounts.list(user, "downloads").add(download);
        }
        Accounts.list(user, "publishes").addAll(seed.getJSONArray("publishes"));
        backend.route("api/sign/download-history", request -> history(request, "downloads"));
        backend.route("api/sign/publish-history", request -> history(request, "publishes"));
        backend.route("api/sign/delete-download", this::deleteDownload);
        backend.route("api/sign/delete-publish", this::deletePublish);
        backend.route("api/sign/feedback", this::feedback);
        backend.route("api/sign/is-receive", request -> receive(request, null));
        backend.route("api/sign/set-receive", request -> receive(request, request.param("receive")));
        backend.route("api/acquisition/buy", request -> demand(request, "buys", BUY_FIELDS, "buy_land_points"));
        backend.route("api/acquisition/sale", request -> demand(request, "sales", SALE_FIELDS, "sale_land_points"));
        backend.route("api/acquisition/upload", this::upload);
        backend.route("api/index/province", request -> regions(seed.getJSONArray("provinces"), null, null, "provinceID", "province"));
        backend.route("api/index/province-city", request ->
                regions(seed.getJSONArray("provinces"), "provinceID", request.param("province_id"), "cityID", "city"));
        backend.route("api/index/city-area", this::areas);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Downloads as a list; publishes as {list: [...]}. */
    private Object history(Backend.Request request, String key) {
        JSONObject user = accounts.user(request.param("token"));
        JSONArray list = user == null ? new JSONArray() : Accounts.list(user, key);
        Object data = list;
        if (key.equals("publishes")) {
            data = new JSONObject();
            ((JSONObject) data).put("list", list);
        }
        return Backend.resultData2(user == null ? 0 : 1, data, user == null ? "请先登录" : "ok");
    }

    /** Removes the record with the id (and the other keys) from the user's list; data "1" when one went. */
    private Object remove(Backend.Request request, String key, String... match) {
        JSONObject user = accounts.user(request.param("token"));
        if (user == null) {
            return Backend.resultData2(0, "0", "请先登录");
        }
        JSONArray list = Accounts.list(user, key);
        for (int i = 0; i < list.size(); i++) {
            JSONObject record = list.getJSONObject(i);
            boolean same = true;
            for (int k = 0; k < match.length; k += 2) {
                same &= String.valueOf(record.get(match[k])).equals(request.param(match[k + 1]));
            }
            if (same) {
                list.remove(i);
                return Backend.resultData2(1, "1", "删除成功");
            }
        }
        return Backend.resultData2(1, "0", "删除失败");
    }

    private Object deleteDownload(Backend.Request request) {
        return remove(request, "downloads", "id", "id", "attach_id", "ext_id", "type", "type");
    }

    /** Deleting a publish also takes the user's article out of its type's list. */
    private Object deletePublish(Backend.Request request) {
        JSONObject reply = (JSONObject) remove(request, "publishes", "id", "id", "type", "type");
        if ("1".equals(reply.getString("data"))) {
            content.items(request.param("type")).remove(content.item(request.param("type"), request.longParam("id", 0)));
        }
        return reply;
    }

    /** One text with one file per request, kept in the user's "feedback". */
    private Object feedback(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        Backend.Upload file = request.file("attache1");
        String text = request.param("context");
        if (user == null || file == null || text == null || text.isEmpty()) {
            return Backend.apiResult(false, null, user == null ? "请先登录" : "反馈内容或附件为空");
        }
        JSONObject entry = new JSONObject(true);
        entry.put("context", text);
        entry.put("file", store.putFile(file.name, file.bytes));
        entry.put("time", now());
        Accounts.list(user, "feedback").add(entry);
        return Backend.apiResult(true, null, "提交成功");
    }

    /** The push switch: data 1 (on) or 0; set only to 0 or 1. */
    private Object receive(Backend.Request request, String value) {
        JSONObject user = accounts.user(request.param("token"));
        JSONObject reply = new JSONObject();
        boolean ok = user != null && (value == null || value.equals("0") || value.equals("1"));
        if (ok && value != null) {
            user.put("receive", Integer.parseInt(value));
        }
        reply.put("status", ok ? 1 : 0);
        reply.put("data", ok && user.containsKey("receive") ? user.getIntValue("receive") : 1);
        return reply;
    }

    /** A buy or sale request: every field filled, an 11-digit mobile, numeric sizes and prices; earns the rule's points. */
    private Object demand(Backend.Request request, String key, String[] fields, String rule) {
        JSONObject user = accounts.user(request.param("token"));
        if (user == null) {
            return Backend.apiResult(false, null, "请先登录");
        }
        JSONObject record = new JSONObject(true);
        for (String field : fields) {
            String value = request.param(field);
            if (value == null || value.isEmpty()) {
                return Backend.apiResult(false, null, "缺少 " + field);
            }
            record.put(field, value);
        }
        if (!record.getString("mobile").matches("\\d{11}")) {
            return Backend.apiResult(false, null, "手机号格式不对");
        }
        try {
            Double.parseDouble(record.getString("size"));
            Double.parseDouble(record.containsKey("price") ? record.getString("price") : "0");
        } catch (NumberFormatException e) {
            return Backend.apiResult(false, null, "面积和价格须为数字");
        }
        JSONArray list = Accounts.list(user, key);
        record.put("id", list.size() + 1);
        record.put("time", now());
        record.put("attaches", new JSONArray());
        list.add(record);
        points.earn(user, rule);
        return Backend.apiResult(true, String.valueOf(record.get("id")), "提交成功");
    }

    /** A file of one of the user's sales ("attache"); data is its URL. */
    private Object upload(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        Backend.Upload file = request.file("attache");
        if (user != null && file != null) {
            for (Object o : Accounts.list(user, "sales")) {
                JSONObject sale = (JSONObject) o;
                if (String.valueOf(sale.get("id")).equals(request.param("sale_id"))) {
                    String url = store.putFile(file.name, file.bytes);
                    sale.getJSONArray("attaches").add(url);
                    return Backend.apiResult(true, url, "上传成功");
                }
            }
        }
        return Backend.apiResult(false, null, user == null ? "请先登录" : "没有该卖地信息或附件");
    }

    /**
     * Provinces (parentKey null), or the cities of the province whose parentKey is parentId:
     * each as {idKey, nameKey} only.
     */
    private static Object regions(JSONArray provinces, String parentKey, String parentId, String idKey, String nameKey) {
        JSONArray found = new JSONArray();
        for (Object o : provinces) {
            JSONObject province = (JSONObject) o;
            if (parentKey == null) {
                found.add(pick(province, idKey, nameKey));
            } else if (province.getString(parentKey).equals(parentId)) {
                for (Object city : province.getJSONArray("cities")) {
                    found.add(pick((JSONObject) city, idKey, nameKey));
                }
            }
        }
        return Backend.apiResult(true, found, "ok");
    }

    private static JSONObject pick(JSONObject from, String idKey, String nameKey) {
        JSONObject picked = new JSONObject(true);
        picked.put(idKey, from.getString(idKey));
        picked.put(nameKey, from.getString(nameKey));
        return picked;
    }

    /** The areas of a city; an area's id is the city's id plus its place in the list. */
    private Object areas(Backend.Request request) {
        JSONArray found = new JSONArray();
        for (Object p : seed.getJSONArray("provinces")) {
            for (Object c : ((JSONObject) p).getJSONArray("cities")) {
                JSONObject city = (JSONObject) c;
                JSONArray areas = city.getJSONArray("areas");
                for (int i = 0; city.getString("cityID").equals(request.param("city_id")) && i < areas.size(); i++) {
                    JSONObject area = new JSONObject(true);
                    area.put("areaID", String.valueOf(city.getLongValue("cityID") + i + 1));
                    area.put("area", areas.getString(i));
                    found.add(area);
                }
            }
        }
        return Backend.apiResult(true, found, "ok");
    }
}
