package backend;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in: what the splash screen asks for (guide image, latest version,
 * live-auction cities), the city lookup by name, and the plain pages under api/page/show.
 */
public class Index {

    private final JSONObject seed = Backend.seedObject("index");
    /** The latest version offered: n is its version code, u where to download it. */
    public final JSONObject version = new JSONObject(true);

    Index(Backend backend, Store store) {
        JSONObject guideSeed = seed.getJSONObject("guide");
        JSONObject guide = new JSONObject(true);
        guide.put("guide", store.putFile("guide.png", image(guideSeed.getString("color"))));
        guide.put("guide_url", backend.baseUrl() + "api/page/show?code=" + guideSeed.getString("page"));
        guide.put("updated", guideSeed.getLongValue("updated"));
        backend.route("api/index/guide5gu", request -> guide);

        JSONObject versionSeed = seed.getJSONObject("version");
        version.put("n", versionSeed.getIntValue("n"));
        version.put("u", store.putFile(versionSeed.getString("file"), versionSeed.getString("notes").getBytes(StandardCharsets.UTF_8)));
        backend.route("api/index/version", request -> Backend.resultData2(1, version, "ok"));

        backend.route("api/zhibo/cities", request ->
                Backend.resultData(seed.getJSONArray("zhibo_cities"), seed.getJSONArray("zhibo_cities").size()));

        backend.route("api/index/getcityid", request -> {
            for (JSONObject city : store.cities) {
                if (city.getString("city").equals(request.param("city"))) {
                    return city;
                }
            }
            JSONObject none = new JSONObject();
            none.put("id", 0);
            return none;
        });

        backend.route("api/page/show", request -> {
            String text = seed.getJSONObject("pages").getString(String.valueOf(request.param("code")));
            String html = "<html><body><p>" + (text == null ? "暂无内容" : text) + "</p></body></html>";
            return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A plain picture (the guide's, the analyses'): one solid colour. */
    static byte[] image(String color) {
        BufferedImage image = new BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
