package mango.common.campaign;

import android.content.DialogInterface;

class DialogCancelClickListener implements android.content.DialogInterface.OnClickListener
{

    final ApkDownloadTask task;

    DialogCancelClickListener(ApkDownloadTask apkdownloadtask) {
        task = apkdownloadtask;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        task.progressDialog.cancel();
    }
}
