package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the land announcements by area. A city's areas (seeded in
 * stubs/backend/data/auction_areas.json, each with its city_code) and the auction items of one
 * area (their city_code), sell (status 1) or bargain (status 2), paged.
 */
public class Auction {

    Auction(Backend backend, Content content) {
        JSONObject areas = Backend.seedObject("auction_areas");
        backend.route("api/auction/sub-city", request -> {
            JSONArray list = areas.getJSONArray(String.valueOf(request.longParam("city_id", 0)));
            return list == null ? new JSONArray() : list;
        });
        backend.route("api/auction/list2", request -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject item : content.items("auction")) {
                if (item.getString("city_code").equals(request.param("city_code"))
                        && item.getIntValue("status") == request.intParam("status", 0)) {
                    found.add(item);
                }
            }
            return Backend.page(found, request);
        });
    }
}
