/*
 * Keeps the server-adjustable settings in one shared instance whose public fields readers use
 * directly. Because init applies the saved server copy after the bundled file, saved keys override
 * bundled ones. Keys missing from the saved copy keep their bundled values. shouldUpdateSettings
 * fetches and decrypts the platform config, applies its "settings" object and stores that JSON for
 * the next init. apply parses a few keys specially, and reflection writes every other key into the
 * public field of the same name.
 */
package com.pelmebex.core.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.pelmebex.core.R;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.ToolboxItem;
import com.pelmebex.core.io.IoUtils;
import com.pelmebex.core.model.Website;
import com.pelmebex.rank.model.FollowBanner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import mango.common.campaign.PackageDownloadInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settings the server may change. init reads the shipped res/raw/online_settings, then the copy last
 * fetched from the server (prefs "online_settings"); each JSON key names a field.
 */
public class OnlineSettings {
    /**
     * Created eagerly; apply mutates this one object in place, so callers holding it see every
     * update.
     */
    private static final OnlineSettings instance = new OnlineSettings();

    public String socialHost;
    public String socialHostAlt;
    public String userHost;
    public String staticFileUrl;
    public String resourceHost;
    public String userAgent = "";
    public String weixinTokenUrl;
    public String message;
    public String tipForPublishLive = "";
    public String lotteryWebsiteId;
    public String titleAppList;
    public String titleAppListSub;
    public String titleSupport;
    public String titleSupportSub;
    public String titleWeixin;
    public String titleWeixinSub;
    public String weixinName;
    public String weixinNumber;
    public String titleGroup;
    public String titleGroupSub;
    public String qqGroupNumber;
    public String qqGroupNumberKey;
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms. These defaults stand unless a settings JSON supplies the
     * key.
     */
    public long lotteryConfigUpdateInterval = 24 * 3600 * 1000L;
    public long onlineSettingUpdateInterval = 24 * 3600 * 1000L;
    public boolean ssqSubEnabled;
    public boolean appListEnabled;
    public boolean qqGroupEnabled;
    /**
     * These lists are cleared and refilled only when their key is present, so JSON without the key
     * leaves the earlier contents.
     */
    public ArrayList lotteryWebsites = new ArrayList();
    public ArrayList rankBanners = new ArrayList();
    public ArrayList toolboxItems = new ArrayList();
    /**
     * Both maps are replaced wholesale by apply, not merged.
     */
    public HashMap<String, PackageDownloadInfo> marketInfoMap = new HashMap<String, PackageDownloadInfo>();
    public HashMap<String, PackageDownloadInfo> marketConfigMap = new HashMap<String, PackageDownloadInfo>();

    public static OnlineSettings getInstance() {
        return instance;
    }

    public void init(Context context) {
        try {
            // One try covers both steps. If the bundled file fails, the saved copy is skipped too,
            // and an exception midway through apply keeps the keys already applied.
            apply(context, new String(IoUtils.readBytes(context.getResources().openRawResource(R.raw.online_settings)), "UTF-8"));
            String saved = context.getSharedPreferences("online_settings", Context.MODE_PRIVATE).getString("json", null);
            if (saved != null) {
                apply(context, saved);
            }
        } catch (Exception e) {
            DebugLog.logException("setting", e);
        }
    }

    /**
     * Fetches the settings from the server's platform config and keeps them for the next start.
     */
    public static void shouldUpdateSettings(final Context context) {
        PredictionApi.getInstance().getPlatformConfig(new ResultCallback() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                try {
                    // The result is treated as encrypted bytes; only its "settings" object is
                    // applied and stored.
                    String json = new JSONObject(new String(EncryptedRequest.decrypt((byte[]) result), "UTF-8"))
                            .getJSONObject("settings").toString();
                    instance.apply(context, json);
                    // Saving follows a successful apply, so JSON that fails to apply is never kept
                    // for the next start.
                    context.getSharedPreferences("online_settings", Context.MODE_PRIVATE).edit().putString("json", json).commit();
                } catch (Exception e) {
                    DebugLog.logException("setting", e);
                }
            }

            @Override
            public void handleError(Object error) {
                DebugLog.logDebug("setting", "settings not updated: " + error);
            }
        });
    }

    private void apply(Context context, String text) throws Exception {
        JSONObject json = new JSONObject(text);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equals("apiHost")) {
                // the saved choice of the test page wins; otherwise the API host comes from here
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                String current = prefs.getString("__c100_pfh_", null);
                // Trace: with nothing stored, the host goes into both keys. Later updates
                // overwrite it only while the stored host still equals the last recorded source
                // value.
                if (TextUtils.isEmpty(current) || current.equals(prefs.getString("__c100_pfh_src_", null))) {
                    String host = json.getString(key);
                    prefs.edit().putString("__c100_pfh_", host).putString("__c100_pfh_src_", host).commit();
                }
            } else if (key.equals("lotteryWebsites")) {
                JSONArray sites = json.getJSONArray(key);
                lotteryWebsites.clear();
                for (int i = 0; i < sites.length(); i++) {
                    JSONObject site = sites.getJSONObject(i);
                    // code, title and url are required, and a missing one throws JSONException.
                    // That aborts apply, leaving the list with only the sites before it; helpUrl
                    // is optional and available defaults to true.
                    lotteryWebsites.add(new Website(site.getString("code"), site.getString("title"),
                            site.optString("helpUrl"), site.getString("url"), site.optBoolean("available", true)));
                }
            } else if (key.equals("rankBanners")) {
                JSONArray banners = json.getJSONArray(key);
                rankBanners.clear();
                for (int i = 0; i < banners.length(); i++) {
                    JSONObject banner = banners.getJSONObject(i);
                    // Every banner field is optional, so a malformed banner object still adds an
                    // entry.
                    rankBanners.add(new FollowBanner(banner.optString("title"), banner.optString("url"), banner.optString("imageUrl")));
                }
            } else if (key.equals("toolboxItems")) {
                JSONArray items = json.getJSONArray(key);
                toolboxItems.clear();
                for (int i = 0; i < items.length(); i++) {
                    toolboxItems.add(ToolboxItem.fromJson(items.getJSONObject(i)));
                }
            } else if (key.equals("marketInfoMap") || key.equals("marketConfigMap")) {
                // The key is also the field name, so getField resolves marketInfoMap or
                // marketConfigMap directly.
                getClass().getField(key).set(this, PackageDownloadInfo.parsePackageInfos(json.getString(key)));
            } else {
                try {
                    Field field = getClass().getField(key);
                    // Only long, boolean and String fields are written; a public field of another
                    // type is skipped without a log. A value of the wrong JSON kind throws and
                    // ends apply.
                    if (field.getType() == long.class) {
                        field.setLong(this, json.getLong(key));
                    } else if (field.getType() == boolean.class) {
                        field.setBoolean(this, json.getBoolean(key));
                    } else if (field.getType() == String.class) {
                        field.set(this, json.getString(key));
                    }
                } catch (NoSuchFieldException e) {
                    // An unknown key is only logged, and the remaining keys are still applied.
                    DebugLog.logDebug("setting", "unknown setting " + key);
                }
            }
        }
    }
}
