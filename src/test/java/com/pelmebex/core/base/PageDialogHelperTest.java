/*
 * Drives a real page hosted in a tabbed activity through its delayed loading dialog, and then
 * through the error dialog that handleError shows for each kind of error. The test advances the
 * main looper by hand, so the one-second delay is checked on a virtual clock rather than in real
 * time.
 */
package com.pelmebex.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.SettingsException;
import com.pelmebex.core.view.LoadingDialog;

import java.util.concurrent.TimeUnit;

import mango.common.tabs.TabbedActivity;
import mango.common.tabs.TabbedActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PageDialogHelperTest {

    /**
     * Shows the error, checks that the newest dialog is the titled error dialog, and returns its
     * message text. Dismissing and idling the looper before returning lets the next call find a
     * fresh dialog as the latest one.
     */
    private static String errorShown(BaseFragment page, Object error) {
        page.handleError(error);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("出错了", ((TextView) dialog.findViewById(ViewIds.title_view)).getText().toString());
        String message = ((TextView) dialog.findViewById(ViewIds.contents_main)).getText().toString();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void loadingShowsAfterOneSecondAndEachErrorShowsItsDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The tab page is started from a plain host activity. The intent it fired is then used to
        // build the tabbed activity, whose first fragment is the page under test.
        TabbedActivity.startTab(host, TabbedActivityTest.Page.class, null);
        TabbedActivity activity = Robolectric.buildActivity(TabbedActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        BaseFragment page = (BaseFragment) activity.getSupportFragmentManager().getFragments().get(0);

        page.showLoading();
        // At 900 ms the loading dialog must not exist yet; another 100 ms reaches the one-second
        // mark where it appears.
        shadowOf(Looper.getMainLooper()).idleFor(900, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());

        assertEquals("余额不足", errorShown(page, new SettingsException("余额不足")));
        // Showing the first error dialog also closes the loading dialog.
        assertFalse(loading.isShowing());
        assertTrue(errorShown(page, new ServerError()).startsWith("对不起，暂时无法完成您的请求"));
        assertTrue(errorShown(page, new NoConnectionError()).startsWith("请检查您的网络是否连通"));
    }
}
