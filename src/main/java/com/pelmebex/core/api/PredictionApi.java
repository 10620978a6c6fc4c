/*
 * Builds the HTTP calls for lottery numbers, rankings, predictions, payments, user accounts and
 * social posts, and hands each one to a shared network queue. Each public method assembles a path
 * and a parameter map, then funnels into request or requestWithParams. Those either sign the query
 * through signUrl or append it plainly, pack it with a response parser and callback into a
 * RequestParams, and queue an EncryptedRequest. The singleton holds the current UserSession set by
 * setSession, and signUrl reads it on every signed call to add the session id and the signing
 * token. Without a session, signing falls back to an atoken parameter or to no token at all.
 */
package com.pelmebex.core.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.NetworkQueue;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.request.RequestParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared client: the constructor is private, so every caller goes through getInstance and
 * works against the same session and default parser.
 */
public class PredictionApi {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final PredictionApi instance = new PredictionApi();
    /**
     * Host builder captured once and used by the lottery-number, promotion and rank calls that
     * reference urls directly.
     */
    private ApiHosts urls = ApiHosts.getInstance();

    /**
     * Null until setSession is called; calls signed before that carry no sid and use no session
     * token in their signature.
     */
    private UserSession session = null;
    /**
     * Default parser for calls that need no dedicated parsing; it is passed unchanged into
     * RequestParams.
     */
    private ResponseParser listener = RequestParams.IDENTITY_PARSER;

    private PredictionApi() {
    }

    /**
     * Affects only later signUrl calls, since each URL is signed when its request is built;
     * passing null makes signing fall back to an atoken parameter.
     */
    public void setSession(UserSession session) {
        this.session = session;
    }

    public static PredictionApi getInstance() {
        return instance;
    }

    /**
     * Signed GET, so orders_id enters the signature together with the r timestamp and, when a
     * session is set, sid.
     */
    public void getTradeStatus(int requestCode, String ordersId, ResultCallback callback) {
        String url = ApiHosts.getInstance().buildUrl("/v2/trade/status");
        HashMap<String, String> params = AppUtils.toMap("orders_id", ordersId);
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, params, null, true);
    }

    /**
     * Writes app_flag into the caller's own map, and signUrl later adds r and sid to that same
     * map, so the caller sees those keys afterwards.
     */
    public void getTradeOrders(int requestCode, HashMap<String,String> params, ResultCallback callback) {
        String url = ApiHosts.getInstance().buildUrl("/v2/trade/orders");
        params.put("app_flag", AppConfig.getLotteryType());
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, params, null, true);
    }

    /**
     * Sends nothing when params is null or empty. The map is not put in the query; it is handed to
     * ValueMapParser, and only lottery_key goes into the URL.
     */
    public void getRankLanding(int requestCode, ResultCallback callback, String lotteryKey, HashMap<String, String> params) {
        if (params != null && params.size() > 0) {
            HashMap<String, String> extra = AppUtils.toMap("lottery_key", lotteryKey);
            request(requestCode, urls.buildUrl(extra, "v2/rank/landing"), callback, new ValueMapParser(this, params),
                    3, true);
        }
    }

    /**
     * data becomes the POST body through String.getBytes with the platform default charset, while
     * lottery_key travels in the signed query; a null data throws before anything is queued.
     */
    public void publishMaster(int requestCode, ResultCallback callback, String lotteryKey, String data) {
        String url = ApiHosts.getInstance().buildUrl("v2/master/publish");
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.POST,
                AppUtils.toMap("lottery_key", lotteryKey), data.getBytes(), true);
    }

    /**
     * start and count are turned into strings by concatenation, e.g. start 20 and count 10 are
     * sent as "20" and "10".
     */
    public void getMyPredictions(int requestCode, ResultCallback callback, String lotteryKey, int start, int count) {
        requestWithParams(requestCode, ApiHosts.getInstance().buildUrl("v2/master/myprediction"), callback, new ApiLogParser(this),
                3, true, Request.Method.GET, AppUtils.toMap(
                "lottery_key", lotteryKey,
                "start", start + "",
                "count", count + ""),
                null, true);
    }

    /**
     * forUpdate is passed through as the signing flag, so when it is false the parameters are
     * appended unsigned; issue is included only when non-empty.
     */
    public void getPredictDetail(int requestCode, ResultCallback callback, String masterId, String lotteryKey, String issue, boolean forUpdate) {
        String url = ApiHosts.getInstance().buildUrl("v3/rank/predictiondetail");
        HashMap<String, String> params = AppUtils.toMap("lottery_key", lotteryKey, "master_id", masterId);
        if (!TextUtils.isEmpty(issue))
            params.put("issue", issue);

        requestWithParams(requestCode, url, callback, new StyleParser(this, lotteryKey), 3, true, Request.Method.GET, params, null, forUpdate);
    }

    /**
     * With no session set, signUrl removes atoken from the query and uses it only as the signing
     * token; with a session set, the session token signs and atoken stays as an ordinary
     * parameter.
     */
    public void getUserSession(int requestCode, ResultCallback callback, String userId, String atoken) {
        String url = ApiHosts.getInstance().buildUrl("v1/user/session");
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET,
                AppUtils.toMap("user_id", userId, "atoken", atoken), null, true);
    }

    /**
     * Unsigned GET whose four parameters are appended in HashMap iteration order.
     */
    public void getRecentPredictions(int requestCode, ResultCallback callback, String lotteryKey, String masterId, int issueCount, String category, HashMap<String, String> envInfo) {
        requestWithParams(requestCode, ApiHosts.getInstance().buildUrl("v2/rank/recentprediction"), callback, new HistoryParser(this), 3, true, Request.Method.GET, AppUtils.toMap("master_id", masterId,
                "category", category,
                "lottery_key", lotteryKey,
                "issue_count", Integer.toString(issueCount)), null, false);
    }

    /**
     * The parameters are built into the URL by buildUrl and request adds none of its own, so this
     * call goes out unsigned.
     */
    public void getRecentResults(int requestCode, ResultCallback callback, String lotteryKey, String masterId, int issueCount, String category) {
        HashMap<String, String> params = AppUtils.toMap("master_id", masterId,
                "selected_category", category,
                "lottery_key", lotteryKey,
                "issue_count", Integer.toString(issueCount));
        request(requestCode, ApiHosts.getInstance().buildUrl(params, "v2/rank/recentresult"), callback, new SummaryParser(this), 3, true);
    }

    /**
     * lotteryKey is not sent; it only configures DataFieldParser.
     */
    public void getPredictData(int requestCode, ResultCallback callback, String lotteryKey, String masterId, String issue, String category) {
        HashMap<String, String> params = AppUtils.toMap("master_id", masterId,
                "category", category,
                "issue", issue);
        request(requestCode, ApiHosts.getInstance().buildUrl(params, "v2/rank/predictiondata"), callback, new DataFieldParser(this, lotteryKey), 3, true);
    }

    /**
     * master_type is left out entirely when empty; lotteryKey is passed to buildUrl as an extra
     * argument after the path.
     */
    public void getRankList(int requestCode, ResultCallback callback, String lotteryKey, String masterType, String orderBy, int start, int count) {
        HashMap<String, String> map = TextUtils.isEmpty(masterType)
                ? AppUtils.toMap("start", Integer.toString(start), "count", Integer.toString(count),"order_by", orderBy)
                : AppUtils.toMap("start", Integer.toString(start), "count", Integer.toString(count), "master_type", masterType, "order_by", orderBy);
        request(requestCode, ApiHosts.getInstance().buildUrl(map, "v2/rank/rank", lotteryKey), callback, new ObjectParser(this), 3, true);
    }

    /**
     * envInfo is given to MapParser rather than sent; only issue, lottery_key and master_id enter
     * the signed query.
     */
    public void getIssuePredictions(int requestCode, ResultCallback callback, HashMap<String, String> envInfo, String lotteryKey, String masterId, String issue) {
        String url = ApiHosts.getInstance().buildUrl("v2/rank/issueprediction");

        getInstance().requestWithParams(requestCode, url, callback, new MapParser(this, envInfo), 3, true, Request.Method.GET,
                AppUtils.toMap("issue", issue, "lottery_key", lotteryKey, "master_id", masterId), null, true);
    }

    /**
     * The parameters are placed in the URL by buildUrl, and requestWithParams receives null params
     * with signing off, so this POST has no body and no signature.
     */
    public void getPredictViews(int requestCode, ResultCallback callback, String masterId, String category) {
        requestWithParams(requestCode, ApiHosts.getInstance().buildUrl(AppUtils.toMap("master_id", masterId,
                "category", category), "/v2/rank/views"), callback, listener, 3, true, Request.Method.POST, null, null, false);
    }

    /**
     * Uses requestCode 0 and response type 2 with encryption off, unlike the type 3 encrypted
     * calls; the package name is concatenated straight into the query.
     */
    public void getPlatformConfig(ResultCallback callback) {
        String url = ApiHosts.getInstance().buildUrl("v1/c/p?p=" + AppConfig.packageName);
        request(0, url, callback, listener, 2, false);
    }

    /**
     * days and lotteryKey are joined into the query by plain string concatenation.
     */
    public void getLatestIssue(int requestCode, ResultCallback callback, String lotteryKey, int days) {
        request(requestCode, ApiHosts.getInstance().buildUrl("v1/issue/latest?basedon=" + days + "&lotterykey=" + lotteryKey), callback, listener, 3, true);
    }

    /**
     * useCache only configures CachedMapParser; the request sent is identical either way.
     */
    public void getLotteryConfig(int requestCode, ResultCallback callback, boolean useCache) {
        request(requestCode, urls.buildUrl("v1/lotterynums/config"), callback, new CachedMapParser(this, useCache), 3, true);
    }

    /**
     * A non-empty lotteryKey becomes an extra path segment, and the final URL is also handed to
     * CachedListParser.
     */
    public void getLatestNums(int requestCode, ResultCallback callback, HashMap<String, String> extraParser, String lotteryKey) {
        String url = urls.buildUrl("v1/lotterynums/latest");
        if (!TextUtils.isEmpty(lotteryKey)) {
            url = AppUtils.joinPath(url, lotteryKey);
        }

        request(requestCode, url, callback, new CachedListParser(this, url, extraParser), 3, true);
    }

    /**
     * parser must be non-null; its resultKey and the count become path arguments, and the same URL
     * is given to CachedBeanParser.
     */
    public void getNumsList(int requestCode, ResultCallback callback, RecordParser parser, int count) {
        String url = urls.buildUrl("v1/lotterynums/list", parser.resultKey, Integer.toString(count));
        request(requestCode, url, callback, new CachedBeanParser(this, url, parser), 3, true);
    }

    /**
     * Same URL shape as getNumsList with an issue segment in place of the count, parsed by the
     * non-caching BeanParser.
     */
    public void getNumsDetail(int requestCode, ResultCallback callback, RecordParser parser, String issue) {
        String url = urls.buildUrl("v1/lotterynums/detail", parser.resultKey, issue);
        request(requestCode, url, callback, new BeanParser(this, url, parser), 3, true);
    }

    /**
     * Only lotterykey is always sent; newstype, maxid and count are added only when positive, so 0
     * or a negative value leaves that parameter out.
     */
    public void getNewsList(int requestCode, ResultCallback callback, String lotteryKey, int newstype, int maxId, int count) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lotterykey", lotteryKey);
        if (newstype > 0)
            params.put("newstype", String.valueOf(newstype));
        if (maxId > 0)
            params.put("maxid", String.valueOf(maxId));
        if (count > 0)
            params.put("count", String.valueOf(count));

        String url = urls.buildUrl(params, "v1/news/list");
        request(requestCode, url, callback, new MatchesParser(this, url), 3, true);
    }

    public void getMissData(int requestCode, ResultCallback callback, String lotteryKey) {
        String url = ApiHosts.getInstance().buildUrl("/v1/missdata/data?lotterykey=" + lotteryKey);
        request(requestCode, url, callback, listener, 3, true);
    }

    /**
     * masterId is placed inside the path, and hasMore is sent as "1" or "0".
     */
    public void getPredictNums(int requestCode, ResultCallback callback, String userId, String masterId, int type, String refs, boolean hasMore) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("refs", refs);
        params.put("ismore", hasMore ? "1" : "0");
        params.put("predicttype", String.valueOf(type));
        String url = ApiHosts.getInstance().buildUrl(params, "/v1/predict/" + masterId + "/nums");
        request(requestCode, url, callback, listener, 3, true);
    }

    public void getPredictScore(int requestCode, ResultCallback callback, String lotteryKey) {
        request(requestCode, ApiHosts.getInstance().buildUrl("/v1/predict/predictscore/predict?lotterykey=" + lotteryKey), callback, listener, 3, true);
    }

    /**
     * Does nothing when recordParser is null, so the callback is never reached in that case.
     */
    public void getAllNums(int requestCode, ResultCallback callback, RecordParser recordParser, int offset, boolean hasTotal) {
        if (recordParser != null) {

            int count = offset;
            // offset is used as the count; zero or negative falls back to 1500, e.g. offset 0
            // sends count=1500 while offset 200 sends count=200.
            if(offset<=0)
                count = 1500;

            String url = urls.buildUrl(AppUtils.toMap("count", Integer.toString(count)), "v1/lotterynums/all/", recordParser.resultKey);
            request(requestCode, url, callback, new ListBeanParser(this, url, recordParser), 3, true);
        }
    }

    /**
     * All six values are placed in the query by buildUrl; the POST has no body and is unsigned,
     * and requestWithParams strips the query before writing its debug log line.
     */
    public void login(int requestCode, ResultCallback callback, String type, String passwd, String username, String refresh_token, String appId, String channel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", username);
        params.put("token", passwd);
        params.put("type", type);
        params.put("weixin_refresh_token", refresh_token);
        params.put("weixin_appid", appId);
        params.put("channel", channel);

        requestWithParams(requestCode, ApiHosts.getInstance().buildUrl(params, "/v1/user/login"), callback, listener, 3, true, Request.Method.POST, null, null, false);
    }

    /**
     * Returns the signed URL string instead of queueing a request; its r timestamp is fixed at the
     * moment of this call.
     */
    public String getMasterLoginUrl(String type) {
        String url = ApiHosts.getInstance().buildUrl("/v1/user/masterlogin");
        HashMap<String, String> params = new HashMap<>(1);
        params.put("action", type);
        return signUrl(url, params);
    }

    /**
     * Takes the host from OnlineSettings.socialHost over http rather than from ApiHosts, then
     * signs it the same way as getMasterLoginUrl.
     */
    public String getWebLoginUrl(String type) {
        String url = "http://" + OnlineSettings.getInstance().socialHost + "/api/v1/user/weblogin";
        HashMap<String, String> params = new HashMap<>(1);
        params.put("action", type);
        return signUrl(url, params);
    }

    /**
     * Signed POST with no parameters of its own, so the signature covers only r and, when a
     * session is set, sid and the token; it uses response type 1.
     */
    public void logout(int requestCode, ResultCallback callback, String sessionId, String userId) {
        String url = ApiHosts.getInstance().buildUrl("/v1/user/logout");

        requestWithParams(requestCode, url, callback, listener, 1, true, Request.Method.POST, null, null, true);
    }

    public void donate(int requestCode, ResultCallback callback, String userId, String speak, String price, String channel, String ip) {
        String url = ApiHosts.getInstance().buildUrl("/v1/trade/donation");
        HashMap<String, String> params = AppUtils.toMap("nick_name", userId, "speak", speak, "number", price);
        // Picks one of four parameter sets: channel and user_ip are each added only when
        // non-empty, e.g. channel "x" with an empty ip yields nick_name, speak, number and
        // channel.
        if (!TextUtils.isEmpty(channel))
        {
            if (!TextUtils.isEmpty(ip))
                params = AppUtils.toMap("nick_name", userId, "speak", speak, "number", price, "channel", channel, "user_ip", ip);
            else
                params = AppUtils.toMap("nick_name", userId, "speak", speak, "number", price, "channel", channel);
        }
        else if (!TextUtils.isEmpty(ip))
        {
            params = AppUtils.toMap("nick_name", userId, "speak", speak, "number", price, "user_ip", ip);
        }
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, params, null, true);
    }

    public void getReferInfo(int requestCode, ResultCallback callback, int event) {
        String url = urls.buildUrl("/v2/promotion/referinfo");
        HashMap<String, String> params = new HashMap<>();
        // event is sent only when positive.
        if (event > 0)
            params.put("event", event + "");
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, params, null, true);
    }

    public void bindReferer(int requestCode, String refererCode, ResultCallback callback, int event) {
        // A null or empty code is normalised to an empty string, so referer_code is always
        // present.
        if (TextUtils.isEmpty(refererCode))
            refererCode = "";

        String url = urls.buildUrl("/v2/promotion/referbind");
        HashMap<String, String> params = AppUtils.toMap("referer_code", refererCode);
        if (event > 0)
            params.put("event", event + "");
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, params, null, true);
    }

    public void getCaibiList(int requestCode, ResultCallback callback) {
        String url = urls.buildUrl("/v2/promotion/caibilist");
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, null, null, true);
    }

    public void getTaocanProducts(int requestCode, ResultCallback callback) {
        String url = urls.buildUrl("/v3/taocan/products");
        // app_channel and app_flag come from AppConfig rather than from the caller.
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET,
                AppUtils.toMap("app_channel", AppConfig.umengChannel, "app_flag", AppConfig.getLotteryType()),
                null, true);
    }

    public void getCaibiBalance(int requestCode, ResultCallback callback) {
        String url = ApiHosts.getInstance().buildUrl("/v2/caibi/balance");
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, null, null, true);
    }

    public void getCaibiProducts(int requestCode, ResultCallback callback) {
        String url = ApiHosts.getInstance().buildUrl("/v2/caibi/products");
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, null, null, true);
    }

    public void getCaibiHistory(int requestCode, String type, ResultCallback callback) {
        String url = ApiHosts.getInstance().buildUrl("/v2/caibi/history");
        getInstance().requestWithParams(requestCode, url, callback, new ListParser(this), 3, true, Request.Method.GET, AppUtils.toMap("type", type), null, true);
    }

    public void rankPay(int requestCode, ResultCallback callback, HashMap<String, String> params) {
        String url = ApiHosts.getInstance().buildUrl("/v2/caibi/rankpay");
        // Like getTradeOrders, this writes app_flag and app_channel into the caller's map, which
        // signing then extends further.
        params.put("app_flag", AppConfig.getLotteryType());
        params.put("app_channel", AppConfig.umengChannel);
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, params, null, true);
    }

    public void getUserInfo(int requestCode, ResultCallback callback, String userId) {
        // Uses the static ApiHosts.buildApiUrl; id is sent only when non-empty, leaving just the
        // signing parameters otherwise.
        String url = ApiHosts.buildApiUrl("/v1/user/info");
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId))
            params.put("id", userId);
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, params, null, true);
    }

    public void getFollowCount(int requestCode, ResultCallback callback, String userId) {
        String url = ApiHosts.buildApiUrl("/v4/social/followcount");
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId))
            params.put("user_id", userId);
        // Signed but sent with encryption off, as are the social calls below.
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.GET, params, null, true);
    }

    public void getSocialList(int requestCode, ResultCallback callback, String sortBy, String topic, String maxId, String userId, boolean showMine, boolean showWithImg, boolean showPredictOnly) {
        String url = ApiHosts.buildApiUrl("/v4/social/list");
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId))
            params.put("author_id", userId);

        // maxId is used only when sortBy is set: it becomes max_id for "id" and max_time for
        // "up_time", and any other sort value drops it.
        if (!TextUtils.isEmpty(sortBy)) {
            params.put("order", sortBy);
            if (!TextUtils.isEmpty(maxId))
            {
                if (sortBy.equals("id"))
                    params.put("max_id", maxId);
                else if (sortBy.equals("up_time"))
                    params.put("max_time", maxId);
            }
        }
        // HashMap.put replaces, so showMine with a logged-in user overrides an author_id taken
        // from userId.
        if (showMine && UserSession.isLoggedIn())
            params.put("author_id", UserSession.getCurrent().id);
        if (!TextUtils.isEmpty(topic))
            params.put("topic_id", topic);

        if (showWithImg)
            params.put("hasimages", "1");

        if (showPredictOnly)
            params.put("is_predict", "1");

        // Unsigned, so the parameters are appended in HashMap iteration order.
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.GET, params, null, false);
    }

    public void getMessage(int requestCode, ResultCallback callback, String messageId) {
        // messageId, and page in the next call, are path segments; no parameters are added and the
        // request is unsigned.
        String url = ApiHosts.buildApiUrl("/v4/social/message/" + messageId);
        getInstance().request(requestCode, url, callback, listener, 3, false);
    }

    public void getCommentList(int requestCode, ResultCallback callback, String messageId, int page) {
        String url = ApiHosts.buildApiUrl("/v4/social/commentlist/" + messageId + "/" + page);
        getInstance().request(requestCode, url, callback, listener, 3, false);
    }

    public void postComment(int requestCode, ResultCallback callback, String messageId, String comment, String commentId, String replyTo) {
        String url = ApiHosts.buildApiUrl("/v4/social/comment");
        // The comment text is sent as reply_to_message; each optional field is added only when
        // non-empty.
        HashMap<String, String> params = AppUtils.toMap("message", messageId);
        if (!TextUtils.isEmpty(comment))
            params.put("reply_to_message", comment);

        if (!TextUtils.isEmpty(commentId))
            params.put("reply_to_comment", commentId);
        if (!TextUtils.isEmpty(replyTo))
            params.put("reply_to_user", replyTo);

        getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.POST, params, null, true);
    }

    public void setMessageUp(int requestCode, ResultCallback callback, boolean up, String messageId) {
        // up only chooses between the upmessage and unupmessage paths; the parameters are the
        // same.
        String url = ApiHosts.buildApiUrl("/v4/social/" + (up == true ? "upmessage" : "unupmessage"));
        HashMap<String, String> params = AppUtils.toMap("message_id", messageId);
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.GET, params, null, true);
    }

    public void getFollowList(int requestCode, ResultCallback callback, String userId, String maxId, boolean followMe) {
        String url = ApiHosts.buildApiUrl("/v4/social/followlist");
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(maxId))
            params.put("max_id", maxId);

        if (followMe)
            params.put("follow_me", "true");

        if (!TextUtils.isEmpty(userId))
            params.put("user_id", userId);    //查别人的

        // Signing is tied to userId being empty, so a lookup for a given user goes out unsigned.
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.GET, params, null, TextUtils.isEmpty(userId));
    }

    public void canPublishPredict(int requestCode, ResultCallback callback, String predictId, String lotterykey) {
        HashMap<String, String> params = new HashMap<>();
        String url = ApiHosts.buildApiUrl("/v4/social/canpublishpredict");
        // Each filter is added only when non-empty, so both may be absent.
        if (!TextUtils.isEmpty(predictId))
            params.put("predict_id", predictId);
        if (!TextUtils.isEmpty(lotterykey))
            params.put("lottery_key", lotterykey);
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.GET, params, null, true);
    }

    public void publishSocial(int requestCode, ResultCallback callback, String message, String predict, String images, String topic) {
        // An empty message sends nothing. Otherwise predict is wrapped as a predict_data field of
        // a JSON POST body, while message, images and topic_id travel in the signed query.
        if (!TextUtils.isEmpty(message)) {
            String url = ApiHosts.buildApiUrl("/v4/social/publish");
            HashMap<String, String> params = AppUtils.toMap("message", message);
            if (!TextUtils.isEmpty(images))
                params.put("images", images);

            if (!TextUtils.isEmpty(topic))
                params.put("topic_id", topic);

            JSONObject json = new JSONObject();
            try {
                json.put("predict_data", predict);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.POST, params, json.toString().getBytes(), true);
        }
    }

    public void isFollowing(int requestCode, ResultCallback callback, String userId) {
        String url = ApiHosts.buildApiUrl("/v4/social/isfollow");
        HashMap<String, String> params = AppUtils.toMap("user_id", userId);
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.GET, params, null, true);
    }

    public void setFollow(int requestCode, ResultCallback callback, String userId, boolean follow) {
        // follow only selects the follow or unfollow path; user_id is sent either way.
        String url = follow == true ? ApiHosts.buildApiUrl("/v4/social/follow") : ApiHosts.buildApiUrl("/v4/social/unfollow");
        HashMap<String, String> params = AppUtils.toMap("user_id", userId);
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.GET, params, null, true);
    }

    public void getQiniuAuth(int requestCode, ResultCallback callback) {
        String url = ApiHosts.buildApiUrl("/v4/social/qiniuauth");
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.GET, null, null, true);
    }

    public void sendVerifyCode(int requestCode, ResultCallback callback, String phone) {
        // An empty phone sends nothing and the callback is never invoked; verifyCode follows the
        // same rule for an empty code.
        if(!TextUtils.isEmpty(phone)){
            String url = ApiHosts.buildApiUrl("/v3/userinfo/sendcode");
            HashMap<String,String> params = new HashMap<>();
            params = AppUtils.toMap("phone",phone);
            getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, params, null, true);
        }
    }

    public void verifyCode(int requestCode, ResultCallback callback, String code) {
        if(!TextUtils.isEmpty(code)){
            String url = ApiHosts.buildApiUrl("/v3/userinfo/verify");
            HashMap<String,String> params = new HashMap<>();
            params = AppUtils.toMap("code",code);
            getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, params, null, true);
        }
    }

    /**
     * Throttles through a seconds timestamp in preferences; with nothing stored, the default 0
     * makes dtime the whole epoch in seconds, so the first call goes through.
     */
    public void getMessageQueueLength(int requestCode, ResultCallback callback) {
        // at most one request every five minutes
        long dtime = System.currentTimeMillis() / 1000 - PrefsManager.getInstance().getIntOrDefault("key_msg_tip_time", 0);
        // E.g. stored 1000 and now 1200 gives dtime 200, which is under 300, so nothing is sent;
        // at 1300 dtime reaches 300 and the request proceeds.
        if (dtime >= 5 * 60) {
            // The time is saved before the request is queued, so a request that fails still blocks
            // another try for five minutes.
            PrefsManager.getInstance().putInt("key_msg_tip_time", (int) (System.currentTimeMillis() / 1000));
            String url = ApiHosts.buildApiUrl("/v3/social/mqlen");
            getInstance().requestWithParams(requestCode, url, callback, new MsgTipParser(this), 3, true, Request.Method.GET, null, null, true);
        }
    }

    public void getMessageQueue(int requestCode, ResultCallback callback, String maxId) {
        String url = ApiHosts.buildApiUrl("/v4/social/mqlist");
        HashMap<String, String> params = new HashMap<>();
        // Without maxId the map stays empty, so only the signing parameters are sent.
        if (!TextUtils.isEmpty(maxId))
            params = AppUtils.toMap("max_id", maxId);
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.GET, params, null, true);
    }

    public void markMessageRead(int requestCode, ResultCallback callback, String messageId) {
        String url = ApiHosts.buildApiUrl("/v4/social/readmq");
        HashMap<String, String> params = new HashMap<>();
        // An empty messageId sends read_all=1 to mark everything read; otherwise only that id is
        // sent.
        params = TextUtils.isEmpty(messageId) ? AppUtils.toMap("read_all", "1") : AppUtils.toMap("id", messageId);
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.GET, params, null, true);
    }

    public void deleteMessages(int requestCode, ResultCallback callback, String messageId) {
        String url = ApiHosts.buildApiUrl("/v4/social/deletemq");
        HashMap<String, String> params = new HashMap<>();
        // Same choice as markMessageRead: an empty id sends delete_all=1, otherwise just that id.
        params = TextUtils.isEmpty(messageId) ? AppUtils.toMap("delete_all", "1") : AppUtils.toMap("id", messageId);
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, false, Request.Method.GET, params, null, true);
    }

    public void getRankFeat(int requestCode, ResultCallback callback, String userId) {
        String url = urls.buildUrl("v2/rank/feat");
        HashMap<String, String> params = new HashMap<>();
        // user_id is always put, even when userId is null or empty, and the request is unsigned.
        params.put("user_id", userId);
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.GET, params, null, false);
    }

    public void registerVerifyCode(int requestCode, ResultCallback callback, String phone) {
        // The phone goes in a JSON POST body; the URL has no query and is unsigned, and register
        // and phoneLogin below follow the same pattern.
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = json.toString();
        String url = ApiHosts.getInstance().buildUrl("v1/user/registverifycode");
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.POST, null, body.getBytes(), false);
    }

    public void register(int requestCode, ResultCallback callback, String phone, String passwd, String code) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("passwd", passwd);
            json.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = json.toString();
        String url = ApiHosts.getInstance().buildUrl("v1/user/register");
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.POST, null, body.getBytes(), false);
    }

    public void phoneLogin(int requestCode, ResultCallback callback, String phone, String passwd) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = json.toString();
        String url = ApiHosts.getInstance().buildUrl("v1/user/phonelogin");
        getInstance().requestWithParams(requestCode, url, callback, listener, 3, true, Request.Method.POST, null, body.getBytes(), false);
    }

    /**
     * Shorthand for an unsigned GET with no extra parameters and no body, so url must already hold
     * any query it needs.
     */
    public void request(int requestCode, String url, ResultCallback callback, ResponseParser parser, int responseType, boolean encrypted) {
        requestWithParams(requestCode, url, callback, parser, responseType, encrypted, Request.Method.GET, null, null, false);
    }

    /**
     * Common path for every call: it finalises the query, copies all settings into a RequestParams
     * and queues it, returning without waiting for a response.
     */
    public void requestWithParams(int requestCode, String url, ResultCallback callback, ResponseParser parser,
                                  int responseType, boolean encrypted, int httpMethod,
                                  HashMap<String, String> params, byte[] body, boolean shouldSign) {
        if (shouldSign) {
            // signUrl appends its own "?v=" to url, so a signed url must not already contain a
            // query.
            url = signUrl(url, params);
        }
        else if (params != null && params.size() != 0) {
            // Unsigned path: each entry is written as key=value& with the values exactly as given.
            StringBuilder buf = new StringBuilder();
            buf.append(url).append('?');

            for (Map.Entry<String, String> entry : params.entrySet()) {
                buf.append(entry.getKey()).append("=").append(entry.getValue()).append('&');
            }

            // Drops the trailing '&', e.g. {a=1, b=2} builds url?a=1&b=2& before trimming; this
            // branch runs only with at least one entry, so an '&' is always present.
            buf.setLength(buf.length() - 1);
            url = buf.toString();
        }

        RequestParams req = new RequestParams();
        req.requestCode = requestCode;
        req.url = url;
        req.method = httpMethod;
        req.encrypted = encrypted;
        req.responseType = responseType;
        req.body = body;
        req.parser = parser;
        req.resultCallback = callback;

        // the query string may carry the session id or credentials, so only the path is logged
        String logUrl = req.url;
        // Keeps only the text before the first '?', so the query with its sid and signature never
        // reaches the debug log.
        if (logUrl != null && logUrl.indexOf('?') >= 0) {
            logUrl = logUrl.substring(0, logUrl.indexOf('?'));
        }
        DebugLog.logDebug("api", "Going to request " + logUrl);

        // The request is handed to the shared queue; the parser and callback stored in req handle
        // whatever comes back.
        NetworkQueue.getInstance().add(new EncryptedRequest(req));
    }

    /**
     * Appends the parameters to the url together with a signature made from the
     * sorted parameters and the session token.
     */
    public String signUrl(String url, HashMap<String, String> params) {
        // A null map is replaced so r can still be added; a non-null caller map is modified in
        // place.
        if (params == null) {
            params = new HashMap<>();
        }
        // The millisecond timestamp makes each signed URL differ even for identical parameters.
        params.put("r", Long.toString(System.currentTimeMillis()));

        // Token source order: the session token when a session is set, otherwise an atoken
        // parameter, otherwise none.
        String token = null;
        if (session != null) {
            params.put("sid", session.sid);
            token = session.token;
        } else if (params.containsKey("atoken")) {
            token = params.get("atoken");
            // Removed so atoken is used only as hash input and never appears in the URL.
            params.remove("atoken");
        }

        // Sorting by key makes the signature input independent of HashMap order; keys and values
        // are concatenated without separators, e.g. {sid=s1, r=5, id=7} gives "id7r5sids1" before
        // the token is appended.
        TreeMap<String, String> sortedMap = new TreeMap<>(params);
        Iterator<String> iter = sortedMap.keySet().iterator();
        StringBuilder builder = new StringBuilder();

        while (iter.hasNext()) {
            String key = iter.next();
            String value = sortedMap.get(key);
            builder.append(key).append(value);
        }

        // With no token, the signature covers only the sorted parameters.
        if (token != null) {
            builder.append(token);
        }

        // Keeps the ten characters from offset 7 through 16 of the digest string, which requires
        // AppUtils.md5 to return at least 17 characters.
        String md5 = AppUtils.md5(builder.toString()).substring(7, 17);
        builder.setLength(0);
        // The query begins with v, then every parameter, including r and sid, is appended in
        // HashMap order; that order does not affect the signature, which was built from the sorted
        // copy.
        builder.append(url).append("?v=").append(md5);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append("&").append(entry.getKey()).append("=")
                    .append(entry.getValue());
        }

        return builder.toString();
    }
}
