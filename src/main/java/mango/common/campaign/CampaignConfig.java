/*
 * Parses the campaign JSON into three linked maps in a fixed order: download options by id, then
 * apps by id that refer to those downloads, then app lists by key that refer to those apps. Each
 * stage looks up ids in the map built before it, so an unknown id is logged and skipped instead of
 * failing. Entries with "enabled": false are left out, and a formatVersion above 1 leaves all maps
 * empty. A missing section or a wrongly typed value throws JSONException from the constructor.
 */
package mango.common.campaign;

import com.pelmebex.core.app.DebugLog;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignConfig {

    public HashMap appLists;
    public HashMap apps;
    public int formatVersion;
    public HashMap downloadInfos;

    /**
     * Returns null when downloadConfigMap had no such key or parsing stopped on a newer format.
     */
    public AppList getAppList(String appKey) {
        return (AppList)appLists.get(appKey);
    }

    public CampaignConfig(String json) throws JSONException {
        downloadInfos = new HashMap();
        apps = new HashMap();
        appLists = new HashMap();
        JSONObject config = new JSONObject(json);
        // A missing formatVersion counts as 1.
        formatVersion = config.optInt("formatVersion", 1);
        if (formatVersion > 1) {
            DebugLog.logDebug("campaign", "My max format version 1 is lower than server format version " + formatVersion);
            // Leaves every map empty, so getAppList returns null for every key.
            return;
        }
        JSONObject downloadInfoMap = config.getJSONObject("downloadInfoMap");
        Iterator downloadIds = downloadInfoMap.keys();
        do {
            if (!downloadIds.hasNext())
                break;
            String downloadId = (String)downloadIds.next();
            JSONObject downloadJson = downloadInfoMap.getJSONObject(downloadId);
            if (downloadJson.optBoolean("enabled", true)) {
                DownloadInfo download = null;
                // The first key present wins, in the order packageName, fileUrl, webPage. An entry
                // with both packageName and fileUrl becomes a PackageDownloadInfo, and an entry
                // with none of the three is dropped.
                if (downloadJson.has("packageName"))
                    download = new PackageDownloadInfo(downloadId, downloadJson.getString("packageName"));
                else if (downloadJson.has("fileUrl"))
                    download = new ApkDownloadInfo(downloadId, downloadJson.getString("fileUrl"));
                else if (downloadJson.has("webPage"))
                    download = new WebPageDownloadInfo(downloadId, downloadJson.getString("webPage"));
                if (download != null)
                    downloadInfos.put(downloadId, download);
            }
        } while (true);
        JSONObject appMap = config.getJSONObject("appMap");
        Iterator appIds = appMap.keys();
        do {
            if (!appIds.hasNext())
                break;
            String appId = (String)appIds.next();
            JSONObject appJson = appMap.getJSONObject(appId);
            if (appJson.optBoolean("enabled", true)) {
                CampaignApp app = new CampaignApp();
                // optString turns absent fields into empty strings.
                app.title = appJson.optString("title");
                app.packageName = appJson.optString("packageName");
                app.description = appJson.optString("description");
                app.slogan = appJson.optString("slogan");
                app.icon = appJson.optString("icon");
                app.size = appJson.optString("size");
                JSONArray appDownloadIds = appJson.optJSONArray("downloadInfo");
                // A missing or non-array downloadInfo leaves the app with no downloads, so its
                // hasDownload is false.
                int downloadCount = appDownloadIds != null ? appDownloadIds.length() : 0;
                for (int j = 0; j < downloadCount; j++) {
                    String downloadId = appDownloadIds.getString(j);
                    DownloadInfo download = (DownloadInfo)downloadInfos.get(downloadId);
                    // Disabled or unknown download ids are skipped, and the remaining ids keep
                    // their order.
                    if (download != null)
                        app.downloads.add(download);
                    else
                        DebugLog.logVerbose("campaign", (new StringBuilder()).append("No download info with id ").append(downloadId).toString());
                }

                apps.put(appId, app);
            }
        } while (true);
        JSONObject downloadConfigMap = config.getJSONObject("downloadConfigMap");
        Iterator appKeys = downloadConfigMap.keys();
        do {
            if (!appKeys.hasNext())
                break;
            String appKey = (String)appKeys.next();
            AppList appList = new AppList();
            // Each key maps to an array of app ids, and the same CampaignApp object can appear in
            // several lists.
            JSONArray listAppIds = downloadConfigMap.getJSONArray(appKey);
            int appCount = listAppIds.length();
            for (int j = 0; j < appCount; j++) {
                String appId = listAppIds.getString(j);
                CampaignApp app = (CampaignApp)apps.get(appId);
                if (app != null)
                    appList.apps.add(app);
                else
                    DebugLog.logVerbose("campaign", (new StringBuilder()).append("No app with id ").append(appId).toString());
            }

            appLists.put(appKey, appList);
        } while (true);
    }
}
