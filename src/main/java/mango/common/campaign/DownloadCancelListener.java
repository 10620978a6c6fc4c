package mango.common.campaign;

import android.content.DialogInterface;

class DownloadCancelListener implements android.content.DialogInterface.OnCancelListener
{

    final ApkDownloadTask task;

    DownloadCancelListener(ApkDownloadTask apkdownloadtask) {
        task = apkdownloadtask;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        task.cancelled = true;
        task.cancel(true);
    }
}
