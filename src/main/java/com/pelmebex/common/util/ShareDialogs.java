/*
 * Builds the app's dialogs for joining a QQ group, following a WeChat account, logging out,
 * sharing and showing prediction help. Each wires small listener classes from this package: the
 * logout dialog pairs DismissDialogListener with ExitAccountListener, and the share sheet pairs
 * one ShareClickListener with listeners that clear the global WeChat share listener on close.
 * showShareDialog chooses between the system share chooser and the custom sheet by the app's
 * package name.
 */
package com.pelmebex.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.PredictionResIds;
import com.pelmebex.core.ResourceIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.io.IoUtils;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.share.ShareAvailability;
import com.pelmebex.share.ShareContent;
import com.pelmebex.share.ShareHelper;

public class ShareDialogs {
	public static void showJoinQqDialog(Context context, String qq) {
		// Not cancelable, so only the open button or the later button closes it.
		new AlertDialog.Builder(context)
			.setTitle("加入QQ群 " + qq)
			.setMessage("群号已复制到剪贴板，要现在打开QQ加群吗？")
			.setCancelable(false)
			.setPositiveButton("打开QQ", new OpenQqListener(context))
			.setNegativeButton("稍后", new DismissOnClick())
			.show();
	}

	public static void showFollowWeChatDialog(Context context, String wechatId) {
		new AlertDialog.Builder(context)
				.setTitle("关注微信公众号 " + wechatId)
				.setMessage("微信号已复制到剪贴板，要现在打开微信关注吗？")
				.setCancelable(false)
				.setPositiveButton("打开微信",
						new OpenWeChatListener(context))
				.setNegativeButton("稍后", new DismissOnClickAlt()).show();
	}
	
	public static void showLogoutDialog(Context context, ResultCallback callback) {
		// Uses the shared dialog style; its OK listener sends the logout and dismisses, while the
		// cancel listener only dismisses.
		final MessageDialog dialog = new MessageDialog(context, ResourceIds.common_dialog);
		
		dialog.setTitleText("退出账户");
		dialog.setMainContent("确定要退出当前账户吗?", View.VISIBLE);
		dialog.setCancelButton("取消", View.VISIBLE, new DismissDialogListener(dialog));
		dialog.setOkButton("确定", View.VISIBLE, new ExitAccountListener(callback, dialog));
		
		dialog.show();
	}
	
	public static void showShareDialog(Context context, ShareContent share) {
		// Four listed package names skip the custom sheet and go to the system chooser with a
		// store link for that package. Any other app opens the sheet with empty title and
		// subtitle, so the sheet shows its default title and hides the subtitle.
		if ("com.xptool.graph".equals(AppConfig.packageName)) {
			shareText(context, share.title, share.content, "http://a.app.qq.com/o/simple.jsp?pkgname=com.xptool.graph");
		} else if ("pailiefive.yuce".equals(AppConfig.packageName)) {
			shareText(context, share.title, share.content, "http://a.app.qq.com/o/simple.jsp?pkgname=pailiefive.yuce");
		} else if ("daletou.xuanhao".equals(AppConfig.packageName)) {
			shareText(context, share.title, share.content, "http://a.app.qq.com/o/simple.jsp?pkgname=daletou.xuanhao");
		} else if ("com.pelmebex.kaijiangdaletou".equals(AppConfig.packageName)) {
			shareText(context, share.title, share.content, "http://a.app.qq.com/o/simple.jsp?pkgname=com.pelmebex.kaijiangdaletou");
		} else {
			showShareSheet(context, share, "", "");
		}
	}
	
	/**
	 * Sends one text/plain string of title, content and link, separated by single spaces, through
	 * the system chooser; if starting fails, the error is only printed.
	 */
	public static void shareText(Context context, String title, String content, String link) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
	
			// Add data to the intent, the receiving app will decide
			// what to do with it.
			String shareBody = title + " " + content + " " + link;
			intent.putExtra(Intent.EXTRA_TEXT, shareBody);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	
			context.startActivity(Intent.createChooser(intent, "分享"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Lays out the share sheet, hides SMS and Weibo when ShareAvailability.isAvailable is false,
	 * and gives all six targets the same listener.
	 */
	public static void showShareSheet(Context context, ShareContent share, String title, String subtitle) {
		Dialog dialog2 = new Dialog(context, ResourceIds.common_dialog);
		
		dialog2.setContentView(LayoutResIds.dialog_share);
		
		ShareHelper helper = new ShareHelper(context, share, dialog2);
		ShareClickListener listener = new ShareClickListener(share, context, helper, dialog2);
		
		if (!ShareAvailability.isAvailable(context)) {
			dialog2.findViewById(ViewIds.share_sms).setVisibility(View.GONE);
			dialog2.findViewById(ViewIds.share_weibo).setVisibility(View.GONE);
		}
		// Both close paths clear LotteryConfig.listener, since a WeChat share may have set it.
		dialog2.setOnDismissListener(new ClearShareOnDismiss());
		dialog2.setOnCancelListener(new ClearShareOnCancel());
		
		AppUtils.setClickListeners(
				dialog2.findViewById(ViewIds.root), listener,
				new int[] {ViewIds.share_qq, ViewIds.share_qzone, ViewIds.share_weixin, ViewIds.share_weixin_timeline, ViewIds.share_sms, ViewIds.share_weibo});
	
		TextView view = (TextView) dialog2.findViewById(ViewIds.subtitle);
		
		// The subtitle is read as HTML; an empty or null one hides its view.
		if (TextUtils.isEmpty(subtitle)) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(Html.fromHtml(subtitle));
			view.setVisibility(View.VISIBLE);
		}
		
		// An empty or null title falls back to the default share label.
		if (TextUtils.isEmpty(title)) {
			title = "分享";
		}
		
		AppUtils.setTextIfNotEmpty(dialog2.findViewById(ViewIds.title), title);
		dialog2.show();
	}
	
	public static void showPredictionHelp(Context context) {
		// Reads the raw help text into a dialog; a read failure is printed and no dialog is shown.
		try {			
			MessageDialog.showDialog(context, "预测排行榜使用说明", 
					IoUtils.readToString(context.getResources().openRawResource(PredictionResIds.prediction)), 
					true, "确定", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
