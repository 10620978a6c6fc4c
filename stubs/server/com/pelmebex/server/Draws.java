/*
 * Draw data of the API stand-in server: the lotteries of the data file's "lotteries" section
 * (catalogue fields as in the app's built-in catalogue, plus category, the number ranges reds/blues
 * and positions, and the draws in the record form) and the v1/lotterynums, v1/missdata and
 * v1/issue paths that answer from them.
 */
package com.pelmebex.server;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Draws {
    static final int PAGE_SIZE = 20;
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final List<String> CATALOGUE_FIELDS = Arrays.asList("key", "name", "style", "openinfo", "timeformat", "styleinfo");

    /** One lottery: its catalogue entry and its draws, newest first. */
    static final class Lottery {
        final String key;
        final Map<String, Object> entry;
        final List<Map<String, Object>> draws;

        Lottery(String key, Map<String, Object> entry, List<Map<String, Object>> draws) {
            this.key = key;
            this.entry = entry;
            this.draws = draws;
        }

        String str(String name) {
            Object value = entry.get(name);
            return value == null ? "" : value.toString();
        }

        int[] range(String name) {
            List<?> pair = (List<?>) entry.get(name);
            return pair == null ? null : new int[] {((Number) pair.get(0)).intValue(), ((Number) pair.get(1)).intValue()};
        }

        Map<String, Object> catalogue() {
            Map<String, Object> map = new LinkedHashMap<>();
            for (String field : CATALOGUE_FIELDS)
                if (entry.containsKey(field))
                    map.put(field, entry.get(field));
            return map;
        }

        int[] numbers(Map<String, Object> draw) {
            return Arrays.stream(String.valueOf(draw.get("result")).split(",")).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
        }
    }

    final Map<String, Lottery> lotteries;

    /** The data file's lotteries by key, each with its draws newest first. */
    @SuppressWarnings("unchecked")
    static Map<String, Lottery> read(Map<String, Object> data) {
        Map<String, Lottery> lotteries = new LinkedHashMap<>();
        for (Object item : (List<Object>) data.getOrDefault("lotteries", new ArrayList<>())) {
            Map<String, Object> entry = (Map<String, Object>) item;
            List<Map<String, Object>> draws = new ArrayList<>();
            for (Object draw : (List<Object>) entry.getOrDefault("draws", new ArrayList<>()))
                draws.add((Map<String, Object>) draw);
            draws.sort(Comparator.comparingLong((Map<String, Object> d) -> ((Number) d.get("time")).longValue()).reversed());
            String key = (String) entry.get("key");
            lotteries.put(key, new Lottery(key, entry, draws));
        }
        return lotteries;
    }

    private Draws(Map<String, Object> data) {
        lotteries = read(data);
    }

    static void register(ApiServer server) {
        Draws d = new Draws(server.data);
        server.route("v1/lotterynums/config", true, r -> d.config());
        server.route("v1/lotterynums/latest", true, d::latest);
        server.route("v1/lotterynums/list", true, d::list);
        server.route("v1/lotterynums/detail", true, d::detail);
        server.route("v1/lotterynums/all", true, d::all);
        server.route("v1/missdata/data", true, d::missData);
        server.route("v1/issue/latest", true, d::latestIssue);
    }

    private Lottery lottery(String key) throws ApiServer.Failure {
        Lottery lottery = key == null ? null : lotteries.get(key);
        if (lottery == null)
            throw new ApiServer.Failure("没有这个彩种: " + key);
        return lottery;
    }

    private static String segment(ApiServer.Request r, int index) throws ApiServer.Failure {
        if (r.rest.length <= index)
            throw new ApiServer.Failure("路径不完整: " + r.path);
        return r.rest[index];
    }

    private static Map<String, Object> withKey(Lottery lottery, Map<String, Object> draw) {
        Map<String, Object> map = new LinkedHashMap<>(draw);
        map.put("key", lottery.key);
        return map;
    }

    Object config() {
        List<Object> list = new ArrayList<>();
        for (Lottery lottery : lotteries.values())
            list.add(lottery.catalogue());
        return Json.obj("count", list.size(), "data", list);
    }

    /** The newest draw of each lottery, of one category (quanguo, gaopin, difang) when one is named. */
    Object latest(ApiServer.Request r) {
        String category = r.rest.length > 0 ? r.rest[0] : null;
        List<Object> list = new ArrayList<>();
        for (Lottery lottery : lotteries.values())
            if (!lottery.draws.isEmpty() && (category == null || category.equals(lottery.str("category"))))
                list.add(withKey(lottery, lottery.draws.get(0)));
        return Json.obj("data", list);
    }

    /**
     * Pages are counted from the oldest draw, so a page keeps its draws when new ones come: page 0
     * holds the oldest PAGE_SIZE draws, page total-1 (asked for as -1) the newest ones. Entries are
     * newest first; the app asks for current-1 next and stops at 0.
     */
    Object list(ApiServer.Request r) throws ApiServer.Failure {
        Lottery lottery = lottery(segment(r, 0));
        int page;
        try {
            page = Integer.parseInt(segment(r, 1));
        } catch (NumberFormatException e) {
            throw new ApiServer.Failure("页码有误: " + r.rest[1]);
        }
        int n = lottery.draws.size();
        int total = Math.max(1, (n + PAGE_SIZE - 1) / PAGE_SIZE);
        if (page < 0)
            page = total - 1;
        if (page >= total)
            throw new ApiServer.Failure("没有第" + page + "页");
        int oldestFirstEnd = Math.min(n, (page + 1) * PAGE_SIZE);
        List<Object> entries = new ArrayList<>(lottery.draws.subList(n - oldestFirstEnd, n - page * PAGE_SIZE));
        return Json.obj("current", page, "total", total, "entries", entries);
    }

    Object detail(ApiServer.Request r) throws ApiServer.Failure {
        Lottery lottery = lottery(segment(r, 0));
        String issue = segment(r, 1);
        for (Map<String, Object> draw : lottery.draws)
            if (issue.equals(draw.get("issue")))
                return new LinkedHashMap<>(draw);
        throw new ApiServer.Failure("没有找到" + lottery.str("name") + "第" + issue + "期的开奖信息");
    }

    /** The newest count draws (all when count is missing or not positive), newest first. */
    Object all(ApiServer.Request r) throws ApiServer.Failure {
        Lottery lottery = lottery(segment(r, 0));
        int count = r.q("count") == null ? 0 : Integer.parseInt(r.q("count"));
        int n = lottery.draws.size();
        return Json.obj("entries", new ArrayList<>(lottery.draws.subList(0, count > 0 ? Math.min(count, n) : n)));
    }

    /**
     * Omission counts over the draws held: for each number, the draws since it last came up (all
     * of them when it never did). Keys are the two-digit number ("01".."33"); for a lottery with
     * positions they are position * range size + offset in the range ("00".."29" for 3 digits).
     * issue is the issue the counts are for, the next one.
     */
    Object missData(ApiServer.Request r) throws ApiServer.Failure {
        Lottery lottery = lottery(r.need("lotterykey"));
        int[] reds = lottery.range("reds");
        int[] blues = lottery.range("blues");
        Object positions = lottery.entry.get("positions");
        List<?> styleinfo = (List<?>) lottery.entry.get("styleinfo");
        List<int[]> draws = new ArrayList<>();
        for (Map<String, Object> draw : lottery.draws)
            draws.add(lottery.numbers(draw));
        Map<String, Object> missReds = new LinkedHashMap<>();
        Map<String, Object> missBlues = new LinkedHashMap<>();
        if (positions != null) {
            int size = reds[1] - reds[0] + 1;
            for (int pos = 0; pos < ((Number) positions).intValue(); pos++)
                for (int num = reds[0]; num <= reds[1]; num++)
                    missReds.put(pad(pos * size + num - reds[0]), miss(draws, num, pos, pos + 1));
        } else {
            int redCount = styleinfo != null ? ((Number) styleinfo.get(0)).intValue() : Integer.MAX_VALUE;
            for (int num = reds[0]; num <= reds[1]; num++)
                missReds.put(pad(num), miss(draws, num, 0, redCount));
            if (blues != null)
                for (int num = blues[0]; num <= blues[1]; num++)
                    missBlues.put(pad(num), miss(draws, num, redCount, Integer.MAX_VALUE));
        }
        Map<String, Object> answer = Json.obj("lotterykey", lottery.key, "issue", next(lottery)[0], "miss_reds", missReds);
        if (blues != null)
            answer.put("miss_blues", missBlues);
        return answer;
    }

    private static int miss(List<int[]> draws, int num, int from, int to) {
        int count = 0;
        for (int[] draw : draws) {
            for (int i = from; i < Math.min(to, draw.length); i++)
                if (draw[i] == num)
                    return count;
            count++;
        }
        return count;
    }

    private static String pad(int n) {
        return n < 10 ? "0" + n : Integer.toString(n);
    }

    /** The next issue and its draw time (seconds) after the last draw, by the catalogue's openinfo. */
    Object latestIssue(ApiServer.Request r) throws ApiServer.Failure {
        Lottery lottery = lottery(r.need("lotterykey"));
        Object[] next = next(lottery);
        return Json.obj("lotterykey", lottery.key, "issue", next[0], "nexttime", next[1]);
    }

    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})");

    /**
     * openinfo reads like "周二、四、日21:15开奖" or "每天20:30开奖": the week days and the time
     * of the draw. Without days it is every day; without a time, the last draw's time of day.
     * Issues are a year prefix and a three-digit number that starts again at 001 in a new year.
     */
    static Object[] next(Lottery lottery) throws ApiServer.Failure {
        if (lottery.draws.isEmpty())
            throw new ApiServer.Failure("暂无" + lottery.str("name") + "的开奖数据");
        Map<String, Object> last = lottery.draws.get(0);
        ZonedDateTime lastTime = Instant.ofEpochMilli(((Number) last.get("time")).longValue()).atZone(ZONE);
        String info = lottery.str("openinfo");
        boolean[] days = new boolean[8];
        boolean anyDay = false;
        String names = "一二三四五六日天";
        int week = info.indexOf('周');
        for (int i = week < 0 ? info.length() : week + 1; i < info.length() && (names.indexOf(info.charAt(i)) >= 0 || info.charAt(i) == '、'); i++) {
            int day = names.indexOf(info.charAt(i));
            if (day >= 0) {
                days[Math.min(day, 6) + 1] = true;
                anyDay = true;
            }
        }
        Matcher m = TIME.matcher(info);
        ZonedDateTime time = lastTime.plusDays(1);
        time = m.find() ? time.withHour(Integer.parseInt(m.group(1))).withMinute(Integer.parseInt(m.group(2))).withSecond(0).withNano(0) : time;
        while (anyDay && !days[time.getDayOfWeek().getValue()])
            time = time.plusDays(1);
        String issue = String.valueOf(last.get("issue"));
        String nextIssue;
        int cut = Math.max(0, issue.length() - 3);
        if (time.getYear() != lastTime.getYear() && cut > 0) {
            String year = Integer.toString(time.getYear());
            nextIssue = year.substring(Math.max(0, year.length() - cut)) + "001";
        } else {
            String bumped = Long.toString(Long.parseLong(issue) + 1);
            nextIssue = "0".repeat(Math.max(0, issue.length() - bumped.length())) + bumped;
        }
        return new Object[] {nextIssue, time.toEpochSecond()};
    }
}
