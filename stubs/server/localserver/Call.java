package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One request to the local server: its JSON body and the user whose token it carries.
 */
public final class Call {
    public final LocalServer server;
    public final Store store;
    public final Data data;
    public final JSONObject body;

    Call(LocalServer server, JSONObject body) {
        this.server = server;
        this.store = server.store;
        this.data = server.data;
        this.body = body;
    }

    /** The signed-in user, or null. */
    public Store.User user() {
        return store.userByToken(body.getString("token"));
    }

    /** The signed-in user; without one the answer is NOT_LOGIN. */
    public Store.User requireUser() {
        Store.User user = user();
        if (user == null) {
            throw new LocalServer.ApiError(LocalServer.NOT_LOGIN, "请先登录");
        }
        return user;
    }

    /** A field the request must carry. */
    public String required(String field) {
        String value = body.getString(field);
        if (value == null || value.trim().isEmpty()) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "缺少 " + field);
        }
        return value.trim();
    }

    /** The page (from 0) of the list that the request's page and size ask for; without a size, pages of the given size. */
    public <T> List<T> page(List<T> list, int otherwise) {
        int size = body.getIntValue("size") > 0 ? body.getIntValue("size") : otherwise;
        int from = (int) Math.min((long) Math.max(0, body.getIntValue("page")) * size, list.size());
        return new ArrayList<>(list.subList(from, (int) Math.min((long) from + size, list.size())));
    }
}
