/*
 * Click handler for a message's ok button; it passes its JSON message to MessageView.handleAction.
 */
package com.pelmebex.core.view;

import android.view.View;

import org.json.JSONObject;

class OkClickListener implements View.OnClickListener {
    final MessageView messageView;
    final JSONObject message;
    OkClickListener( MessageView messageView, JSONObject message ) {
        this.messageView = messageView;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        messageView.handleAction(message);
    }
}
