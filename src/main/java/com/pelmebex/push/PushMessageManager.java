package com.pelmebex.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.push.message.BaseMessage;
import com.pelmebex.push.message.ResultMessage;
import com.pelmebex.push.message.TitleMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

/**
 * Push tags and payloads. The push service sends to tags: the subscribed lotteries' keys (draw
 * results) and the user's group tags. A payload is a message model's JSON; its "type" picks the
 * model.
 */
public class PushMessageManager {
    /** A draw result: key (lottery), issue, result. Shown only for a subscribed lottery. */
    public static final int TYPE_RESULT = 1;
    /** A notice: ticker, title, content. */
    public static final int TYPE_TITLE = 2;

    private static final PushMessageManager instance = new PushMessageManager();

    public static PushMessageManager getInstance() {
        return instance;
    }

    /** Hands the subscriptions and group tags to the push service, replacing the ones it had. */
    public void updateTags(Context context) {
        PrefsManager prefs = PrefsManager.getInstance();
        HashSet tags = new HashSet(prefs.getSubscriptions());
        tags.addAll(prefs.getGroupTags());
        PushManager.getInstance().setTag(context, (String[]) tags.toArray(new String[tags.size()]));
    }

    /** Shows a payload as a notification; returns the message, or null when it shows none. */
    public BaseMessage showMessage(Context context, String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            switch (json.optInt("type")) {
            case TYPE_RESULT:
                ResultMessage result = new ResultMessage();
                result.fromJson(json);
                if (!PrefsManager.getInstance().isSubscribed(result.key))
                    return null;
                String title = TrendHelper.getDisplayNameByCode(result.key) + "第" + result.issue + "期开奖";
                notify(context, result, title, title, result.result);
                return result;
            case TYPE_TITLE:
                TitleMessage notice = new TitleMessage();
                notice.fromJson(json);
                notify(context, notice, notice.ticker, notice.title, notice.content);
                return notice;
            default:
                return null;
            }
        } catch (JSONException e) {
            DebugLog.logDebug("push", "bad payload " + payload);
            return null;
        }
    }

    private void notify(Context context, BaseMessage message, String ticker, String title, String content) {
        Intent open = AppUtils.createLauncherIntent(context);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, message.id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AppUtils.showNotification(message.id, DrawableRes.icon, null, ticker, title, content, null, pending, true, context);
    }
}
