/*
 * Handles a payment result message for DonationInputFragment, acting only on what == 1. msg.obj is
 * parsed as a result string into a status code. Success and pending each show a toast and finish
 * the host activity. Cancel and any other status only show a toast, leaving the screen open.
 */
package com.pelmebex.common.lottery;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelmebex.pay.PayResult;

class PayResultHandler extends Handler {
    final DonationInputFragment activity;

    PayResultHandler(DonationInputFragment fragment) {
        activity = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be a String, or this cast throws.
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.parse();

                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity.getActivity(),
                            "支付成功",
                            Toast.LENGTH_SHORT).show();
                    // getActivity() is dereferenced here, so the fragment must still be attached
                    // when the message is handled.
                    activity.getActivity().finish();
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity.getActivity(),
                                "支付结果确认中, 请稍后查询",
                                Toast.LENGTH_SHORT).show();
                        activity.getActivity().finish();

                    } else {
                        // “6001”代表已取消支付，其他值均为支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(activity.getActivity(),
                                    "已取消支付",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity.getActivity(),
                                    "支付失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
