/*
 * Keeps response text in files under ApplicationBase.cacheDir, one file per URL. The file name is
 * an MD5-based name built from the URL with the API host removed. write stores text, and read
 * returns it only while it is fresh enough for the current network: any age when offline,
 * otherwise a short window that depends on wifi or mobile data.
 */
package com.pelmebex.common.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.pelmebex.common.ApplicationBase;
import com.pelmebex.core.api.ApiHosts;

import java.io.File;
import java.io.IOException;

public class FileCache {
    /**
     * read client cache file
     *
     * @return the cached content, or null if it is missing or expired
     */
    public static String read(String url,Context context) {
        String fileData = null;
        if(!TextUtils.isEmpty(url)){
            // cacheDir is used as the path prefix and the hashed name is appended to it.
            String fileName = ApplicationBase.cacheDir + toFileName(url);
            File cacheFile = new File(fileName);
            if (cacheFile.exists() && cacheFile.isFile()) {
                long lastModify = System.currentTimeMillis()
                        - cacheFile.lastModified();
                // Offline (type 0) accepts a cached file of any age. Otherwise the age must be
                // non-negative, at most 15000 ms on wifi and at most 180000 ms on mobile. A file
                // 60000 ms old is read on mobile (60000 ≤ 180000) but not on wifi (60000 > 15000),
                // where null is returned.
                if (NetworkUtil.getNetworkType(context) == 0
                        || (lastModify >= 0
                        && (NetworkUtil.getNetworkType(context) != 1 || lastModify <= 15000)
                        && (NetworkUtil.getNetworkType(context) != 2 || lastModify <= 180000))) {
                    try{
                        // A read error is printed and swallowed, so the caller gets null just as
                        // for a missing or stale file.
                        fileData = FileIo.readFile(cacheFile);
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
            }
        }
        return fileData;
    }

    /**
     * write client cache file
     */
    public static void write(String data,String url) {
        // Nothing is written for empty data, an empty URL, or a cache directory that was never
        // resolved.
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(url) && ApplicationBase.cacheDir != null) {
            File file = new File(ApplicationBase.cacheDir);
            if (!file.exists()) {
                // The directory is recreated only when external storage is mounted. If it is still
                // missing, the write below fails and is logged.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    file.mkdirs();
                }
            }
            String fileName = ApplicationBase.cacheDir + toFileName(url);
            File file_1 = new File(fileName);
            // Every failure is caught here, so callers never learn that a write failed.
            try {
                FileIo.writeFile(file_1, data);
            }catch (IOException e ){
                Log.d("cache", "write " + file_1.getAbsolutePath() + " data failed!");
                e.printStackTrace();
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }

    public static String toFileName(String url) {
        String name = null;
        if (!TextUtils.isEmpty(url)) {
            name = stripHost(url).replaceAll(
                    "", "+").replaceAll(
                    "[+]+", "+");
            // The MD5 generator from the image loader library maps the stripped URL to a
            // fixed-form file name.
            name = "" + new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator().generate(name);
        }
        return name;
    }

    private static String stripHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            // Removes the current API host text, so the cache key depends only on the rest of the
            // URL.
            return url.replace(ApiHosts.getInstance().getHost(), "");
        }
    }
}
