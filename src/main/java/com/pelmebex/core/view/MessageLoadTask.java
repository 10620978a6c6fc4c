/*
 * Background task that parses a message JSON string and then, back on the UI thread, inserts a
 * MessageView into a container. doInBackground decides whether the message qualifies: it must be
 * enabled, use format "1", and not carry the message_id last dismissed through
 * CancelClickListener. onPostExecute then adds at most one MessageView per container, and skips
 * the insert if one is already a direct child.
 */
package com.pelmebex.core.view;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.PrefsManager;

import org.json.JSONObject;

final class MessageLoadTask extends AsyncTask {

    /**
     * 消息信息.
     */
    final String json;

    /**
     * 安放消息视图的容器.
     */
    final ViewGroup container;

    /**
     * 构造函数.
     *
     * @param json      消息信息
     * @param container 用于安放消息视图的容器
     */
    MessageLoadTask(String json, ViewGroup container) {
        super();
        this.json = json;
        this.container = container;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // MessageView.showMessage starts the task with an empty Void array, so the raw Object[] is
        // really a Void[] and the cast holds.
        return parseMessage( (Void[])params );
    }

    @Override
    protected void onPostExecute(Object result) {

        showMessageView( (JSONObject)result );
    }

    /**
     * 解析消息信息.
     *
     * @param params 参数
     * @return 消息信息对象
     */
    protected JSONObject parseMessage(Void... params) {
        JSONObject message = null;
        try {

            JSONObject info = new JSONObject( json );
            boolean enabled = info.optBoolean( "enabled", false );
            String format = info.optString( "format" );

            // Example: a message with enabled true, format "1" and message_id "7" qualifies unless
            // the stored ignore id is "7". A missing enabled flag counts as false.
            if ( enabled && "1".equals( format ) ) {

                String id_ignore = PrefsManager.getInstance().getPrefs().getString( "__kuimi_0012", "" );
                if ( id_ignore.equals( info.optString( "message_id" ) ) ) {
                DebugLog.logDebug( "msg", "User choose to ignore this message: " + id_ignore );
                } else {
                    message = info;
                }
            }
        } catch ( Throwable e ) {
            // Malformed JSON or a preference failure leaves message null, so nothing is shown.
            e.printStackTrace();
        }

        return message;
    }

    /**
     * 显示消息对象.
     *
     * @param message 消息信息对象
     */
    protected void showMessageView(JSONObject message) {
        if ( message == null ) {
            return;
        }

        // Only direct children are checked; an existing MessageView stops a second one from
        // stacking on top of it.
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            if(child instanceof MessageView){
                return;
            }
        }

        try
        {
            // A failure while building or binding the MessageView is printed and the message is
            // dropped.
            MessageView messageView = new MessageView( container.getContext() );
            messageView.bindAndShow( message, container );
        }
        catch ( Throwable e )
        {
            e.printStackTrace();
        }
    }
}
