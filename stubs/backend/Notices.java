package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the notices of the notice tab, seeded from "notices", listed by
 * type (0 system, 1 activity, 2 land push, 3 live preview) for a logged-in user, paged.
 */
public class Notices {

    Notices(Backend backend, Accounts accounts) {
        JSONArray seed = Backend.seedArray("notices");
        backend.route("api/notify/list2", request -> {
            if (accounts.user(request.param("token")) == null) {
                JSONObject reply = Backend.resultData(new JSONArray(), 0);
                reply.put("statusCode", 0);
                reply.put("message", "请先登录");
                return reply;
            }
            List<Object> notices = new ArrayList<>();
            for (int i = 0; i < seed.size(); i++) {
                if (seed.getJSONObject(i).getIntValue("type") == request.intParam("type", 0)) {
                    notices.add(seed.get(i));
                }
            }
            return Backend.page(notices, request);
        });
    }
}
