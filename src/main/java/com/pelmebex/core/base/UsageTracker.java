/*
 * Keeps two per-install timestamps in preferences. The first-use time is used to count whole days
 * of use. The last-check time spaces out the calls made in checkAppUpdate.
 */
package com.pelmebex.core.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.PrefsManager;

public class UsageTracker {

    private static UsageTracker INSTANCE = new UsageTracker();

    private UsageTracker() {
    }

    public static UsageTracker getInstance() {
        return INSTANCE;
    }

    public int getDaysSinceFirstUse(Context context) {
        final int DAY_IN_MILLISECONDS = 24 * 60 * 60 * 1000;
        final int MAX_DAYS = 1000;

        long first = getFirstUseTime(context);
        // Whole days, rounded down: 36 hours is 129,600,000 ms, which divided by 86,400,000 gives
        // 1. The result is kept between 0 and 1000.
        int days = (int) (first / DAY_IN_MILLISECONDS);
        // A clock set back before the stored time makes the difference negative, which returns 0.
        if (days < 0) {
            return 0;
        } else if (days > MAX_DAYS) {
            return MAX_DAYS;
        } else {
            return days;
        }
    }

    private long getFirstUseTime(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long time = prefs.getLong("__umeng_first_use_time_87xd392__", -1);
        long diff = 0L;
        // The first call stores the current time and reports 0, so day counting starts from that
        // call.
        if (time == -1L) {
            prefs.edit().putLong("__umeng_first_use_time_87xd392__", System.currentTimeMillis()).commit();
            diff = 0L;
        } else {
            diff = System.currentTimeMillis() - time;
        }

        return diff;
    }

    public void checkAppUpdate(Context context) {
        SharedPreferences prefs = PrefsManager.getInstance().getPrefs();
        // The calls below run only when the interval since the saved timestamp has passed. A new
        // timestamp is then saved, so the next run waits again.
        if (AppUtils.isTimeExpired(prefs, "__kluc_um_c0012_", OnlineSettings.getInstance().onlineSettingUpdateInterval)) {
            DebugLog.logDebug("setting", "Going to check app update from umeng server.");
            com.umeng.update.c_2.b(true);
            com.umeng.update.c_2.a(false);
            com.umeng.update.c_2.a(context);

            AppUtils.saveTimestamp(prefs, "__kluc_um_c0012_");
        } else {
            DebugLog.logDebug("setting", "Not going to check app update from umeng server.");
        }
    }
}
