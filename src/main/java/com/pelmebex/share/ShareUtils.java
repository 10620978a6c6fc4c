/*
 * Builds one plain-text send intent per share and starts it, either aimed at one app's package
 * (for the timeline, at one activity in it) or wrapped in the system chooser. Every path joins
 * title, content and link through text() and starts through start(), which turns a missing target
 * app into a toast instead of an exception. share(Context, ShareContent) dispatches on the channel
 * key. The methods given a ShareHelper or Dialog close the share sheet afterwards, even when no
 * app took the intent.
 */
package com.pelmebex.share;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Hands shared text to the chosen app (QQ, Qzone, WeChat, WeChat moments, SMS, Weibo) through
 * Android's send intent, or to the system chooser.
 */
public class ShareUtils {
	/**
	 * Held statically so that the static share(Context, ShareContent) can reach the instance
	 * methods.
	 */
	private static final ShareUtils INSTANCE = new ShareUtils();

	public static ShareUtils getInstance() {
		return INSTANCE;
	}

	public void shareQq(Context context, ShareHelper helper, String title, String content, String link, String img) {
		send(context, "com.tencent.mobileqq", title, content, link);
		// With a helper built by share(Context, ShareContent) the dialog is null, so done() does
		// nothing.
		helper.done();
	}

	public void shareQzone(Context context, ShareHelper helper, String title, String content, String link) {
		send(context, "com.qzone", title, content, link);
		helper.done();
	}

	public void shareWeixin(Context context, String title, String content, String link, String img) {
		send(context, "com.tencent.mm", title, content, link);
	}

	public void shareWeixinTimeline(Context context, String title, String content, String link, String img) {
		send(context, "com.tencent.mm/.ui.tools.ShareToTimeLineUI", title, content, link);
	}

	public void shareSms(Context context, String title, String content, String link, Dialog dialog, ShareContent share) {
		// SENDTO with an smsto: URI that carries no number sends the text to a messaging app
		// without a recipient.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text(title, content, link));
		start(context, intent);
		// dialog must be non-null here; it is dismissed whether or not an SMS app was found.
		dialog.dismiss();
	}

	public void shareWeibo(Context context, String title, String content, String link, Dialog dialog, ShareContent share) {
		send(context, "com.sina.weibo", title, content, link);
		dialog.dismiss();
	}

	public static void share(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		start(context, Intent.createChooser(intent, "分享"));
	}

	/** Hands the content to its channel's app (qq, qqzone, weixin, wxtimeline), else to the chooser. */
	public static void share(Context context, ShareContent share) {
		ShareHelper helper = new ShareHelper(context, share, null);
		// A null or unknown channel matches none of these keys and falls through to the chooser.
		if ("qq".equals(share.channel)) {
			INSTANCE.shareQq(context, helper, share.title, share.content, share.link, null);
		} else if ("qqzone".equals(share.channel)) {
			INSTANCE.shareQzone(context, helper, share.title, share.content, share.link);
		} else if ("weixin".equals(share.channel)) {
			INSTANCE.shareWeixin(context, share.title, share.content, share.link, null);
		} else if ("wxtimeline".equals(share.channel)) {
			INSTANCE.shareWeixinTimeline(context, share.title, share.content, share.link, null);
		} else {
			share(context, text(share.title, share.content, share.link));
		}
	}

	private static void send(Context context, String pkg, String title, String content, String link) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text(title, content, link));
		// "package/.Activity" names one screen of the app.
		if (pkg.contains("/")) {
			// unflattenFromString expands a leading dot with the package, so
			// "com.tencent.mm/.ui.tools.ShareToTimeLineUI" names
			// com.tencent.mm.ui.tools.ShareToTimeLineUI.
			intent.setComponent(ComponentName.unflattenFromString(pkg));
		}
		// The part before any slash is always set as the package; a name without a slash splits to
		// itself.
		intent.setPackage(pkg.split("/")[0]);
		start(context, intent);
	}

	private static String text(String title, String content, String link) {
		StringBuilder sb = new StringBuilder();
		for (String s : new String[] { title, content, link }) {
			if (!TextUtils.isEmpty(s)) {
				sb.append(sb.length() > 0 ? " " : "").append(s);
			}
		}
		return sb.toString();
	}

	private static void start(Context context, Intent intent) {
		try {
			// NEW_TASK lets a non-Activity context, such as the application, start the intent.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "没有可以分享的应用", Toast.LENGTH_SHORT).show();
		}
	}
}
