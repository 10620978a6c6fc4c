/*
 * Accounts of the API stand-in server: phone accounts (data file section "accounts", or registered
 * with a verify code) and sign-in accounts made on first QQ / Weibo / WeChat login. Passwords arrive
 * as the app encodes them (MD5, upper-case hex) and are checked; each login issues a token, the
 * session query (signed with it) issues the sid that later signed requests name, and logout ends
 * it. The signed addresses a web page opens (v1/user/weblogin, v1/user/masterlogin) are checked
 * the same way and send the user on to the page their action names. Verify codes are issued per
 * phone; there is no SMS, so codeFor() hands one to a test.
 * Also WeChat's code-for-token exchange (/sns/oauth2/access_token), which the WeChat sign-in
 * service answers; the tokens it issues are the only WeChat tokens v1/user/login takes.
 */
package com.pelmebex.server;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public final class Account {
    static final class User {
        final String id;
        String phone = "";
        String password = "";
        String name = "";
        String icon = "";
        String token = "";

        User(String id) {
            this.id = id;
        }
    }

    private static final Map<ApiServer, Account> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private final Map<String, User> users = new HashMap<>();
    /** phone -> user id; "qq:<openid>" and the like -> user id for sign-in accounts. */
    private final Map<String, String> logins = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** WeChat access token -> openid, as the code exchange gave them out. */
    private final Map<String, String> weixinTokens = new HashMap<>();
    private final List<String> usedCodes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    @SuppressWarnings("unchecked")
    private Account(Map<String, Object> data) {
        for (Object item : (List<Object>) data.getOrDefault("accounts", new ArrayList<>())) {
            Map<String, Object> a = (Map<String, Object>) item;
            User u = new User(String.valueOf(a.get("id")));
            u.phone = String.valueOf(a.get("phone"));
            u.password = md5(String.valueOf(a.get("password")));
            u.name = String.valueOf(a.getOrDefault("name", ""));
            u.icon = String.valueOf(a.getOrDefault("icon", ""));
            users.put(u.id, u);
            logins.put(u.phone, u.id);
        }
    }

    static void register(ApiServer server) {
        Account a = new Account(server.data);
        STATES.put(server, a);
        for (User u : a.users.values())
            Social.user(server, u.id, u.name, u.icon);
        server.route("v1/user/phonelogin", true, a::phoneLogin);
        server.route("v1/user/registverifycode", true, a::registerCode);
        server.route("v1/user/register", true, a::register);
        server.route("v1/user/login", true, a::login);
        server.route("v2/user/login", false, a::login);
        server.route("v2/verify/gettime", false, r -> Json.obj("timestamp", Long.toString(System.currentTimeMillis() / 1000)));
        server.route("v1/user/session", true, a::session);
        server.route("v1/user/logout", true, a::logout);
        server.route("v1/user/weblogin", false, a::webLogin);
        server.route("v1/user/masterlogin", false, a::webLogin);
        server.route("v3/userinfo/sendcode", true, a::infoCode);
        server.route("v3/userinfo/verify", true, a::verify);
        server.route("/sns/oauth2/access_token", false, a::weixinToken);
    }

    /** The verify code last issued for this phone, or null: the server's SMS, read by a test. */
    public static String codeFor(ApiServer server, String phone) {
        Account a = STATES.get(server);
        synchronized (a) {
            return a.codes.get(phone);
        }
    }

    /** The account of this id, or null. */
    static User user(ApiServer server, String id) {
        Account a = STATES.get(server);
        synchronized (a) {
            return a.users.get(id);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static Map<String, Object> answer(boolean succeed, String message) {
        return Json.obj("data", Json.obj("succeed", succeed ? 1 : 0, "message", message));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(ApiServer.Request r) throws ApiServer.Failure {
        try {
            return (Map<String, Object>) Json.parse(r.bodyText());
        } catch (RuntimeException e) {
            throw new ApiServer.Failure("请求内容有误");
        }
    }

    /** A login answer: the account at the root, the outcome under data. */
    private Map<String, Object> signedIn(User u, String message) {
        u.token = newToken();
        Map<String, Object> map = answer(true, message);
        map.putAll(Json.obj("id", u.id, "token", u.token, "name", u.name, "icon", u.icon, "phone", u.phone, "sex", ""));
        return map;
    }

    /**
     * The request's signature: MD5 over its sorted parameters (v left out) and the token, the
     * characters 7 to 17 of the upper-case hex, as PredictionApi.signUrl makes it.
     */
    private static void checkSigned(ApiServer.Request r, String token) throws ApiServer.Failure {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(r.query).entrySet())
            if (!e.getKey().equals("v"))
                sb.append(e.getKey()).append(e.getValue());
        if (token == null || !md5(sb + token).substring(7, 17).equals(r.q("v")))
            throw new ApiServer.Failure("2", "签名错误，请重新登录");
    }

    /** The user whose session the signed request names. */
    private User caller(ApiServer.Request r) throws ApiServer.Failure {
        String id = r.q("sid") == null ? null : r.server.sessions.get(r.q("sid"));
        User u = id == null ? null : users.get(id);
        if (u == null)
            throw new ApiServer.Failure("2", "请先登录");
        checkSigned(r, u.token);
        return u;
    }

    synchronized Object phoneLogin(ApiServer.Request r) throws ApiServer.Failure {
        Map<String, Object> b = body(r);
        String id = logins.get(String.valueOf(b.get("phone")));
        User u = id == null ? null : users.get(id);
        if (u == null || !u.password.equals(b.get("passwd")))
            return answer(false, "手机号或密码错误");
        return signedIn(u, "登录成功");
    }

    synchronized Object registerCode(ApiServer.Request r) throws ApiServer.Failure {
        String phone = String.valueOf(body(r).get("phone"));
        if (logins.containsKey(phone))
            return answer(false, "该手机号已注册，请直接登录");
        codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return answer(true, "验证码已发送，请查收短信");
    }

    synchronized Object register(ApiServer.Request r) throws ApiServer.Failure {
        Map<String, Object> b = body(r);
        String phone = String.valueOf(b.get("phone"));
        if (logins.containsKey(phone))
            return answer(false, "该手机号已注册，请直接登录");
        if (!String.valueOf(b.get("code")).equals(codes.get(phone)))
            return answer(false, "验证码错误");
        codes.remove(phone);
        User u = new User("u" + ++seq);
        u.phone = phone;
        u.password = String.valueOf(b.get("passwd"));
        u.name = "彩友" + phone.substring(Math.max(0, phone.length() - 4));
        users.put(u.id, u);
        logins.put(phone, u.id);
        Social.user(r.server, u.id, u.name, u.icon);
        return signedIn(u, "注册成功");
    }

    /** QQ, Weibo and WeChat sign-in: an account per provider and id, made on first login. */
    synchronized Object login(ApiServer.Request r) throws ApiServer.Failure {
        String type = r.need("type");
        String openid = r.need("id");
        String token = r.need("token");
        if (!type.equals("qq") && !type.equals("weibo") && !type.equals("weixin"))
            throw new ApiServer.Failure("不支持的登录方式 " + type);
        if (type.equals("weixin") && !openid.equals(weixinTokens.get(token)))
            throw new ApiServer.Failure("3", "微信授权已失效，请重新登录");
        String key = type + ":" + openid;
        User u = users.get(logins.get(key));
        if (u == null) {
            u = new User("u" + ++seq);
            u.name = (type.equals("qq") ? "QQ用户" : type.equals("weibo") ? "微博用户" : "微信用户") + u.id.substring(1);
            users.put(u.id, u);
            logins.put(key, u.id);
            Social.user(r.server, u.id, u.name, u.icon);
        }
        return signedIn(u, "登录成功");
    }

    /** Signed with the login token (atoken): gives out the session id. */
    synchronized Object session(ApiServer.Request r) throws ApiServer.Failure {
        User u = users.get(r.need("user_id"));
        if (u == null)
            throw new ApiServer.Failure("2", "用户不存在");
        checkSigned(r, u.token);
        String sid = newToken();
        r.server.sessions.put(sid, u.id);
        return Json.obj("sid", sid, "phone", u.phone);
    }

    synchronized Object logout(ApiServer.Request r) throws ApiServer.Failure {
        caller(r);
        r.server.sessions.remove(r.q("sid"));
        return "ok";
    }

    /** The signed-in user on to the action's page: a path, or a page of /static/ by name (master_home_page_v1). */
    synchronized Object webLogin(ApiServer.Request r) throws ApiServer.Failure {
        User u = caller(r);
        String action = r.need("action");
        return URI.create((action.startsWith("/") ? action : "/static/" + action + ".html") + "?user_id=" + u.id);
    }

    /** Completing one's info: a code for the phone the signed-in user gives. */
    synchronized Object infoCode(ApiServer.Request r) throws ApiServer.Failure {
        User u = caller(r);
        String phone = r.need("phone");
        String owner = logins.get(phone);
        if (owner != null && !owner.equals(u.id))
            return answer(false, "该手机号已被其他账户使用");
        codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        codes.put("user:" + u.id, phone);
        return answer(true, "验证码已发送，请查收短信");
    }

    synchronized Object verify(ApiServer.Request r) throws ApiServer.Failure {
        User u = caller(r);
        String phone = codes.get("user:" + u.id);
        if (phone == null || !r.need("code").equals(codes.get(phone)))
            return answer(false, "验证码错误");
        codes.remove(phone);
        codes.remove("user:" + u.id);
        u.phone = phone;
        logins.put(phone, u.id);
        return answer(true, "手机号验证成功");
    }

    /** WeChat's exchange: a code from WeChat, used once, for the app's user's openid and a token. */
    synchronized Object weixinToken(ApiServer.Request r) throws ApiServer.Failure {
        String code = r.q("code");
        String appid = r.q("appid");
        if (code == null || code.isEmpty() || appid == null || usedCodes.contains(code))
            return Json.obj("errcode", 40029, "errmsg", "invalid code");
        usedCodes.add(code);
        String openid = "o" + md5(appid).substring(0, 16).toLowerCase();
        String token = newToken();
        weixinTokens.put(token, openid);
        return Json.obj("access_token", token, "expires_in", 7200, "refresh_token", newToken(), "openid", openid,
                "scope", "snsapi_userinfo");
    }
}
