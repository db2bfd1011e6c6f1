package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: data every part of the API shares. The cities, and the files the
 * server hands out (uploads and downloads) under "files/...".
 */
public class Store {

    private final Backend backend;
    final List<JSONObject> cities = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    Store(Backend backend) {
        this.backend = backend;
        JSONArray seed = Backend.seedArray("cities");
        for (int i = 0; i < seed.size(); i++) {
            cities.add(seed.getJSONObject(i));
        }
        backend.route("api/index/city", request -> Backend.resultData(cities, cities.size()));
    }

    /** Keeps a file and returns the URL it is served at. */
    public String putFile(String name, byte[] bytes) {
        String path = "files/" + (files.size() + 1) + "/" + name;
        files.put(path, bytes);
        backend.route(path, request -> new Backend.Raw("application/octet-stream", bytes));
        return backend.baseUrl() + path;
    }

    public JSONObject city(long id) {
        for (JSONObject city : cities) {
            if (city.getLongValue("id") == id) {
                return city;
            }
        }
        return null;
    }
}
