/*
 * Holds the ordered CampaignApp entries of one list key and refreshes their install state from the
 * device. For each app it sets the app's own installed flag and the installed flag of every
 * PackageDownloadInfo among its downloads, which changes which downloads report ready.
 */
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

    /**
     * Call this before hasDownload or getAvailableDownload. PackageDownloadInfo.isReady returns
     * its installed flag, which starts false.
     */
    public void refreshInstallState(Context context) {
        Iterator iterator = apps.iterator();
        do {
            if (!iterator.hasNext())
                break;
            CampaignApp app = (CampaignApp) iterator.next();
            app.installed = AppUtils.isPackageInstalled(app.packageName, context);
            Iterator downloads = app.downloads.iterator();
            do {
                if (!downloads.hasNext())
                    break;
                DownloadInfo download = (DownloadInfo) downloads.next();
                if (download instanceof PackageDownloadInfo) {
                    PackageDownloadInfo packageDownload = (PackageDownloadInfo) download;
                    packageDownload.installed = AppUtils.isPackageInstalled(packageDownload.packageName, context);
                }
            } while (true);
        } while (true);
    }
}
