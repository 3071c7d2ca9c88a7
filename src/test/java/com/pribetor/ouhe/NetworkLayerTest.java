/*
 * Checks HttpClient against the local test server: what a request body carries, how data becomes
 * the endpoint's model, which failures reach failedCallback with which code and message, and that
 * the callback is dropped once its owner is no longer alive. Each test sets a handler with
 * server.backend and sends login requests. call and the callback helper share the answer field, so
 * tests clear it between calls.
 */
package com.pribetor.ouhe;

import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.LoginApiRequest;
import com.pribetor.ouhe.models.LoginModel;
import com.pribetor.ouhe.services.ApiRequestService;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules of api.HttpClient that every job rests on. */
public class NetworkLayerTest extends AppTest {

    /**
     * Set by either callback: the parsed data, or the code and message joined by a colon.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    private <T> LifefulApiCallBack<T> callback(Lifeful lifeful) {
        return new LifefulApiCallBack<>(new ApiCallback<T>() {
            @Override
            public void successCallback(T data) {
                answer.set(data);
            }

            @Override
            public void failedCallback(String code, String message) {
                answer.set(code + ":" + message);
            }
        }, lifeful);
    }

    /**
     * Does not clear answer, so callers reset it between calls.
     */
    private Object call(Backend.Api api, LoginApiRequest request) {
        HttpClient.request(api, request, callback(null));
        waitUntil("the answer", () -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void requestCarriesCommonAndOwnFieldsAndDataIsParsedIntoTheEndpointsType() {
        startApp();
        // The stored token must appear in the body beside the common device fields and the
        // request's own fields.
        ApiRequestService.getApiRequest().setToken("t-1");
        AtomicReference<JSONObject> received = new AtomicReference<>();
        server.backend("login", c -> {
            received.set(c.body);
            JSONObject data = new JSONObject();
            data.put("token", "new");
            data.put("expires", 60);
            return data;
        });
        LoginModel model = (LoginModel) call(Backend.Api.login, new LoginApiRequest("13800138000", "pw", null));

        assertEquals("new", model.getToken());
        assertEquals(Long.valueOf(60), model.getExpires());
        JSONObject body = received.get();
        assertEquals("t-1", body.getString("token"));
        assertEquals("android", body.getString("os"));
        assertEquals("xiaomi", body.getString("channel"));
        assertEquals("2.5.1", body.getString("v"));
        assertEquals(ApiRequestService.getApiRequest().getImei(), body.getString("imei"));
        assertEquals("13800138000", body.getString("phone"));
        assertEquals("pw", body.getString("password"));
    }

    @Test
    public void emptyDataErrorCodeAndRefusedConnectionReachFailedCallback() throws Exception {
        startApp();
        // A null from the handler gives a response without data, which the client reports as a
        // failure carrying the success code.
        server.backend("login", c -> null);
        assertEquals(AlphaBallConstants.API_SUCCESS_CODE + ":成功", call(Backend.Api.login, new LoginApiRequest("1", null, null)));

        answer.set(null);
        // After reset, the server's own login handler answers this request with error 10000.
        server.reset();
        assertEquals("10000:验证码错误", call(Backend.Api.login, new LoginApiRequest("13800138000", null, "x")));

        answer.set(null);
        // Binding port 0 and then closing the socket yields a port that is most likely free, so
        // the connection is refused and the client reports 9999.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        AlphaBallConstants.SERVER_URL = "http://127.0.0.1:" + closed + "/api/";
        assertEquals("9999:网络连接失败", call(Backend.Api.login, new LoginApiRequest("13800138000", null, "x")));
    }

    @Test
    public void callbackOfAFinishedOwnerIsNotCalled() throws Exception {
        startApp();
        // The owner reports alive through this reference. The handler marks it dead before
        // replying, so the reply arrives for a finished owner.
        AtomicReference<Boolean> alive = new AtomicReference<>(true);
        Lifeful owner = alive::get;
        server.backend("login", c -> {
            alive.set(false);
            return new JSONObject();
        });
        HttpClient.request(Backend.Api.login, new LoginApiRequest("1", null, null), callback(owner));
        waitUntil("the server", () -> !alive.get());
        // Twenty rounds of main-thread runs with 10 ms sleeps give a late callback time to land
        // before checking that it never did.
        for (int i = 0; i < 20; i++) {
            waitUntil("the main thread", () -> true);
            Thread.sleep(10);
        }
        assertNull(answer.get());
    }
}
