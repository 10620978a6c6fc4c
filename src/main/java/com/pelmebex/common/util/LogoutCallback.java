/*
 * Receives the result of the logout dialog started by WebViewBridge. A success with callback id 1
 * shows a signed-out toast and finishes the bridge's activity, other ids do nothing, and an error
 * shows a try-later toast.
 */
package com.pelmebex.common.util;

import android.widget.Toast;

import com.pelmebex.core.api.ResultCallback;

class LogoutCallback implements ResultCallback {
    LogoutCallback(WebViewBridge webViewBridge) {
        this.webViewBridge = webViewBridge;
    }

    @Override
    public void onSuccess(int callbackId, Object data) {
        if (callbackId == 1) {
            Toast.makeText(this.webViewBridge.context, "已成功退出当前账户", Toast.LENGTH_SHORT).show();
            webViewBridge.closeActivity();    
        } 
    }
    
    final WebViewBridge webViewBridge;

    @Override
    public void handleError(Object data) {
        Toast.makeText(webViewBridge.context, "未退出,请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
