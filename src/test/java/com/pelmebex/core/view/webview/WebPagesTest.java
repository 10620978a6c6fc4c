/*
 * Opens web pages and the news list against the test server and checks how each one reacts to URL
 * overrides, back navigation, tel links, downloads, the payment page's result, and commands sent
 * through the JavaScript bridge. Each page is started on the shared host activity, launched from
 * the intent it fires, and found by fragment type through helpers in the support base class. Work
 * that the pages post to the main looper only runs once the test idles it.
 */
package com.pelmebex.core.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.lottery.AccountDetailFragment;
import com.pelmebex.common.lottery.CommunityTestSupport;
import com.pelmebex.common.lottery.PlainWebViewFragment;
import com.pelmebex.common.lottery.RechargeFragment;
import com.pelmebex.common.lottery.ShareFragment;
import com.pelmebex.common.util.WebViewBridge;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.view.list.NewsListView;

import mango.common.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** web pages from the stand-in server, the JavaScript bridge, and the news list. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends CommunityTestSupport {

    /**
     * Starts the given tab item from the host, launches the activity it fired, and returns that
     * activity's web view fragment.
     */
    private WebviewFragment page(mango.common.tabs.TabItem item) {
        TabbedActivity.startItem(host, item);
        return shown(launch(host), WebviewFragment.class);
    }

    /**
     * Builds a news content URL on the test server; different ids give distinct URLs, so one load
     * can be told from another.
     */
    private String news(int id) {
        return server.baseUrl() + "/api/v1/news/content?id=" + id;
    }

    @Test
    public void pageLoadsGoesBackAndHandsOnTelAndDownloads() throws Exception {
        WebviewFragment page = page(WebviewFragment.buildArguments(news(1), "开奖公告", true, true, true, true));
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(news(1), web.getLastLoadedUrl());
        assertEquals("开奖公告", ((TextView) page.getView().findViewById(ViewIds.page_header_title)).getText().toString());

        // Returning true means the page handled the link itself, here by loading it into the same
        // web view.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, news(2)));
        assertEquals(news(2), web.getLastLoadedUrl());
        // With history available, the header back button steps back inside the web view instead of
        // leaving the page.
        web.setCanGoBack(true);
        page.getView().findViewById(ViewIds.page_header_webview_goback).performClick();
        assertEquals(1, web.getGoBackInvocations());

        // A tel link is handed to the dialer as an ACTION_DIAL intent rather than being loaded.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "tel:10086"));
        Intent dial = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // A download shows a progress dialog first, and the test expects the attempt to end with
        // the network error toast.
        web.getDownloadListener().onDownloadStart(server.baseUrl() + "/static/app.apk", "", "", "application/vnd.android.package-archive", 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitFor(() -> "出错了，请检查网络或稍后再试。".equals(ShadowToast.getTextOfLatestToast()));

        // With no history left, the same button finishes the activity.
        web.setCanGoBack(false);
        page.getView().findViewById(ViewIds.page_header_webview_goback).performClick();
        assertTrue(page.getActivity().isFinishing());
    }

    @Test
    public void paymentPageBackReportsTheResult() throws Exception {
        TabbedActivity.startItem(host, PlainWebViewFragment.newArguments(server.baseUrl() + "/static/pay.html?orders_id=T1",
                "银行卡/信用卡支付", true, true, true, true));
        Activity activity = launch(host);
        shown(activity, PlainWebViewFragment.class);
        // On the payment page, back sets RESULT_OK before finishing.
        activity.findViewById(ViewIds.page_header_webview_goback).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerPageDialsTelLinks() throws Exception {
        // The banner page is a separate fragment class launched by its own static helper, so its
        // web view is looked up by id.
        com.pelmebex.common.lottery.WebViewFragment.launch("活动", news(1), host);
        Activity activity = launch(host);
        android.webkit.WebView web = (android.webkit.WebView) activity.findViewById(ViewIds.webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void bridgeCommandsDoTheirPartOnTheMainThread() throws Exception {
        WebviewFragment page = page(WebviewFragment.buildArguments(news(1), "", true, true, true, false));
        Activity activity = page.getActivity();
        WebViewBridge bridge = (WebViewBridge) shadowOf(page.webView).getJavascriptInterface("WangcaiJsBridgeV1");

        // The bridge is called from a background thread, the way JavaScript would call it. After
        // the join, idling the looper runs the work the bridge posted to the main thread, and only
        // then is the page it opened visible.
        Thread js = new Thread(() -> bridge.invoke("open-page-v1", "mycoin"));
        js.start();
        js.join();
        idle();
        assertEquals(RechargeFragment.class.getName(), nextPage(activity).className);
        // Consumes the started activity so that the next check reads the one started by the
        // following command.
        shadowOf(activity).getNextStartedActivity();
        bridge.invoke("open-page-v1", "coindetail");
        idle();
        assertEquals(AccountDetailFragment.class.getName(), nextPage(activity).className);
        shadowOf(activity).getNextStartedActivity();

        bridge.invoke("share", "{\"title\":\"t\",\"description\":\"d\",\"url\":\"http://x/y\",\"pageId\":\"p\"}");
        // Both share calls run before the check, and the check reads the first activity started,
        // which is a chooser from the valid payload.
        bridge.invoke("share", "");
        idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        bridge.invoke("userlogin", "");
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logout runs with a signed-in user; the test only checks that a dialog appeared.
        signIn("u1", "Alice");
        bridge.invoke("userlogout", "");
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());

        bridge.invoke("open-page-v1", "invite-for-coin");
        idle();
        assertEquals(ShareFragment.class.getName(), nextPage(activity).className);
        // Opening the invite page also finishes the current activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newsListPagesFromTheServer() throws Exception {
        NewsListView list = new NewsListView(host);
        host.setContentView(list);
        list.setQuery(0, "shuangseqiu", "资讯");
        list.refresh();
        // The first refresh fills one page of 20 rows from the server.
        waitFor(() -> list.getAdapter().getCount() == 20);
        String newest = ((TextView) row(list, 0).findViewById(ViewIds.title)).getText().toString();
        assertTrue(newest, newest.startsWith("双色球第2025025期"));

        // Building the last row makes the list fetch its next page, which brings the count to 30.
        row(list, 19);
        waitFor(() -> list.getAdapter().getCount() == 30);

        row(list, 0).performClick();
        WebviewFragment page = shown(launch(host), WebviewFragment.class);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("v1/news/content?id="));
    }
}
