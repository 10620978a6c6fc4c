/*
 * The money part of the API stand-in server: checkout (v2/trade/preview, orders, status), coins
 * (v2/caibi/*), plans (v3/taocan/products), donation (v1/trade/donation, /static/donation.html)
 * and invitations (v2/promotion/*). It holds each user's coin balance (data file "money.balance",
 * else 0, at the start) with its records, the orders, the plans bought and the invite codes, and
 * prices every order from what it is sent: coins by product or amount, a plan by product, an
 * expert's prediction at the expert's price (data file "rank.experts"). No payment service stands
 * behind it: an order stays unpaid unless a test calls markPaid, which then delivers what was
 * bought. Paying with coins only takes coins the user has.
 */
package com.pelmebex.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Money {
    static final int GIVE_CAIBI = 2;
    /** Coin products: id, coins, list price, sale price. */
    static final int[][] COIN_PRODUCTS = {{1, 10, 10, 10}, {2, 30, 30, 28}, {3, 50, 50, 45}};
    static final String[][] CHANNELS = {{"alipay", "支付宝"}, {"nowpay_alipay", "支付宝 (现在支付)"},
            {"nowpay_weixin", "微信支付"}, {"payeco", "银行卡/信用卡"}};

    static final class Order {
        final String id;
        final String user;
        final Map<String, String> params;
        final String subject;
        final double price;
        boolean paid;

        Order(String id, String user, Map<String, String> params, String subject, double price) {
            this.id = id;
            this.user = user;
            this.params = params;
            this.subject = subject;
            this.price = price;
        }
    }

    private static final Map<ApiServer, Money> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private final ApiServer server;
    private final double startBalance;
    private final List<Map<String, Object>> plans = new ArrayList<>();
    private final Map<String, Double> balances = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** user -> plan id -> [start s, end s, issues left] */
    private final Map<String, Map<Object, long[]>> bought = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> boundTo = new HashMap<>();
    private final List<Order> donations = new ArrayList<>();
    private long nextId = 1000;

    @SuppressWarnings("unchecked")
    private Money(ApiServer server) {
        this.server = server;
        Map<String, Object> money = (Map<String, Object>) server.data.getOrDefault("money", new HashMap<>());
        startBalance = ((Number) money.getOrDefault("balance", 0)).doubleValue();
        plans.add(Json.obj("id", 101L, "price", 30, "sale", 20, "name", "双色球月度套餐", "lottery_key", "shuangseqiu", "days", 30));
        plans.add(Json.obj("id", 102L, "price", 60, "sale", 45, "name", "大乐透十期套餐", "lottery_key", "daletou", "issue", 10));
    }

    static void register(ApiServer server) {
        Money m = new Money(server);
        STATES.put(server, m);
        server.route("v2/trade/preview", true, m::preview);
        server.route("v2/trade/orders", true, m::order);
        server.route("v2/trade/status", true, m::status);
        server.route("v2/caibi/rankpay", true, m::rankPay);
        server.route("v2/caibi/balance", true, r -> Json.obj("balance", m.balance(user(r))));
        server.route("v2/caibi/products", true, r -> m.products());
        server.route("v2/caibi/history", true, m::history);
        server.route("v3/taocan/products", true, m::plans);
        server.route("v1/trade/donation", true, m::donate);
        server.route("/static/donation.html", false, m::donors);
        server.route("/static/pay.html", false, r -> "<html><head><meta charset=\"utf-8\"></head><body><p>订单 "
                + escape(r.need("orders_id")) + " 待支付 (没有支付服务)</p><a href=\"" + server.baseUrl()
                + "/static/yeepayfeedback?orders_id=" + escape(r.need("orders_id")) + "\">返回</a></body></html>");
        server.route("v2/promotion/referinfo", true, m::referInfo);
        server.route("v2/promotion/referbind", true, m::referBind);
        server.route("v2/promotion/caibilist", true, m::coinList);
    }

    /** Marks an order paid, as the payment service would, and delivers what it bought. */
    public static void markPaid(ApiServer server, String ordersId) {
        Money m = STATES.get(server);
        synchronized (m) {
            Order o = m.orders.get(ordersId);
            if (o == null || o.paid)
                return;
            o.paid = true;
            m.deliver(o);
        }
    }

    /** The signed-in user a request comes from, or null. */
    private static String user(ApiServer.Request r) {
        String sid = r.q("sid");
        return sid == null ? null : r.server.sessions.get(sid);
    }

    private static String signedIn(ApiServer.Request r) throws ApiServer.Failure {
        String user = user(r);
        if (user == null)
            throw new ApiServer.Failure("请先登录");
        return user;
    }

    synchronized double balance(String user) {
        return balances.getOrDefault(String.valueOf(user), startBalance);
    }

    private void change(String user, double amount, String type, String body) {
        double before = balance(user);
        balances.put(String.valueOf(user), before + amount);
        records.computeIfAbsent(String.valueOf(user), k -> new ArrayList<>()).add(0, Json.obj("id", nextId++,
                "user_id", String.valueOf(user), "body", body, "type", type, "before_balance", before,
                "after_balance", before + amount, "create_time", System.currentTimeMillis() / 1000, "units", "个"));
    }

    /** What the parameters buy, at what price: {subject, price}. */
    @SuppressWarnings("unchecked")
    private Object[] quote(Map<String, String> p) throws ApiServer.Failure {
        String business = String.valueOf(p.get("business"));
        if ("caibi".equals(business)) {
            int[] product = coinProduct(p);
            return new Object[] {"购买" + product[1] + "个旺彩币", (double) product[3]};
        }
        if ("taocan".equals(business)) {
            Map<String, Object> plan = plan(p.get("product_id"));
            return new Object[] {plan.get("name"), ((Number) plan.get("sale")).doubleValue()};
        }
        if ("rank".equals(business)) {
            Map<String, Object> rank = (Map<String, Object>) server.data.getOrDefault("rank", new HashMap<>());
            for (Object e : (List<Object>) rank.getOrDefault("experts", new ArrayList<>())) {
                Map<String, Object> expert = (Map<String, Object>) e;
                if (String.valueOf(expert.get("id")).equals(p.get("master_id")))
                    return new Object[] {expert.getOrDefault("name", "") + "第" + p.get("issue") + "期预测",
                            ((Number) expert.getOrDefault("price", 0)).doubleValue()};
            }
            throw new ApiServer.Failure("没有这位专家");
        }
        throw new ApiServer.Failure("不支持的业务 " + business);
    }

    /** {id, coins, list price, sale price} of a coin product, or of a free amount at 1 yuan a coin. */
    private static int[] coinProduct(Map<String, String> p) throws ApiServer.Failure {
        String id = p.get("product_id");
        if (id != null && !id.isEmpty()) {
            for (int[] product : COIN_PRODUCTS)
                if (Integer.toString(product[0]).equals(id))
                    return product;
            throw new ApiServer.Failure("没有这个旺彩币商品");
        }
        int amount;
        try {
            amount = Integer.parseInt(String.valueOf(p.get("amount")));
        } catch (NumberFormatException e) {
            throw new ApiServer.Failure("旺彩币数量不对");
        }
        if (amount < 1 || amount > 50)
            throw new ApiServer.Failure("旺彩币数量不对");
        return new int[] {0, amount, amount, amount};
    }

    private Map<String, Object> plan(String id) throws ApiServer.Failure {
        for (Map<String, Object> plan : plans)
            if (String.valueOf(plan.get("id")).equals(id))
                return plan;
        throw new ApiServer.Failure("没有这个套餐");
    }

    synchronized Object preview(ApiServer.Request r) throws ApiServer.Failure {
        Object[] quote = quote(r.query);
        double price = (Double) quote[1];
        List<Object> channels = new ArrayList<>();
        for (String[] c : CHANNELS)
            channels.add(Json.obj("key", c[0], "icon", "", "name", c[1]));
        if (!"caibi".equals(r.q("business")))
            channels.add(Json.obj("key", balance(user(r)) >= price ? "caibi" : "caibi_lack", "icon", "", "name", "旺彩币"));
        return Json.obj("subject", quote[0], "price", price, "channel_list", channels);
    }

    synchronized Object order(ApiServer.Request r) throws ApiServer.Failure {
        String channel = r.need("channel");
        Object[] quote = quote(r.query);
        Order o = new Order("T" + nextId++, user(r), new HashMap<>(r.query), (String) quote[0], (Double) quote[1]);
        return Json.obj("orders_id", o.id, "data", pay(o, channel));
    }

    /** Files the order and gives what its channel's payment needs: an order string, a tn or a page. */
    private String pay(Order o, String channel) throws ApiServer.Failure {
        orders.put(o.id, o);
        // The Alipay string holds only out_trade_no, subject and total_fee, without the partner,
        // seller and signature fields that Alipay's mobile order strings carry, and the subject
        // goes in unescaped.
        if ("alipay".equals(channel))
            return "out_trade_no=\"" + o.id + "\"&subject=\"" + o.subject + "\"&total_fee=\"" + o.price + "\"";
        // This tn is built here from the order id rather than issued by a payment provider, so a
        // provider's SDK holds no such transaction to pay.
        if ("nowpay_alipay".equals(channel) || "nowpay_weixin".equals(channel))
            return "tn" + o.id;
        if ("payeco".equals(channel) || "yeepay".equals(channel))
            return server.baseUrl() + "/static/pay.html?orders_id=" + o.id;
        orders.remove(o.id);
        throw new ApiServer.Failure("不支持的支付方式 " + channel);
    }

    synchronized Object status(ApiServer.Request r) throws ApiServer.Failure {
        Order o = orders.get(r.need("orders_id"));
        if (o == null)
            throw new ApiServer.Failure("没有这个订单");
        return Json.obj("orders_status", o.paid ? 1 : 0);
    }

    synchronized Object rankPay(ApiServer.Request r) throws ApiServer.Failure {
        Object[] quote = quote(r.query);
        String user = user(r);
        double price = (Double) quote[1];
        if (balance(user) < price)
            throw new ApiServer.Failure("旺彩币不足");
        Order o = new Order("T" + nextId++, user, new HashMap<>(r.query), (String) quote[0], price);
        orders.put(o.id, o);
        o.paid = true;
        change(user, -price, "pay", "查看" + o.subject);
        deliver(o);
        return Json.obj("status", "0");
    }

    private void deliver(Order o) {
        Map<String, String> p = o.params;
        if (p.containsKey("nick_name")) {
            donations.add(o);
        } else if ("caibi".equals(p.get("business"))) {
            try {
                int coins = coinProduct(p)[1];
                change(o.user, coins, "recharge", "购买" + coins + "个旺彩币");
            } catch (ApiServer.Failure e) {
                // priced when the order was made
            }
        } else if ("taocan".equals(p.get("business"))) {
            Map<String, Object> plan = plans.stream().filter(x -> String.valueOf(x.get("id")).equals(p.get("product_id"))).findFirst().get();
            long now = System.currentTimeMillis() / 1000;
            long days = ((Number) plan.getOrDefault("days", 0)).longValue();
            long issues = ((Number) plan.getOrDefault("issue", 0)).longValue();
            bought.computeIfAbsent(String.valueOf(o.user), k -> new HashMap<>()).put(plan.get("id"),
                    new long[] {now, days > 0 ? now + days * 86400 : 0, issues});
        } else if ("rank".equals(p.get("business"))) {
            Rank.markPaid(server, o.user, p.get("master_id"), p.get("lottery_key"), p.get("issue"));
        }
    }

    Object products() {
        List<Object> items = new ArrayList<>();
        for (int[] product : COIN_PRODUCTS)
            items.add(Json.obj("id", product[0], "amount", product[1], "price", product[2], "sale", product[3]));
        return Json.obj("title", "购买旺彩币", "descript", "1元可购买1个旺彩币，多买有优惠", "items", items);
    }

    synchronized Object history(ApiServer.Request r) {
        String type = r.q("type");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> record : records.getOrDefault(String.valueOf(user(r)), new ArrayList<>()))
            if (type == null || type.isEmpty() || type.equals(record.get("type")))
                data.add(record);
        return Json.obj("data", data);
    }

    synchronized Object plans(ApiServer.Request r) {
        Map<Object, long[]> mine = bought.getOrDefault(String.valueOf(user(r)), new HashMap<>());
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> plan : plans) {
            Map<String, Object> row = new LinkedHashMap<>(plan);
            long[] state = mine.get(plan.get("id"));
            if (state != null) {
                row.put("start_time", state[0]);
                row.put("end_time", state[1]);
                row.put("issue_left", state[2]);
            }
            data.add(row);
        }
        return Json.obj("data", data);
    }

    synchronized Object donate(ApiServer.Request r) throws ApiServer.Failure {
        String nick = r.need("nick_name");
        double price;
        try {
            price = Double.parseDouble(r.need("number"));
        } catch (NumberFormatException e) {
            throw new ApiServer.Failure("金额不对");
        }
        if (price <= 0)
            throw new ApiServer.Failure("金额不对");
        String channel = r.q("channel");
        Order o = new Order("D" + nextId++, user(r), new HashMap<>(r.query), nick + "的打赏", price);
        return Json.obj("data", pay(o, channel == null || channel.isEmpty() ? "alipay" : channel));
    }

    /** The donors' list that DonationFragment shows: paid donations, largest first. */
    synchronized Object donors(ApiServer.Request r) {
        List<Order> paid = new ArrayList<>(donations);
        paid.sort((a, b) -> Double.compare(b.price, a.price));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><ol>");
        for (Order o : paid)
            html.append("<li>").append(escape(o.params.get("nick_name"))).append(" ").append(o.price).append("元: ")
                    .append(escape(String.valueOf(o.params.getOrDefault("speak", "")))).append("</li>");
        return html.append("</ol></body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    synchronized Object referInfo(ApiServer.Request r) throws ApiServer.Failure {
        String user = signedIn(r);
        String code = codes.computeIfAbsent(user, u -> "WC" + Integer.toString(Math.abs((u + nextId++).hashCode()) % 1000000, 36).toUpperCase());
        String url = server.baseUrl() + "/static/invite.html";
        return Json.obj("refer_code", code, "give_caibi", GIVE_CAIBI, "refer_url", "",
                "share", Json.obj("url", url, "title", "邀请你一起来看开奖", "content", "填写我的邀请码" + code + "，领取" + GIVE_CAIBI + "个旺彩币"));
    }

    synchronized Object referBind(ApiServer.Request r) throws ApiServer.Failure {
        String user = signedIn(r);
        String code = r.need("referer_code");
        String owner = null;
        for (Map.Entry<String, String> e : codes.entrySet())
            if (e.getValue().equalsIgnoreCase(code))
                owner = e.getKey();
        if (owner == null)
            throw new ApiServer.Failure("没有这个邀请码");
        if (owner.equals(user))
            throw new ApiServer.Failure("不能填写自己的邀请码");
        if (boundTo.containsKey(user))
            throw new ApiServer.Failure("您已填写过邀请码");
        boundTo.put(user, owner);
        change(user, GIVE_CAIBI, "refer", "填写邀请码奖励");
        change(owner, GIVE_CAIBI, "refer", "邀请好友奖励");
        return Json.obj("status", "0");
    }

    synchronized Object coinList(ApiServer.Request r) throws ApiServer.Failure {
        String user = signedIn(r);
        return Json.obj("can_refered", boundTo.containsKey(user) ? 0 : 1,
                "data", new ArrayList<>(records.getOrDefault(user, new ArrayList<>())));
    }
}
