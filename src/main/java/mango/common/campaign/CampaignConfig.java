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

    public AppList getAppList(String s) {
        return (AppList)appLists.get(s);
    }

    public CampaignConfig(String s) throws JSONException {
        downloadInfos = new HashMap();
        apps = new HashMap();
        appLists = new HashMap();
        JSONObject jsonobject = new JSONObject(s);
        formatVersion = jsonobject.optInt("formatVersion", 1);
        if (formatVersion > 1) {
            DebugLog.logDebug("campaign", "My max format version 1 is lower than server format version " + formatVersion);
            return;
        }
        JSONObject jsonobject1 = jsonobject.getJSONObject("downloadInfoMap");
        Iterator iterator = jsonobject1.keys();
        do {
            if (!iterator.hasNext())
                break;
            String s5 = (String)iterator.next();
            JSONObject jsonobject7 = jsonobject1.getJSONObject(s5);
            if (jsonobject7.optBoolean("enabled", true)) {
                DownloadInfo downloadinfo1 = null;
                if (jsonobject7.has("packageName"))
                    downloadinfo1 = new PackageDownloadInfo(s5, jsonobject7.getString("packageName"));
                else if (jsonobject7.has("fileUrl"))
                    downloadinfo1 = new ApkDownloadInfo(s5, jsonobject7.getString("fileUrl"));
                else if (jsonobject7.has("webPage"))
                    downloadinfo1 = new WebPageDownloadInfo(s5, jsonobject7.getString("webPage"));
                if (downloadinfo1 != null)
                    downloadInfos.put(s5, downloadinfo1);
            }
        } while (true);
        JSONObject jsonobject2 = jsonobject.getJSONObject("appMap");
        Iterator iterator1 = jsonobject2.keys();
        do {
            if (!iterator1.hasNext())
                break;
            String s4 = (String)iterator1.next();
            JSONObject jsonobject6 = jsonobject2.getJSONObject(s4);
            if (jsonobject6.optBoolean("enabled", true)) {
                CampaignApp app1 = new CampaignApp();
                app1.title = jsonobject6.optString("title");
                app1.packageName = jsonobject6.optString("packageName");
                app1.description = jsonobject6.optString("description");
                app1.slogan = jsonobject6.optString("slogan");
                app1.icon = jsonobject6.optString("icon");
                app1.size = jsonobject6.optString("size");
                JSONArray jsonarray = jsonobject6.optJSONArray("downloadInfo");
                int i = jsonarray != null ? jsonarray.length() : 0;
                for (int j = 0; j < i; j++) {
                    String s6 = jsonarray.getString(j);
                    DownloadInfo downloadinfo = (DownloadInfo)downloadInfos.get(s6);
                    if (downloadinfo != null)
                        app1.downloads.add(downloadinfo);
                    else
                        DebugLog.logVerbose("campaign", (new StringBuilder()).append("No download info with id ").append(s6).toString());
                }

                apps.put(s4, app1);
            }
        } while (true);
        JSONObject jsonobject3 = jsonobject.getJSONObject("downloadConfigMap");
        Iterator iterator2 = jsonobject3.keys();
        do {
            if (!iterator2.hasNext())
                break;
            String s1 = (String)iterator2.next();
            AppList applist = new AppList();
            JSONArray jsonarray1 = jsonobject3.getJSONArray(s1);
            int k = jsonarray1.length();
            for (int l = 0; l < k; l++) {
                String s3 = jsonarray1.getString(l);
                CampaignApp app2 = (CampaignApp)apps.get(s3);
                if (app2 != null)
                    applist.apps.add(app2);
                else
                    DebugLog.logVerbose("campaign", (new StringBuilder()).append("No app with id ").append(s3).toString());
            }

            appLists.put(s1, applist);
        } while (true);
    }
}
