/*
 * Negative-button handler for the download dialog. It cancels the dialog, which fires the task's
 * DownloadCancelListener and so stops the download.
 */
package mango.common.campaign;

import android.content.DialogInterface;

class DialogCancelClickListener implements android.content.DialogInterface.OnClickListener
{

    final ApkDownloadTask task;

    DialogCancelClickListener(ApkDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.progressDialog.cancel();
    }
}
