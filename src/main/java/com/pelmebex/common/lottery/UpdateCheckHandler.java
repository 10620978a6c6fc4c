/*
 * A menu item that checks for updates when clicked. It saves the clicked view's context and asks
 * PredictionApi for the platform config, with itself as the callback. On success it decrypts the
 * reply, reads updateConfig from the JSON and hands that URL to UpdateChecker. On error it shows a
 * toast.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelmebex.common.more.MenuItem;
import com.pelmebex.common.update.UpdateChecker;
import com.pelmebex.core.api.EncryptedRequest;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;

public class UpdateCheckHandler extends MenuItem implements ResultCallback {
    /**
     * Set in onClick and read by both callbacks, so a callback arriving before any click would see
     * null.
     */
    private Context context;

    public UpdateCheckHandler(String title, int iconId) {
        super(title, null, iconId);
    }

    @Override
    public void onClick(View v) {
        // The context is stored before the request is made, so it is already set when a callback
        // runs.
        this.context = v.getContext();
        PredictionApi.getInstance().getPlatformConfig(this);
    }

    @Override
    public void onSuccess(int tag, Object result) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // The result must be a byte array or the cast throws; the decrypted bytes are turned into
        // text with the platform default charset.
        String decryptedContent = new String(EncryptedRequest.decrypt((byte[]) result));
        // optString returns an empty string when updateConfig is absent, and the empty check below
        // turns that into no action.
        String url = new JSONObject(decryptedContent).optString("updateConfig");
        if (!TextUtils.isEmpty(url)) {
            // The stored click context goes to UpdateChecker along with the URL, the app version
            // code and true.
            new UpdateChecker(url, AppConfig.versionCode, true).execute(new Context[]{this.context});
        }
    }

    @Override
    public void handleError(Object tag) {
        // Reuses the context from the last click to show the toast.
        AppUtils.showToast("未获取到最新版本,请稍后重试", this.context);
    }
}
