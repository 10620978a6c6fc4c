/*
 * The news part of the API stand-in server: v1/news/list (one lottery's news, newest first, paged
 * by maxid and count) and v1/news/content?id (the page a row opens). The news it holds are the
 * draw notices of the data file's lotteries: one per draw, numbered in draw order over all
 * lotteries, type 1.
 */
package com.pelmebex.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class News {
    static final int NOTICE = 1;

    private final List<Map<String, Object>> items = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private News(Map<String, Object> data) {
        List<Object[]> draws = new ArrayList<>();
        for (Object item : (List<Object>) data.get("lotteries")) {
            Map<String, Object> lottery = (Map<String, Object>) item;
            for (Object draw : (List<Object>) lottery.getOrDefault("draws", new ArrayList<>()))
                draws.add(new Object[] {lottery, draw});
        }
        draws.sort(Comparator.comparingLong(d -> ((Number) ((Map<String, Object>) d[1]).get("time")).longValue()));
        for (Object[] d : draws) {
            Map<String, Object> lottery = (Map<String, Object>) d[0];
            Map<String, Object> draw = (Map<String, Object>) d[1];
            items.add(Json.obj("id", (long) items.size() + 1, "type", NOTICE, "weight", 0, "author", "",
                    "source", "开奖公告", "title", lottery.get("name") + "第" + draw.get("issue") + "期开奖公告",
                    "url", "", "publish_time", ((Number) draw.get("time")).longValue() / 1000,
                    "lotterykey", lottery.get("key"), "result", draw.get("result")));
        }
    }

    static void register(ApiServer server) {
        News news = new News(server.data);
        server.route("v1/news/list", true, news::list);
        server.route("v1/news/content", false, news::content);
    }

    Object list(ApiServer.Request r) throws ApiServer.Failure {
        String key = r.need("lotterykey");
        long type = r.q("newstype") == null ? 0 : Long.parseLong(r.q("newstype"));
        long maxId = r.q("maxid") == null ? Long.MAX_VALUE : Long.parseLong(r.q("maxid"));
        int count = r.q("count") == null ? 20 : Integer.parseInt(r.q("count"));
        List<Object> matches = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0 && matches.size() < count; i--) {
            Map<String, Object> item = items.get(i);
            if (key.equals(item.get("lotterykey")) && (type <= 0 || type == NOTICE) && (Long) item.get("id") < maxId)
                matches.add(item);
        }
        return Json.obj("matches", matches);
    }

    Object content(ApiServer.Request r) throws ApiServer.Failure {
        long id = Long.parseLong(r.need("id"));
        if (id < 1 || id > items.size())
            throw new ApiServer.Failure("没有这条资讯");
        Map<String, Object> item = items.get((int) id - 1);
        return "<html><head><meta charset=\"utf-8\"><title>" + item.get("title") + "</title></head><body><h3>"
                + item.get("title") + "</h3><p>开奖号码：" + item.get("result") + "</p></body></html>";
    }
}
