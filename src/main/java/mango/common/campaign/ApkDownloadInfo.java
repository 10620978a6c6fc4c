package mango.common.campaign;

import android.content.Context;

import com.pelmebex.core.app.AppUtils;

public class ApkDownloadInfo extends DownloadInfo {
    public String url;

    public ApkDownloadInfo(String s, String s1) {
        super(s);
        url = s1;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void install(CampaignApp campaignapp, Context context) {
        AppUtils.showToast("开始下载，稍后将提示您安装...", context);
        ApkDownloadTask task = new ApkDownloadTask(context);
        task.startDownload(url);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append(getClass().getSimpleName()).append(" : ").append(url).toString();
    }
}
