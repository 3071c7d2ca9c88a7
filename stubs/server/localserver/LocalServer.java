/*
 * Stand-in for the app's backend, which can't be had here: a small working server on this machine
 * (JDK HTTP server + fastjson) that speaks the one wire format of the app's HttpClient. A request
 * is a JSON body POSTed to <base><endpoint name>; the answer is {code, message, data}. Backend.Api
 * lives under /api/, Community.Api under /forum/v1/. State is kept in memory (Store); match and
 * league data come from stubs/server/data.json.
 */
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class LocalServer {

    /** Codes of the envelope, as the app's AlphaBallConstants reads them. */
    public static final String OK = "OK";
    public static final String NOT_LOGIN = "10001";
    public static final String NEED_LOGIN = "10002";
    public static final String LOWER_PRIORITY = "10003";
    public static final String DIAMOND_MISS = "10004";
    public static final String BAD_REQUEST = "10000";

    static final Logger LOG = Logger.getLogger("localserver");

    /**
     * The Backend endpoints whose callers take no data only from failedCallback(API_SUCCESS_CODE),
     * not from an empty list: for them an empty list goes out as no data. Every other endpoint
     * sends its list as it is.
     */
    private static final Set<String> EMPTY_AS_NO_DATA = new HashSet<>(Arrays.asList(
            "recommendHistory", "bigSmallChoiceHistory", // AiRecommendActivity adds the history title only then
            "diamondDetailList", "goldDetailList", // the records pages end their refresh only then
            "matchNoteSummary", // MatchAnalysisTabNotePager reads the first item of any list
            "selectMatchList")); // SelectMatchActivity says 暂无比赛 only then

    /** What an endpoint does with a call: its answer is the envelope's data. */
    public interface Handler {
        Object handle(Call call);
    }

    private final Map<String, Handler> backend = new HashMap<>();
    private final Map<String, Handler> community = new HashMap<>();
    private final HttpServer http;
    public Store store = new Store();
    public final Data data = new Data();

    private LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", exchange -> serve(exchange, backend, "/api/"));
        http.createContext("/forum/v1/", exchange -> serve(exchange, community, "/forum/v1/"));
        http.createContext("/files/", this::file);
        http.createContext("/", this::upload);
        http.setExecutor(Executors.newCachedThreadPool());
        registerAll();
    }

    private void registerAll() {
        AccountHandlers.register(this);
        CommunityHandlers.register(this);
        LiveHandlers.register(this);
        LeagueHandlers.register(this);
        HomeHandlers.register(this);
        PayHandlers.register(this);
        FeedbackHandlers.register(this);
        ArticleHandlers.register(this);
        OddsHandlers.register(this);
        MatchHandlers.register(this);
        ServiceHandlers.register(this);
        NoteHandlers.register(this);
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static LocalServer start(int port) throws IOException {
        LocalServer server = new LocalServer(port);
        server.http.start();
        LOG.info("local server on " + server.url());
        return server;
    }

    /** Forgets everything that calls have stored and any handler a test put in; the match clock starts again. */
    public void reset() {
        store = new Store();
        data.startTime = System.currentTimeMillis();
        backend.clear();
        community.clear();
        registerAll();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base that the app's setting ouhe.server takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void backend(String name, Handler handler) {
        backend.put(name, handler);
    }

    public void community(String name, Handler handler) {
        community.put(name, handler);
    }

    private void serve(HttpExchange exchange, Map<String, Handler> handlers, String prefix) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(prefix.length());
        JSONObject answer = new JSONObject();
        try {
            Handler handler = handlers.get(name);
            if (handler == null) {
                throw new ApiError(BAD_REQUEST, "unknown endpoint " + name);
            }
            JSONObject body = JSON.parseObject(new String(readBytes(exchange.getRequestBody()), StandardCharsets.UTF_8));
            Object data;
            synchronized (store) {
                data = handler.handle(new Call(this, body == null ? new JSONObject() : body));
            }
            answer.put("code", OK);
            answer.put("message", "成功");
            boolean none = data instanceof Collection && ((Collection<?>) data).isEmpty() && EMPTY_AS_NO_DATA.contains(name);
            answer.put("data", none ? null : data);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("message", e.getMessage());
        } catch (RuntimeException e) {
            LOG.warning(name + ": " + e);
            answer.put("code", BAD_REQUEST);
            answer.put("message", String.valueOf(e.getMessage()));
        }
        byte[] bytes = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The placeholder image that stands for every logo (a path under logo/) of the data file. */
    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        send(exchange, name, name.startsWith("logo/") ? Files.readAllBytes(Paths.get(System.getProperty("ouhe.logo", "stubs/server/logo.png"))) : null);
    }

    /** The bytes as the named image, or 404 without them. */
    private static void send(HttpExchange exchange, String name, byte[] bytes) throws IOException {
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The object store (OSS) the app uploads images to (the oss call hands out
     * this server as its endpoint): PUT //<key> with a key id the oss call handed out stores the bytes in Store.files;
     * GET /<key> serves them back (any ?x-oss-process resize is ignored).
     */
    private void upload(HttpExchange exchange) throws IOException {
        // The client's "//<key>" parses as an authority, so the key is read from the raw request line.
        String key = java.net.URLDecoder.decode(exchange.getRequestURI().toString().split("\\?")[0], "UTF-8").replaceFirst("^/+", "");
        if ("PUT".equals(exchange.getRequestMethod())) {
            byte[] bytes = readBytes(exchange.getRequestBody());
            boolean allowed;
            synchronized (store) {
                allowed = !key.isEmpty() && CommunityHandlers.uploader(store, exchange.getRequestHeaders().getFirst("Authorization")) != null;
                if (allowed) {
                    store.files.put(key, bytes);
                }
            }
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            exchange.sendResponseHeaders(allowed ? 200 : 403, -1);
            exchange.close();
            return;
        }
        send(exchange, key, key.isEmpty() ? null : store.files.get(key));
    }

    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** An answer with the given code and message in place of data. */
    public static final class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
