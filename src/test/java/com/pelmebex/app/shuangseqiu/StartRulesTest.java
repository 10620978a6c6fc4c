/*
 * Checks refusals outside the normal page flows: a too-short registration password, a WeChat
 * authorisation code used twice, an update description without the expected format field, campaign
 * entries that are disabled or of a newer format, and a toolbox tile whose address this build
 * cannot open. The class does not extend PageTestSupport, so each test that needs the network
 * starts its own ApiServer in try-with-resources and points ApiHosts at it.
 */
package com.pelmebex.app.shuangseqiu;

import static com.pelmebex.PageTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelmebex.common.lottery.ToolboxFragment;
import com.pelmebex.common.update.UpdateChecker;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.ToolboxItem;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.kaijiangdaletou.wxapi.WXEntryActivity;
import com.pelmebex.server.ApiServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import mango.common.campaign.CampaignConfig;
import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules that the start area's jobs rest on: what is refused, and where errors go. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registrationRefusesShortPasswordsAndAUsedWeixinCodeSignsNobodyIn() throws Exception {
        // Nothing logs out before this class's tests, so it is done here.
        UserSession.logout(app);
        try (ApiServer server = ApiServer.start(0)) {
            ApiHosts.getInstance().setHost(server.host());
            Intent intent = new Intent(app, LoginActivity.class).putExtra("ik_for_regist", true);
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(ViewIds.reginfo_edit_phone)).setText("13900139001");
            ((EditText) activity.findViewById(ViewIds.reginfo_edit_password)).setText("abc");
            // Password "abc" has three characters and is refused before any request, so the toast
            // is read straight away.
            activity.findViewById(ViewIds.reginfo_btn_ok).performClick();
            assertEquals("新密码需要至少4位", ShadowToast.getTextOfLatestToast());

            // WeChat's code is good for one exchange; a replayed answer is an error, not a login
            OnlineSettings.getInstance().weixinTokenUrl = server.baseUrl() + "/sns/oauth2/access_token";
            PackageInfo weixin = new PackageInfo();
            weixin.packageName = "com.tencent.mm";
            // Registers the WeChat package name with the shadow PackageManager, as LoginTest does
            // before pressing the same button.
            shadowOf(app.getPackageManager()).installPackage(weixin);
            activity.findViewById(ViewIds.weixinBtn).performClick();
            // The same answer intent is used twice: first it signs in, then, after logout, it is
            // replayed with the already spent code.
            Intent answer = shadowOf(activity).getNextStartedActivity();
            Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
            waitFor(UserSession::isLoggedIn);
            UserSession.logout(app);
            Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
            // The failed exchange shows a MessageDialog; the wait needs both its type and that it
            // is showing.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
            TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.contents_main);
            // The dialog's main text carries the server's error.
            assertEquals("(40029) invalid code", message.getText().toString());
            assertFalse(UserSession.isLoggedIn());
        }
    }

    @Test
    public void updateFilesOfAnotherFormatAreRefused() throws Exception {
        // Removes the formatVersion field from the update object of the default data, saved to a
        // temporary file that the finally block deletes.
        String data = new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA)), StandardCharsets.UTF_8)
                .replace("\"update\": {\"formatVersion\": 2,", "\"update\": {");
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.getBytes(StandardCharsets.UTF_8));
        try (ApiServer server = ApiServer.start(0, file)) {
            // Cleared so that any toast seen afterwards comes from the checker.
            ShadowToast.reset();
            new UpdateChecker(server.baseUrl() + "/static/update.json", AppConfig.versionCode, true).execute(app);
            // A fixed run of about a second of idling instead of waitFor, since the expected
            // outcome is that nothing happens.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // No activity started and no toast: the update is dropped without telling the user.
            assertNull(shadowOf(app).getNextStartedActivity());
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            Files.delete(file);
        }
    }

    @Test
    public void campaignListsSkipDisabledEntriesAndNewerFormats() throws Exception {
        // App "a" lists three downloads: "off" is disabled, "gone" is not in downloadInfoMap, and
        // only "web" is usable; app "b" is itself disabled.
        JSONObject json = new JSONObject("{\"formatVersion\": 1,"
                + "\"downloadInfoMap\": {\"off\": {\"enabled\": false, \"fileUrl\": \"http://h/a.apk\"}, \"web\": {\"webPage\": \"http://h/p\"}},"
                + "\"appMap\": {\"a\": {\"title\": \"A\", \"packageName\": \"p.a\", \"downloadInfo\": [\"off\", \"web\", \"gone\"]},"
                + " \"b\": {\"enabled\": false, \"title\": \"B\", \"packageName\": \"p.b\", \"downloadInfo\": [\"web\"]}},"
                + "\"downloadConfigMap\": {\"default\": [\"a\", \"b\"]}}");
        CampaignConfig config = new CampaignConfig(json.toString());
        // So the list keeps only "a", and "a" keeps only "web".
        assertEquals(1, config.getAppList("default").apps.size());
        assertEquals(1, ((mango.common.campaign.CampaignApp) config.getAppList("default").apps.get(0)).downloads.size());

        json.put("formatVersion", 2);
        // The same data with formatVersion 2 gives no list at all.
        assertNull(new CampaignConfig(json.toString()).getAppList("default"));
    }

    @Test
    public void aToolboxTileThisVersionDoesNotKnowAsksForAnUpdate() throws Exception {
        // Inserted at the front of the shared settings list, so it is tile 0; the last line takes
        // it out again for other tests.
        OnlineSettings.getInstance().toolboxItems.add(0, ToolboxItem.fromJson(new JSONObject("{\"title\": \"新工具\", \"url\": \"app:xinzhineng\"}")));
        TabbedActivity host = Robolectric.buildActivity(TabbedActivity.class,
                TabbedActivity.createIntent(app, new TabItem(ToolboxFragment.class))).setup().get();
        GridView grid = (GridView) host.findViewById(ViewIds.list);
        // Clicks tile 0, the inserted one, through the view the grid's adapter builds for it.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("应用版本太低，请到应用商店升级到最新版本。", ShadowToast.getTextOfLatestToast());
        // The toast takes the place of navigation: nothing is started.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(OnlineSettings.getInstance().toolboxItems.remove(0) != null);
    }
}
