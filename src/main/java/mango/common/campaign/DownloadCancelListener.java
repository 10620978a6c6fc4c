/*
 * Dialog cancel handler that stops the download. It sets the task's cancelled flag, which the copy
 * loop reads, and cancels the AsyncTask with interruption.
 */
package mango.common.campaign;

import android.content.DialogInterface;

class DownloadCancelListener implements android.content.DialogInterface.OnCancelListener
{

    final ApkDownloadTask task;

    DownloadCancelListener(ApkDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancelled = true;
        task.cancel(true);
    }
}
