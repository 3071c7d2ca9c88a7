package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The community (Community.Api): posts, floors and the replies inside them, likes, collects,
 * poll votes, follows and who may @-mention whom, all kept per user in the store (Store.forum)
 * and counted from what users did. The data file's forumUsers and forumPosts seed the board
 * (notices, pinned and elite posts, polls, linked matches, a few replies). Also the upload
 * credentials (oss) and the publishing of a post (postContent).
 */
final class CommunityHandlers {

    private CommunityHandlers() {
    }

    /** A post. */
    static final class Post {
        long id;
        Store.User author;
        String title;
        String content;
        List<String> images = new ArrayList<>();
        long createTime;
        /** The time of the last reply, else the time of posting. */
        long subTime;
        int browse;
        boolean fine;
        boolean top;
        boolean notice;
        boolean deleted;
        /** 0 one choice, 1 several; -1 when the post has no poll. */
        int multipleChoice = -1;
        /** Poll options: id to name, in order. */
        Map<Integer, String> options = new LinkedHashMap<>();
        /** Each voter's choices. */
        Map<String, List<Integer>> ballots = new LinkedHashMap<>();
        List<Integer> matchIds = new ArrayList<>();
        Set<String> likes = new LinkedHashSet<>();
        int floors;
    }

    /** A floor (a reply to the post) or a reply inside a floor. */
    static final class Reply {
        long id;
        Post post;
        Store.User author;
        /** The floor this reply is in; null for a floor. */
        Reply floor;
        /** The reply this one answers inside the floor; null when it answers the floor. */
        Reply parent;
        int layer;
        String content;
        List<String> images = new ArrayList<>();
        JSONArray atConfig = new JSONArray();
        long createTime;
        boolean deleted;
        Set<String> likes = new LinkedHashSet<>();
    }

    /** One user following another; its id is the key the follow lists page by. */
    static final class Follow {
        long id;
        Store.User follower;
        Store.User followed;
    }

    /** The community's state in one store. */
    static final class Forum {
        Data data;
        final Map<Long, Post> posts = new LinkedHashMap<>();
        final Map<Long, Reply> replies = new LinkedHashMap<>();
        final List<Follow> follows = new ArrayList<>();
        /** Collected posts per user, in the order collected. */
        final Map<String, List<Long>> collects = new HashMap<>();
        /** Per user, the users it forbids to @ it. */
        final Map<String, Set<String>> atForbidden = new HashMap<>();
        /** Reports of posts: post id to the users who reported it. */
        final Map<Long, Set<String>> reports = new HashMap<>();
        /** Upload keys handed out: key id to user id. */
        final Map<String, String> ossKeys = new HashMap<>();
        long nextPost = 1;
        long nextReply = 1;
        long nextFollow = 1;

        Follow follow(Store.User follower, Store.User followed) {
            for (Follow f : follows) {
                if (f.follower == follower && f.followed == followed) {
                    return f;
                }
            }
            return null;
        }

        List<Store.User> followed(Store.User user) {
            return followsOf(user).stream().map(f -> f.followed).collect(Collectors.toList());
        }

        /** The users this one follows, newest first. */
        List<Follow> followsOf(Store.User user) {
            List<Follow> list = follows.stream().filter(f -> f.follower == user).collect(Collectors.toList());
            list.sort(Comparator.comparingLong((Follow f) -> f.id).reversed());
            return list;
        }

        /** This user's fans, newest first. */
        List<Follow> fansOf(Store.User user) {
            List<Follow> list = follows.stream().filter(f -> f.followed == user).collect(Collectors.toList());
            list.sort(Comparator.comparingLong((Follow f) -> f.id).reversed());
            return list;
        }

        /** 0 me not following the user, 1 following, 2 following each other. */
        int status(Store.User me, Store.User user) {
            return me == null || follow(me, user) == null ? 0 : follow(user, me) != null ? 2 : 1;
        }

        boolean forbids(Store.User owner, Store.User other) {
            return atForbidden.getOrDefault(owner.userId, new LinkedHashSet<>()).contains(other.userId);
        }

        /** The user's posts still up. */
        long postsBy(Store.User user) {
            return posts.values().stream().filter(p -> p.author == user && !p.deleted).count();
        }

        /** The user's replies still up, on posts still up. */
        long repliesBy(Store.User user) {
            return replies.values().stream().filter(r -> r.author == user && !r.deleted && !r.post.deleted).count();
        }

        /** The user's community level, "Lv1" to "Lv10": one more for every five posts and replies still up. */
        String title(Store.User user) {
            return "Lv" + Math.min(10, 1 + (postsBy(user) + repliesBy(user)) / 5);
        }

        List<Reply> subReplies(Reply floor) {
            return replies.values().stream().filter(r -> r.floor == floor && !r.deleted).collect(Collectors.toList());
        }
    }

    /** The store's forum, seeded from the data file the first time, as the server starts or resets. */
    static Forum forum(Call call) {
        if (call.store.forum == null) {
            Forum forum = new Forum();
            forum.data = call.data;
            Map<String, Store.User> authors = new HashMap<>();
            JSONArray users = call.data.list("forumUsers");
            for (int i = 0; users != null && i < users.size(); i++) {
                JSONObject u = users.getJSONObject(i);
                Store.User user = call.store.account(u.getString("phone"));
                user.nickname = u.getString("nickname");
                authors.put(user.phone, user);
            }
            JSONArray posts = call.data.list("forumPosts");
            for (int i = 0; posts != null && i < posts.size(); i++) {
                JSONObject p = posts.getJSONObject(i);
                Post post = new Post();
                post.id = p.getLongValue("id");
                post.author = authors.get(p.getString("author"));
                post.title = p.getString("title");
                post.content = p.getString("content");
                post.createTime = call.data.startTime - p.getLongValue("minutesAgo") * 60000L;
                post.subTime = post.createTime;
                post.fine = p.getBooleanValue("fine");
                post.top = p.getBooleanValue("top");
                post.notice = p.getBooleanValue("notice");
                JSONArray images = p.getJSONArray("images");
                for (int j = 0; images != null && j < images.size(); j++) {
                    post.images.add(call.data.url(call.server, images.getString(j)));
                }
                JSONObject votes = p.getJSONObject("votes");
                if (votes != null) {
                    post.multipleChoice = votes.getIntValue("multipleChoice");
                    JSONArray options = votes.getJSONArray("options");
                    for (int j = 0; j < options.size(); j++) {
                        post.options.put(j + 1, options.getString(j));
                    }
                }
                JSONArray matches = p.getJSONArray("matchIds");
                for (int j = 0; matches != null && j < matches.size(); j++) {
                    post.matchIds.add(matches.getInteger(j));
                }
                forum.posts.put(post.id, post);
                forum.nextPost = Math.max(forum.nextPost, post.id + 1);
            }
            forum.posts.values().stream().sorted(Comparator.comparingLong((Post p) -> p.createTime))
                    .forEach(p -> call.store.authored(1, p.id, p.author, p.title, p.content));
            JSONArray replies = call.data.list("forumReplies");
            for (int i = 0; replies != null && i < replies.size(); i++) {
                JSONObject r = replies.getJSONObject(i);
                Reply reply = new Reply();
                reply.id = r.getLongValue("id");
                reply.post = forum.posts.get(r.getLong("post"));
                reply.author = authors.get(r.getString("author"));
                reply.content = r.getString("content");
                reply.createTime = call.data.startTime - r.getLongValue("minutesAgo") * 60000L;
                Reply to = r.getLong("replyTo") == null ? null : forum.replies.get(r.getLong("replyTo"));
                reply.floor = to == null ? null : to.floor == null ? to : to.floor;
                reply.parent = to == null || to.floor == null ? null : to;
                reply.layer = to == null ? ++reply.post.floors : reply.floor.layer;
                reply.post.subTime = Math.max(reply.post.subTime, reply.createTime);
                forum.replies.put(reply.id, reply);
                forum.nextReply = Math.max(forum.nextReply, reply.id + 1);
            }
            call.store.forum = forum;
        }
        return (Forum) call.store.forum;
    }

    static void register(LocalServer server) {
        // The board is there from the start, before anyone publishes.
        forum(new Call(server, new JSONObject()));
        server.community("contentList", call -> {
            Forum forum = forum(call);
            Store.User me = call.user();
            int type = call.body.getIntValue("type");
            Comparator<Post> order = call.body.getIntValue("sort") == 0
                    ? Comparator.comparingLong((Post p) -> p.createTime)
                    : Comparator.comparingLong((Post p) -> p.subTime);
            List<Post> list = live(forum).stream().filter(p -> !p.top && !p.notice && (type != 1 || p.fine))
                    .sorted(order.thenComparingLong(p -> p.id).reversed()).collect(Collectors.toList());
            JSONObject model = new JSONObject();
            model.put("content", shorts(forum, me, page(call, list)));
            model.put("topContent", shorts(forum, me, live(forum).stream().filter(p -> p.top).collect(Collectors.toList())));
            model.put("notice", shorts(forum, me, live(forum).stream().filter(p -> p.notice).collect(Collectors.toList())));
            return model;
        });
        server.community("contentCollectList", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            List<Post> list = new ArrayList<>();
            List<Long> ids = forum.collects.getOrDefault(me.userId, new ArrayList<>());
            for (int i = ids.size() - 1; i >= 0; i--) {
                Post post = forum.posts.get(ids.get(i));
                if (post != null && !post.deleted) {
                    list.add(post);
                }
            }
            JSONObject model = new JSONObject();
            model.put("content", shorts(forum, me, page(call, list)));
            return model;
        });
        server.community("followingContentList", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            List<Store.User> followed = forum.followed(me);
            List<Post> list = live(forum).stream().filter(p -> followed.contains(p.author))
                    .sorted(Comparator.comparingLong((Post p) -> p.createTime).thenComparingLong(p -> p.id).reversed())
                    .collect(Collectors.toList());
            return shorts(forum, me, page(call, list));
        });
        server.community("followingList", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            List<Follow> list = forum.followsOf(me);
            long key = call.body.getLongValue("key");
            if (key > 0) {
                list = after(list, f -> f.id == key);
            }
            int size = call.body.getIntValue("size");
            JSONArray out = new JSONArray();
            for (Follow f : list.subList(0, size > 0 ? Math.min(size, list.size()) : list.size())) {
                out.add(person(f.followed));
            }
            return out;
        });
        server.community("contentDetail", call -> {
            Forum forum = forum(call);
            Store.User me = call.user();
            Post post = post(forum, call.body.getLong("contentId"));
            post.browse++;
            JSONObject full = shortPost(forum, me, post);
            full.put("isFollow", forum.status(me, post.author));
            full.put("isMyself", me == post.author ? 1 : 0);
            full.put("disableReply", 0);
            full.put("atPermission", me != null ? 1 : 0);
            full.put("rewardNumber", call.store.tips(1, post.id));
            full.put("isReward", me == post.author ? 0 : 1);
            if (!post.options.isEmpty()) {
                JSONArray votes = new JSONArray();
                for (Map.Entry<Integer, String> option : post.options.entrySet()) {
                    JSONObject vote = new JSONObject();
                    vote.put("contentVoteId", option.getKey());
                    vote.put("optionName", option.getValue());
                    vote.put("voteNumber", post.ballots.values().stream().filter(b -> b.contains(option.getKey())).count());
                    votes.add(vote);
                }
                full.put("contentVotes", votes);
                JSONArray mine = new JSONArray();
                for (Integer id : me == null ? new ArrayList<Integer>() : post.ballots.getOrDefault(me.userId, new ArrayList<>())) {
                    JSONObject vote = new JSONObject();
                    vote.put("contentVoteId", id);
                    mine.add(vote);
                }
                full.put("myVote", mine);
                full.put("voteNumber", post.ballots.size());
            }
            return full;
        });
        server.community("contentReplyList", call -> {
            Forum forum = forum(call);
            Store.User me = call.user();
            Post post = post(forum, call.body.getLong("contentId"));
            boolean authorOnly = call.body.getIntValue("replyType") == 1;
            List<Reply> floors = forum.replies.values().stream()
                    .filter(r -> r.post == post && r.floor == null && !r.deleted && (!authorOnly || r.author == post.author))
                    .collect(Collectors.toList());
            if ("desc".equals(call.body.getString("sort"))) {
                java.util.Collections.reverse(floors);
            }
            Long cursor = call.body.getLong("contentReplyId");
            if (cursor != null) {
                floors = after(floors, r -> r.id == cursor);
            }
            int size = Math.max(1, call.body.getIntValue("size"));
            JSONArray out = new JSONArray();
            for (Reply floor : floors.subList(0, Math.min(size, floors.size()))) {
                out.add(reply(forum, me, floor));
            }
            return out;
        });
        server.community("contentReplyDetail", call -> reply(forum(call), call.user(), reply(forum(call), call.body.getLong("contentReplyId"))));
        server.community("contentReplyDetailList", call -> {
            Forum forum = forum(call);
            Store.User me = call.user();
            Reply floor = reply(forum, call.body.getLong("layerId"));
            List<Reply> list = forum.subReplies(floor);
            if ("desc".equals(call.body.getString("sort"))) {
                java.util.Collections.reverse(list);
            }
            Long key = call.body.getLong("key");
            if (key != null) {
                list = after(list, r -> r.id == key);
            }
            int size = Math.max(1, call.body.getIntValue("size"));
            JSONArray out = new JSONArray();
            for (Reply r : list.subList(0, Math.min(size, list.size()))) {
                out.add(reply(forum, me, r));
            }
            return out;
        });
        server.community("postContentReply", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            Post post = post(forum, call.body.getLong("contentId"));
            String content = call.body.getString("content") == null ? "" : call.body.getString("content").trim();
            JSONArray images = call.body.getJSONArray("imageUrls");
            if (content.isEmpty() && (images == null || images.isEmpty())) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "回复内容不能为空");
            }
            JSONArray atConfig = call.body.getJSONArray("atConfig") == null ? new JSONArray() : call.body.getJSONArray("atConfig");
            if (atConfig.size() > 5) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "最多@5个好友");
            }
            for (int i = 0; i < atConfig.size(); i++) {
                JSONObject at = atConfig.getJSONObject(i);
                Store.User user = call.store.userById(at.getString("userId"));
                if (user == null) {
                    throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "用户不存在");
                }
                if (forum.forbids(user, me)) {
                    throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, user.nickname + "已禁止你@TA");
                }
                int index = Math.abs(at.getIntValue("index"));
                if (index + at.getIntValue("length") > content.length()) {
                    throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "@的位置不在回复内");
                }
            }
            Reply reply = new Reply();
            reply.id = forum.nextReply++;
            reply.post = post;
            reply.author = me;
            reply.content = content;
            reply.atConfig = atConfig;
            reply.createTime = System.currentTimeMillis();
            for (int i = 0; images != null && i < images.size(); i++) {
                reply.images.add(images.getString(i));
            }
            Long target = call.body.getLong("replyId");
            if (target == null) {
                reply.layer = ++post.floors;
            } else {
                Reply to = reply(forum, target);
                if (to.post != post) {
                    throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "回复不存在");
                }
                reply.floor = to.floor == null ? to : to.floor;
                reply.parent = to.floor == null ? null : to;
                reply.layer = reply.floor.layer;
            }
            forum.replies.put(reply.id, reply);
            post.subTime = reply.createTime;
            String screen = "com.pribetor.ouhe.activities.CommunityArticleFullActivity";
            String extra = "{\"community_article_id\":" + post.id + "}";
            Store.User answered = reply.parent != null ? reply.parent.author : reply.floor != null ? reply.floor.author : post.author;
            if (answered != me) {
                call.store.notice(answered, "收到回复", me.nickname + " 回复了你：" + content, screen, extra);
            }
            for (int i = 0; i < atConfig.size(); i++) {
                Store.User user = call.store.userById(atConfig.getJSONObject(i).getString("userId"));
                call.store.mention(user, me, content, screen, extra);
            }
            JSONObject answer = new JSONObject();
            answer.put("contentReplyId", reply.id);
            return answer;
        });
        server.community("handleContent", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            Long id = call.body.getLong("id");
            switch (call.body.getIntValue("type")) {
                case 1:
                    post(forum, id).likes.add(me.userId);
                    break;
                case 2:
                    reply(forum, id).likes.add(me.userId);
                    break;
                case 3:
                    forum.reports.computeIfAbsent(post(forum, id).id, k -> new LinkedHashSet<>()).add(me.userId);
                    break;
                case 6: {
                    List<Long> mine = forum.collects.computeIfAbsent(me.userId, k -> new ArrayList<>());
                    if (!mine.contains(post(forum, id).id)) {
                        mine.add(id);
                    }
                    break;
                }
                default:
                    throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "未知操作");
            }
            return true;
        });
        server.community("cancelLike", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            Long id = call.body.getLong("id");
            switch (call.body.getIntValue("type")) {
                case 1:
                    post(forum, id).likes.remove(me.userId);
                    break;
                case 2:
                    reply(forum, id).likes.remove(me.userId);
                    break;
                case 6:
                    forum.collects.getOrDefault(me.userId, new ArrayList<>()).remove(id);
                    break;
                default:
                    throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "未知操作");
            }
            return true;
        });
        server.community("contentVoteReply", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            Post post = post(forum, call.body.getLong("contentId"));
            List<Integer> ids = call.body.getJSONArray("contentVoteIds") == null ? new ArrayList<>()
                    : call.body.getJSONArray("contentVoteIds").toJavaList(Integer.class);
            if (post.options.isEmpty() || ids.isEmpty() || !post.options.keySet().containsAll(ids)) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "投票项不存在");
            }
            if (post.multipleChoice == 0 && ids.size() > 1) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "只能选择一项");
            }
            if (post.ballots.containsKey(me.userId)) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "已投票");
            }
            post.ballots.put(me.userId, new ArrayList<>(new LinkedHashSet<>(ids)));
            JSONObject answer = new JSONObject();
            answer.put("voteNumber", post.ballots.size());
            return answer;
        });
        server.community("follow", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            Store.User user = user(call);
            if (user == me) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "不能关注自己");
            }
            Follow follow = forum.follow(me, user);
            int status = call.body.getIntValue("status");
            if (status != 0 && follow == null) {
                follow = new Follow();
                follow.id = forum.nextFollow++;
                follow.follower = me;
                follow.followed = user;
                forum.follows.add(follow);
            } else if (status == 0 && follow != null) {
                forum.follows.remove(follow);
            }
            // The rest of the server reads follows from the store.
            if (forum.follow(me, user) != null) {
                call.store.follows.add(me.userId + ">" + user.userId);
            } else {
                call.store.follows.remove(me.userId + ">" + user.userId);
            }
            JSONObject answer = new JSONObject();
            answer.put("status", forum.status(me, user));
            answer.put("followers", forum.fansOf(user).size());
            return answer;
        });
        server.community("deleteContent", call -> {
            Forum forum = forum(call);
            Post post = post(forum, call.body.getLong("contentId"));
            if (post.author != call.requireUser()) {
                throw new LocalServer.ApiError(LocalServer.LOWER_PRIORITY, "只能删除自己的帖子");
            }
            post.deleted = true;
            call.store.published.removeIf(item -> !item.getBooleanValue("note") && item.getLongValue("id") == post.id);
            return true;
        });
        server.community("deleteContentReply", call -> {
            Forum forum = forum(call);
            Reply reply = reply(forum, call.body.getLong("contentReplyId"));
            if (reply.author != call.requireUser()) {
                throw new LocalServer.ApiError(LocalServer.LOWER_PRIORITY, "只能删除自己的回复");
            }
            reply.deleted = true;
            return true;
        });
        server.community("otherUserInfo", call -> {
            Forum forum = forum(call);
            Store.User me = call.user();
            Store.User user = user(call);
            JSONObject info = new JSONObject();
            info.put("nikename", user.nickname);
            info.put("userTitle", forum.title(user));
            info.put("newPortrait", user.portrait);
            info.put("newPortraitType", user.portraitType);
            info.put("followers", forum.fansOf(user).size());
            info.put("following", forum.followsOf(user).size());
            info.put("isFollow", me != null && forum.follow(me, user) != null ? 1 : 0);
            info.put("atStatus", me != null && forum.forbids(me, user) ? 1 : 0);
            info.put("content", forum.postsBy(user));
            info.put("contentReply", forum.repliesBy(user));
            info.put("matchNoteCount", call.store.published.stream()
                    .filter(item -> item.getBooleanValue("note") && user.userId.equals(item.getString("userId"))).count());
            return info;
        });
        server.community("userInfo", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            JSONObject counts = new JSONObject();
            counts.put("content", forum.postsBy(me));
            counts.put("followers", forum.fansOf(me).size());
            counts.put("following", forum.followsOf(me).size());
            return counts;
        });
        server.community("otherContentList", call -> {
            Forum forum = forum(call);
            Store.User user = user(call);
            List<Post> list = live(forum).stream().filter(p -> p.author == user)
                    .sorted(Comparator.comparingLong((Post p) -> p.createTime).thenComparingLong(p -> p.id).reversed())
                    .collect(Collectors.toList());
            return shorts(forum, call.user(), byKey(call, list, p -> p.id));
        });
        server.community("otherContentReplyList", call -> {
            Forum forum = forum(call);
            Store.User user = user(call);
            List<Reply> list = forum.replies.values().stream().filter(r -> r.author == user && !r.deleted && !r.post.deleted)
                    .sorted(Comparator.comparingLong((Reply r) -> r.id).reversed()).collect(Collectors.toList());
            JSONArray out = new JSONArray();
            for (Reply r : byKey(call, list, r -> r.id)) {
                JSONObject item = new JSONObject();
                item.put("contentReplyId", r.id);
                item.put("contentId", r.post.id);
                item.put("userId", r.author.userId);
                item.put("content", r.content);
                item.put("atConfig", r.atConfig);
                item.put("contentTitle", r.post.title);
                item.put("contentImgUrl", r.images);
                item.put("createTime", r.createTime);
                item.put("subTime", System.currentTimeMillis() - r.createTime);
                out.add(item);
            }
            return out;
        });
        server.community("otherFollowingList", call -> {
            Forum forum = forum(call);
            Store.User me = call.user();
            Store.User user = user(call);
            List<Follow> list = forum.followsOf(user);
            if (call.body.getInteger("atStatus") != null && call.body.getIntValue("atStatus") == 0) {
                // The @ picker: only the users who let the caller @ them.
                list = list.stream().filter(f -> me == null || !forum.forbids(f.followed, me)).collect(Collectors.toList());
            }
            return follows(forum, me, byKey(call, list, f -> f.id), f -> f.followed);
        });
        server.community("followersList", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            return follows(forum, me, byKey(call, forum.fansOf(me), f -> f.id), f -> f.follower);
        });
        server.community("updateAtStatus", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            Store.User user = user(call);
            Set<String> forbidden = forum.atForbidden.computeIfAbsent(me.userId, k -> new LinkedHashSet<>());
            if (call.body.getIntValue("atStatus") == 1) {
                forbidden.add(user.userId);
            } else {
                forbidden.remove(user.userId);
            }
            JSONObject answer = new JSONObject();
            answer.put("atStatus", forbidden.contains(user.userId) ? 1 : 0);
            return answer;
        });
        server.community("followingSearch", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            String text = call.required("content");
            List<Follow> list = forum.followsOf(me).stream()
                    .filter(f -> f.followed.nickname.contains(text) && !forum.forbids(f.followed, me))
                    .collect(Collectors.toList());
            return follows(forum, me, list, f -> f.followed);
        });
        server.community("oss", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            String keyId = "LTAI" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            forum.ossKeys.put(keyId, me.userId);
            JSONObject oss = new JSONObject();
            oss.put("accessKeyId", keyId);
            oss.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            // Uploads are sent to this server rather than to an OSS endpoint, so uploader() can
            // tie them back to the user by key id.
            oss.put("ossUrl", call.server.url());
            oss.put("ossBucketName", "ouhe");
            return oss;
        });
        server.community("postContent", call -> {
            Forum forum = forum(call);
            Store.User me = call.requireUser();
            String title = call.body.getString("title") == null ? "" : call.body.getString("title").trim();
            String content = call.body.getString("content") == null ? "" : call.body.getString("content").trim();
            if (title.isEmpty()) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "标题不能为空");
            }
            if (content.isEmpty()) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "内容不能为空");
            }
            Post post = new Post();
            post.id = forum.nextPost++;
            post.author = me;
            post.title = title;
            post.content = content;
            JSONArray images = call.body.getJSONArray("imageUrls");
            for (int i = 0; images != null && i < images.size(); i++) {
                post.images.add(images.getString(i));
            }
            post.createTime = System.currentTimeMillis();
            post.subTime = post.createTime;
            forum.posts.put(post.id, post);
            call.store.authored(1, post.id, me, title, content);
            JSONObject answer = new JSONObject();
            answer.put("contentId", post.id);
            return answer;
        });
    }

    /** The upload key's user, when an upload's Authorization header ("OSS keyId:signature") names a key the server handed out. */
    static String uploader(Store store, String authorization) {
        if (store.forum == null || authorization == null || !authorization.startsWith("OSS ")) {
            return null;
        }
        // Only the key id is looked up; the signature after the colon is not checked, unlike on
        // OSS, which verifies it.
        String keyId = authorization.substring(4).split(":")[0];
        return ((Forum) store.forum).ossKeys.get(keyId);
    }

    private static List<Post> live(Forum forum) {
        return forum.posts.values().stream().filter(p -> !p.deleted).collect(Collectors.toList());
    }

    private static Post post(Forum forum, Long id) {
        Post post = id == null ? null : forum.posts.get(id);
        if (post == null || post.deleted) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "帖子不存在或已删除");
        }
        return post;
    }

    private static Reply reply(Forum forum, Long id) {
        Reply reply = id == null ? null : forum.replies.get(id);
        if (reply == null || reply.deleted || reply.post.deleted) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "回复不存在或已删除");
        }
        return reply;
    }

    private static Store.User user(Call call) {
        Store.User user = call.store.userById(call.required("userId"));
        if (user == null) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "用户不存在");
        }
        return user;
    }

    /** The items after the one the test picks out (all of them when none matches). */
    private static <T> List<T> after(List<T> list, Predicate<T> test) {
        for (int i = 0; i < list.size(); i++) {
            if (test.test(list.get(i))) {
                return new ArrayList<>(list.subList(i + 1, list.size()));
            }
        }
        return new ArrayList<>();
    }

    /** The page the request asks for: page (from 0) of size items. */
    private static <T> List<T> page(Call call, List<T> list) {
        return call.page(list, 20);
    }

    /**
     * A PagedKeyRequest's page: no key is from the start; NEXT is size items after the item with
     * the key; PREV is size items before it, nearest last.
     */
    private static <T> List<T> byKey(Call call, List<T> list, Function<T, Long> key) {
        int size = call.body.getIntValue("size") > 0 ? call.body.getIntValue("size") : 20;
        Long at = call.body.getLong("key");
        if (at == null) {
            return list.subList(0, Math.min(size, list.size()));
        }
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (key.apply(list.get(i)).equals(at)) {
                index = i;
            }
        }
        if (index < 0) {
            return new ArrayList<>();
        }
        if ("PREV".equals(call.body.getString("type"))) {
            return list.subList(Math.max(0, index - size), index);
        }
        return list.subList(index + 1, Math.min(list.size(), index + 1 + size));
    }

    private static JSONArray shorts(Forum forum, Store.User me, List<Post> posts) {
        JSONArray out = new JSONArray();
        for (Post post : posts) {
            out.add(shortPost(forum, me, post));
        }
        return out;
    }

    private static JSONObject shortPost(Forum forum, Store.User me, Post post) {
        JSONObject item = new JSONObject();
        item.put("contentId", post.id);
        item.put("title", post.title);
        item.put("content", post.content);
        item.put("contentImgUrl", post.images);
        item.put("createTime", post.createTime);
        item.put("subTime", System.currentTimeMillis() - post.createTime);
        item.put("browseNumber", post.browse);
        item.put("commentNumber", forum.replies.values().stream().filter(r -> r.post == post && !r.deleted).count());
        item.put("likeNumber", post.likes.size());
        item.put("collectNumber", forum.collects.values().stream().filter(l -> l.contains(post.id)).count());
        item.put("isLike", me != null && post.likes.contains(me.userId) ? 1 : 0);
        item.put("isCollect", me != null && forum.collects.getOrDefault(me.userId, new ArrayList<>()).contains(post.id) ? 1 : 0);
        item.put("isFine", post.fine ? 1 : 0);
        item.put("type", post.notice ? 2 : post.top ? 1 : 0);
        item.put("multipleChoice", post.multipleChoice);
        JSONArray matches = new JSONArray();
        for (Integer matchId : post.matchIds) {
            matches.add(match(forum.data, matchId));
        }
        if (!matches.isEmpty()) {
            item.put("matchIds", matches);
        }
        item.put("userId", post.author.userId);
        item.put("nickName", post.author.nickname);
        item.put("userTitle", forum.title(post.author));
        item.put("newPortrait", post.author.portrait);
        item.put("newPortraitType", post.author.portraitType);
        return item;
    }

    /** The data file's match as a post links it. */
    private static JSONObject match(Data data, Integer matchId) {
        JSONObject match = data.match(matchId);
        if (match == null) {
            return null;
        }
        JSONObject item = new JSONObject();
        item.put("matchId", matchId);
        item.put("leagueId", match.getInteger("leagueId"));
        JSONObject league = data.league(match.getInteger("leagueId"));
        item.put("league", league == null ? null : league.getString("shortName"));
        JSONObject home = data.team(match.getInteger("homeTeamId"));
        JSONObject away = data.team(match.getInteger("awayTeamId"));
        item.put("homeTeam", home == null ? null : home.getString("name"));
        item.put("awayTeam", away == null ? null : away.getString("name"));
        item.put("matchTime", data.matchTime(match));
        return item;
    }

    private static JSONObject reply(Forum forum, Store.User me, Reply r) {
        JSONObject item = new JSONObject();
        item.put("contentReplyId", r.id);
        item.put("contentReplyIdParent", r.parent == null ? null : r.parent.id);
        item.put("contentId", r.post.id);
        item.put("content", r.content);
        item.put("contentImgUrl", r.images);
        item.put("atConfig", r.atConfig);
        item.put("createTime", r.createTime);
        item.put("subTime", System.currentTimeMillis() - r.createTime);
        item.put("layer", r.layer);
        item.put("likeNumber", r.likes.size());
        item.put("isLike", me != null && r.likes.contains(me.userId) ? 1 : 0);
        item.put("isMyself", me == r.author ? 1 : 0);
        item.put("author", r.author == r.post.author ? 1 : 0);
        item.put("userId", r.author.userId);
        item.put("nickName", r.author.nickname);
        item.put("userTitle", forum.title(r.author));
        item.put("newPortrait", r.author.portrait);
        item.put("newPortraitType", r.author.portraitType);
        item.put("nickNameParent", r.parent == null ? null : r.parent.author.nickname);
        if (r.floor == null) {
            List<Reply> subs = forum.subReplies(r);
            item.put("commentNumber", subs.size());
            JSONArray layer = new JSONArray();
            for (Reply sub : subs.subList(0, Math.min(2, subs.size()))) {
                layer.add(reply(forum, me, sub));
            }
            item.put("layerList", layer);
        } else {
            item.put("commentNumber", 0);
        }
        return item;
    }

    private static JSONArray follows(Forum forum, Store.User me, List<Follow> list, Function<Follow, Store.User> side) {
        JSONArray out = new JSONArray();
        for (Follow f : list) {
            Store.User user = side.apply(f);
            JSONObject item = person(user);
            item.put("id", f.id);
            item.put("status", forum.status(me, user));
            item.put("followers", forum.fansOf(user).size());
            item.put("atStatus", me != null && forum.forbids(me, user) ? 1 : 0);
            out.add(item);
        }
        return out;
    }

    private static JSONObject person(Store.User user) {
        JSONObject item = new JSONObject();
        item.put("userId", user.userId);
        item.put("nickName", user.nickname);
        item.put("newPortrait", user.portrait);
        item.put("newPortraitType", user.portraitType);
        return item;
    }
}
