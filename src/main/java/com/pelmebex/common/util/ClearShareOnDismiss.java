/*
 * When the share sheet is dismissed, clears the global WeChat share listener that
 * ShareClickListener may have set.
 */
package com.pelmebex.common.util;

import android.content.DialogInterface;

import com.pelmebex.core.app.LotteryConfig;

final class ClearShareOnDismiss implements DialogInterface.OnDismissListener {
	@Override
	public void onDismiss(DialogInterface dialog) {
		LotteryConfig.listener = null;
	}
}
