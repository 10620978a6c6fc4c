package mango.common.campaign;

import android.content.Context;

import com.pelmebex.core.app.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class AppList {
    public ArrayList apps;

    public AppList() {
        apps = new ArrayList();
    }

    public void refreshInstallState(Context context) {
        Iterator iterator = apps.iterator();
        do {
            if (!iterator.hasNext())
                break;
            CampaignApp campaignapp = (CampaignApp) iterator.next();
            campaignapp.installed = AppUtils.isPackageInstalled(campaignapp.packageName, context);
            Iterator iterator1 = campaignapp.downloads.iterator();
            do {
                if (!iterator1.hasNext())
                    break;
                DownloadInfo downloadinfo = (DownloadInfo) iterator1.next();
                if (downloadinfo instanceof PackageDownloadInfo) {
                    PackageDownloadInfo packagedownloadinfo = (PackageDownloadInfo) downloadinfo;
                    packagedownloadinfo.installed = AppUtils.isPackageInstalled(packagedownloadinfo.packageName, context);
                }
            } while (true);
        } while (true);
    }
}
