package mango.common.campaign;

import android.app.ProgressDialog;
import android.content.Context;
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
    boolean cancelled;

    public ApkDownloadTask(Context context) {
        cancelled = false;
        this.context = context;
    }

    public void startDownload(String s) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("下载中，请稍候");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(1);
        progressDialog.setCancelable(false);
        progressDialog.setButton(-2, "取消", new DialogCancelClickListener(this));
        execute(new String[] {
            s
        });
        progressDialog.setOnCancelListener(new DownloadCancelListener(this));
    }

    protected String downloadFile(String... downloadUrls) {
        InputStream inputstream = null;
        OutputStream outputstream = null;
        HttpURLConnection httpurlconnection = null;
        String fileName = downloadUrls[0];
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        int i = fileName.lastIndexOf('?');
        if (i != -1)
            fileName = fileName.substring(0, i);
        String s9;
        if (!fileName.endsWith(".apk"))
            s9 = (new StringBuilder()).append(fileName.hashCode()).append(".apk").toString();
        else
            s9 = fileName;
        tmpDir = new File(context.getFilesDir(), "tmp");
        apkFile = new File(tmpDir, s9);
        if (!tmpDir.exists())
            tmpDir.mkdirs();
        if (apkFile.exists())
            apkFile.delete();
        try {
            httpurlconnection = (HttpURLConnection)(new URL(downloadUrls[0])).openConnection();
            httpurlconnection.connect();
            if (httpurlconnection.getResponseCode() != 200) {
                return "failed";
            }
            int k = httpurlconnection.getContentLength();
            inputstream = httpurlconnection.getInputStream();
            outputstream = new FileOutputStream(apkFile);
            byte abyte0[] = new byte[4096];
            long l = 0L;
            do {
                int l2 = inputstream.read(abyte0);
                if (l2 == -1 || cancelled) {
                    break;
                }
                if (isCancelled()) {
                    inputstream.close();
                    apkFile.delete();
                    return "failed";
                }
                l += l2;
                if (k > 0)
                    publishProgress(new Integer[] {
                            (int)(100L * l / k)
                    });
                outputstream.write(abyte0, 0, l2);
            } while (true);
        } catch (Exception exception8) {
            exception8.printStackTrace();
            return "failed";
        } finally {
            try {
                if (outputstream != null)
                    outputstream.close();
                if (inputstream != null)
                    inputstream.close();
            } catch (IOException ioexception) {

            }
            if (httpurlconnection != null)
                httpurlconnection.disconnect();
        }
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
        PowerManager powermanager = (PowerManager)context.getSystemService("power");
        wakeLock = powermanager.newWakeLock(1, getClass().getName());
        wakeLock.acquire();
        progressDialog.show();
    }

    protected void updateProgress(Integer... integer) {
        super.onProgressUpdate(integer);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(integer[0]);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        wakeLock.release();
    }

    protected void onDownloadFinished(String s) {
        wakeLock.release();
        progressDialog.dismiss();
        if ("failed".equals(s)) {
            AppUtils.showToast("出错了，请检查网络或稍后再试。", context);
            return;
        } else {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".files", apkFile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return;
        }
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return downloadFile((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        onDownloadFinished((String)obj);
    }

    @Override
    protected void onProgressUpdate(Object aobj[]) {
        updateProgress((Integer[])aobj);
    }

}
