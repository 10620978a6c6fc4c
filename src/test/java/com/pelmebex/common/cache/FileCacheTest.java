/*
 * Writes one cached response for a URL and checks FileCache.read's freshness rule, which depends
 * on the file's modification time and on the network type that the shadow ConnectivityManager
 * reports.
 */
package com.pelmebex.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.pelmebex.common.ApplicationBase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The cache that the result and news lists read before asking the server. */
@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    /**
     * Marks both Wi-Fi and mobile as disconnected, then, if up is true, connects only the given
     * type; up false leaves the device offline.
     */
    private static void network(Context context, int type, boolean up) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        if (up)
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void aCopyIsFreshForFifteenSecondsOnWifiThreeMinutesOnMobileAndAlwaysOffline() {
        // External storage is reported mounted before initCacheDir runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ApplicationBase app = (ApplicationBase) RuntimeEnvironment.getApplication();
        app.initCacheDir();
        String url = "http://127.0.0.1/api/v1/lotterynums/latest/quanguo";
        FileCache.write("{\"data\":[]}", url);
        // The file that read() checks: cacheDir plus the name derived from the URL.
        File file = new File(ApplicationBase.cacheDir + FileCache.toFileName(url));

        network(app, ConnectivityManager.TYPE_WIFI, true);
        // Just written, so it is fresh on Wi-Fi; trim allows trailing whitespace in the stored
        // text.
        assertEquals("{\"data\":[]}", FileCache.read(url, app).trim());
        // Backdating the file by 60 s makes the same copy stale on Wi-Fi.
        file.setLastModified(System.currentTimeMillis() - 60000);
        assertNull(FileCache.read(url, app));

        network(app, ConnectivityManager.TYPE_MOBILE, true);
        // The copy that is 60 s old is still fresh on mobile; at 600 s it is not.
        assertEquals("{\"data\":[]}", FileCache.read(url, app).trim());
        file.setLastModified(System.currentTimeMillis() - 600000);
        assertNull(FileCache.read(url, app));

        network(app, ConnectivityManager.TYPE_WIFI, false);
        // Offline, the copy that is 600 s old is returned anyway.
        assertEquals("{\"data\":[]}", FileCache.read(url, app).trim());
    }
}
