/*
 * Handles the OK button of the logout dialog: it sends a logout request with the current session's
 * id and token and closes the dialog without waiting for the reply, which ExitAccountCallback
 * handles.
 */
package com.pelmebex.common.util;

import android.content.Context;
import android.view.View;

import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.MessageDialog;

final class ExitAccountListener implements View.OnClickListener {
	final ResultCallback callback;
	final MessageDialog dialog;
	
	ExitAccountListener(ResultCallback callback, MessageDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		Context context = view.getContext();
		UserSession session = UserSession.getCurrent();
		
		// With no session, nothing is sent and the dialog stays open.
		if (session != null) {
			String alias = session.id;
			String token = session.token;
			
			// log out the current user session
			PredictionApi.getInstance().logout(1,
					new ExitAccountCallback(this, context,
							alias), alias, token);
			dialog.dismiss();
		}
	}
}
