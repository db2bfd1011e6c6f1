package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the article lists and what hangs off them. Headlines and land
 * recommendations by city, the Shanghai land expos (seeded in data/articles.json) and the entries
 * of each (Content type shanghai, by show_id), the panoramas with a page each, the search keyword
 * tags and the keyword search over the content.
 */
public class Articles {

    /** The types a search looks through: those the app's search list can show and open. */
    private static final String[] SEARCHED = {"toutiao", "auction", "analysis", "recommend", "doc", "shanghai"};

    private final Content content;

    Articles(Backend backend, Content content) {
        this.content = content;
        JSONObject seed = Backend.seedObject("articles");
        backend.route("api/article/toutiao", request -> Backend.page(content.inCities("toutiao", request.param("city_ids")), request));
        backend.route("api/recommend/list", request -> Backend.page(content.inCities("recommend", request.param("city_ids")), request));
        backend.route("api/shanghai/list", request -> Backend.page(seed.getJSONArray("expos"), request));
        backend.route("api/shanghai/show2", this::show);
        JSONArray fullviews = seed.getJSONArray("fullviews");
        for (int i = 0; i < fullviews.size(); i++) {
            fullviews.getJSONObject(i).put("url", backend.baseUrl() + "api/fullview/page?id=" + fullviews.getJSONObject(i).getLongValue("id"));
        }
        backend.route("api/fullview/list", request -> Backend.resultData(fullviews, fullviews.size()));
        backend.route("api/fullview/page", request -> {
            String text = "暂无内容";
            for (int i = 0; i < fullviews.size(); i++) {
                if (fullviews.getJSONObject(i).getLongValue("id") == request.longParam("id", 0)) {
                    text = fullviews.getJSONObject(i).getString("page");
                }
            }
            String html = "<html><body><p>" + text + "</p></body></html>";
            return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        backend.route("api/article/keys", request -> Backend.resultData(seed.getJSONArray("keys"), seed.getJSONArray("keys").size()));
        backend.route("api/sign/search", this::search);
    }

    private Object show(Backend.Request request) {
        List<JSONObject> entries = new ArrayList<>();
        for (JSONObject item : content.items("shanghai")) {
            if (item.getLongValue("show_id") == request.longParam("id", 0)) {
                entries.add(item);
            }
        }
        return Backend.page(entries, request);
    }

    /** Items whose title or introduction holds the keyword, each as type, id, title, time, imagepath. */
    private Object search(Backend.Request request) {
        String keyword = request.param("keyword") == null ? "" : request.param("keyword").trim();
        List<JSONObject> hits = new ArrayList<>();
        for (String type : SEARCHED) {
            for (JSONObject item : content.items(type)) {
                if (!keyword.isEmpty() && (item.getString("title").contains(keyword)
                        || String.valueOf(item.getString("introducein")).contains(keyword))) {
                    JSONObject hit = new JSONObject(true);
                    hit.put("type", type);
                    hit.put("id", item.getLongValue("id"));
                    hit.put("title", item.getString("title"));
                    hit.put("time", item.getString("time"));
                    hit.put("imagepath", item.getString("imagepath"));
                    hits.add(hit);
                }
            }
        }
        return Backend.page(hits, request);
    }
}
