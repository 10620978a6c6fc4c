package com.pelmebex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.Charset;

/**
 * Receives what the push service delivers (its broadcast "com.igexin.sdk.action.<app id>"): extra
 * "action" 10001 carries a message's payload bytes in "payload".
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || extras.getInt("action") != 10001)
            return;
        byte[] payload = extras.getByteArray("payload");
        if (payload != null) {
            PushMessageManager.getInstance().showMessage(context, new String(payload, Charset.forName("UTF-8")));
        }
    }
}
