/*
 * Shows a purchase screen for one prediction: it fetches a preview under request code 1, lists the
 * offered payment channels as tappable rows, and turns a tap into an order request whose code
 * names the channel. Replies arrive in onSuccess, which starts the matching payment path:
 * AlipayTask on a background thread, the Ipaynow plugin, a web view for card payment, or a coin
 * purchase confirmed by dialog. Payments that may have gone through start a poll of the order
 * status through handler, repeated every 2000 ms until the server reports status 1. Results from
 * launched screens come back through forwardActivityResult, and back handling drops pending polls
 * and finishes with RESULT_CANCELED.
 */
package com.pelmebex.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.view.NetworkImageView;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.pelmebex.account.LoginManager;
import com.pelmebex.common.lottery.PlainWebViewFragment;
import com.pelmebex.common.lottery.PlansFragment;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.request.JsonCallback;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.core.view.ConfirmDialog;

import java.util.HashMap;

import mango.common.tabs.TabbedActivity;

import org.json.JSONObject;

public class PreSingleBuyFragment extends BaseFragment implements
        View.OnClickListener, ResultCallback, JsonCallback {

    private View rootView;
    /**
     * Null until the code-1 reply arrives; the channel rows that lead to the coin dialogs, which
     * read price, are only built after it is set.
     */
    private PreviewInfo preview;
    /**
     * Order parameters from the "data" argument; the same map goes with the preview request and
     * gains channel and user_ip keys when a channel is tapped, so a preview refetch after recharge
     * carries them too.
     */
    HashMap params;
    protected Handler handler = new PayResultHandler(this);
    /**
     * Set from each order reply and read by OrderStatusTask, so polling follows the most recent
     * order.
     */
    String ordersId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutResIds.fragment_buy_presingle,
                container, false);

        setTitle(this.rootView, "支付订单");

        // The arguments must hold a Serializable HashMap under "data"; it is cast without a check.
        params = (HashMap) getArguments().getSerializable("data");

        boolean hideTaocan = getArguments().getBoolean("hidetaocan", false);

        PreviewRequest request = new PreviewRequest(LoginManager.getInstance());
        request.requestPreview(1, params, this);

        AppUtils.setClickListeners(rootView, this, new int[]{ViewIds.buy});
        // hidetaocan defaults to false, so the package section stays visible unless the caller
        // asks otherwise.
        if (hideTaocan)
            ((LinearLayout) rootView.findViewById(ViewIds.show_taocan))
                    .setVisibility(View.GONE);
        showLoading();
        return rootView;
    }

    @Override
    public void onClick(View v) {

        // The buy button opens the plans screen instead of paying; every other click comes from a
        // channel row whose tag is the channel key set in onSuccess.
        if (v.getId() == ViewIds.buy) {
            TabbedActivity.startTab(getContext(), PlansFragment.class, null);
        } else {
            // 按支付渠道选择请求码，旺彩币支付先弹出确认框
            String payment = (String) v.getTag();
            // A key matching none of the branches leaves code at 0, a code that no branch of
            // onSuccess handles.
            int code = 0;

            if (payment.equalsIgnoreCase("alipay")) {
                code = 1001;
            } else if (payment.equalsIgnoreCase("nowpay_alipay")) {
                code = 1002;
            } else if (payment.equalsIgnoreCase("nowpay_weixin")) {
                code = 1005;
            } else if (payment.equalsIgnoreCase("payeco")) {
                code = 1003;
            } else if (payment.equalsIgnoreCase("caibi")) {
                // Coin payment creates no order here; the dialog's positive button sends rankPay
                // with code 1006 instead, so the method returns before the order request.
                ConfirmDialog md2 = new ConfirmDialog(getContext());
                md2.hideTitle()
                        .setContent(
                                "查看本次专家预测需消耗" + preview.price + "旺彩币，是否继续进行查看")
                        .setButtonTexts("确定", "取消")
                        .setButtonListener(new CaibiConfirmListener(this, md2));
                md2.show();
                return;
            } else if (payment.equalsIgnoreCase("caibi_lack")) {
                // When coins are short, the positive button opens the recharge screen for result
                // 2001 rather than paying.
                ConfirmDialog md2 = new ConfirmDialog(getContext());
                md2.hideTitle()
                        .setContent(
                                "查看本次专家预测需消耗" + preview.price
                                        + "旺彩币，您的旺彩币不足，是否进行购买")
                        .setButtonTexts("确定", "取消")
                        .setButtonListener(new CaibiLackListener(this, md2));
                md2.show();
                return;
            }

            // This writes into the fragment's shared map, so a second tap overwrites channel and
            // user_ip in place.
            params.put("channel", payment);
            params.put("user_ip",
                    AppUtils.getIpAddress2(this.getActivity(), false));
            // onSuccess(code, data) switches on these same codes to pick the payment path; for
            // example, a nowpay_weixin tap is handled under 1005.
            PredictionApi.getInstance().getTradeOrders(code, params, this);
            showLoading();
        }

    }

    @Override
    public void onSuccess(int code, Object result, Object data) {
        hideLoading();
        switch (code) {
        case 1:
            preview = (PreviewInfo) result;
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout contain = (LinearLayout) this.rootView
                    .findViewById(ViewIds.payalbe_list);
            // Rows are rebuilt from scratch, so fetching the preview again after a recharge
            // (request 2001) does not duplicate channels.
            contain.removeAllViews();
            View view;
            for (int i = 0; i < preview.channels.size(); i++) {
                view = inflater.inflate(LayoutResIds.pay_item, contain, false);
                // The channel key on the tag is what onClick maps to a request code.
                view.setTag(((ChannelItem) preview.channels.get(i)).key);
                NetworkImageView image = (NetworkImageView) (view
                        .findViewById(ViewIds.payicon));
                image.setImageUrl(((ChannelItem) preview.channels.get(i)).iconUrl);
                TextView textView = (TextView) view.findViewById(ViewIds.name);
                // Only the channel whose display name equals 旺彩币 gets the discount note appended.
                if (((ChannelItem) preview.channels.get(i)).name.equals("旺彩币")) {
                    textView.setText(((ChannelItem) preview.channels.get(i)).name
                            + "   (最高可享受九折优惠)");

                } else {
                    textView.setText(((ChannelItem) preview.channels.get(i)).name);
                }
                view.setOnClickListener(this);
                contain.addView(view);
            }

            AppUtils.setTextById(getContext(), ViewIds.order_name,
                    "订单:" + preview.subject);
            // price is a double, so a price of 2 shows as "价格:2.0元".
            AppUtils.setTextById(getContext(), ViewIds.order_price,
                    "价格:" + new Double(preview.price).toString() + "元");
            break;
        default:
            break;
        }

    }

    /**
     * Every catch block in onSuccess ends here, and dismissing the dialog triggers back navigation
     * through ErrorDismissListener.
     */
    private void showLoadError() {
        MessageDialog.showSimple(getActivity(), "出错了", "未成功获取数据, 请稍后重试", "确定",
                true).setOnDismissListener(new ErrorDismissListener(this));

    }

    @Override
    public boolean handleBackPressed() {

        // The polls are posted runnables, so every pending one is dropped.
        this.handler.removeCallbacksAndMessages(null);
        // getActivity() is null once the fragment is detached; finishing is then skipped, but
        // pending polls have already been cleared.
        if (this.getActivity() != null) {
            this.getActivity().setResult(Activity.RESULT_CANCELED);
            this.getActivity().finish();
        }

        // Returning true reports the back press as handled in every case.
        return true;
    }

    @Override
    public void onSuccess(int code, Object data) {
        hideLoading();
        switch (code) {

        case 1001:

            try {
                // optString does not throw here; a reply that is not a JSONObject fails the cast
                // instead and lands in the catch, which shows the error dialog.
                ordersId = ((JSONObject) data).optString("orders_id", "");
                final String sign = ((JSONObject) data).optString("data", "");
                // An empty "data" value means no payment payload came back, so the screen backs
                // out instead of starting a payment.
                if (TextUtils.isEmpty(sign)) {
                    AppUtils.showToast("未成功获取数据", this.getActivity());
                    this.getActivity().onBackPressed();
                    return;
                }

                // The payment runs on its own thread and reports back to handler as message 1004,
                // which is where polling starts for this channel.
                Runnable payRunnable = new AlipayTask(this, sign);

                Thread payThread = new Thread(payRunnable);
                payThread.start();

            } catch (Exception e) {
                e.printStackTrace();
                showLoadError();
            }
            break;

        case 1002:
            try {
                ordersId = ((JSONObject) data).optString("orders_id", "");
                String tn = ((JSONObject) data).optString("data", "");
                if (TextUtils.isEmpty(tn)) {
                    AppUtils.showToast("未成功获取数据", this.getActivity());
                    this.getActivity().onBackPressed();
                    return;
                }

                // The 1005 branch below takes the identical path for nowpay_weixin; the order id
                // saved above is what later polls query.
                IpaynowPlugin.setPayLoading(null);
                IpaynowPlugin.pay(this.getActivity(), tn);
                Log.i(tn, tn);
            } catch (Exception e) {
                e.printStackTrace();
                showLoadError();
            }
            break;

        case 1005:
            try {
                ordersId = ((JSONObject) data).optString("orders_id", "");
                String tn = ((JSONObject) data).optString("data", "");
                if (TextUtils.isEmpty(tn)) {
                    AppUtils.showToast("未成功获取数据", this.getActivity());
                    this.getActivity().onBackPressed();
                    return;
                }

                IpaynowPlugin.setPayLoading(null);
                IpaynowPlugin.pay(this.getActivity(), tn);
            } catch (Exception e) {
                e.printStackTrace();
                showLoadError();
            }
            break;

        case 1003:
            try {
                ordersId = ((JSONObject) data).optString("orders_id", "");
                final String url = ((JSONObject) data).optString("data", "");
                if (TextUtils.isEmpty(url)) {
                    AppUtils.showToast("未成功获取数据", this.getActivity());
                    this.getActivity().onBackPressed();
                    return;
                }

                // Card payment runs in a web view opened for result 2000; forwardActivityResult
                // starts polling only when it returns RESULT_OK.
                TabbedActivity.startItemForResult(getActivity(), 2000,
                        PlainWebViewFragment.newArguments(url, "银行卡/信用卡支付", true,
                                true, true, true));

            } catch (Exception e) {
                e.printStackTrace();
                showLoadError();
            }
            break;

        case 1006:
            try {
                // A reply without status defaults to "1", so only an explicit "0" counts as a
                // successful coin purchase; either way the activity finishes.
                String status = ((JSONObject) data).optString("status", "1");
                if (status.equals("0")) {
                    AppUtils.showToast("已成功购买预测号码", this.getActivity());
                    this.getActivity().setResult(Activity.RESULT_OK);
                    this.getActivity().finish();
                } else {
                    AppUtils.showToast("未成功购买, 请稍后重试", this.getActivity());
                    this.getActivity().setResult(Activity.RESULT_CANCELED);
                    this.getActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showLoadError();
            }
            break;
        case 1007:
            try {
                // optInt returns 0 when orders_status is missing or not a number, which counts as
                // not yet paid and keeps polling.
                int status = ((JSONObject) data).optInt("orders_status");
                if (status == 1) {
                    this.getActivity().setResult(Activity.RESULT_OK);
                    this.getActivity().finish();
                } else {
                    // Re-posting after 2000 ms repeats the poll every two seconds until status 1
                    // arrives or handleBackPressed clears the handler.
                    scheduleOrderQuery(2000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showLoadError();
            }
        default:
            break;
        }
    }

    /**
     * 查询定单状态
     */
    void scheduleOrderQuery(int delay) {
        // delay is in milliseconds; 0 queries on the handler's next pass rather than
        // synchronously.
        handler.postDelayed(new OrderStatusTask(this), delay);
    }

    @Override
    public void forwardActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Back from recharge (2001) with any result code, the preview is requested again and the
        // channel list is rebuilt.
        if (requestCode == 2001) {
            PreviewRequest request = new PreviewRequest(
                    LoginManager.getInstance());
            request.requestPreview(1, params, this);
            showLoading();
        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            // Card payment only triggers a poll when the web view finished with RESULT_OK; other
            // outcomes are ignored.
            scheduleOrderQuery(0);
        } else if (requestCode == 0) {
            // Results under request code 0 are read from the respCode, errorCode and respMsg
            // extras; a null intent is ignored.
            if (data == null)
                return;
            String str = data.getExtras().getString("respCode");
            String errorCode = data.getExtras().getString("errorCode");
            String respMsg = data.getExtras().getString("respMsg");

            StringBuilder sb = new StringBuilder();
            // Only "00" starts a poll. For "01" with errorCode E and respMsg M, the text becomes
            // 交易状态:失败, a newline, then 错误码:E原因:M; a code outside 00 to 03 leaves the text empty.
            if (str.equals("00")) {
                sb.append("交易状态:成功");
                scheduleOrderQuery(0);
            }
            if (str.equals("02")) {
                sb.append("交易状态:取消");
            }
            if (str.equals("01")) {
                sb.append("交易状态:失败").append("\n")
                        .append("错误码:" + errorCode)
                        .append("原因:" + respMsg);
            }
            if (str.equals("03")) {
                sb.append("交易状态:未知").append("\n")
                        .append("错误码:" + errorCode)
                        .append("原因:" + respMsg);
            }
            AppUtils.showToast(sb.toString(), this.getActivity());
        }
    }

}
