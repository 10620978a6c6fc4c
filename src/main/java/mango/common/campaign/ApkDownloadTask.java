/*
 * Downloads one APK over HTTP into an app-private tmp directory and then launches the system
 * package installer on it. startDownload builds a progress dialog and runs the AsyncTask.
 * onPreExecute takes a partial wake lock and shows the dialog, doInBackground streams the file and
 * publishes percentages, and onPostExecute releases the lock, dismisses the dialog and either
 * shows an error toast or starts an ACTION_VIEW intent. The user cancels through the dialog's
 * negative button: DownloadCancelListener then sets cancelled and cancels the task, and the copy
 * loop checks both flags. Stages pass their result as the string "ok" or "failed".
 */
package mango.common.campaign;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v4.content.FileProvider;

import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloadTask extends AsyncTask {

    private Context context;
    private File tmpDir;
    private File apkFile;
    private PowerManager.WakeLock wakeLock;
    ProgressDialog progressDialog;
    /**
     * Set by DownloadCancelListener on the UI thread and polled by the copy loop on the worker
     * thread.
     */
    boolean cancelled;

    public ApkDownloadTask(Context context) {
        cancelled = false;
        this.context = context;
    }

    public void startDownload(String url) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("下载中，请稍候");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back and outside taps cannot dismiss the dialog. Cancelling goes through the negative
        // button, whose listener calls cancel() on the dialog, which fires the OnCancelListener
        // attached below.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogCancelClickListener(this));
        // execute runs onPreExecute at once on the calling thread, so progressDialog must be built
        // before this call. The cancel listener is attached right after, while still on the UI
        // thread and before any button click can be handled.
        execute(new String[] {
            url
        });
        progressDialog.setOnCancelListener(new DownloadCancelListener(this));
    }

    protected String downloadFile(String... downloadUrls) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        String fileName = downloadUrls[0];
        // Takes the last path segment and strips any query, e.g. ".../files/game.apk?v=2" gives
        // "game.apk". A segment without ".apk", such as "get", becomes its String.hashCode()
        // followed by ".apk", which can begin with a minus sign.
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        int queryStart = fileName.lastIndexOf('?');
        if (queryStart != -1)
            fileName = fileName.substring(0, queryStart);
        String apkName;
        if (!fileName.endsWith(".apk"))
            apkName = (new StringBuilder()).append(fileName.hashCode()).append(".apk").toString();
        else
            apkName = fileName;
        // The file sits under getFilesDir()/tmp, and FileProvider.getUriForFile in
        // onDownloadFinished only accepts paths its configuration exposes.
        tmpDir = new File(context.getFilesDir(), "tmp");
        apkFile = new File(tmpDir, apkName);
        if (!tmpDir.exists())
            tmpDir.mkdirs();
        // A leftover file with the same name is removed so the new download starts from an empty
        // file.
        if (apkFile.exists())
            apkFile.delete();
        try {
            connection = (HttpURLConnection)(new URL(downloadUrls[0])).openConnection();
            connection.connect();
            // Any status other than 200 fails before the output file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "failed";
            }
            // This is -1 when the server sends no length. No progress is then published and the
            // dialog stays indeterminate.
            int contentLength = connection.getContentLength();
            input = connection.getInputStream();
            output = new FileOutputStream(apkFile);
            byte buffer[] = new byte[4096];
            long downloaded = 0L;
            do {
                int count = input.read(buffer);
                // A user cancel only breaks the loop so that finally closes the streams. The
                // cancelled branch after the try then deletes the partial file.
                if (count == -1 || cancelled) {
                    break;
                }
                // isCancelled() becomes true after task.cancel(true). This path deletes the file
                // and returns straight away, and finally still runs.
                if (isCancelled()) {
                    input.close();
                    apkFile.delete();
                    return "failed";
                }
                downloaded += count;
                // Long arithmetic keeps the product from overflowing, e.g. 2,048,000 of 4,096,000
                // bytes gives 100*2048000/4096000 = 50.
                if (contentLength > 0)
                    publishProgress(new Integer[] {
                            (int)(100L * downloaded / contentLength)
                    });
                output.write(buffer, 0, count);
            } while (true);
        } catch (Exception e) {
            // Any exception from connecting, reading or writing yields "failed".
            e.printStackTrace();
            return "failed";
        } finally {
            // Errors while closing are ignored, and the disconnect runs either way.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException e) {

            }
            if (connection != null)
                connection.disconnect();
        }
        // Reached only when a user cancel broke the loop, so "failed" is returned and the partial
        // file is removed.
        if (cancelled)  {
            DebugLog.logDebug("download", "Download cancelled");
            if (apkFile.exists()) {
                DebugLog.logDebug("download", "Download cancelled, deleted last download file.");
                apkFile.delete();
            }
            return "failed";
        }
        return "ok";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The partial wake lock keeps the CPU running if the screen turns off mid-download. It is
        // released in onDownloadFinished or onCancelled.
        wakeLock = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        wakeLock.acquire();
        progressDialog.show();
    }

    /**
     * Runs on the UI thread through onProgressUpdate. The first value switches the dialog from
     * indeterminate to a 0–100 bar.
     */
    protected void updateProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(progress[0]);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        wakeLock.release();
    }

    /**
     * Every result other than "failed" is treated as success.
     */
    protected void onDownloadFinished(String result) {
        wakeLock.release();
        progressDialog.dismiss();
        if ("failed".equals(result)) {
            AppUtils.showToast("出错了，请检查网络或稍后再试。", context);
            return;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The content URI uses the authority packageName + ".files". The read-permission flag
            // lets the installer open this private file.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".files", apkFile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return;
        }
    }

    @Override
    protected Object doInBackground(Object params[]) {
        return downloadFile((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDownloadFinished((String)result);
    }

    @Override
    protected void onProgressUpdate(Object values[]) {
        updateProgress((Integer[])values);
    }

}
