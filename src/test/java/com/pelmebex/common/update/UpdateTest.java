/*
 * Runs the version check from the more-list tab against a local ApiServer. With this build's
 * version below the server's, the check starts MarketUpdateActivity, whose dialog shows the
 * server's version name and notes; OK starts a chooser for the store page of this app's package,
 * and cancel finishes the activity. Once AppConfig.versionCode is raised to match the server's,
 * the same row only shows an up-to-date toast.
 */
package com.pelmebex.common.update;

import static com.pelmebex.PageTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.app.shuangseqiu.MoreListFragment;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.server.ApiServer;


import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();


    @Test
    public void aNewerVersionOnTheServerPromptsAndTheSameVersionIsUpToDate() throws Exception {
        // The try-with-resources block closes the server when the test ends, even if an assertion
        // fails; the API host is pointed at it before any page makes a request.
        try (ApiServer server = ApiServer.start(0)) {
            ApiHosts.getInstance().setHost(server.host());
            TabbedActivity more = Robolectric.buildActivity(TabbedActivity.class,
                    TabbedActivity.createIntent(app, new TabItem(MoreListFragment.class))).setup().get();
            ListView list = (ListView) more.findViewById(ViewIds.list);
            // Finds the row by its title text, not by position, so reordering the menu does not
            // break the test; the index is reused for both clicks.
            int row = 0;
            while (!"检查版本更新".equals(((TextView) list.getAdapter().getView(row, null, list).findViewById(ViewIds.title)).getText()))
                row++;
            final int check = row;

            // the server offers versionCode 2, named 1.1; this build is 1
            list.performItemClick(list.getAdapter().getView(check, null, list), check, check);
            // One-element array so the lambda given to waitFor can store the started intent, since
            // a lambda cannot assign a local variable.
            Intent[] prompt = new Intent[1];
            waitFor(() -> (prompt[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(MarketUpdateActivity.class.getName(), prompt[0].getComponent().getClassName());
            MarketUpdateActivity activity = Robolectric.buildActivity(MarketUpdateActivity.class, prompt[0]).setup().get();
            MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
            assertEquals("软件升级 - 1.1", ((TextView) dialog.findViewById(ViewIds.title_view)).getText().toString());
            assertEquals("修正开奖详情的显示问题", ((TextView) dialog.findViewById(ViewIds.contents_main)).getText().toString());
            dialog.findViewById(ViewIds.btn_ok).performClick();
            // A chooser intent carries the intent it offers in EXTRA_INTENT, so the market intent
            // is read from there.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent market = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
            dialog.findViewById(ViewIds.btn_cancel).performClick();
            // Runs the main looper's pending tasks before checking that cancel finished the
            // activity.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());

            // Matching the server's versionCode of 2 makes the second check find nothing newer.
            AppConfig.versionCode = 2;
            list.performItemClick(list.getAdapter().getView(check, null, list), check, check);
            waitFor(() -> "已是最新版本，请放心使用".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
