/*
 * Exercises the More list, the push settings, the admin host page and the share sheet under
 * Robolectric. start builds a TabbedActivity from a one-TabItem intent and drives it to resumed.
 * target reads the class name of the first TabItem in the TabSpec parcel of a started intent. Each
 * test taps a row or button, then checks the resulting effect: the next started activity, the
 * clipboard, a toast, a stored preference, push tags or a file in the app's files directory.
 */
package com.pelmebex.common.more;

import static com.pelmebex.PageTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.igexin.sdk.PushManager;
import com.pelmebex.app.shuangseqiu.MoreListFragment;
import com.pelmebex.common.lottery.AboutFragment;
import com.pelmebex.common.lottery.InfoFragment;
import com.pelmebex.common.lottery.PushSettingsFragment;
import com.pelmebex.common.util.ShareDialogs;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.server.ApiServer;
import com.pelmebex.share.ShareContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mango.common.campaign.CampaignFragment;
import mango.common.tabs.TabItem;
import mango.common.tabs.TabSpec;
import mango.common.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private final Application app = RuntimeEnvironment.getApplication();


    /** A page as the app starts it: the page host with one TabItem. */
    static TabbedActivity start(Context context, TabItem item) {
        // setup() runs create, start and resume, so views can be looked up right away.
        return Robolectric.buildActivity(TabbedActivity.class, TabbedActivity.createIntent(context, item)).setup().get();
    }

    static Fragment page(TabbedActivity host) {
        return host.getSupportFragmentManager().getFragments().get(0);
    }

    /** The page a started intent opens. */
    static String target(Intent intent) {
        // Only the first tab item is read. The page class travels as a name string, so it is
        // compared with getName().
        return ((TabSpec) intent.getParcelableExtra("khaf13x")).tabItems.get(0).className;
    }

    private static void tap(ListView list, int position) {
        // Clicks a freshly built row view without layout, passing the position as both position
        // and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void morePageListsItsRowsAndEachRowRuns() throws Exception {
        TabbedActivity host = start(app, new TabItem(MoreListFragment.class));
        ListView list = (ListView) host.findViewById(ViewIds.list);
        List<String> titles = new ArrayList<>();
        // Each title comes from a row view inflated through the adapter, so the list reflects the
        // adapter's order. The About row's title is empty.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(ViewIds.title)).getText().toString());
        // dev channel: the admin page first; this package has no draw-notice row; the last row is About
        assertEquals(List.of("测试管理页面", "给我们好评", "精品应用", "意见反馈，问题投诉", "微信公众号", "加入QQ群",
                "分享给好友", "检查版本更新", ""), titles);

        // Row 0, the admin row, opens InfoFragment, and row 2 opens the campaign page. Each click
        // is followed by one getNextStartedActivity read so that intents don't pile up.
        tap(list, 0);
        assertEquals(InfoFragment.class.getName(), target(shadowOf(host).getNextStartedActivity()));
        tap(list, 2);
        assertEquals(CampaignFragment.class.getName(), target(shadowOf(host).getNextStartedActivity()));

        // Row 4 starts no activity. It copies an account name to the clipboard and confirms with a
        // toast.
        tap(list, 4);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kaijiangdaletou", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制微信号 kaijiangdaletou 到剪贴板。", ShadowToast.getTextOfLatestToast());

        tap(list, 5);
        // Only the scheme-and-path prefix and the ending of the data string are asserted.
        Intent qq = shadowOf(host).getNextStartedActivity();
        assertTrue(qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        assertTrue(qq.getDataString().endsWith("group_key"));

        tap(list, 6);
        // The share text sits in the intent wrapped inside the chooser's EXTRA_INTENT, not on the
        // chooser itself.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("pkgname=com.pelmebex.kaijiangdaletou"));

        // Rows 3 and 7 are not tapped. The About intent is fed back into a new activity to check
        // that the version label reads "V" plus versionName.
        tap(list, 8);
        Intent about = shadowOf(host).getNextStartedActivity();
        assertEquals(AboutFragment.class.getName(), target(about));
        TabbedActivity aboutPage = Robolectric.buildActivity(TabbedActivity.class, about).setup().get();
        assertEquals("V" + AppConfig.versionName, ((TextView) aboutPage.findViewById(ViewIds.version)).getText().toString());
    }

    @Test
    public void pushSettingsToggleTheSubscriptions() {
        TabbedActivity host = start(app, new TabItem(PushSettingsFragment.class));
        ToggleButton ssq = (ToggleButton) host.findViewById(ViewIds.push_ssq);
        ToggleButton dlt = (ToggleButton) host.findViewById(ViewIds.push_dlt);
        // Reading the stored state first lets the test pass whichever way the subscription starts.
        boolean before = PrefsManager.getInstance().isSubscribed("daletou");
        assertEquals(before, dlt.isChecked());
        // One click flips three things together: the stored preference, the push tags and the
        // toggle's checked state.
        dlt.performClick();
        assertEquals(!before, PrefsManager.getInstance().isSubscribed("daletou"));
        assertEquals(!before, List.of(PushManager.getInstance().getTags()).contains("daletou"));
        assertEquals(!before, dlt.isChecked());
        // The other toggle is untouched and still mirrors its own preference.
        assertEquals(PrefsManager.getInstance().isSubscribed("shuangseqiu"), ssq.isChecked());

        // A new page instance must read the flipped value back from preferences.
        TabbedActivity again = start(app, new TabItem(PushSettingsFragment.class));
        assertEquals(!before, ((ToggleButton) again.findViewById(ViewIds.push_dlt)).isChecked());
    }

    @Test
    public void adminPageHostChoiceIsWhatTheNextRequestUses() throws Exception {
        ApiServer server = ApiServer.start(0);
        // The finally block stops the server even when an assertion fails.
        try {
            // The current host is set first, then the local server's host is appended to the
            // candidates so that the dialog can offer it.
            ApiHosts.getInstance().setHost("s1.api-host.example");
            ApiHosts.getInstance().hosts.add(server.host());
            TabbedActivity host = start(app, new TabItem(InfoFragment.class));
            assertEquals("s1.api-host.example", ((TextView) host.findViewById(ViewIds.host)).getText().toString());

            host.findViewById(ViewIds.host).performClick();
            AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog item index equals the server host's position in hosts, which relies on
            // the dialog listing hosts in that order.
            shadowOf(choice).clickOnItem(ApiHosts.getInstance().hosts.indexOf(server.host()));
            assertEquals(server.host(), ApiHosts.getInstance().getHost());
            // The choice is both made current and persisted as a preference, and the label updates
            // to match.
            assertEquals(server.host(), PrefsManager.getInstance().getString("__c100_pfh_"));
            assertEquals(server.host(), ((TextView) host.findViewById(ViewIds.host)).getText().toString());

            File catalogue = new File(AppConfig.filesDir, "__cfg_lk_1312");
            // Deleting the file first means its reappearance proves the update click wrote it. The
            // write happens asynchronously, hence the waitFor.
            catalogue.delete();
            host.findViewById(ViewIds.update_lottery_info).performClick();
            waitFor(catalogue::exists);
        } finally {
            server.stop();
        }
    }

    @Test
    public void shareSheetHandsTheTextToEachChannel() {
        TabbedActivity host = start(app, new TabItem(AboutFragment.class));
        ShareContent content = new ShareContent("about", "开奖大乐透", "开奖结果随时看", "http://example.org/app");
        int[] buttons = {ViewIds.share_qq, ViewIds.share_qzone, ViewIds.share_weixin, ViewIds.share_weixin_timeline, ViewIds.share_sms};
        // This array runs parallel to buttons and gives the package each share intent targets.
        // null marks SMS, whose text is read from sms_body instead of EXTRA_TEXT.
        String[] packages = {"com.tencent.mobileqq", "com.qzone", "com.tencent.mm", "com.tencent.mm", null};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh sheet is shown for each button, and the latest dialog is the one whose
            // button gets clicked.
            ShareDialogs.showShareSheet(host, content, "", "");
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals("分享", ((TextView) sheet.findViewById(ViewIds.title)).getText().toString());
            sheet.findViewById(buttons[i]).performClick();
            // The intent is read from the application's queue, not the host's.
            Intent sent = shadowOf(app).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            String text = packages[i] == null ? sent.getStringExtra("sms_body") : sent.getStringExtra(Intent.EXTRA_TEXT);
            // Traced: the second, third and fourth ShareContent fields are joined by single
            // spaces.
            assertEquals("开奖大乐透 开奖结果随时看 http://example.org/app", text);
        }
        // this package shares through the system chooser
        ShareDialogs.showShareDialog(host, content);
        // showShareDialog goes straight to a system chooser instead of the sheet, and only a
        // non-empty text is required.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertFalse(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).isEmpty());
    }
}
