/*
 * Button listener that only dismisses its dialog, used for the negative button of the QQ group
 * dialog.
 */
package com.pelmebex.common.util;

import android.content.DialogInterface;

final class DismissOnClick implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
