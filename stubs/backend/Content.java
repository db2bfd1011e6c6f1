package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the content items, one list per type, seeded from
 * stubs/backend/data/items/&lt;type&gt;.json. Types: toutiao (headlines and articles), ad, auction
 * (land announcements), analysis, recommend, doc (reports), shanghai (expo entries). Every item
 * has id, title, introducein, imagepath, time and, where it belongs to a city, city_id.
 */
public class Content {

    public static final List<String> TYPES = Arrays.asList("toutiao", "ad", "auction", "analysis", "recommend", "doc", "shanghai");

    private final Map<String, List<JSONObject>> items = new HashMap<>();

    Content() {
        for (String type : TYPES) {
            List<JSONObject> list = new ArrayList<>();
            JSONArray seed = Backend.seedArray("items/" + type);
            for (int i = 0; i < seed.size(); i++) {
                list.add(seed.getJSONObject(i));
            }
            items.put(type, list);
        }
    }

    /** The items of a type, newest first as seeded; the list itself, so parts may add to it. */
    public List<JSONObject> items(String type) {
        List<JSONObject> list = items.get(type);
        if (list == null) {
            throw new IllegalArgumentException("no content type " + type);
        }
        return list;
    }

    /** One item, or null when the type or id is unknown ("report" is another name for doc). */
    public JSONObject item(String type, long id) {
        List<JSONObject> list = items.get("report".equals(type) ? "doc" : type);
        if (list != null) {
            for (JSONObject item : list) {
                if (item.getLongValue("id") == id) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The items of a type whose city_id is in the comma list of city ids (all when the list is empty). */
    public List<JSONObject> inCities(String type, String cityIds) {
        Set<Long> cities = new HashSet<>();
        if (cityIds != null) {
            for (String id : cityIds.split(",")) {
                if (!id.trim().isEmpty()) {
                    cities.add(Long.parseLong(id.trim()));
                }
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : items(type)) {
            if (cities.isEmpty() || cities.contains(item.getLong("city_id"))) {
                found.add(item);
            }
        }
        return found;
    }

    /** A new id for an item of the type. */
    public long nextId(String type) {
        long id = 0;
        for (JSONObject item : items(type)) {
            id = Math.max(id, item.getLongValue("id"));
        }
        return id + 1;
    }
}
