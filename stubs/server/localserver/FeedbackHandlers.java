package localserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Feedback: a signed-in user leaves messages for the staff (at most 500 characters) and reads
 * their own, newest first, a page at a time.
 */
final class FeedbackHandlers {

    private FeedbackHandlers() {
    }

    static void register(LocalServer server) {
        server.backend("leaveMessage", call -> {
            Store.User user = call.requireUser();
            String content = call.required("content");
            if (content.length() > 500) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "留言最多500字");
            }
            JSONObject message = new JSONObject();
            message.put("id", call.store.newId());
            message.put("userId", Long.parseLong(user.userId));
            message.put("content", content);
            message.put("createTime", System.currentTimeMillis());
            user.feedback.add(message);
            return true;
        });
        server.backend("userMessageList", call -> PayHandlers.page(call, call.requireUser().feedback));
    }
}
