/*
 * Each async request runs call on a shared thread pool and posts the envelope to the main looper,
 * where deliver turns it into one callback; the sync variants run the same two steps inline. call
 * owns the whole exchange: it merges the shared session fields into the body, posts it, and turns
 * every outcome, even an exception, into a JSONObject, so deliver never sees null.
 */
package com.pribetor.ouhe.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.activities.NetworkActivity;
import com.pribetor.ouhe.api.request.PagedKeyRequest;
import com.pribetor.ouhe.api.request.PagedRequest;
import com.pribetor.ouhe.services.ApiRequestService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a request as JSON to its endpoint and reads the answer {code, message, data}: data under
 * API_SUCCESS_CODE goes to successCallback as the endpoint's type (an empty list too); no data goes
 * to failedCallback(API_SUCCESS_CODE, message); any other code, or a failed connection (code null),
 * goes to failedCallback. request and requestByPage answer on the main thread; requestSync answers
 * on the calling thread before it returns.
 */
public final class HttpClient {

    /**
     * Threads are made on demand and reused when idle, so requests sent together run side by side
     * instead of queueing.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    /** The type of a list of items, for an endpoint whose data is a list. */
    public static Type listOf(Type item) {
        // fastjson's parameterized type stands for List<item>, so data such as [{...}] is read
        // into a list of item objects instead of raw JSONObjects.
        return new ParameterizedTypeImpl(new Type[]{item}, null, List.class);
    }

    public static <T> void request(Backend.Api api, ApiRequest req, LifefulApiCallBack<T> cb) {
        async(AlphaBallConstants.SERVER_URL, api.path(), api.type(), req, cb);
    }

    public static <T> void request(Community.Api api, ApiRequest req, LifefulApiCallBack<T> cb) {
        async(AlphaBallConstants.SERVER_COMMUNITY_URL, api.path(), api.type(), req, cb);
    }

    /** As request; host is the page the answer is for, and the callback shows it there. */
    public static <T> void request(Backend.Api api, NetworkActivity host, ApiRequest req, LifefulApiCallBack<T> cb) {
        request(api, req, cb);
    }

    public static <T> void requestByPage(Backend.Api api, PagedRequest req, LifefulApiCallBack<T> cb, boolean first) {
        async(AlphaBallConstants.SERVER_URL, api.path(), api.type(), req, cb);
    }

    public static <T> void requestByPage(Community.Api api, PagedRequest req, LifefulApiCallBack<T> cb, boolean first) {
        async(AlphaBallConstants.SERVER_COMMUNITY_URL, api.path(), api.type(), req, cb);
    }

    public static <T> void requestByPage(Community.Api api, PagedKeyRequest<?> req, LifefulApiCallBack<T> cb, boolean first) {
        async(AlphaBallConstants.SERVER_COMMUNITY_URL, api.path(), api.type(), req, cb);
    }

    public static <T> void requestSync(Backend.Api api, ApiRequest req, LifefulApiCallBack<T> cb, boolean first) {
        // Blocks the caller for the whole exchange, up to the 10 s connect and 20 s read timeouts,
        // so it has to run off Android's main thread.
        deliver(call(AlphaBallConstants.SERVER_URL, api.path(), req), api.type(), cb);
    }

    public static <T> void requestSync(Community.Api api, ApiRequest req, LifefulApiCallBack<T> cb, boolean first) {
        deliver(call(AlphaBallConstants.SERVER_COMMUNITY_URL, api.path(), req), api.type(), cb);
    }

    private static <T> void async(String base, String path, Type type, ApiRequest req, LifefulApiCallBack<T> cb) {
        EXECUTOR.execute(() -> {
            JSONObject answer = call(base, path, req);
            // The network work stays on the pool thread; only deliver, and so every callback, runs
            // on the main thread.
            MAIN.post(() -> deliver(answer, type, cb));
        });
    }

    /** The answer's envelope; a failed connection gives one with no code. */
    private static JSONObject call(String base, String path, ApiRequest req) {
        // A null request still sends the shared fields, as an otherwise empty body.
        JSONObject body = (JSONObject) JSON.toJSON(req == null ? new ApiRequest() : req);
        ApiRequest common = ApiRequestService.getApiRequest();
        if (req != common) {
            body.put("token", common.getToken());
            body.put("imei", common.getImei());
            body.put("os", common.getOs());
            body.put("channel", common.getChannel());
            body.put("v", common.getV());
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(base + path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // For 4xx and 5xx the error stream is read, so the server's own envelope still reaches
            // deliver; a null stream just leaves the bytes empty.
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            // An empty body parses to null and becomes an empty envelope, which deliver reports as
            // a failure with a null code and message.
            JSONObject answer = JSON.parseObject(bytes.toString("UTF-8"));
            return answer != null ? answer : new JSONObject();
        } catch (Exception e) {
            JSONObject failed = new JSONObject();
            failed.put("message", "网络连接失败");
            return failed;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static <T> void deliver(JSONObject answer, Type type, LifefulApiCallBack<T> cb) {
        // getString turns a numeric code into its text, so a numeric code and the same code as a
        // string compare alike with API_SUCCESS_CODE.
        String code = answer.getString("code");
        String message = answer.getString("message");
        Object data = answer.get("data");
        if (!AlphaBallConstants.API_SUCCESS_CODE.equals(code)) {
            cb.failedCallback(code, message);
        } else if (data == null) {
            // Success with no data is still a failure, passed on with the success code so callers
            // can tell it from a server error.
            cb.failedCallback(code, message);
        } else {
            T value;
            try {
                // data is written back to JSON text and read again as the endpoint's type.
                value = JSON.parseObject(JSON.toJSONString(data), type);
            } catch (RuntimeException e) {
                // Data that does not fit the type fails with a null code, as a dropped connection
                // does.
                cb.failedCallback(null, e.getMessage());
                return;
            }
            // This call stays outside the try, so an exception thrown inside the callback is not
            // taken for a parse failure.
            cb.successCallback(value);
        }
    }
}
