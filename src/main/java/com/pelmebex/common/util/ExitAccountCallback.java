/*
 * Finishes a server logout. On success it clears the local session, tells the caller's callback,
 * unbinds the user's push alias and cancels the notification, while errors go only to that
 * callback. It reaches the caller's callback through the ExitAccountListener that created it.
 */
package com.pelmebex.common.util;

import android.app.NotificationManager;
import android.content.Context;

import com.igexin.sdk.PushManager;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.model.UserSession;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

class ExitAccountCallback implements ResultCallback {
	final ExitAccountListener outer;
	final Context context;
	final String alias;
	
	ExitAccountCallback(ExitAccountListener listener, Context context,
			String alias) {
		this.outer = listener;
		this.context = context;
		this.alias = alias;
	}

	@Override
	public void onSuccess(int flags, Object data)
			throws IOException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException, JSONException {
		// Runs first, so the caller is told of success only after this session call returns.
		UserSession.logout(context);
		
		if (outer.callback != null) {
			outer.callback.onSuccess(1, null);
		}
		
		// The alias is the session id captured before logout, so it still names the user who left.
		PushManager.getInstance().unBindAlias(context,
				alias, true);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(-1);
	}

	@Override
	public void handleError(Object data) {
		if (outer.callback != null) {
			outer.callback.handleError(data);
		}
	}
}
