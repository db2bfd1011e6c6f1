package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server (the real one cannot be had): a small HTTP server on this
 * machine, built on the JDK's own server. It answers every "api/..." path the app calls, computed
 * from the request and from in-memory data seeded from the JSON files in stubs/backend/data.
 * Each part of the API lives in its own class and registers its paths here.
 * <p>
 * Run alone: {@code mvn -q compile exec:java -Dexec.mainClass=backend.Backend [-Dexec.args=8088]}.
 */
public class Backend {

    /** One API path: returns an object sent as JSON, or a {@link Raw} body. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A body sent as it is (pages, files). */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Method and URI of each request since the last reset, as a server's access log keeps them. */
    private final List<String> requestLog = new ArrayList<>();
    private Store store;
    private Accounts accounts;
    private Index index;
    private Content content;
    private Points points;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        reset();
        server.start();
    }

    /** Starts a server on the port (0 picks a free one). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("backend stand-in serving " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Drops everything the app changed and reloads the seed data. */
    public synchronized void reset() {
        routes.clear();
        requestLog.clear();
        store = new Store(this);
        content = new Content();
        accounts = new Accounts(this, store);
        points = new Points(this, accounts);
        accounts.points = points;
        index = new Index(this, store);
        new Favorites(this, accounts, content);
        new Home(this, store, content);
        new Mine(this, accounts, store, points, content);
        new Notices(this, accounts);
        new Articles(this, content);
        new ServiceArea(this, accounts, content, store, points);
        new Auction(this, content);
        new ZhiBo(this);
    }

    public Store store() {
        return store;
    }

    public Accounts accounts() {
        return accounts;
    }

    public Content content() {
        return content;
    }

    public Points points() {
        return points;
    }

    public Index index() {
        return index;
    }

    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Reads a seed file from stubs/backend/data. */
    static Object seed(String name) {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("no seed data " + name);
            }
            return JSON.parse(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONArray seedArray(String name) {
        return (JSONArray) seed(name);
    }

    static JSONObject seedObject(String name) {
        return (JSONObject) seed(name);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Request request = new Request(exchange);
            Handler handler;
            synchronized (this) {
                requestLog.add(request.method + " " + exchange.getRequestURI());
                handler = routes.get(request.path);
            }
            if (handler == null) {
                code = 404;
                body = ("{\"status\":0,\"message\":\"no such path " + request.path + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                Object reply;
                synchronized (this) {
                    reply = handler.handle(request);
                }
                if (reply instanceof Raw) {
                    type = ((Raw) reply).type;
                    body = ((Raw) reply).bytes;
                } else {
                    body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            code = 500;
            body = ("{\"status\":0,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- reply shapes the app reads ----

    /** ResultData: statusCode, message, count, data. */
    static JSONObject resultData(Object data, int count) {
        JSONObject reply = new JSONObject(true);
        reply.put("statusCode", 1);
        reply.put("message", "ok");
        reply.put("count", count);
        reply.put("data", data);
        return reply;
    }

    /** ResultData2: status, message, data. */
    static JSONObject resultData2(int status, Object data, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", status);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    /** ApiResult: status and statusCode, message, data. */
    static JSONObject apiResult(boolean ok, Object data, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", ok ? 1 : 0);
        reply.put("statusCode", ok ? 1 : 0);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    /** One page (zero-based) of a list, as ResultData with the total count. */
    static JSONObject page(List<?> all, Request request) {
        int perPage = request.intParam("per_page", 10);
        int page = request.intParam("page", 0);
        List<Object> slice = new ArrayList<>();
        for (int i = page * perPage; i < all.size() && i < (page + 1) * perPage; i++) {
            slice.add(all.get(i));
        }
        return resultData(slice, all.size());
    }

    /** A request: path without the leading slash, and every parameter of query, form or multipart. */
    public static class Request {
        public final String method;
        public final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String p = exchange.getRequestURI().getPath();
            path = p.startsWith("/") ? p.substring(1) : p;
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) {
                    files.put(name, new Upload(new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), bytes));
                } else if (name != null) {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String headerValue(String headers, String key) {
            int at = headers.indexOf(" " + key + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + key + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int start = at + key.length() + 3;
            return headers.substring(start, headers.indexOf('"', start));
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        public long longParam(String name, long fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        }

        public Upload file(String name) {
            return files.get(name);
        }

        public Map<String, Upload> files() {
            return files;
        }
    }

    /** A file sent in a multipart request. */
    public static class Upload {
        public final String name;
        public final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }
}
