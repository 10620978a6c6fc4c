/*
 * Download option that goes through another installed app. It is ready only while the package
 * named here is installed, and install opens that app's market page for the promoted app's
 * package. parsePackageInfos builds such options from a JSON object keyed by id and skips entries
 * with enabled false.
 */
package mango.common.campaign;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelmebex.core.app.AppUtils;

public class PackageDownloadInfo extends DownloadInfo {
    /**
     * Starts false and is set by AppList.refreshInstallState, so the option is not ready until
     * that call runs.
     */
    public boolean installed;
    public String packageName;

    public PackageDownloadInfo(String name, String packageName) {
        super(name);
        this.packageName = packageName;
    }

    @Override
    public boolean isReady() {
        return installed;
    }

    @Override
    public void install(CampaignApp app, Context context) {
        AppUtils.openMarket(app.packageName, packageName, context);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append(getClass().getSimpleName()).append(" : ").append(packageName).toString();
    }

    public static final HashMap parsePackageInfos(String json) throws JSONException {
        JSONObject infoMap = new JSONObject(json);
        HashMap infos = new HashMap();
        for (Iterator iterator = infoMap.keys(); iterator.hasNext();) {
            String id = (String) iterator.next();
            JSONObject info = infoMap.getJSONObject(id);
            if (info.optBoolean("enabled", true)) {
                infos.put(id, new PackageDownloadInfo(id, info.getString("packageName")));
            }
        }

        return infos;
    }
}
