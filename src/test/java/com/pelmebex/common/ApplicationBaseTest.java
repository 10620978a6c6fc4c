/*
 * Checks what the manifest's ApplicationBase sets up when Robolectric creates it before the test.
 * Then it runs onCreate again with a saved session and a due refresh, and expects the session to
 * be restored and the catalogue to be fetched from a local ApiServer into a cache file.
 */
package com.pelmebex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.app.NetworkQueue;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.server.ApiServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationBaseTest {

    @Test
    public void startInitialisesTheAppAndRefreshesTheCatalogueWhenDue() throws Exception {
        ApplicationBase app = (ApplicationBase) RuntimeEnvironment.getApplication();
        // the manifest's Application has run: settings, prefs, config, queue, images, catalogue
        assertEquals("127.0.0.1:8765", OnlineSettings.getInstance().socialHost);
        assertNotNull(PrefsManager.getInstance().getPrefs());
        assertEquals("com.pelmebex.kaijiangdaletou", AppConfig.packageName);
        assertNotNull(NetworkQueue.getInstance().getQueue());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(LotteryConfig.lotteries.containsKey("shuangseqiu"));
        assertTrue(LotteryConfig.lotteries.size() > 70);
        assertFalse(UserSession.isLoggedIn());

        // a saved session is restored, and a due catalogue refresh asks this machine's server
        ApiServer server = ApiServer.start(0);
        try {
            // Values that onCreate reads back; the name asserted below comes from here.
            app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("id", "u1")
                    .putString("sid", "s1").putString("name", "小明").commit();
            // A zero timestamp makes the refresh due; afterwards it must hold a positive value.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("__klcut_o0013__", 0).commit();
            ApiHosts.getInstance().setHost(server.host());
            // Deleted first so that its existence later can only come from this run's fetch.
            File cache = new File(AppConfig.filesDir, "__cfg_lk_1312");
            cache.delete();
            // Called directly a second time, because the first run happened before the test body.
            app.onCreate();
            assertEquals("小明", UserSession.getCurrent().name);
            // Polls up to 500 times, 10 ms apart, idling the main looper until the file appears.
            for (int i = 0; i < 500 && !cache.exists(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(cache.exists());
            assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getLong("__klcut_o0013__", 0) > 0);
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
