package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the service area. Analysis attachments (seeded per item in
 * data/service.json, each a served file) bought for points; publishing an analysis with its
 * attachments; the day, week and preview reports and buying them; the red-line document. What a
 * user bought is kept in the user's "purchases" ({type, id}); each file a user gets is added to
 * the user's "downloads".
 */
public class ServiceArea {

    private final Accounts accounts;
    private final Content content;
    private final Store store;
    private final Points points;
    /** Attachments per analysis id: {id, name, url}. */
    private final Map<Long, List<JSONObject>> attachments = new HashMap<>();
    private long lastAttachmentId;
    private final JSONObject redline;

    ServiceArea(Backend backend, Accounts accounts, Content content, Store store, Points points) {
        this.accounts = accounts;
        this.content = content;
        this.store = store;
        this.points = points;
        JSONObject seed = Backend.seedObject("service");
        JSONObject seeded = seed.getJSONObject("attachments");
        for (String id : seeded.keySet()) {
            JSONArray files = seeded.getJSONArray(id);
            for (int i = 0; i < files.size(); i++) {
                JSONObject file = files.getJSONObject(i);
                attach(Long.parseLong(id), file.getLongValue("id"), file.getString("name"), bytes(file.getString("text")));
            }
        }
        redline = seed.getJSONObject("redline");
        redline.put("url", store.putFile(redline.getString("name"), bytes(redline.getString("text"))));
        backend.route("api/analysis/attachments", this::attachments);
        backend.route("api/analysis/downloaded", request -> bought(request, "analysis", request.longParam("attach_id", 0)));
        backend.route("api/analysis/buy-attachments", this::buyAttachment);
        backend.route("api/analysis/create", this::create);
        backend.route("api/analysis/upload", this::upload);
        backend.route("api/doc/list", request -> Backend.page(docs(request.param("type")), request));
        backend.route("api/doc/is-purchased", this::isPurchased);
        backend.route("api/doc/buy", this::buyDoc);
        backend.route("api/index/redline-record", request -> bought(request, "redline", 0));
        backend.route("api/index/redline-doc", this::redlineDoc);
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Serves the file under a plain name (the shown name may not be fit for a URL). */
    private JSONObject attach(long analysisId, long id, String name, byte[] bytes) {
        lastAttachmentId = Math.max(lastAttachmentId, id);
        int dot = name.lastIndexOf('.');
        JSONObject file = new JSONObject(true);
        file.put("id", id);
        file.put("name", name);
        file.put("url", store.putFile("attachment" + id + (dot < 0 ? "" : name.substring(dot)), bytes));
        attachments.computeIfAbsent(analysisId, key -> new ArrayList<>()).add(file);
        return file;
    }

    private JSONObject attachment(long analysisId, long id) {
        for (JSONObject file : attachments.getOrDefault(analysisId, new ArrayList<>())) {
            if (file.getLongValue("id") == id) {
                return file;
            }
        }
        return null;
    }

    /** Bought, or among the user's downloads (a download is had by buying; deleting it keeps the purchase). */
    private static boolean owns(JSONObject user, String type, long id) {
        for (Object entry : Accounts.list(user, "purchases")) {
            JSONObject purchase = (JSONObject) entry;
            if (purchase.getString("type").equals(type) && purchase.getLongValue("id") == id) {
                return true;
            }
        }
        for (Object entry : Accounts.list(user, "downloads")) {
            JSONObject download = (JSONObject) entry;
            if (type.equals(download.getString("type")) && download.getLongValue("attach_id") == id) {
                return true;
            }
        }
        return false;
    }

    /** Spends the rule's points and records the purchase; false, taking nothing, when too few. */
    private boolean buy(JSONObject user, String type, long id, String rule) {
        if (!points.spend(user, rule)) {
            return false;
        }
        JSONObject purchase = new JSONObject(true);
        purchase.put("type", type);
        purchase.put("id", id);
        Accounts.list(user, "purchases").add(purchase);
        return true;
    }

    private static void download(JSONObject user, long attachId, String type, String url, String title) {
        JSONArray downloads = Accounts.list(user, "downloads");
        long id = 0;
        for (Object entry : downloads) {
            id = Math.max(id, ((JSONObject) entry).getLongValue("id"));
        }
        JSONObject download = new JSONObject(true);
        download.put("id", id + 1);
        download.put("attach_id", attachId);
        download.put("type", type);
        download.put("url", url);
        download.put("title", title);
        download.put("time", now());
        downloads.add(0, download);
    }

    /** status 1 when the user bought it. */
    private Object bought(Backend.Request request, String type, long id) {
        JSONObject user = accounts.user(request.param("token"));
        boolean bought = user != null && owns(user, type, id);
        return Backend.resultData2(bought ? 1 : 0, null, bought ? "已购买" : "未购买");
    }

    private Object attachments(Backend.Request request) {
        JSONArray list = new JSONArray();
        for (JSONObject file : attachments.getOrDefault(request.longParam("id", 0), new ArrayList<>())) {
            JSONObject shown = new JSONObject(true);
            shown.put("id", file.get("id"));
            shown.put("name", file.get("name"));
            list.add(shown);
        }
        return list;
    }

    private static JSONObject refused(String message) {
        JSONObject reply = Backend.resultData(null, 0);
        reply.put("statusCode", 0);
        reply.put("message", message);
        return reply;
    }

    /** data: the file's URL as [{attache}]; a file bought before costs nothing again. */
    private Object buyAttachment(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        JSONObject file = attachment(request.longParam("analysis_id", 0), request.longParam("attached_id", 0));
        if (user == null || file == null) {
            return refused(user == null ? "请先登录" : "附件不存在");
        }
        long id = file.getLongValue("id");
        if (!owns(user, "analysis", id)) {
            if (!buy(user, "analysis", id, "download_points")) {
                return refused("积分不足");
            }
            download(user, id, "analysis", file.getString("url"), file.getString("name"));
        }
        JSONObject attache = new JSONObject();
        attache.put("attache", file.getString("url"));
        JSONArray data = new JSONArray();
        data.add(attache);
        return Backend.resultData(data, 1);
    }

    /** data: the new analysis id, as a string. */
    private Object create(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        String title = request.param("name");
        String text = request.param("content");
        if (user == null || title == null || title.isEmpty() || text == null || text.isEmpty()) {
            return Backend.apiResult(false, null, user == null ? "请先登录" : "标题和内容不能为空");
        }
        JSONObject item = new JSONObject(true);
        item.put("id", content.nextId("analysis"));
        item.put("title", title);
        item.put("introducein", text);
        item.put("imagepath", "");
        item.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        item.put("author", user.getLongValue("id"));
        content.items("analysis").add(0, item);
        JSONObject publish = new JSONObject(true);
        publish.put("id", item.get("id"));
        publish.put("type", "analysis");
        publish.put("title", title);
        publish.put("time", now());
        Accounts.list(user, "publishes").add(0, publish);
        points.earn(user, "upload_report_points");
        return Backend.apiResult(true, String.valueOf(item.get("id")), "发布成功");
    }

    /** Adds the file to the user's own analysis named by document_id. */
    private Object upload(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        JSONObject item = content.item("analysis", request.longParam("document_id", 0));
        Backend.Upload file = request.file("attache");
        if (user == null || item == null || item.getLongValue("author") != user.getLongValue("id") || file == null) {
            return Backend.apiResult(false, null, user == null ? "请先登录" : "上传失败");
        }
        return Backend.apiResult(true, attach(item.getLongValue("id"), lastAttachmentId + 1, file.name, file.bytes).getString("url"), "上传成功");
    }

    private List<JSONObject> docs(String type) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : content.items("doc")) {
            if (item.getString("doc_type").equals(type)) {
                found.add(item);
            }
        }
        return found;
    }

    /** data is the number 1 when bought, else 0. */
    private Object isPurchased(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        if (user == null) {
            return Backend.resultData2(0, 0, "请先登录");
        }
        return Backend.resultData2(1, owns(user, "doc", request.longParam("id", 0)) ? 1 : 0, "ok");
    }

    /** Week reports cost week_report_points, previews next_report_points; bought once. */
    private Object buyDoc(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        String type = request.param("type");
        long id = request.longParam("id", 0);
        JSONObject item = content.item("doc", id);
        String rule = "周报".equals(type) ? "week_report_points" : "预告".equals(type) ? "next_report_points" : null;
        if (user == null || item == null || rule == null || !type.equals(item.getString("doc_type"))) {
            return Backend.resultData2(0, null, user == null ? "请先登录" : "报告不存在");
        }
        if (!owns(user, "doc", id) && !buy(user, "doc", id, rule)) {
            return Backend.resultData2(0, null, "积分不足");
        }
        return Backend.resultData2(1, null, "购买成功");
    }

    /** data: the document's URL; redline_points the first time. */
    private Object redlineDoc(Backend.Request request) {
        JSONObject user = accounts.user(request.param("token"));
        if (user == null) {
            return Backend.resultData2(0, null, "请先登录");
        }
        String url = redline.getString("url");
        if (!owns(user, "redline", 0)) {
            if (!buy(user, "redline", 0, "redline_points")) {
                return Backend.resultData2(0, null, "积分不足");
            }
            download(user, 0, "redline", url, "红线图");
        }
        return Backend.resultData2(1, url, "ok");
    }
}
