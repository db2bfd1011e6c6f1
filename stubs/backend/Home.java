package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend stand-in: the home page and the analysis list. Banner ads of the chosen
 * cities (by city code), the recommended item named in the seed "home", the home list (every
 * content type of the chosen cities by id, newest first, each item with its type) and the
 * analysis list, both paged; an analysis without a picture is listed with a plain one.
 */
public class Home {

    private final Store store;
    private final Content content;
    private final String picture;

    Home(Backend backend, Store store, Content content) {
        this.store = store;
        this.content = content;
        picture = store.putFile("analysis.png", Index.image("#1976D2"));
        JSONObject recommended = Backend.seedObject("home").getJSONObject("recommended");
        backend.route("api/ad/lists", this::ads);
        backend.route("api/index/no2", request -> Backend.resultData(
                typed(recommended.getString("type"), content.item(recommended.getString("type"), recommended.getLongValue("id"))), 1));
        backend.route("api/index/index-list2", this::homeList);
        backend.route("api/analysis/list", this::analyses);
    }

    private static JSONObject typed(String type, JSONObject item) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(item);
        copy.put("type", type);
        return copy;
    }

    /** city_ids holds city codes (cityID), not ids. */
    private Object ads(Backend.Request request) {
        Set<String> codes = new HashSet<>(Arrays.asList(String.valueOf(request.param("city_ids")).split(",")));
        List<JSONObject> ads = new ArrayList<>();
        for (JSONObject ad : content.items("ad")) {
            JSONObject city = store.city(ad.getLongValue("city_id"));
            if (city != null && codes.contains(city.getString("cityID"))) {
                ads.add(ad);
            }
        }
        return Backend.resultData(ads, ads.size());
    }

    /** The analysis list shows no row without a picture. */
    private Object analyses(Backend.Request request) {
        List<JSONObject> analyses = new ArrayList<>();
        for (JSONObject analysis : content.items("analysis")) {
            String image = analysis.getString("imagepath");
            JSONObject shown = typed("analysis", analysis);
            shown.put("imagepath", image == null || image.isEmpty() ? picture : image);
            analyses.add(shown);
        }
        return Backend.page(analyses, request);
    }

    private Object homeList(Backend.Request request) {
        String cityIds = request.param("city_ids");
        List<JSONObject> all = new ArrayList<>();
        if (cityIds != null && !cityIds.isEmpty()) {
            for (String type : Content.TYPES) {
                for (JSONObject item : content.inCities(type, cityIds)) {
                    all.add(typed(type, item));
                }
            }
        }
        all.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        return Backend.page(all, request);
    }
}
