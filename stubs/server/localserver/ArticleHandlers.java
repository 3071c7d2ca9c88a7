package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The odds school (赔率学堂): its articles of one type (1 技术资讯, 2 欧指, 3 亚指), newest first,
 * a page at a time, and one article in full. The data file's articles are published the given
 * minutes before the server's start.
 */
final class ArticleHandlers {

    private ArticleHandlers() {
    }

    static void register(LocalServer server) {
        for (JSONObject seed : server.data.find("articles", a -> true)) {
            JSONObject article = seed.clone();
            article.put("imageUrl", server.data.url(server, (String) article.remove("image")));
            article.put("time", server.data.startTime - ((Number) article.remove("minutesAgo")).longValue() * 60000L);
            server.store.articles.add(article);
        }
        server.backend("contentList", call -> {
            int type = call.body.getIntValue("type");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject article : call.store.articles) {
                if (article.getIntValue("type") == type) {
                    JSONObject item = new JSONObject();
                    item.put("id", article.get("id"));
                    item.put("title", article.get("title"));
                    item.put("imageUrl", article.get("imageUrl"));
                    item.put("time", article.get("time"));
                    list.add(item);
                }
            }
            list.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            return call.page(list, Integer.MAX_VALUE);
        });
        server.backend("contentDetail", call -> {
            long id = call.body.getLongValue("contentId");
            for (JSONObject article : call.store.articles) {
                if (article.getLongValue("id") == id) {
                    return article;
                }
            }
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "文章不存在");
        });
    }
}
