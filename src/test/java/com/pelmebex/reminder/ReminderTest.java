/*
 * Drives the rating prompt through repeated launcher starts of ShuangseqiuTabActivity, with its
 * counters kept in the "appirater" preferences. Between starts the test rewrites launch_count,
 * date_firstlaunch and date_reminder_pressed to fake elapsed days. Each start counts one launch.
 * The prompt appears once both thresholds are met, "later" postpones it, and "rate" or "never" set
 * dontshow so later starts stay silent.
 */
package com.pelmebex.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelmebex.core.ViewIds;

import mango.common.tabs.ShuangseqiuTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Milliseconds in one day: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("appirater", Context.MODE_PRIVATE);

    /** A start of the app from the launcher; the rating prompt it shows, if any. */
    private Dialog launch() {
        // getLatestDialog still returns a dialog from an earlier start. Comparing it with the one
        // taken before tells a newly shown dialog from an old one, and requiring the rateLater
        // view rules out other dialogs.
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(ShuangseqiuTabActivity.class).setup();
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != before && latest != null && latest.findViewById(ViewIds.rateLater) != null ? latest : null;
    }

    @Test
    public void ratePromptComesAfterEnoughLaunchesAndDaysAndRemembersTheAnswer() {
        assertSame(null, launch());
        assertEquals(1, prefs.getLong("launch_count", 0));

        // ten launches over more than five days
        prefs.edit().putLong("launch_count", 9).putLong("date_firstlaunch", System.currentTimeMillis() - 6 * DAY).commit();
        Dialog prompt = launch();
        prompt.findViewById(ViewIds.rateLater).performClick();
        assertFalse(prompt.isShowing());
        assertSame(null, launch());
        // After "later" the next start shows nothing; moving the reminder press four days back
        // brings the prompt back.
        prefs.edit().putLong("date_reminder_pressed", System.currentTimeMillis() - 4 * DAY).commit();
        Dialog again = launch();
        assertNotSame(null, again);

        again.findViewById(ViewIds.rate).performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        // "rate" opens the market details page for the app's package and also sets dontshow.
        assertEquals("market://details?id=com.pelmebex.kaijiangdaletou", market.getDataString());
        assertTrue(prefs.getBoolean("dontshow", false));
        assertSame(null, launch());

        // Clearing the preferences removes dontshow. 20 launches and a first launch at epoch
        // millisecond 1 meet both thresholds at once, so the prompt returns for the "never"
        // button.
        prefs.edit().clear().putLong("launch_count", 20).putLong("date_firstlaunch", 1).commit();
        launch().findViewById(ViewIds.never).performClick();
        assertTrue(prefs.getBoolean("dontshow", false));
        assertSame(null, launch());
    }
}
