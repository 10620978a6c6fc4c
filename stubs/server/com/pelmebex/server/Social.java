/*
 * The community part of the API stand-in server (social host "S": v4/social/*, v3/social/mqlen,
 * v1/user/info) and the picture store the app uploads to through the Qiniu SDK (OnlineSettings'
 * resourceHost, /res/). It holds the users' profiles (data file section "users", or registered by
 * user()), the posts with their comments and praise, the follows and each user's message queue,
 * all kept from what the app sends: a post that is sent is in the feed, a comment under its post
 * and in the author's messages, a follow in both users' lists and counts.
 */
package com.pelmebex.server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Serves the community routes of one ApiServer from memory: register() builds one instance per
 * server from its data and binds each route to a synchronized method, so posts, follows, queues,
 * tokens and pictures are only read and written under that instance's lock. One seq counter hands
 * out every post, comment, follow and message id, the default picture key and each post's up_idx,
 * so ids grow across all kinds and the feed's activity order follows the latest publish or
 * comment. user() looks the instance up in STATES, so register() must have run for that server
 * first.
 */
public final class Social {
    static final int PAGE = 10;
    static final int COMMENT_PAGE = 10;
    /** Comments a feed row carries inline, newest first. */
    static final int INLINE_COMMENTS = 5;

    static final class Profile {
        final String id;
        String name = "";
        String icon = "";
        int level;

        Profile(String id) {
            this.id = id;
        }
    }

    static final class Comment {
        final long id;
        final String user;
        final String content;
        final long time;
        final Comment reply;

        Comment(long id, String user, String content, long time, Comment reply) {
            this.id = id;
            this.user = user;
            this.content = content;
            this.time = time;
            this.reply = reply;
        }
    }

    static final class Post {
        final long id;
        final String user;
        final String topic;
        final String content;
        final List<String> images;
        final long time;
        long upIdx;
        Map<String, Object> predict;
        final List<Comment> comments = new ArrayList<>();
        final Set<String> praisers = new HashSet<>();

        Post(long id, String user, String topic, String content, List<String> images, long time) {
            this.id = id;
            this.user = user;
            this.topic = topic;
            this.content = content;
            this.images = images;
            this.time = time;
        }
    }

    static final class Follow {
        final long id;
        final String follower;
        final String followed;

        Follow(long id, String follower, String followed) {
            this.id = id;
            this.follower = follower;
            this.followed = followed;
        }
    }

    static final class Message {
        final long id;
        final long time;
        final String type;
        final Map<String, Object> data;
        boolean read;

        Message(long id, long time, String type, Map<String, Object> data) {
            this.id = id;
            this.time = time;
            this.type = type;
            this.data = data;
        }
    }

    private static final Map<ApiServer, Social> STATES = Collections.synchronizedMap(new WeakHashMap<>());
    /** The prediction types of the publish page (LotteryTypeManager ids) and their lottery. */
    private static final Map<String, String> PREDICT_TYPES = Map.of("1", "shuangseqiu", "2", "shuangseqiu", "6", "daletou", "7", "daletou");

    private final Map<String, Draws.Lottery> lotteries = new LinkedHashMap<>();
    private final Map<String, Profile> profiles = new HashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<Follow> follows = new ArrayList<>();
    private final Map<String, List<Message>> queues = new HashMap<>();
    /** user|lottery|issue of every prediction published, one per user and issue. */
    private final Set<String> predicted = new HashSet<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq;

    @SuppressWarnings("unchecked")
    private Social(Map<String, Object> data) {
        lotteries.putAll(Draws.read(data));
        for (Object item : (List<Object>) data.getOrDefault("users", new ArrayList<>())) {
            Map<String, Object> u = (Map<String, Object>) item;
            Profile p = profile(String.valueOf(u.get("id")));
            p.name = String.valueOf(u.getOrDefault("name", ""));
            p.icon = String.valueOf(u.getOrDefault("icon", ""));
            p.level = ((Number) u.getOrDefault("level", 0)).intValue();
        }
    }

    static void register(ApiServer server) {
        Social s = new Social(server.data);
        STATES.put(server, s);
        server.route("/api/v4/social/list", false, s::list);
        server.route("/api/v4/social/message", false, s::message);
        server.route("/api/v4/social/commentlist", false, s::commentList);
        server.route("/api/v4/social/comment", false, s::comment);
        server.route("/api/v4/social/upmessage", false, r -> s.praise(r, true));
        server.route("/api/v4/social/unupmessage", false, r -> s.praise(r, false));
        server.route("/api/v4/social/followlist", false, s::followList);
        server.route("/api/v4/social/followcount", false, s::followCount);
        server.route("/api/v4/social/isfollow", false, s::isFollow);
        server.route("/api/v4/social/follow", false, r -> s.follow(r, true));
        server.route("/api/v4/social/unfollow", false, r -> s.follow(r, false));
        server.route("/api/v4/social/canpublishpredict", false, s::canPublishPredict);
        server.route("/api/v4/social/publish", false, s::publish);
        server.route("/api/v4/social/qiniuauth", false, s::uploadToken);
        server.route("/api/v3/social/mqlen", true, s::queueLength);
        server.route("/api/v4/social/mqlist", false, s::queue);
        server.route("/api/v4/social/readmq", false, s::read);
        server.route("/api/v4/social/deletemq", false, s::delete);
        server.route("/api/v1/user/info", true, s::userInfo);
        server.route("/res", false, s::picture);
    }

    /** Records a user's name and icon, as the sign-in answers them. */
    public static void user(ApiServer server, String id, String name, String icon) {
        Social s = STATES.get(server);
        synchronized (s) {
            Profile p = s.profile(id);
            p.name = name;
            p.icon = icon;
        }
    }

    private Profile profile(String id) {
        return profiles.computeIfAbsent(id, Profile::new);
    }

    /** The signed-in user a request comes from, or null. */
    private static String caller(ApiServer.Request r) {
        String sid = r.q("sid");
        return sid == null ? null : r.server.sessions.get(sid);
    }

    private static String signedIn(ApiServer.Request r) throws ApiServer.Failure {
        String user = caller(r);
        if (user == null)
            throw new ApiServer.Failure("请先登录");
        return user;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long number(ApiServer.Request r, String name) {
        String value = r.q(name);
        try {
            return value == null || value.isEmpty() ? Long.MAX_VALUE : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    private Post post(String id) throws ApiServer.Failure {
        for (Post p : posts)
            if (Long.toString(p.id).equals(id))
                return p;
        throw new ApiServer.Failure("动态不存在或已删除");
    }

    // ---- posts ----

    private Map<String, Object> commentJson(Comment c) {
        Profile p = profile(c.user);
        Map<String, Object> map = Json.obj("id", Long.toString(c.id), "content", c.content, "user_id", c.user,
                "name", p.name, "icon", p.icon, "publish_time", c.time);
        if (c.reply != null)
            map.put("reply", commentJson(new Comment(c.reply.id, c.reply.user, c.reply.content, c.reply.time, null)));
        return map;
    }

    private Map<String, Object> postJson(Post post, String viewer) {
        Profile author = profile(post.user);
        List<Object> inline = new ArrayList<>();
        for (int i = post.comments.size() - 1; i >= 0 && inline.size() < INLINE_COMMENTS; i--)
            inline.add(commentJson(post.comments.get(i)));
        Map<String, Object> map = Json.obj("id", Long.toString(post.id), "topic_id", post.topic, "up_idx", Long.toString(post.upIdx),
                "icon", author.icon, "name", author.name, "user_id", post.user, "publish_time", post.time,
                "content", post.content, "upped", viewer != null && post.praisers.contains(viewer) ? 1 : 0,
                "thumb_up_count", post.praisers.size(), "comment_count", post.comments.size(),
                "comment_page_count", (post.comments.size() + COMMENT_PAGE - 1) / COMMENT_PAGE,
                "images", String.join(",", post.images), "comments", inline, "level", author.level);
        if (post.predict != null)
            map.put("predict_data", predictionJson(post.predict));
        return map;
    }

    /**
     * The prediction a post carries, as the feed reads it: its rows of red and blue numbers and,
     * once its issue is drawn, the numbers of each row that the draw hit.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> predictionJson(Map<String, Object> predict) {
        String type = String.valueOf(predict.get("type"));
        Draws.Lottery lottery = lotteries.get(String.valueOf(predict.get("lottery_key")));
        String issue = String.valueOf(predict.get("issue"));
        List<Object> rows = (List<Object>) predict.getOrDefault("data", new ArrayList<>());
        String name = lottery == null ? "" : lottery.str("name");
        boolean single = type.equals("1") || type.equals("6");
        Map<String, Object> map = Json.obj("des", "#预测#" + name + "第" + issue + "期: " + (single ? "预测单注" : "预测复式"),
                "content", "", "category_id", "", "issue", issue, "lottery_key", predict.get("lottery_key"), "type", type,
                "data", rows);
        Map<String, Object> draw = null;
        if (lottery != null)
            for (Map<String, Object> d : lottery.draws)
                if (issue.equals(d.get("issue")))
                    draw = d;
        if (draw == null) {
            map.put("is_open", "0");
            map.put("open_data", "第" + issue + "期尚未开奖");
            return map;
        }
        int redCount = ((Number) ((List<Object>) lottery.entry.get("styleinfo")).get(0)).intValue();
        int[] result = lottery.numbers(draw);
        Set<Integer> reds = new HashSet<>();
        Set<Integer> blues = new HashSet<>();
        StringBuilder open = new StringBuilder("开奖号码: ");
        for (int i = 0; i < result.length; i++) {
            (i < redCount ? reds : blues).add(result[i]);
            open.append(i == redCount ? "+ " : "").append(String.format("%02d ", result[i]));
        }
        List<Object> hits = new ArrayList<>();
        for (Object row : rows) {
            List<Object> cells = (List<Object>) row;
            List<Object> hitRow = new ArrayList<>();
            for (int c = 0; c < cells.size(); c++) {
                List<String> hit = new ArrayList<>();
                for (String n : String.valueOf(cells.get(c)).split(","))
                    if (!n.trim().isEmpty() && (c == 0 ? reds : blues).contains(Integer.parseInt(n.trim())))
                        hit.add(n.trim());
                hitRow.add(String.join(",", hit));
            }
            hits.add(hitRow);
        }
        map.put("is_open", "1");
        map.put("open_data", open.toString().trim());
        map.put("hit_data", hits);
        return map;
    }

    /** One page of the feed, by post id or by last activity, after the cursor. */
    synchronized Object list(ApiServer.Request r) {
        boolean byActivity = !"id".equals(r.q("order"));
        long cursor = number(r, byActivity ? "max_time" : "max_id");
        String author = r.q("author_id");
        String topic = r.q("topic_id");
        List<Post> matching = new ArrayList<>();
        for (Post p : posts)
            if ((author == null || author.equals(p.user)) && (topic == null || topic.equals(p.topic))
                    && (!"1".equals(r.q("hasimages")) || !p.images.isEmpty())
                    && (!"1".equals(r.q("is_predict")) || p.predict != null)
                    && (byActivity ? p.upIdx : p.id) < cursor)
                matching.add(p);
        matching.sort((a, b) -> Long.compare(byActivity ? b.upIdx : b.id, byActivity ? a.upIdx : a.id));
        List<Object> data = new ArrayList<>();
        String viewer = caller(r);
        for (Post p : matching.subList(0, Math.min(PAGE, matching.size())))
            data.add(postJson(p, viewer));
        return Json.obj("data", data);
    }

    synchronized Object message(ApiServer.Request r) throws ApiServer.Failure {
        if (r.rest.length == 0)
            throw new ApiServer.Failure("缺少动态id");
        return Json.obj("data", postJson(post(r.rest[0]), caller(r)));
    }

    /** Comments of a post by page from 1 (oldest) to the last (newest), each page newest first. */
    synchronized Object commentList(ApiServer.Request r) throws ApiServer.Failure {
        if (r.rest.length < 2)
            throw new ApiServer.Failure("缺少动态id或页码");
        Post post = post(r.rest[0]);
        int page = Integer.parseInt(r.rest[1]);
        List<Object> data = new ArrayList<>();
        int from = Math.max(0, (page - 1) * COMMENT_PAGE);
        for (int i = Math.min(post.comments.size(), page * COMMENT_PAGE) - 1; i >= from; i--)
            data.add(commentJson(post.comments.get(i)));
        return Json.obj("data", data);
    }

    /** message is the text and reply_to_message the post, as PredictionApi.postComment sends them. */
    synchronized Object comment(ApiServer.Request r) throws ApiServer.Failure {
        String user = signedIn(r);
        String text = r.need("message").trim();
        if (text.isEmpty())
            throw new ApiServer.Failure("评论不能为空");
        Post post = post(r.need("reply_to_message"));
        Comment replyTo = null;
        for (Comment c : post.comments)
            if (Long.toString(c.id).equals(r.q("reply_to_comment")))
                replyTo = c;
        Comment comment = new Comment(++seq, user, text, now(), replyTo);
        post.comments.add(comment);
        post.upIdx = ++seq;
        Map<String, Object> data = Json.obj("id", Long.toString(post.id), "content", post.content,
                "comments", List.of(Json.obj("id", Long.toString(comment.id), "user_id", user, "content", text, "name", profile(user).name)));
        if (!post.user.equals(user))
            notify(post.user, "comment", profile(user).name + " 评论了你的动态", data);
        if (replyTo != null && !replyTo.user.equals(user) && !replyTo.user.equals(post.user))
            notify(replyTo.user, "comment", profile(user).name + " 回复了你的评论", data);
        return Json.obj("comments", List.of(commentJson(comment)));
    }

    synchronized Object praise(ApiServer.Request r, boolean up) throws ApiServer.Failure {
        String user = signedIn(r);
        Post post = post(r.need("message_id"));
        if (up)
            post.praisers.add(user);
        else
            post.praisers.remove(user);
        return Json.obj("thumb_up_count", post.praisers.size());
    }

    // ---- follows ----

    /** follow_me=true: the user's fans; otherwise the users the user follows. No user_id: the caller. */
    synchronized Object followList(ApiServer.Request r) throws ApiServer.Failure {
        String user = r.q("user_id") == null ? signedIn(r) : r.q("user_id");
        boolean fans = "true".equals(r.q("follow_me"));
        long cursor = number(r, "max_id");
        List<Object> data = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0 && data.size() < PAGE; i--) {
            Follow f = follows.get(i);
            if (f.id >= cursor || !(fans ? f.followed : f.follower).equals(user))
                continue;
            Profile follower = profile(f.follower);
            Profile followed = profile(f.followed);
            data.add(Json.obj("id", Long.toString(f.id), "follower_id", f.follower, "follower_name", follower.name,
                    "follower_icon", follower.icon, "user_id", f.followed, "followed_name", followed.name, "followed_icon", followed.icon));
        }
        return Json.obj("data", data);
    }

    synchronized Object followCount(ApiServer.Request r) throws ApiServer.Failure {
        String user = r.q("user_id") == null ? signedIn(r) : r.q("user_id");
        int fans = 0;
        int following = 0;
        for (Follow f : follows) {
            fans += f.followed.equals(user) ? 1 : 0;
            following += f.follower.equals(user) ? 1 : 0;
        }
        return Json.obj("data", Json.obj("fans_count", fans, "follow_count", following));
    }

    private Follow findFollow(String follower, String followed) {
        for (Follow f : follows)
            if (f.follower.equals(follower) && f.followed.equals(followed))
                return f;
        return null;
    }

    synchronized Object isFollow(ApiServer.Request r) throws ApiServer.Failure {
        return Json.obj("followed", findFollow(signedIn(r), r.need("user_id")) != null ? 1 : 0);
    }

    synchronized Object follow(ApiServer.Request r, boolean on) throws ApiServer.Failure {
        String user = signedIn(r);
        String target = r.need("user_id");
        if (target.equals(user))
            throw new ApiServer.Failure("不能关注自己");
        Follow existing = findFollow(user, target);
        if (on && existing == null) {
            follows.add(new Follow(++seq, user, target));
            notify(target, "follow", profile(user).name + " 关注了你", Json.obj("content", profile(user).name + " 关注了你"));
        } else if (!on && existing != null) {
            follows.remove(existing);
        }
        return Json.obj();
    }

    // ---- publishing ----

    private Draws.Lottery predictLottery(String type, String key) throws ApiServer.Failure {
        Draws.Lottery lottery = lotteries.get(key);
        if (!key.equals(PREDICT_TYPES.get(type)) || lottery == null)
            throw new ApiServer.Failure("无法处理预测类型: " + type);
        return lottery;
    }

    /** The issue a prediction of this type is for now; one prediction per user and issue. */
    synchronized Object canPublishPredict(ApiServer.Request r) throws ApiServer.Failure {
        String user = signedIn(r);
        Draws.Lottery lottery = predictLottery(r.need("predict_id"), r.need("lottery_key"));
        String issue = (String) Draws.next(lottery)[0];
        if (predicted.contains(user + "|" + lottery.key + "|" + issue))
            throw new ApiServer.Failure("第" + issue + "期已经预测过了");
        return Json.obj("issue", issue);
    }

    @SuppressWarnings("unchecked")
    synchronized Object publish(ApiServer.Request r) throws ApiServer.Failure {
        String user = signedIn(r);
        String text = r.need("message").trim();
        Map<String, Object> predict = null;
        if (r.body.length > 0) {
            Object body = Json.parse(r.bodyText());
            Object value = body instanceof Map ? ((Map<String, Object>) body).get("predict_data") : null;
            if (value instanceof String && !((String) value).isEmpty())
                predict = (Map<String, Object>) Json.parse((String) value);
        }
        if (predict != null) {
            String type = String.valueOf(predict.get("type"));
            Draws.Lottery lottery = predictLottery(type, String.valueOf(predict.get("lottery_key")));
            String issue = (String) Draws.next(lottery)[0];
            if (!issue.equals(predict.get("issue")))
                throw new ApiServer.Failure("只能预测第" + issue + "期");
            if (!predicted.add(user + "|" + lottery.key + "|" + issue))
                throw new ApiServer.Failure("第" + issue + "期已经预测过了");
        }
        List<String> images = new ArrayList<>();
        if (r.q("images") != null)
            for (String url : r.q("images").split(","))
                if (!url.trim().isEmpty())
                    images.add(url.trim());
        String topic = r.q("topic_id") == null ? "" : r.q("topic_id");
        Post post = new Post(++seq, user, topic, text, images, now());
        post.upIdx = ++seq;
        post.predict = predict;
        posts.add(post);
        return Json.obj("id", Long.toString(post.id));
    }

    /** A token in the form the Qiniu SDK checks (access key, signature, base64 of a put policy). */
    synchronized Object uploadToken(ApiServer.Request r) throws ApiServer.Failure {
        signedIn(r);
        byte[] sign = new byte[20];
        random.nextBytes(sign);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String policy = Json.write(Json.obj("scope", "community", "deadline", now() + 3600));
        // Qiniu computes the middle part as the URL-safe base64 of an HMAC-SHA1 of the encoded
        // policy under a secret key; here it is 20 random bytes, and picture() accepts a token
        // only by exact match against those kept in tokens.
        String token = "standin:" + b64.encodeToString(sign) + ":" + b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        tokens.add(token);
        return Json.obj("data", token);
    }

    /**
     * POST /res/: the SDK's form upload (multipart fields token, key, file), with a token this
     * server gave; GET /res/<key>: the stored picture (any ?imageView2 suffix is ignored).
     */
    synchronized Object picture(ApiServer.Request r) throws ApiServer.Failure {
        if (!"POST".equals(r.method)) {
            byte[] bytes = pictures.get(String.join("/", r.rest));
            if (bytes == null)
                throw new ApiServer.Failure("图片不存在");
            return bytes;
        }
        Map<String, byte[]> parts = multipart(r.body);
        byte[] token = parts.get("token");
        if (token == null || !tokens.contains(new String(token, StandardCharsets.UTF_8)))
            throw new ApiServer.Failure("上传凭证无效");
        byte[] file = parts.get("file");
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : Long.toString(++seq);
        if (file == null || file.length == 0)
            throw new ApiServer.Failure("没有图片");
        pictures.put(key, file);
        // Qiniu answers hash with the file's etag, a URL-safe base64 value built on SHA-1; here it
        // is the hex of Java's array hash code.
        return Json.obj("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
    }

    /** The parts of a multipart/form-data body by field name; the boundary is the body's first line. */
    static Map<String, byte[]> multipart(byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0)
            return parts;
        String boundary = "\r\n" + text.substring(0, lineEnd);
        int at = lineEnd + 2;
        while (true) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf(boundary, headersEnd < 0 ? at : headersEnd);
            if (headersEnd < 0 || next < 0)
                return parts;
            String headers = text.substring(at, headersEnd);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
                parts.put(field, text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            at = next + boundary.length() + 2;
        }
    }

    // ---- messages ----

    private void notify(String user, String type, String title, Map<String, Object> data) {
        queues.computeIfAbsent(user, k -> new ArrayList<>()).add(new Message(++seq, now(), type, Json.obj("title", title, "data", data)));
    }

    private List<Message> queueOf(ApiServer.Request r) throws ApiServer.Failure {
        return queues.computeIfAbsent(signedIn(r), k -> new ArrayList<>());
    }

    synchronized Object queueLength(ApiServer.Request r) throws ApiServer.Failure {
        int unread = 0;
        for (Message m : queueOf(r))
            unread += m.read ? 0 : 1;
        return Json.obj("data", unread);
    }

    /** The caller's messages, newest first, after max_id. */
    @SuppressWarnings("unchecked")
    synchronized Object queue(ApiServer.Request r) throws ApiServer.Failure {
        List<Message> queue = queueOf(r);
        long cursor = number(r, "max_id");
        List<Object> data = new ArrayList<>();
        for (int i = queue.size() - 1; i >= 0 && data.size() < PAGE; i--) {
            Message m = queue.get(i);
            if (m.id < cursor)
                data.add(Json.obj("id", Long.toString(m.id), "create_time", m.time, "title", m.data.get("title"),
                        "is_read", m.read ? 1 : 0, "type", m.type, "content", m.data.get("title"), "data", m.data.get("data")));
        }
        return Json.obj("data", data);
    }

    synchronized Object read(ApiServer.Request r) throws ApiServer.Failure {
        for (Message m : queueOf(r))
            if ("1".equals(r.q("read_all")) || Long.toString(m.id).equals(r.q("id")))
                m.read = true;
        return Json.obj();
    }

    synchronized Object delete(ApiServer.Request r) throws ApiServer.Failure {
        List<Message> queue = queueOf(r);
        if ("1".equals(r.q("delete_all")))
            queue.clear();
        else if (!queue.removeIf(m -> Long.toString(m.id).equals(r.q("id"))))
            throw new ApiServer.Failure("消息不存在");
        return Json.obj();
    }

    synchronized Object userInfo(ApiServer.Request r) throws ApiServer.Failure {
        String id = r.q("id") == null ? signedIn(r) : r.q("id");
        Profile p = profile(id);
        return Json.obj("data", List.of(Json.obj("id", id, "name", p.name, "icon", p.icon)));
    }
}
