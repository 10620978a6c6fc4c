/*
 * Inline banner inflated from message_view, with a title, a description and up to two buttons, all
 * driven by a message JSON object. showMessage is the entry point: it hands a raw JSON string to
 * MessageLoadTask, which filters the message and calls bindAndShow to fill the views and insert
 * this view at the top of a container. The ok button routes to handleAction through
 * OkClickListener. The cancel button records the dismissal through CancelClickListener. Both paths
 * can remove the view with removeSelf.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.view.webview.WebviewFragment;

import org.json.JSONObject;

public class MessageView extends LinearLayout {

    TextView titleView;
    TextView descriptionView;
    TextView okButton;
    TextView cancelButton;

    /**
     * Shared across all instances, it holds the last JSON string passed to showMessage, so the
     * same string is not loaded twice in a row.
     */
    private static String lastMessage = null;
    public MessageView(Context context) {
        super( context );
        initViews(context);
    }

    private void initViews(Context context) {
        inflate( context, LayoutResIds.message_view, this );

        titleView = (TextView)findViewById( ViewIds.title );
        descriptionView = (TextView)findViewById( ViewIds.description );
        okButton = (TextView)findViewById( ViewIds.btn_ok );
        cancelButton = (TextView)findViewById( ViewIds.btn_cancel );
    }

    public static void showMessage(String message, ViewGroup container ) {
        // Null or empty strings are ignored, and so is an exact repeat of the previous string. A
        // different string replaces lastMessage before loading starts.
        if ( ! TextUtils.isEmpty( message ) && !message.equals( lastMessage ) ) {
            lastMessage = message;
            new MessageLoadTask( message, container ).execute( new Void[0] );
        }
    }

    public boolean bindAndShow(JSONObject message, ViewGroup container) {
        titleView.setText( message.optString( "title" ) );
        descriptionView.setText( message.optString( "description" ) );

        String ok_btn_text = message.optString( "ok_btn" );
        String cancel_btn_text = message.optString( "dismiss_btn" );

        // A button is hidden when its text is missing, empty or the literal text null, and in that
        // case it gets no listener.
        if ( TextUtils.isEmpty( ok_btn_text ) || "null".equals( ok_btn_text ) ) {
            okButton.setVisibility( GONE );
        } else {
            okButton.setText( ok_btn_text );
            okButton.setOnClickListener( new OkClickListener( this, message ) );
        }

        if ( TextUtils.isEmpty( cancel_btn_text ) || "null".equals( cancel_btn_text ) ) {
            cancelButton.setVisibility( GONE );
        } else {
            cancelButton.setText( cancel_btn_text );
            cancelButton.setOnClickListener( new CancelClickListener( this, message ) );
        }

        // Index 0 places the banner before the container's other children.
        container.addView( this, 0 );
        return true;
    }

    void handleAction(JSONObject message) {
        String actionType = message.optString( "type", "" );

        // Type message just closes the banner. Type url opens url in the system or the embedded
        // browser and leaves the banner in place. Any other type does nothing.
        if ( "message".equals( actionType ) ) {
            removeSelf();
        } else if ( "url".equals( actionType ) ) {
            String url = message.optString( "url" );
            String browser = message.optString( "browser" );
            if ( "system".equals( browser ) ) {
                AppUtils.openUriInApp( url, getContext() );
            } else if( "embed".equals( browser ) ) {
                WebviewFragment.openWebPage( "", url, getContext() );
            }
        }
    }

    /**
     * The view must be attached: getParent must return a ViewGroup, or the cast or the call fails.
     */
    final void removeSelf() {
        ((ViewGroup)getParent()).removeView( this );
    }
}
