/*
 * The experts' part of the API stand-in server (v2/rank/*, v3/rank/predictiondetail, v2/master/*):
 * it holds the experts and their published predictions (data file section "rank", then what the
 * app publishes), judges each prediction against the draws the server holds, and ranks the experts
 * of every category from those results. A paid expert's prediction for an issue not yet drawn
 * stays locked (is_paid "0") for everyone but the expert, unless a test calls markPaid. A user who
 * publishes ranks under the account's name; the master page (/static/master_home_page_v1.html,
 * where v1/user/masterlogin sends the user) lists the user's own predictions.
 */
package com.pelmebex.server;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

public final class Rank {
    /** How a category's numbers are judged against the draw's part (reds, blues or 3D digits). */
    enum Kind { IN, ANY, NONE, PLACE }

    /** One prediction category: which field of a publish it takes, and how many of its ranked numbers. */
    static final class Category {
        final String id;
        final String lottery;
        final String field;
        final int count;
        final Kind kind;

        Category(String lottery, int id, String field, int count, Kind kind) {
            this.id = Integer.toString(id);
            this.lottery = lottery;
            this.field = field;
            this.count = count;
            this.kind = kind;
        }
    }

    /**
     * The app's category catalogue (PredictionCategoryHelper ids), each tied to the part of a
     * publish the submission pages' confirmation lists give it: 双色球 25/6/5/5 numbers, 大乐透
     * 20/6/6/3, 3D 7 dan, 2 sha and 5 per position.
     */
    static final List<Category> CATEGORIES = Arrays.asList(
            new Category("shuangseqiu", 1, "hong_dan", 25, Kind.IN), new Category("shuangseqiu", 2, "hong_dan", 20, Kind.IN),
            new Category("shuangseqiu", 3, "hong_dan", 12, Kind.IN), new Category("shuangseqiu", 4, "hong_dan", 1, Kind.ANY),
            new Category("shuangseqiu", 5, "hong_dan", 2, Kind.ANY), new Category("shuangseqiu", 6, "hong_dan", 3, Kind.ANY),
            new Category("shuangseqiu", 7, "hong_sha", 3, Kind.NONE), new Category("shuangseqiu", 8, "hong_sha", 6, Kind.NONE),
            new Category("shuangseqiu", 9, "lan_dan", 3, Kind.ANY), new Category("shuangseqiu", 10, "lan_dan", 5, Kind.ANY),
            new Category("shuangseqiu", 11, "lan_sha", 5, Kind.NONE),
            new Category("fucai3d", 12, "dan", 1, Kind.ANY), new Category("fucai3d", 13, "dan", 2, Kind.ANY),
            new Category("fucai3d", 14, "dan", 3, Kind.ANY), new Category("fucai3d", 15, "sha", 1, Kind.NONE),
            new Category("fucai3d", 16, "sha", 2, Kind.NONE), new Category("fucai3d", 17, "dan", 5, Kind.IN),
            new Category("fucai3d", 18, "dan", 6, Kind.IN), new Category("fucai3d", 19, "dan", 7, Kind.IN),
            new Category("fucai3d", 20, "dingwei", 3, Kind.PLACE), new Category("fucai3d", 21, "dingwei", 4, Kind.PLACE),
            new Category("fucai3d", 22, "dingwei", 5, Kind.PLACE),
            new Category("daletou", 23, "hong_dan", 20, Kind.IN), new Category("daletou", 24, "hong_dan", 10, Kind.IN),
            new Category("daletou", 25, "hong_dan", 3, Kind.ANY), new Category("daletou", 26, "hong_dan", 2, Kind.ANY),
            new Category("daletou", 27, "hong_dan", 1, Kind.ANY), new Category("daletou", 28, "hong_sha", 6, Kind.NONE),
            new Category("daletou", 29, "hong_sha", 3, Kind.NONE), new Category("daletou", 30, "lan_dan", 6, Kind.ANY),
            new Category("daletou", 31, "lan_dan", 2, Kind.ANY), new Category("daletou", 32, "lan_dan", 1, Kind.ANY),
            new Category("daletou", 33, "lan_sha", 3, Kind.NONE));

    /** What a publish must hold per lottery: field, how many numbers, and from which part. */
    private static final Map<String, Object[][]> PUBLISH = new HashMap<>();

    static {
        PUBLISH.put("shuangseqiu", new Object[][] {{"hong_dan", 25, "reds"}, {"hong_sha", 6, "reds"}, {"lan_dan", 5, "blues"}, {"lan_sha", 5, "blues"}});
        PUBLISH.put("daletou", new Object[][] {{"hong_dan", 20, "reds"}, {"hong_sha", 6, "reds"}, {"lan_dan", 6, "blues"}, {"lan_sha", 3, "blues"}});
        PUBLISH.put("fucai3d", new Object[][] {{"dan", 7, "reds"}, {"sha", 2, "reds"}, {"dingwei", 5, "reds"}});
    }

    static final class Expert {
        final String id;
        String name = "";
        String icon = "";
        double price;
        long views;

        Expert(String id) {
            this.id = id;
        }
    }

    /** One published prediction: the numbers of each field, as sent, for one issue. */
    static final class Publish {
        final String issue;
        final long time;
        final Map<String, String> fields;

        Publish(String issue, long time, Map<String, String> fields) {
            this.issue = issue;
            this.time = time;
            this.fields = fields;
        }
    }

    /** A category's prediction judged against its draw; drawn false while the issue is not drawn. */
    static final class Judged {
        String predicted = "";
        String hit = "";
        String open = "";
        boolean drawn;
        boolean right;
    }

    private static final Map<ApiServer, Rank> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private final Map<String, Draws.Lottery> lotteries = new LinkedHashMap<>();
    private final Map<String, Expert> experts = new LinkedHashMap<>();
    /** master id -> lottery key -> issue -> publish */
    private final Map<String, Map<String, TreeMap<String, Publish>>> publishes = new HashMap<>();
    private final Set<String> paid = new HashSet<>();

    @SuppressWarnings("unchecked")
    private Rank(Map<String, Object> data) {
        lotteries.putAll(Draws.read(data));
        Map<String, Object> rank = (Map<String, Object>) data.getOrDefault("rank", new HashMap<>());
        for (Object item : (List<Object>) rank.getOrDefault("experts", new ArrayList<>())) {
            Map<String, Object> e = (Map<String, Object>) item;
            Expert expert = expert((String) e.get("id"));
            expert.name = (String) e.getOrDefault("name", "");
            expert.icon = (String) e.getOrDefault("icon", "");
            expert.price = ((Number) e.getOrDefault("price", 0)).doubleValue();
            expert.views = ((Number) e.getOrDefault("views", 0)).longValue();
        }
        for (Object item : (List<Object>) rank.getOrDefault("predictions", new ArrayList<>())) {
            Map<String, Object> p = (Map<String, Object>) item;
            Map<String, String> fields = new LinkedHashMap<>();
            for (Map.Entry<String, Object> f : ((Map<String, Object>) p.get("data")).entrySet())
                fields.put(f.getKey(), String.valueOf(f.getValue()));
            store((String) p.get("master_id"), (String) p.get("lottery_key"),
                    new Publish((String) p.get("issue"), ((Number) p.get("time")).longValue(), fields));
        }
    }

    static void register(ApiServer server) {
        Rank rank = new Rank(server.data);
        STATES.put(server, rank);
        server.route("v2/rank/landing", true, rank::landing);
        server.route("v2/rank/rank", true, rank::rankList);
        server.route("v3/rank/predictiondetail", true, rank::predictionDetail);
        server.route("v2/rank/recentprediction", true, rank::recentPrediction);
        server.route("v2/rank/recentresult", true, rank::recentResult);
        server.route("v2/rank/predictiondata", true, rank::predictionData);
        server.route("v2/rank/issueprediction", true, rank::issuePrediction);
        server.route("v2/rank/views", true, rank::views);
        server.route("v2/master/publish", true, rank::publish);
        server.route("v2/master/myprediction", true, rank::myPredictions);
        server.route("v2/rank/feat", true, rank::feat);
        server.route("/static/master_home_page_v1.html", false, rank::masterPage);
        for (Expert e : rank.experts.values())
            Social.user(server, e.id, e.name, e.icon);
    }

    /** Unlocks a paid expert's prediction of one issue for one user: the test's stand-in for a purchase. */
    public static void markPaid(ApiServer server, String user, String masterId, String lotteryKey, String issue) {
        synchronized (STATES.get(server)) {
            STATES.get(server).paid.add(user + "|" + masterId + "|" + lotteryKey + "|" + issue);
        }
    }

    /** The signed-in user a request comes from: the user the server's sign-in gave its sid to, or null. */
    private static String user(ApiServer.Request r) {
        String sid = r.q("sid");
        return sid == null ? null : r.server.sessions.get(sid);
    }

    private Expert expert(String id) {
        return experts.computeIfAbsent(id, Expert::new);
    }

    private void store(String master, String lottery, Publish publish) {
        expert(master);
        publishes.computeIfAbsent(master, k -> new HashMap<>()).computeIfAbsent(lottery, k -> new TreeMap<>()).put(publish.issue, publish);
    }

    /** One master's publishes for a lottery, newest issue first. */
    private List<Publish> published(String master, String lottery) {
        Map<String, TreeMap<String, Publish>> byLottery = publishes.get(master);
        TreeMap<String, Publish> map = byLottery == null ? null : byLottery.get(lottery);
        return map == null ? new ArrayList<>() : new ArrayList<>(map.descendingMap().values());
    }

    private Draws.Lottery lottery(String key) throws ApiServer.Failure {
        Draws.Lottery lottery = key == null ? null : lotteries.get(key);
        if (lottery == null || !PUBLISH.containsKey(key))
            throw new ApiServer.Failure("没有这个彩种的专家预测: " + key);
        return lottery;
    }

    private static Category category(String id) throws ApiServer.Failure {
        for (Category c : CATEGORIES)
            if (c.id.equals(id))
                return c;
        throw new ApiServer.Failure("没有这个预测类别: " + id);
    }

    private static List<Category> categories(String lottery) {
        List<Category> list = new ArrayList<>();
        for (Category c : CATEGORIES)
            if (c.lottery.equals(lottery))
                list.add(c);
        return list;
    }

    private String currentIssue(Draws.Lottery lottery) throws ApiServer.Failure {
        return (String) Draws.next(lottery)[0];
    }

    private static Map<String, Object> draw(Draws.Lottery lottery, String issue) {
        for (Map<String, Object> d : lottery.draws)
            if (issue.equals(d.get("issue")))
                return d;
        return null;
    }

    private static String format(Draws.Lottery lottery, int n) {
        return lottery.entry.get("positions") != null || n >= 10 ? Integer.toString(n) : "0" + n;
    }

    private static List<Integer> numbers(String text) {
        List<Integer> list = new ArrayList<>();
        for (String s : text.split("[,\\s]+"))
            if (!s.isEmpty())
                list.add(Integer.parseInt(s));
        return list;
    }

    private static String join(Draws.Lottery lottery, List<Integer> list) {
        StringBuilder sb = new StringBuilder();
        for (int n : list)
            sb.append(sb.length() == 0 ? "" : ",").append(format(lottery, n));
        return sb.toString();
    }

    /** The reds (or 3D digits in order) and the blues of a draw. */
    private static List<List<Integer>> parts(Draws.Lottery lottery, Map<String, Object> draw) {
        int[] all = lottery.numbers(draw);
        List<?> styleinfo = (List<?>) lottery.entry.get("styleinfo");
        int reds = styleinfo == null ? all.length : ((Number) styleinfo.get(0)).intValue();
        List<Integer> red = new ArrayList<>();
        List<Integer> blue = new ArrayList<>();
        for (int i = 0; i < all.length; i++)
            (i < reds ? red : blue).add(all[i]);
        return Arrays.asList(red, blue);
    }

    /** The category's numbers out of a publish, judged against the issue's draw when there is one. */
    Judged judge(Draws.Lottery lottery, Category c, Publish p) {
        Judged j = new Judged();
        String field = p.fields.get(c.field);
        if (field == null)
            return j;
        Map<String, Object> draw = draw(lottery, p.issue);
        List<List<Integer>> parts = draw == null ? null : parts(lottery, draw);
        if (c.kind == Kind.PLACE) {
            String[] places = field.split("\\*");
            List<String> shown = new ArrayList<>();
            List<Integer> right = new ArrayList<>();
            for (int i = 0; i < places.length; i++) {
                List<Integer> place = numbers(places[i]);
                place = place.subList(0, Math.min(c.count, place.size()));
                shown.add(join(lottery, place));
                if (parts != null && i < parts.get(0).size() && place.contains(parts.get(0).get(i)))
                    right.add(parts.get(0).get(i));
            }
            j.predicted = String.join("*", shown);
            j.hit = join(lottery, right);
            j.right = parts != null && right.size() == places.length;
        } else {
            List<Integer> mine = numbers(field);
            mine = mine.subList(0, Math.min(c.count, mine.size()));
            j.predicted = join(lottery, mine);
            if (parts != null) {
                List<Integer> target = parts.get(c.field.startsWith("lan_") ? 1 : 0);
                List<Integer> right = new ArrayList<>();
                for (int n : mine)
                    if (target.contains(n) != (c.kind == Kind.NONE))
                        right.add(n);
                j.hit = join(lottery, right);
                j.right = c.kind == Kind.IN ? mine.containsAll(target)
                        : c.kind == Kind.ANY ? !right.isEmpty() : right.size() == mine.size();
            }
        }
        if (draw != null) {
            j.drawn = true;
            j.open = String.valueOf(draw.get("result"));
        }
        return j;
    }

    /** The app's history entry for one category of one publish. */
    private Map<String, Object> hist(Draws.Lottery lottery, String master, Category c, Publish p) {
        Judged j = judge(lottery, c, p);
        return Json.obj("id", master + "-" + p.issue + "-" + c.id, "category", c.id, "issue", p.issue, "hit", j.hit,
                "prediction", j.predicted, "result", j.right ? 1 : 0, "open", j.open, "tags", j.drawn ? (j.right ? "命中" : "未中") : "");
    }

    /** A master's record in one category: rights of the drawn publishes, newest first, before the newest `skip` draws. */
    private List<Boolean> record(Draws.Lottery lottery, String master, Category c, int skip) {
        Set<String> skipped = new HashSet<>();
        for (int i = 0; i < skip && i < lottery.draws.size(); i++)
            skipped.add(String.valueOf(lottery.draws.get(i).get("issue")));
        List<Boolean> rights = new ArrayList<>();
        for (Publish p : published(master, lottery.key)) {
            Judged j = judge(lottery, c, p);
            if (j.drawn && !skipped.contains(p.issue))
                rights.add(j.right);
        }
        return rights;
    }

    static int streak(List<Boolean> rights) {
        int n = 0;
        while (n < rights.size() && rights.get(n))
            n++;
        return n;
    }

    static int longest(List<Boolean> rights) {
        int best = 0;
        int run = 0;
        for (boolean r : rights) {
            run = r ? run + 1 : 0;
            best = Math.max(best, run);
        }
        return best;
    }

    static int recentRights(List<Boolean> rights) {
        int n = 0;
        for (int i = 0; i < Math.min(10, rights.size()); i++)
            n += rights.get(i) ? 1 : 0;
        return n;
    }

    /** Masters with a drawn prediction in the category, best first: current streak, longest streak, rights of the last 10. */
    private List<String> ranking(Draws.Lottery lottery, Category c, int skip) {
        Map<String, List<Boolean>> records = new HashMap<>();
        for (String master : publishes.keySet()) {
            List<Boolean> rights = record(lottery, master, c, skip);
            if (!rights.isEmpty())
                records.put(master, rights);
        }
        List<String> masters = new ArrayList<>(records.keySet());
        masters.sort(Comparator.comparingInt((String m) -> -streak(records.get(m)))
                .thenComparingInt(m -> -longest(records.get(m)))
                .thenComparingInt(m -> -recentRights(records.get(m)))
                .thenComparing(m -> m));
        return masters;
    }

    private List<Map<String, Object>> rows(Draws.Lottery lottery, Category c, String masterType) {
        List<String> now = ranking(lottery, c, 0);
        List<String> before = ranking(lottery, c, 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < now.size(); i++) {
            Expert e = experts.get(now.get(i));
            if (masterType != null && !masterType.isEmpty() && ("paid".equals(masterType) != e.price > 0))
                continue;
            List<Boolean> rights = record(lottery, e.id, c, 0);
            Publish last = published(e.id, lottery.key).get(0);
            int was = before.indexOf(e.id);
            rows.add(Json.obj("id", e.id + "-" + c.id, "recent_result", "近" + Math.min(10, rights.size()) + "期中" + recentRights(rights) + "期",
                    "issue", last.issue, "date", Instant.ofEpochSecond(last.time).atZone(Draws.ZONE).toLocalDate().toString(),
                    "price", e.price, "rank_change", was < 0 ? 0 : was - i, "views", e.views, "rank", i + 1,
                    "recent_hit", streak(rights), "max_hit", longest(rights),
                    "master_id", e.id, "master_name", e.name, "master_icon", e.icon));
        }
        return rows;
    }

    synchronized Object landing(ApiServer.Request r) throws ApiServer.Failure {
        Draws.Lottery lottery = lottery(r.need("lottery_key"));
        List<Object> data = new ArrayList<>();
        for (Category c : categories(lottery.key)) {
            List<Map<String, Object>> rows = rows(lottery, c, null);
            data.add(Json.obj("category", c.id, "data", rows.subList(0, Math.min(4, rows.size()))));
        }
        List<Object[]> recent = new ArrayList<>();
        for (String master : publishes.keySet())
            for (Publish p : published(master, lottery.key))
                recent.add(new Object[] {master, p.time});
        recent.sort(Comparator.comparingLong((Object[] a) -> -(Long) a[1]));
        List<Object> latest = new ArrayList<>();
        for (Object[] a : recent.subList(0, Math.min(5, recent.size()))) {
            Expert e = experts.get((String) a[0]);
            latest.add(Json.obj("name", e.name, "icon", e.icon, "time", a[1]));
        }
        return Json.obj("data", data, "latest", latest);
    }

    synchronized Object rankList(ApiServer.Request r) throws ApiServer.Failure {
        if (r.rest.length == 0)
            throw new ApiServer.Failure("缺少预测类别");
        Category c = category(r.rest[0]);
        List<Map<String, Object>> rows = rows(lottery(c.lottery), c, r.q("master_type"));
        int start = r.q("start") == null ? 0 : Integer.parseInt(r.q("start"));
        int count = r.q("count") == null ? 20 : Integer.parseInt(r.q("count"));
        return Json.obj("data", new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(start + count, rows.size()))));
    }

    /** Whether the asking user may see a master's numbers for an issue. */
    private boolean open(Draws.Lottery lottery, String master, String issue, String user) {
        return experts.get(master).price <= 0 || draw(lottery, issue) != null || master.equals(user)
                || paid.contains(user + "|" + master + "|" + lottery.key + "|" + issue);
    }

    private Map<String, Object> current(Draws.Lottery lottery, String master) throws ApiServer.Failure {
        String issue = currentIssue(lottery);
        boolean ready = published(master, lottery.key).stream().anyMatch(p -> p.issue.equals(issue));
        return Json.obj("price", expert(master).price, "state", ready ? 1 : 0, "issue", issue);
    }

    synchronized Object predictionDetail(ApiServer.Request r) throws ApiServer.Failure {
        Draws.Lottery lottery = lottery(r.need("lottery_key"));
        String master = r.need("master_id");
        List<Publish> list = published(master, lottery.key);
        if (list.isEmpty())
            throw new ApiServer.Failure("这位专家还没有" + lottery.str("name") + "的预测");
        String issue = r.q("issue");
        int at = 0;
        if (issue != null && !issue.isEmpty()) {
            while (at < list.size() && !list.get(at).issue.equals(issue))
                at++;
            if (at == list.size())
                throw new ApiServer.Failure("没有第" + issue + "期的预测");
        }
        Publish p = list.get(at);
        Map<String, Object> draw = draw(lottery, p.issue);
        List<Object> data = new ArrayList<>();
        if (open(lottery, master, p.issue, user(r)))
            for (Category c : categories(lottery.key))
                data.add(hist(lottery, master, c, p));
        Map<String, Object> info = Json.obj("ready", true, "price", expert(master).price,
                "next_issue", at > 0 ? list.get(at - 1).issue : "", "issue", p.issue,
                "previous_issue", at + 1 < list.size() ? list.get(at + 1).issue : "",
                "open_result", draw == null ? "" : draw.get("result"),
                "next_issue_current", at == 1 && draw(lottery, list.get(0).issue) == null);
        return Json.obj("data", data, "info", info);
    }

    synchronized Object recentPrediction(ApiServer.Request r) throws ApiServer.Failure {
        Draws.Lottery lottery = lottery(r.need("lottery_key"));
        String master = r.need("master_id");
        Category c = category(r.need("category"));
        int count = r.q("issue_count") == null ? 7 : Integer.parseInt(r.q("issue_count"));
        List<Object> history = new ArrayList<>();
        for (Publish p : published(master, lottery.key))
            if (history.size() < count && draw(lottery, p.issue) != null)
                history.add(hist(lottery, master, c, p));
        List<Boolean> rights = record(lottery, master, c, 0);
        int place = ranking(lottery, c, 0).indexOf(master);
        List<Object> summary = Arrays.asList(
                Arrays.asList("近" + Math.min(10, rights.size()) + "期", "中" + recentRights(rights) + "期", place < 0 ? "暂无排名" : "排名第" + (place + 1)),
                Arrays.asList("当前连中", streak(rights) + "期", ""),
                Arrays.asList("最大连中", longest(rights) + "期", ""));
        return Json.obj("current_prediction", current(lottery, master), "history", history, "summary", summary);
    }

    synchronized Object recentResult(ApiServer.Request r) throws ApiServer.Failure {
        Draws.Lottery lottery = lottery(r.need("lottery_key"));
        String master = r.need("master_id");
        List<Category> selected = new ArrayList<>();
        for (String id : r.need("selected_category").split(","))
            selected.add(category(id));
        int count = r.q("issue_count") == null ? 10 : Integer.parseInt(r.q("issue_count"));
        List<Object> data = new ArrayList<>();
        for (Publish p : published(master, lottery.key)) {
            if (data.size() >= count || draw(lottery, p.issue) == null)
                continue;
            List<Object> row = new ArrayList<>();
            row.add(p.issue);
            for (Category c : selected) {
                Judged j = judge(lottery, c, p);
                row.add(Arrays.asList(j.right ? "1" : "0", "中" + (j.hit.isEmpty() ? 0 : j.hit.split(",").length)));
            }
            data.add(row);
        }
        return Json.obj("current_prediction", current(lottery, master), "data", data);
    }

    synchronized Object predictionData(ApiServer.Request r) throws ApiServer.Failure {
        Category c = category(r.need("category"));
        Draws.Lottery lottery = lottery(c.lottery);
        String master = r.need("master_id");
        String issue = r.need("issue");
        for (Publish p : published(master, lottery.key))
            if (p.issue.equals(issue)) {
                if (!open(lottery, master, issue, user(r)))
                    throw new ApiServer.Failure("该期预测尚未解锁");
                return Json.obj("data", hist(lottery, master, c, p));
            }
        throw new ApiServer.Failure("没有第" + issue + "期的预测");
    }

    synchronized Object issuePrediction(ApiServer.Request r) throws ApiServer.Failure {
        Draws.Lottery lottery = lottery(r.need("lottery_key"));
        String master = r.need("master_id");
        String issue = r.need("issue");
        List<Publish> list = published(master, lottery.key);
        int at = 0;
        while (at < list.size() && !list.get(at).issue.equals(issue))
            at++;
        if (at == list.size())
            throw new ApiServer.Failure("专家还未上传第" + issue + "期的预测");
        if (!open(lottery, master, issue, user(r)))
            return Json.obj("is_paid", "0", "price", expert(master).price, "can_use_exchange_code", "0",
                    "remain_exchange_code", 0, "balance", Json.obj("caibi", 0));
        List<Object> data = new ArrayList<>();
        for (Category c : categories(lottery.key))
            data.add(hist(lottery, master, c, list.get(at)));
        return Json.obj("issue", issue, "number", "", "next", at > 0 ? list.get(at - 1).issue : "",
                "previous", at + 1 < list.size() ? list.get(at + 1).issue : "", "data", data);
    }

    synchronized Object views(ApiServer.Request r) throws ApiServer.Failure {
        Expert e = experts.get(r.need("master_id"));
        if (e == null)
            throw new ApiServer.Failure("没有这位专家");
        e.views++;
        return Json.obj("views", e.views);
    }

    /** The signed-in user's prediction for the lottery's next issue; a second one for the issue replaces the first. */
    synchronized Object publish(ApiServer.Request r) throws ApiServer.Failure {
        String user = user(r);
        if (user == null)
            throw new ApiServer.Failure("请先登录");
        Draws.Lottery lottery = lottery(r.need("lottery_key"));
        Map<?, ?> body;
        try {
            body = (Map<?, ?>) Json.parse(r.bodyText());
        } catch (RuntimeException e) {
            throw new ApiServer.Failure("预测内容有误");
        }
        int[] reds = lottery.range("reds");
        int[] blues = lottery.range("blues");
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, List<Integer>> seen = new HashMap<>();
        for (Object[] rule : PUBLISH.get(lottery.key)) {
            String field = (String) rule[0];
            int count = (Integer) rule[1];
            int[] range = "reds".equals(rule[2]) ? reds : blues;
            Object value = body.get(field);
            String[] groups = value == null ? new String[0] : value.toString().split("\\*", -1);
            if (groups.length != ("dingwei".equals(field) ? 3 : 1))
                throw new ApiServer.Failure("缺少" + field);
            for (String group : groups) {
                List<Integer> list;
                try {
                    list = numbers(group);
                } catch (NumberFormatException e) {
                    throw new ApiServer.Failure(field + "的号码有误");
                }
                if (list.size() != count || new LinkedHashSet<>(list).size() != count)
                    throw new ApiServer.Failure(field + "须是" + count + "个不同的号码");
                for (int n : list)
                    if (n < range[0] || n > range[1])
                        throw new ApiServer.Failure(field + "的号码超出范围: " + n);
                if (field.endsWith("_sha") || "sha".equals(field)) {
                    List<Integer> picked = seen.get(field.replace("sha", "dan"));
                    if (picked != null && !Collections.disjoint(picked, list))
                        throw new ApiServer.Failure(field + "不能包含胆码");
                }
                seen.put(field, list);
            }
            fields.put(field, value.toString());
        }
        Account.User account = Account.user(r.server, user);
        if (account != null)
            expert(user).name = account.name;
        store(user, lottery.key, new Publish(currentIssue(lottery), System.currentTimeMillis() / 1000, fields));
        return Json.obj("issue", currentIssue(lottery));
    }

    /**
     * A user's best records (成就): per lottery, each category's longest run of right predictions
     * on drawn issues, with the issue that ended it, longest first.
     */
    synchronized Object feat(ApiServer.Request r) throws ApiServer.Failure {
        String user = r.need("user_id");
        Map<String, Object> data = new LinkedHashMap<>();
        for (Draws.Lottery lottery : lotteries.values()) {
            if (!PUBLISH.containsKey(lottery.key))
                continue;
            List<Map<String, Object>> best = new ArrayList<>();
            for (Category c : categories(lottery.key)) {
                int run = 0;
                int longest = 0;
                String issue = "";
                List<Publish> list = published(user, lottery.key);
                for (int i = list.size() - 1; i >= 0; i--) {
                    Judged j = judge(lottery, c, list.get(i));
                    run = j.drawn && j.right ? run + 1 : 0;
                    if (run > longest) {
                        longest = run;
                        issue = list.get(i).issue;
                    }
                }
                if (longest > 0)
                    best.add(Json.obj("desc", longest == 1 ? "命中" : "连中" + longest + "期", "issue", issue, "predict_id", c.id, "run", longest));
            }
            best.sort((a, b) -> (Integer) b.get("run") - (Integer) a.get("run"));
            data.put(lottery.key, best);
        }
        return Json.obj("data", data);
    }

    synchronized Object myPredictions(ApiServer.Request r) throws ApiServer.Failure {
        String user = user(r);
        if (user == null)
            throw new ApiServer.Failure("请先登录");
        Draws.Lottery lottery = lottery(r.need("lottery_key"));
        int start = r.q("start") == null ? 0 : Integer.parseInt(r.q("start"));
        int count = r.q("count") == null ? 20 : Integer.parseInt(r.q("count"));
        List<Object> data = new ArrayList<>();
        List<Publish> list = published(user, lottery.key);
        for (Publish p : list.subList(Math.min(start, list.size()), Math.min(start + count, list.size())))
            data.add(Json.obj("create_time", Long.toString(p.time), "issue", p.issue));
        return Json.obj("data", data);
    }

    /** The master page: the issues of the user's own predictions, per lottery, newest first. */
    synchronized Object masterPage(ApiServer.Request r) throws ApiServer.Failure {
        String user = r.need("user_id");
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h1>我的预测</h1>");
        for (Draws.Lottery lottery : lotteries.values())
            for (Publish p : published(user, lottery.key))
                sb.append("<p>").append(lottery.str("name")).append(" 第").append(p.issue).append("期, 发布于 ")
                        .append(Instant.ofEpochSecond(p.time).atZone(Draws.ZONE).toLocalDate()).append("</p>");
        return sb.append("</body></html>").toString();
    }
}
