/*
 * A menu entry that shares a fixed text, either through ShareUtils.share or, when useSystemShare
 * is false, through the app's share dialog with a ShareContent carrying a fixed download address.
 */
package com.pelmebex.common.more;

import android.view.View;

import com.pelmebex.common.util.ShareDialogs;
import com.pelmebex.share.ShareContent;
import com.pelmebex.share.ShareUtils;

public class ShareItem extends MenuItem {

	private boolean useSystemShare = true;
	private String shareText;

	public ShareItem(String title, int iconRes, String shareText, boolean useSystemShare) {
		super(title, null, iconRes);
		this.shareText = shareText;
		this.useSystemShare = useSystemShare;
	}

	@Override
	public void onClick(View view) {
		if (useSystemShare) {
			ShareUtils.share(view.getContext(), shareText);
		} else {
			String downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.pelmebex.doubleball";
			ShareContent content = new ShareContent("", shareText, shareText, downloadUrl);
			ShareDialogs.showShareDialog(view.getContext(), content);
		}
	}

}
