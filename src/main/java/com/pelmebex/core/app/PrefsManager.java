/*
 * Singleton over the default SharedPreferences. Its typed getters and setters go through one
 * shared Editor and commit at once. It also derives settings from stored strings: the current
 * website, looked up by stored id among the OnlineSettings websites; the lottery subscription set,
 * kept as a semicolon-joined string; and random group tags that are created once and then kept.
 * init, or ensureInit through the AfterInit methods, must run before any other access, since prefs
 * and editor start null.
 */
package com.pelmebex.core.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.model.Website;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

public class PrefsManager {

    protected SharedPreferences prefs;
    /**
     * One Editor is reused for every put. Each put commits right away, so changes are written one
     * at a time.
     */
    protected Editor editor;
    public Context context;

    public void init(Context ctx) {
        this.context = ctx;
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        editor = prefs.edit();
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public Editor getEditor() {
        return editor;
    }

    private PrefsManager() {
    }

    public static PrefsManager instance = new PrefsManager();

    public static PrefsManager getInstance() {
        return instance;
    }

    public Website getCurrentWebsite() {
        // A missing id falls back to the online default and is saved. Later calls then keep that
        // choice even if the online default changes.
        String website_id = prefs.getString("website_id", null);
        if (TextUtils.isEmpty(website_id)) {
            website_id = OnlineSettings.getInstance().lotteryWebsiteId;
            prefs.edit().putString("website_id", website_id).commit();
        }

        for (Iterator iterator = OnlineSettings.getInstance().lotteryWebsites.iterator(); iterator.hasNext(); ) {
            Website website = (Website) iterator.next();
            // Matching is by website code. An id with no match falls back to Website.getDefault().
            if (website_id.equals(website.code)) {
                return website;
            }
        }
        return Website.getDefault();
    }

    private void ensureInit(Context ctx) {
        // Runs only while prefs is null, so an earlier init's context and preferences are kept.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            editor = prefs.edit();
        }
    }

    public boolean getBooleanAfterInit(Context ctx, String key) {
        ensureInit(ctx);
        return getBoolean(key);
    }

    public boolean getBoolean(String key) {
        // Missing keys read as false here, as 0 in getInt and as "" in getString.
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBooleanAfterInit(Context ctx, String key, boolean value) {
        ensureInit(ctx);
        putBoolean(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

    public float getFloatOrDefault(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value).commit();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).commit();
    }

    private String defaultLotteryKey() {
        // With nothing stored, subscriptions default to "shuangseqiu" only when the online flag is
        // set, and otherwise to an empty string.
        return OnlineSettings.getInstance().ssqSubEnabled ? "shuangseqiu" : "";
    }

    public boolean isSubscribed(String key) {
        return getSubscriptions().contains(key);
    }

    public HashSet getSubscriptions() {
        // The "empty" marker is removed after tokenizing, so it is never reported as a
        // subscription.
        HashSet lotteries = AppUtils.tokenize(getStringOrDefault("key_lottery_subscription", defaultLotteryKey()), ";");
        lotteries.remove("empty");
        return lotteries;
    }

    public void setSubscribed(String key, boolean subscribed) {
        HashSet set = getSubscriptions();
        if (subscribed) {
            set.add(key);
        } else {
            set.remove(key);
        }

        // An empty set is stored as the single marker "empty", which getSubscriptions strips out
        // again.
        if (set.size() == 0) {
            set.add("empty");
        }
        StringBuilder sb = new StringBuilder();
        // Joins the entries with ';' and skips empty strings. The order follows HashSet iteration,
        // so {a, b} may be stored as "a;b" or "b;a".
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            String p = (String) iterator.next();
            if (!TextUtils.isEmpty(p)) {
                sb.append(p).append(';');
            }
        }
        if (sb.length() > 0) {
            // Removes the trailing separator.
            sb.deleteCharAt(sb.length() - 1);
        }

        putString("key_lottery_subscription", sb.toString());
    }

    public HashSet getGroupTags() {
        String tags = getStringOrDefault("key_group_tag_name", null);
        // Tags are generated only when none are stored, and then saved, so later calls return the
        // same set.
        if (tags == null) {
            Random rand = new Random();
            StringBuilder sb = new StringBuilder();
            for (int i = 2; i < 11; i++) {
                // Builds nine tags for i from 2 to 10, each of the form g_i_r with r = |random|
                // mod i, for example g_3_2.
                sb.append("g_" + i + "_" + Math.abs(rand.nextInt()) % i).append(";");
            }
            tags = sb.toString();
            putString("key_group_tag_name", tags);
        }
        return AppUtils.tokenize(tags, ";");
    }

    public boolean isLivePushEnabled() {
        // Live push counts as enabled when the key has never been set.
        return getBooleanOrDefault("push_live_msg", true);
    }

    public void setLivePushEnabled(boolean enabled) {
        putBoolean("push_live_msg", enabled);
    }

}
