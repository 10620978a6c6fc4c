/*
 * Runs one-time app setup when the app starts. Setup happens only in the process whose name equals
 * the package name, so other processes of the app skip it. initComponents starts the shared
 * singletons in dependency order: settings, preferences, config, session, network queue, cookies,
 * then lottery config. After that it sets up the image loader and praise preferences and resolves
 * the public cacheDir that FileCache builds its file paths from.
 */
package com.pelmebex.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.app.NetworkQueue;
import com.pelmebex.core.app.PraisePrefs;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.model.UserSession;

import java.io.File;

public class ApplicationBase extends Application {
    /**
     * Stays null when external storage is not mounted or the directory cannot be created;
     * FileCache.write then writes nothing.
     */
    public static String cacheDir;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once for every process the app starts, so the process name decides below
        // whether this one does the setup.
        String processName = AppUtils.getProcessName(android.os.Process.myPid(), this);
        // The process name is logged only in debuggable builds.
        if ((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Log.d("init", "##### onCreate called on process " + processName);
        }

        if (this.getPackageName().equals(processName)) {
            initComponents(this);
            initImageLoader(this);
            PraisePrefs.init(this);
            initCacheDir();
        }
    }

    /**
     * Sets up the image loader singleton with memory and disk caching on for every display by
     * default. Disk files go in the app cache directory with MD5-based names, and an LRU memory
     * cache is used. LIFO order makes the most recently requested images load first.
     */
    private static void initImageLoader(Context context) {
        DisplayImageOptions.Builder dod = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888);
        ImageLoaderConfiguration.Builder cpodt = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(context)))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
                .defaultDisplayImageOptions(dod.build());
        // Must run before any image display call, since the library singleton has no configuration
        // until now.
        ImageLoader.getInstance().init(cpodt.build());
    }
    /**
     * Initializes the components used across whole application, an example is app session. These components
     * exists during the entire application lifetime and should be initialized before any activity is created.
     */
    private static final void initComponents(Context applicationContext) {
        // Runs first because the lottery check below reads lotteryConfigUpdateInterval from these
        // settings.
        OnlineSettings.getInstance().init(applicationContext);
        PrefsManager prefs = PrefsManager.getInstance();
        // The debuggable flag of the build turns on DebugLog, is passed to AppConfig and decides
        // whether app info is dumped at the end.
        boolean isDebugMode = (applicationContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        DebugLog.enabled = isDebugMode;

        // Must come before getPrefs, which reads the preferences this call sets up.
        prefs.init(applicationContext);
        SharedPreferences appSettings = prefs.getPrefs();

        AppConfig.init(applicationContext, isDebugMode);
        // Restores the saved user session, which logAppInfo later reads through
        // UserSession.getCurrent.
        UserSession.loadFromPreferences(applicationContext);
        NetworkQueue.getInstance().init(applicationContext);

        // Creates the cookie sync singleton before the cookie manager is used, then lets web views
        // accept cookies.
        CookieSyncManager.createInstance(applicationContext);
        CookieManager cookiemanager = CookieManager.getInstance();
        cookiemanager.setAcceptCookie(true);
        // The stored config is loaded first, so values exist even when no server refresh happens
        // below.
        LotteryConfig.loadConfig(applicationContext);
        // Compares the timestamp saved under this key with the online interval. The timestamp is
        // saved right after the request call and does not depend on any result, so the next
        // refresh waits a full interval either way.
        if (AppUtils.isTimeExpired(appSettings, "__klcut_o0013__", OnlineSettings.getInstance().lotteryConfigUpdateInterval)) {
            DebugLog.logDebug("setting", "Going to update lottery config from server.");
            PredictionApi.getInstance().getLotteryConfig(0, null, true);
            AppUtils.saveTimestamp(appSettings, "__klcut_o0013__");
        } else {
            DebugLog.logDebug("setting", "Not going to update lottery config from server, time not expired since last update.");
        }
        if (isDebugMode) {
            logAppInfo();
        }
    }


    /**
     * Writes AppConfig, OnlineSettings and the logged-in user id to the debug log between banner
     * lines; it is called only in debug mode.
     */
    private static final void logAppInfo() {
        DebugLog.logVerbose("setting", "\n");
        DebugLog.logVerbose("setting", "\n");
        DebugLog.logVerbose("setting", "######################## APPLICATION INFORMATION ############################");
        DebugLog.logVerbose("setting", "\n");
        DebugLog.logVerbose("setting", AppUtils.dump(AppConfig.class));
        DebugLog.logVerbose("setting", "\n");
        DebugLog.logVerbose("setting", "\n");
        DebugLog.logVerbose("setting", AppUtils.dump(OnlineSettings.getInstance()));
        DebugLog.logVerbose("setting", "\n");
        UserSession session = UserSession.getCurrent();
        if (session != null) {
            DebugLog.logDebug("setting", "Current user logged in with id " + session.id);
        }
        DebugLog.logVerbose("setting", "###################### EDD APPLICATION INFORMATION ##########################");
        DebugLog.logVerbose("setting", "\n");
        DebugLog.logVerbose("setting", "\n");
    }

    /**
     * Builds the path as external storage root + /Android/data/<package>/cache and keeps it only
     * if the directory already exists or is created now.
     */
    public void initCacheDir() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  //判断是否存在SDCard
            File fileDir = new File(
                    Environment.getExternalStorageDirectory().getPath()
                    + "/Android/data/" + getPackageName()
                    + "/cache");
            if (!fileDir.exists()) {
                // If mkdirs fails, cacheDir keeps its old value, which is null on a first run.
                if (fileDir.mkdirs()) {
                    cacheDir = fileDir.getAbsolutePath();
                }
            } else {
                cacheDir = fileDir.getAbsolutePath();
            }
        }
    }
}
