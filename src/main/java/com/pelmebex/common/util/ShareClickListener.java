/*
 * Routes a tap on one of the share sheet's six targets to the matching ShareUtils call, records
 * the chosen channel on the shared ShareContent, and logs a share event. The two WeChat targets
 * first store a WeixinShareListener in LotteryConfig.listener, which ClearShareOnDismiss and
 * ClearShareOnCancel reset when the sheet closes. SMS and Weibo receive the sheet dialog and the
 * content itself, and the other targets receive the helper.
 */
package com.pelmebex.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.share.ShareContent;
import com.pelmebex.share.ShareHelper;
import com.pelmebex.share.ShareUtils;
import com.pelmebex.share.WeixinShareListener;

final class ShareClickListener implements View.OnClickListener {
	final ShareContent entry;
	final Context context;
	final ShareHelper shareDialog;
	final Dialog dialog;
	
	ShareClickListener(ShareContent entry, Context context, ShareHelper shareDialog, Dialog dialog) {
		this.entry = entry;
		this.context = context;
		this.shareDialog = shareDialog;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		
		ShareUtils util = ShareUtils.getInstance();
		int id = view.getId();
		
		// channel is set before each share call, so the content handed on and the event below both
		// carry it.
		if (id == ViewIds.share_qq) {
			entry.channel = "qq";
			util.shareQq(context, shareDialog, entry.title, entry.content, entry.link, null);
		} else if (id == ViewIds.share_qzone) {
			entry.channel = "qzone";
			util.shareQzone(context, shareDialog,  entry.title, entry.content, entry.link);
		} else if (id == ViewIds.share_weixin) {
			entry.channel = "weixin";
			LotteryConfig.listener = new WeixinShareListener(shareDialog);
			
			util.shareWeixin(context,  entry.title, entry.content, entry.link, null);
		} else if (id == ViewIds.share_weixin_timeline) {
			entry.channel = "wxtimeline";
			LotteryConfig.listener = new WeixinShareListener(shareDialog);
			
			util.shareWeixinTimeline(context,  entry.title, entry.content, entry.link, null);
		} else if (id == ViewIds.share_sms) {
			entry.channel = "sms";
			util.shareSms(context,  entry.title, entry.content, entry.link, dialog, entry);
		} else if (id == ViewIds.share_weibo) {
			entry.channel = "weibo";
			util.shareWeibo(context,  entry.title, entry.content, entry.link, dialog, entry);
		}
		
		// Runs for every click. An unknown id leaves channel at its last value, and the label is
		// pageType, a dash and the channel, such as "3-qq" when pageType is 3.
		BaseConfig.logRawEvent("SHARE", "user-clicked-page-type", entry.pageType + "-" + entry.channel, context);
	}
}
