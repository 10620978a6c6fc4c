/*
 * Number recommendations of the API stand-in server, computed from the draws it holds:
 * v1/predict/<key>/nums gives five lines for the next issue, each the reds (and blues) that came
 * up most often, in a window that moves one rank per line; v1/predict/predictscore/predict scores
 * that rule against the held draws (hits of its first line on each draw, predicted from the draws
 * before it) and how much better it did than a random line.
 */
package com.pelmebex.server;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class Predict {
    static final int LINES = 5;

    private final Map<String, Draws.Lottery> lotteries;

    private Predict(Map<String, Object> data) {
        lotteries = Draws.read(data);
    }

    static void register(ApiServer server) {
        Predict p = new Predict(server.data);
        server.route("v1/predict/predictscore/predict", true, p::score);
        server.route("v1/predict", true, p::nums);
    }

    /** The held lottery with red and blue ranges, its draws newest first. */
    private Draws.Lottery lottery(String key) throws ApiServer.Failure {
        Draws.Lottery lottery = key == null ? null : lotteries.get(key);
        if (lottery != null && lottery.entry.get("styleinfo") != null)
            return lottery;
        throw new ApiServer.Failure("没有这个彩种的推荐: " + key);
    }

    private static int count(Draws.Lottery lottery, int index) {
        return ((Number) ((List<?>) lottery.entry.get("styleinfo")).get(index)).intValue();
    }

    /** Numbers of range ordered by how often they came up in draws[from..] at places [start, end). */
    private static int[] ranked(Draws.Lottery lottery, int[] range, int from, int start, int end) {
        int[] seen = new int[range[1] + 1];
        for (int d = from; d < lottery.draws.size(); d++) {
            int[] nums = lottery.numbers(lottery.draws.get(d));
            for (int i = start; i < Math.min(end, nums.length); i++)
                seen[nums[i]]++;
        }
        Integer[] order = new Integer[range[1] - range[0] + 1];
        for (int i = 0; i < order.length; i++)
            order[i] = range[0] + i;
        Arrays.sort(order, (a, b) -> seen[b] != seen[a] ? seen[b] - seen[a] : a - b);
        return Arrays.stream(order).mapToInt(Integer::intValue).toArray();
    }

    /** Line k: amount numbers of ranked from rank k on (wrapping), ascending. */
    private static int[] pick(int[] ranked, int amount, int k) {
        int[] line = new int[amount];
        for (int i = 0; i < amount; i++)
            line[i] = ranked[(k + i) % ranked.length];
        Arrays.sort(line);
        return line;
    }

    private static String pad(int n) {
        return n < 10 ? "0" + n : Integer.toString(n);
    }

    Object nums(ApiServer.Request r) throws ApiServer.Failure {
        if (r.rest.length < 2 || !"nums".equals(r.rest[1]))
            throw new ApiServer.Failure("not found: " + r.path);
        Draws.Lottery lottery = lottery(r.rest[0]);
        int reds = count(lottery, 0), blues = count(lottery, 1);
        int[] hotReds = ranked(lottery, lottery.range("reds"), 0, 0, reds);
        int[] hotBlues = blues > 0 ? ranked(lottery, lottery.range("blues"), 0, reds, reds + blues) : new int[0];
        List<Object> lines = new ArrayList<>();
        for (int k = 0; k < LINES; k++) {
            StringBuilder line = new StringBuilder();
            for (int n : pick(hotReds, reds, k))
                line.append(line.length() > 0 ? "," : "").append(pad(n));
            for (int n : blues > 0 ? pick(hotBlues, blues, k) : new int[0])
                line.append(",").append(pad(n));
            lines.add(line.toString());
        }
        Object[] next = Draws.next(lottery);
        String date = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                .format(Instant.ofEpochSecond((Long) next[1]).atZone(Draws.ZONE));
        return Json.obj("issue", next[0], "date", date, "nums", lines);
    }

    Object score(ApiServer.Request r) throws ApiServer.Failure {
        Draws.Lottery lottery = lottery(r.need("lotterykey"));
        int reds = count(lottery, 0), blues = count(lottery, 1);
        int[] redRange = lottery.range("reds");
        int hitReds = 0, hitBlues = 0, scored = 0;
        for (int d = 0; d + 1 < lottery.draws.size(); d++) {
            int[] drawn = lottery.numbers(lottery.draws.get(d));
            int[] line = pick(ranked(lottery, redRange, d + 1, 0, reds), reds, 0);
            for (int n : line)
                for (int i = 0; i < reds; i++)
                    if (drawn[i] == n)
                        hitReds++;
            if (blues > 0) {
                int[] blueLine = pick(ranked(lottery, lottery.range("blues"), d + 1, reds, reds + blues), blues, 0);
                for (int n : blueLine)
                    for (int i = reds; i < reds + blues; i++)
                        if (drawn[i] == n)
                            hitBlues++;
            }
            scored++;
        }
        // A random line hits reds * reds / range reds of a draw on average.
        double random = scored * (double) reds * reds / (redRange[1] - redRange[0] + 1);
        String upby = scored == 0 ? "" : Math.round((hitReds / random - 1) * 100) + "%";
        return Json.obj("lotterykey", lottery.key, "hit_reds", String.valueOf(hitReds),
                "hit_blues", String.valueOf(hitBlues), "upby", upby);
    }
}
