package com.pelmebex.share;

import com.pelmebex.core.app.Marker;

/**
 * Waits in LotteryConfig.listener for WeChat's answer to a share from the share sheet.
 */
public class WeixinShareListener implements Marker {
	final ShareHelper helper;

	public WeixinShareListener(ShareHelper helper) {
		this.helper = helper;
	}
}
