/*
 * Download option that fetches an APK from a fixed URL. It always reports ready, and installing
 * shows a toast and hands the URL to a new ApkDownloadTask, which downloads the file and then
 * opens the package installer on it.
 */
package mango.common.campaign;

import android.content.Context;

import com.pelmebex.core.app.AppUtils;

public class ApkDownloadInfo extends DownloadInfo {
    public String url;

    public ApkDownloadInfo(String name, String url) {
        super(name);
        this.url = url;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void install(CampaignApp app, Context context) {
        AppUtils.showToast("开始下载，稍后将提示您安装...", context);
        new ApkDownloadTask(context).startDownload(url);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append(getClass().getSimpleName()).append(" : ").append(url).toString();
    }
}
