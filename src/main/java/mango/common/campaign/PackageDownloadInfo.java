package mango.common.campaign;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelmebex.core.app.AppUtils;

public class PackageDownloadInfo extends DownloadInfo {
    public boolean installed;
    public String packageName;

    public PackageDownloadInfo(String s, String s1) {
        super(s);
        packageName = s1;
    }

    @Override
    public boolean isReady() {
        return installed;
    }

    @Override
    public void install(CampaignApp campaignapp, Context context) {
        AppUtils.openMarket(campaignapp.packageName, packageName, context);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append(getClass().getSimpleName()).append(" : ").append(packageName).toString();
    }

    public static final HashMap parsePackageInfos(String s) throws JSONException {
        JSONObject jsonobject = new JSONObject(s);
        HashMap hashmap = new HashMap();
        for (Iterator iterator = jsonobject.keys(); iterator.hasNext();) {
            String s1 = (String) iterator.next();
            JSONObject jsonobject1 = jsonobject.getJSONObject(s1);
            if (jsonobject1.optBoolean("enabled", true)) {
                PackageDownloadInfo packagedownloadinfo = new PackageDownloadInfo(s1, jsonobject1.getString("packageName"));
                hashmap.put(s1, packagedownloadinfo);
            }
        }

        return hashmap;
    }
}
