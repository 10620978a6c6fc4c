/*
 * When the share sheet is cancelled, clears the global WeChat share listener that
 * ShareClickListener may have set.
 */
package com.pelmebex.common.util;

import android.content.DialogInterface;

import com.pelmebex.core.app.LotteryConfig;

final class ClearShareOnCancel implements DialogInterface.OnCancelListener {
	@Override
	public void onCancel(DialogInterface dialog) {
		LotteryConfig.listener = null;
	}
}
