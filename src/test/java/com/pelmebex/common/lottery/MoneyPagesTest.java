/*
 * Checks the coin shop, invite-code binding, coin history, the invite page, plans and donation,
 * signed in as Alice or Bob or, in one donation test, signed out. Pages that lead to payment are
 * checked through the TabItem that nextPage returns, and checkoutData insists that it names
 * PreSingleBuyFragment and hands back its data map. Server state is set up with PredictionApi
 * calls, and for plans with Money.markPaid, before a page is opened or resumed. text reads a
 * TextView without trimming.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.model.AccountItem;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.view.PayDialog;
import com.pelmebex.pay.PreSingleBuyFragment;
import com.pelmebex.server.Money;

import mango.common.tabs.TabItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

/** the coin shop, coin exchange and history, invitations, plans and donation. */
@RunWith(RobolectricTestRunner.class)
public class MoneyPagesTest extends CommunityTestSupport {

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The checkout a page asked for, with its order data. */
    private static HashMap<?, ?> checkoutData(android.app.Activity from) {
        // Fails the test unless the next page is PreSingleBuyFragment, then returns the map its
        // args carry under "data".
        TabItem next = nextPage(from);
        assertEquals(PreSingleBuyFragment.class.getName(), next.className);
        return (HashMap<?, ?>) next.args.getSerializable("data");
    }

    @Test
    public void coinShopListsTheProductsAndTheBalance() throws Exception {
        signIn("u1", "Alice");
        RechargeFragment page = open(RechargeFragment.class, null);
        LinearLayout items = (LinearLayout) page.getView().findViewById(ViewIds.recharge_layout);
        // Six product children, and a further second of looper time before the balance is read.
        waitFor(() -> items.getChildCount() == 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A new account's balance reads "0.0".
        waitFor(() -> "0.0".equals(text(page.getView(), ViewIds.mycoin_subtitle)));

        // The third child leads to a checkout with product_id "2" and business "caibi".
        items.getChildAt(2).performClick();
        HashMap<?, ?> data = checkoutData(page.getActivity());
        assertEquals("2", data.get("product_id"));
        assertEquals("caibi", data.get("business"));
        // Takes one more started intent off the queue, so the checkout checked after the typed
        // amount is a later start.
        shadowOf(page.getActivity()).getNextStartedActivity();

        ((EditText) page.getView().findViewById(ViewIds.input_view)).setText("60");
        // 60 is over the 50 limit and is refused with a toast.
        page.getView().findViewById(ViewIds.opt_btn).performClick();
        assertEquals("建议旺彩币数量不超过50个", ShadowToast.getTextOfLatestToast());
        ((EditText) page.getView().findViewById(ViewIds.input_view)).setText("99999999999");
        // 99999999999 is larger than Integer.MAX_VALUE, which is 2147483647, and it still gets the
        // same toast instead of failing.
        page.getView().findViewById(ViewIds.opt_btn).performClick();
        assertEquals("建议旺彩币数量不超过50个", ShadowToast.getTextOfLatestToast());
        ((EditText) page.getView().findViewById(ViewIds.input_view)).setText("5");
        page.getView().findViewById(ViewIds.opt_btn).performClick();
        // 5 passes, and the amount reaches the checkout as the string "5".
        assertEquals("5", checkoutData(page.getActivity()).get("amount"));
    }

    @Test
    public void anInviteCodeBindsOnceAndShowsInTheCoinHistory() throws Exception {
        signIn("u1", "Alice");
        // Alice's refer_code is fetched as Alice, and then Bob binds it.
        String code = json(cb -> PredictionApi.getInstance().getReferInfo(0, cb, 0)).getString("refer_code");
        signIn("u2", "Bob");
        ExchangeCoinFragment page = open(ExchangeCoinFragment.class, null);
        View box = page.getView().findViewById(ViewIds.exchange_layout);
        waitFor(() -> box.getVisibility() == View.VISIBLE);

        ((EditText) page.getView().findViewById(ViewIds.exchange_input)).setText(code);
        page.getView().findViewById(ViewIds.exchange_btn).performClick();
        LinearLayout records = (LinearLayout) page.getView().findViewById(ViewIds.coupon_info_layout);
        waitFor(() -> records.getChildCount() == 1);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // A successful bind hides the exchange box and adds one record row worth 2 coins.
        assertEquals(View.GONE, box.getVisibility());
        assertEquals("2个旺彩币", text(records.getChildAt(0), ViewIds.item_flag));
        // A second bind of the same code does not come back as a JSONObject, which is how this
        // test sees the refusal.
        assertFalse(call(cb -> PredictionApi.getInstance().bindReferer(1, code, cb, 0)) instanceof JSONObject);

        AccountDetailFragment history = open(AccountDetailFragment.class, AccountDetailFragment.buildArgs());
        // The history list is the second child of the page's LinearLayout root.
        ListView list = (ListView) ((LinearLayout) history.getView()).getChildAt(1);
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0) instanceof AccountItem);
        // The bind shows in the coin history as one row of +2.000, with three decimals.
        assertEquals("+2.000个", text(row(list, 0), ViewIds.addsub));
    }

    @Test
    public void invitePageSharesTheLinkWithTheCode() throws Exception {
        signIn("u1", "Alice");
        ShareFragment page = open(ShareFragment.class, null);
        // The code arrives asynchronously, so the test waits for the "WC" prefix before reading
        // it.
        waitFor(() -> text(page.getView(), ViewIds.code_view).startsWith("WC"));
        String code = text(page.getView(), ViewIds.code_view);

        page.getView().findViewById(ViewIds.share_wxfriend_btn).performClick();
        Intent send = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals("com.tencent.mm", send.getPackage());
        // The first share intent targets a fixed package, and its text ends with "#" and the code.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("#" + code));
        page.getView().findViewById(ViewIds.share_wxtimeline_btn).performClick();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI",
                shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
        page.getView().findViewById(ViewIds.share_qq_btn).performClick();
        assertEquals("com.tencent.mobileqq", shadowOf(page.getActivity()).getNextStartedActivity().getPackage());
    }

    /**
     * Of the two plans, the first starts unordered. Its order button opens a page with hidetaocan
     * true and product_id "101". After an order for "101" is created and marked paid on the
     * server, the first row must show ordered and days_left and hide btn_order.
     */
    @Test
    public void plansListAndABoughtPlanShowsOrdered() throws Exception {
        signIn("u1", "Alice");
        PlansFragment page = open(PlansFragment.class, null);
        LinearLayout plans = (LinearLayout) page.getView().findViewById(ViewIds.plans_layout);
        waitFor(() -> plans.getChildCount() == 2);
        View first = plans.getChildAt(0);
        assertEquals(View.GONE, first.findViewById(ViewIds.ordered).getVisibility());
        first.findViewById(ViewIds.btn_order).performClick();
        TabItem next = nextPage(page.getActivity());
        assertTrue(next.args.getBoolean("hidetaocan"));
        assertEquals("101", ((HashMap<?, ?>) next.args.getSerializable("data")).get("product_id"));

        HashMap<String, String> order = new HashMap<>();
        order.put("business", "taocan");
        order.put("product_id", "101");
        order.put("channel", "alipay");
        String id = json(cb -> PredictionApi.getInstance().getTradeOrders(0, order, cb)).getString("orders_id");
        Money.markPaid(server, id);
        // onResume is called directly so the page loads the plans again, without leaving and
        // returning.
        page.onResume();
        waitFor(() -> plans.getChildCount() == 2 && plans.getChildAt(0).findViewById(ViewIds.ordered).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, plans.getChildAt(0).findViewById(ViewIds.btn_order).getVisibility());
        assertEquals(View.VISIBLE, plans.getChildAt(0).findViewById(ViewIds.days_left).getVisibility());
    }

    @Test
    public void signedOutDonationFormOpensWithAnEmptyNameAndAsksForOne() throws Exception {
        DonationFragment list = open(DonationFragment.class, null);
        list.getView().findViewById(ViewIds.donate_btn).performClick();
        DonationInputFragment page = shown(launch(list.getActivity()), DonationInputFragment.class);
        // With no one signed in, the name field starts empty, so submitting a valid amount of 6
        // asks for a name.
        assertEquals("", text(page.getView(), ViewIds.nick_name));
        ((EditText) page.getView().findViewById(ViewIds.money_number)).setText("6");
        page.getView().findViewById(ViewIds.submit_btn).performClick();
        assertEquals("亲，留一个响亮的大名吧～", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void donationThroughAlipayStaysUnpaid() throws Exception {
        signIn("u1", "Alice");
        DonationFragment list = open(DonationFragment.class, null);
        // The donation page's web view has loaded a URL ending in donation.html.
        assertTrue(shadowOf((android.webkit.WebView) list.getView().findViewById(ViewIds.zillionaire_webview))
                .getLastLoadedUrl().endsWith("donation.html"));
        list.getView().findViewById(ViewIds.donate_btn).performClick();
        DonationInputFragment page = shown(launch(list.getActivity()), DonationInputFragment.class);
        assertEquals("Alice", text(page.getView(), ViewIds.nick_name));
        ((EditText) page.getView().findViewById(ViewIds.money_number)).setText(".");
        page.getView().findViewById(ViewIds.submit_btn).performClick();
        assertEquals("亲，请输入正确的金额～", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayDialog);

        ((EditText) page.getView().findViewById(ViewIds.money_number)).setText("6");
        page.getView().findViewById(ViewIds.submit_btn).performClick();
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        assertEquals("no plans row: nothing answers it", View.GONE, dialog.findViewById(ViewIds.pay_plans_layout).getVisibility());
        // Tapping pay_zhifubao_layout ends in the payment-failed toast, and the donation page
        // stays open.
        dialog.findViewById(ViewIds.pay_zhifubao_layout).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.getActivity().isFinishing());
    }
}
