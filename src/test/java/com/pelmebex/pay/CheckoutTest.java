/*
 * Exercises the checkout page for coin purchases and paid predictions against the test server,
 * with the Alipay and ipaynow payment activities running inside the test. Each test builds the
 * order map the way callers pass it, waits for the channel rows the server returns, and taps a
 * channel by its view tag. It then checks the toasts, the server's order status and how the
 * activity finishes. After a reported payment the page keeps polling the server on its handler
 * until the order is marked paid; the tests drive this by advancing the main looper clock.
 */
package com.pelmebex.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.k;
import com.pelmebex.common.lottery.CommunityTestSupport;
import com.pelmebex.common.lottery.RechargeFragment;
import com.pelmebex.core.ViewIds;
import com.pelmebex.server.Money;

import mango.common.tabs.TabbedActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

/** the checkout page against the stand-in server; the billing stand-ins answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends CommunityTestSupport {

    /**
     * Resets the Alipay result after each test so that a test switching it to paid cannot affect
     * the next one.
     */
    @After
    public void unpaid() {
        k.setPaid(false);
    }

    /** The checkout as the app's callers open it, with the order data they pass. */
    private PreSingleBuyFragment checkout(String... data) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        // Arguments are read as key and value pairs; an odd count makes the last key throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2)
            map.put(data[i], data[i + 1]);
        Bundle args = new Bundle();
        args.putSerializable("data", map);
        PreSingleBuyFragment page = open(PreSingleBuyFragment.class, args);
        LinearLayout rows = (LinearLayout) page.getView().findViewById(ViewIds.payalbe_list);
        // The channel rows arrive from the server, so the page is usable only once at least one
        // row exists.
        waitFor(() -> rows.getChildCount() > 0);
        return page;
    }

    /**
     * Channel rows are tagged with their channel key, so an absent channel yields null.
     */
    private static View channel(PreSingleBuyFragment page, String key) {
        return page.getView().findViewWithTag(key);
    }

    /**
     * Waits up to 300 rounds. Each round moves the looper clock on by 200 ms and sleeps 10 ms of
     * real time for background threads, about a minute of scheduled time in all. It fails if the
     * condition still does not hold.
     */
    private static void pollFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    @Test
    public void alipayLeavesTheOrderUnpaidUntilTheServerSaysPaid() throws Exception {
        PreSingleBuyFragment page = checkout("business", "caibi", "product_id", "2");
        Activity activity = page.getActivity();
        // A coin order for product 2 lists four channels and shows a price of 28.0 yuan.
        assertEquals(4, ((LinearLayout) activity.findViewById(ViewIds.payalbe_list)).getChildCount());
        assertEquals("价格:28.0元", ((TextView) activity.findViewById(ViewIds.order_price)).getText().toString());
        assertNull("coins don't buy coins", channel(page, "caibi"));

        channel(page, "alipay").performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed Alipay attempt leaves the order at status 0 on the server and the page open.
        String unpaid = page.ordersId;
        assertEquals(0, json(cb -> com.pelmebex.core.api.PredictionApi.getInstance().getTradeStatus(0, unpaid, cb)).getInt("orders_status"));
        assertFalse(activity.isFinishing());

        k.setPaid(true);
        channel(page, "alipay").performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // Ten seconds of looper time let the order query run repeatedly. The page stays open
        // because the server still reports unpaid.
        for (int i = 0; i < 5; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("polling goes on while the server says unpaid", activity.isFinishing());

        // Once the server marks the order paid, the next poll finishes the page with RESULT_OK.
        Money.markPaid(server, page.ordersId);
        pollFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void ipaynowAnswersUnpaid() throws Exception {
        PreSingleBuyFragment page = checkout("business", "caibi", "amount", "3");
        channel(page, "nowpay_alipay").performClick();
        waitFor(() -> page.ordersId != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        // Skips any other activities started before the payment plugin, until the plugin's own
        // activity is found.
        do
            started = shadowOf(page.getActivity()).getNextStartedActivityForResult();
        while (!started.intent.getComponent().getClassName().endsWith("PayActivity"));
        android.content.Intent pay = started.intent;
        Activity plugin = org.robolectric.Robolectric.buildActivity(com.ipaynow.plugin.api.PayActivity.class, pay).setup().get();
        // The plugin's result is fed back to the checkout as an activity result, which the page
        // reports as a failed transaction.
        shadowOf(page.getActivity()).receiveResult(pay, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("交易状态:失败"));
        // A failed ipaynow result leaves no order query scheduled.
        assertFalse(page.handler.hasMessagesOrCallbacks());
    }

    @Test
    public void tooFewCoinsLeadsToTheCoinShop() throws Exception {
        PreSingleBuyFragment page = checkout("business", "rank", "master_id", "m102", "lottery_key", "shuangseqiu",
                "issue", "2025026", "category_id", "1");
        assertNull(channel(page, "caibi"));
        channel(page, "caibi_lack").performClick();
        // Confirming the dialog shown for too few coins opens the recharge page for a result, with
        // request code 2001.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();

        assertEquals(RechargeFragment.class.getName(), nextPage(page.getActivity()).className);
        assertEquals(2001, shadowOf(page.getActivity()).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void boughtCoinsPayForAnExpertsPrediction() throws Exception {
        signIn("u1", "Alice");
        PreSingleBuyFragment coins = checkout("business", "caibi", "amount", "5");
        channel(coins, "nowpay_weixin").performClick();
        waitFor(() -> coins.ordersId != null);
        // Marking the coin order paid gives the signed-in user the five coins spent on the
        // prediction below.
        Money.markPaid(server, coins.ordersId);

        PreSingleBuyFragment page = checkout("business", "rank", "master_id", "m102", "lottery_key", "shuangseqiu",
                "issue", "2025026", "category_id", "1");
        channel(page, "caibi").performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();
        waitFor(page.getActivity()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page.getActivity()).getResultCode());
        // With 5 coins bought, the expected 3.0 left means the prediction cost 2 coins.
        assertEquals(3.0, json(cb -> com.pelmebex.core.api.PredictionApi.getInstance().getCaibiBalance(0, cb)).getDouble("balance"), 0.001);
    }

    @Test
    public void leavingThePageStopsThePolling() throws Exception {
        PreSingleBuyFragment page = checkout("business", "caibi", "amount", "3");
        // Sets an order id directly so that a query can be scheduled without going through a
        // payment.
        page.ordersId = "none";
        page.scheduleOrderQuery(2000);
        assertTrue(page.handler.hasMessagesOrCallbacks());
        // The page consumes back, finishes the activity, and removes the pending query from the
        // handler.
        assertTrue(page.handleBackPressed());
        assertTrue(page.getActivity().isFinishing());
        assertFalse(page.handler.hasMessagesOrCallbacks());
    }

    @Test
    public void payResultReadsTheStatusOutOfTheAnswer() {
        // Each field's value sits inside braces after its key, and parse pulls out the
        // resultStatus value.
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={x;y}");
        paid.parse();
        assertEquals("9000", paid.getResultStatus());
        // A null answer parses without error and leaves the status null.
        PayResult empty = new PayResult(null);
        empty.parse();
        assertNull(empty.getResultStatus());
    }
}
