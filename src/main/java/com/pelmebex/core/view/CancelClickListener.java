/*
 * Click handler for a message's dismiss button. It commits the message's message_id, or emptyid
 * when the id is absent, to shared preferences under the key that MessageLoadTask reads, then
 * takes the message view off screen.
 */
package com.pelmebex.core.view;

import android.view.View;

import com.pelmebex.core.app.PrefsManager;

import org.json.JSONObject;

class CancelClickListener implements View.OnClickListener {
    final MessageView messageView;
    final JSONObject message;
    CancelClickListener( MessageView messageView, JSONObject message ) {
        this.messageView = messageView;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        String message_id = message.optString( "message_id", "emptyid" );
        // commit writes synchronously, so a message load started after this click already sees the
        // stored id and skips that message.
        PrefsManager.getInstance().getPrefs().edit().putString( "__kuimi_0012", message_id ).commit();
        messageView.removeSelf();
    }
}
