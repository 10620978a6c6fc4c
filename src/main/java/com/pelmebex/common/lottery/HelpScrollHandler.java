/*
 * Runs FaqFragment's scroll on the handler's thread. A message with what 0 scrolls to the
 * fragment's current scrollTarget, if one is set, and other messages are ignored.
 */
package com.pelmebex.common.lottery;

import android.os.Handler;
import android.os.Message;

class HelpScrollHandler extends Handler {
    final FaqFragment fragment;

    HelpScrollHandler(FaqFragment faqFragment) {
        fragment = faqFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (this.fragment.scrollTarget != null) {
                    this.fragment.scrollToView(this.fragment.scrollTarget);
                }
            default:
        }
    }
}
