package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in: the live auctions (api/zhibo/...), seeded in
 * stubs/backend/data/zhibo.json. Seed times are seconds from the moment the backend was (re)set,
 * and what a request sees follows the clock: a plot opens at its start, a bid comes every
 * "interval" seconds (price up by addprice, bidders in turn) until "rounds" bids, then the plot is
 * sold to the last bidder (with no rounds it stops unsold); a feed post shows from its "at".
 * Comments posted are kept until the next reset.
 */
public class ZhiBo {

    private final JSONObject seed = Backend.seedObject("zhibo");
    private final long base = now();
    private final List<JSONObject> comments = new ArrayList<>();

    ZhiBo(Backend backend) {
        for (JSONObject live : lives()) {
            for (Object c : live.getJSONArray("comments")) {
                JSONObject seeded = (JSONObject) c;
                comment(live.getLongValue("id"), 0, seeded.getString("nick_name"), seeded.getString("comment"),
                        base + seeded.getLongValue("at"));
            }
        }
        backend.route("api/zhibo/list2", this::list);
        backend.route("api/zhibo/dikuai", request -> {
            JSONArray plots = new JSONArray();
            JSONObject live = live(request.longParam("zid", 0));
            for (Object plot : live == null ? new JSONArray() : live.getJSONArray("plots")) {
                plots.add(plotView(live, (JSONObject) plot));
            }
            return plots;
        });
        backend.route("api/zhibo/baojia2", request -> Backend.page(bids(request.longParam("did", 0)), request));
        backend.route("api/zhibo/new-baojia", request -> latest(bids(request.longParam("id", 0))));
        backend.route("api/zhibo/auction-result", this::result);
        backend.route("api/zhibo/tuwen", request -> {
            JSONObject page = Backend.page(posts(request.longParam("fid", 0)), request);
            JSONObject list = new JSONObject();
            list.put("data", page.get("data"));
            page.put("data", list);
            return page;
        });
        backend.route("api/zhibo/new-tuwen", request -> latest(posts(request.longParam("id", 0))));
        backend.route("api/zhibo/comments", request -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject c : comments) {
                if (c.getLongValue("zid") == request.longParam("zid", 0)) {
                    found.add(0, c);
                }
            }
            return data(Backend.page(found, request));
        });
        backend.route("api/zhibo/comment", request -> {
            String text = request.param("comment");
            JSONObject reply = Backend.resultData(null, 0);
            if (live(request.longParam("zid", 0)) == null || text == null || text.trim().isEmpty()) {
                reply.put("statusCode", 0);
                reply.put("message", text == null || text.trim().isEmpty() ? "评论内容不能为空" : "直播不存在");
                return reply;
            }
            comment(request.longParam("zid", 0), request.longParam("did", 0), "游客", text, now());
            return reply;
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private List<JSONObject> lives() {
        return seed.getJSONArray("lives").toJavaList(JSONObject.class);
    }

    private JSONObject live(long id) {
        for (JSONObject live : lives()) {
            if (live.getLongValue("id") == id) {
                return live;
            }
        }
        return null;
    }

    private long start(JSONObject live) {
        return base + live.getLongValue("start");
    }

    private long start(JSONObject live, JSONObject plot) {
        return start(live) + plot.getLongValue("start");
    }

    /** 2 not started, 1 bidding, 3 sold, 4 stopped unsold. */
    private int status(JSONObject live, JSONObject plot) {
        long start = start(live, plot);
        int rounds = plot.getIntValue("rounds");
        long end = start + (rounds == 0 ? 600 : rounds * plot.getLongValue("interval"));
        return now() < start ? 2 : now() < end ? 1 : rounds == 0 ? 4 : 3;
    }

    private void comment(long zid, long did, String nick, String text, long time) {
        JSONObject c = new JSONObject(true);
        c.put("id", comments.size() + 1);
        c.put("zid", zid);
        c.put("did", did);
        c.put("nick_name", nick);
        c.put("comment", text);
        c.put("addtime", time);
        comments.add(c);
    }

    private static JSONObject data(Object inner) {
        JSONObject outer = new JSONObject();
        outer.put("data", inner);
        return outer;
    }

    /** The 5 newest of a newest-first list, as ResultData. */
    private static JSONObject latest(List<JSONObject> all) {
        return Backend.resultData(all.subList(0, Math.min(5, all.size())), all.size());
    }

    /** The broadcasts of a city (0: all), newest first; live while a plot is open or to come. */
    private Object list(Backend.Request request) {
        long city = request.longParam("cityid", 0);
        List<JSONObject> lives = lives();
        lives.sort((a, b) -> Long.compare(b.getLongValue("start"), a.getLongValue("start")));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject live : lives) {
            if (city != 0 && live.getLongValue("city_id") != city) {
                continue;
            }
            int status = 0;
            for (Object plot : live.getJSONArray("plots")) {
                status |= status(live, (JSONObject) plot) <= 2 ? 1 : 0;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", live.getLongValue("id"));
            row.put("title", live.getString("title"));
            row.put("times", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(start(live) * 1000)));
            row.put("tpl", live.getIntValue("tpl"));
            row.put("status", status);
            found.add(row);
        }
        return data(Backend.page(found, request));
    }

    private JSONObject plotView(JSONObject live, JSONObject plot) {
        JSONObject view = new JSONObject(true);
        for (String key : new String[]{"id", "dnum", "dlocation", "dacreage", "dused", "dyear", "drong",
                "darea", "dqipai", "dpic", "dintro", "addprice"}) {
            view.put(key, plot.get(key));
        }
        view.put("drongshow", plot.getString("drong"));
        view.put("dstatus", status(live, plot));
        view.put("starttime", start(live, plot));
        view.put("addtime", start(live));
        view.put("zid", live.getLongValue("id"));
        return view;
    }

    /** The live and plot of a plot id, or null. */
    private JSONObject[] plot(long id) {
        for (JSONObject live : lives()) {
            for (Object plot : live.getJSONArray("plots")) {
                if (((JSONObject) plot).getLongValue("id") == id) {
                    return new JSONObject[]{live, (JSONObject) plot};
                }
            }
        }
        return null;
    }

    /** The bids made on a plot so far, newest first. */
    private List<JSONObject> bids(long plotId) {
        List<JSONObject> bids = new ArrayList<>();
        JSONObject[] found = plot(plotId);
        if (found == null) {
            return bids;
        }
        JSONObject plot = found[1];
        long start = start(found[0], plot);
        long interval = plot.getLongValue("interval");
        long made = Math.min(plot.getIntValue("rounds"), Math.max(0, (now() - start) / interval));
        JSONArray bidders = seed.getJSONArray("bidders");
        for (int round = 1; round <= made; round++) {
            JSONArray bidder = bidders.getJSONArray((int) ((round + plotId) % bidders.size()));
            double price = plot.getDoubleValue("dqipai") + round * plot.getDoubleValue("addprice");
            JSONObject bid = new JSONObject(true);
            bid.put("id", plotId * 1000 + round);
            bid.put("lunci", round);
            bid.put("haoma", bidder.getString(0));
            bid.put("danwei", bidder.getString(1));
            bid.put("baojia", String.valueOf((long) price));
            bid.put("qipaijia", plot.getDoubleValue("dqipai"));
            bid.put("loumianjia", floorPrice(plot, price));
            bid.put("yijialv", premium(plot, price));
            bid.put("addtime", start + round * interval);
            bid.put("drong", plot.getDoubleValue("drong"));
            bid.put("dacreage", plot.getDoubleValue("dacreage"));
            bids.add(0, bid);
        }
        return bids;
    }

    /** Price per square metre of floor area, the price being in units of 10,000 yuan. */
    private static String floorPrice(JSONObject plot, double price) {
        return String.valueOf(Math.round(price * 10000 / (plot.getDoubleValue("dacreage") * plot.getDoubleValue("drong"))));
    }

    private static String premium(JSONObject plot, double price) {
        double start = plot.getDoubleValue("dqipai");
        return String.format("%.2f%%", (price - start) * 100 / start);
    }

    /** The plot's price so far; dchengjiao (deal price) and dget (buyer) once sold, else "0" and "". */
    private Object result(Backend.Request request) {
        JSONObject[] found = plot(request.longParam("did", 0));
        if (found == null) {
            return Backend.resultData2(0, null, "没有该地块");
        }
        JSONObject plot = found[1];
        List<JSONObject> bids = bids(plot.getLongValue("id"));
        double price = bids.isEmpty() ? plot.getDoubleValue("dqipai") : bids.get(0).getDoubleValue("baojia");
        boolean sold = status(found[0], plot) == 3;
        JSONObject result = new JSONObject(true);
        result.put("id", plot.getLongValue("id"));
        result.put("zid", found[0].getLongValue("id"));
        result.put("dnum", plot.getString("dnum"));
        result.put("dqipai", plot.getDoubleValue("dqipai"));
        result.put("dstatus", status(found[0], plot));
        result.put("loumianjia", floorPrice(plot, price));
        result.put("yijialv", premium(plot, price));
        result.put("dchengjiao", sold ? String.valueOf((long) price) : "0");
        result.put("dget", sold ? bids.get(0).getString("danwei") : "");
        return Backend.resultData2(1, result, "ok");
    }

    /** The feed posts of a broadcast shown so far, newest first. */
    private List<JSONObject> posts(long liveId) {
        List<JSONObject> posts = new ArrayList<>();
        JSONObject live = live(liveId);
        JSONArray seeded = live == null ? new JSONArray() : live.getJSONArray("tuwen");
        for (int i = 0; i < seeded.size(); i++) {
            JSONObject post = seeded.getJSONObject(i);
            long time = start(live) + post.getLongValue("at");
            if (time <= now()) {
                JSONObject view = new JSONObject(true);
                view.put("id", liveId * 100 + i + 1);
                view.put("fid", liveId);
                view.put("owriter", post.getString("owriter"));
                view.put("otime", time);
                view.put("ocontent", post.getString("ocontent"));
                view.put("isDel", 0);
                posts.add(0, view);
            }
        }
        return posts;
    }
}
