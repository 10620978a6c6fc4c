/*
 * A menu entry that copies an account id to the clipboard, then shows a follow dialog if a
 * hard-coded package is installed, or otherwise a toast with the id.
 */
package com.pelmebex.common.more;

import android.view.View;

import com.pelmebex.common.util.ShareDialogs;
import com.pelmebex.core.app.AppUtils;

public class WechatItem extends MenuItem {

	private String wechatName;
	private String wechatId;

	/**
	 * The parameters named qqGroup and qqGroupKey carry the account name and id; MoreFragment
	 * passes weixinName and weixinNumber here.
	 */
	public WechatItem(String title, String subtitle, String qqGroup, String qqGroupKey, int iconRes) {
		super(title, subtitle, iconRes);
		this.wechatName = qqGroup;
		this.wechatId = qqGroupKey;
	}

	@Override
	public void onClick(View view) {
		if (AppUtils.copyToClipboard(wechatId, view.getContext())) {
			if (AppUtils.isPackageInstalled("com.tencent.mm", view.getContext())) {
				ShareDialogs.showFollowWeChatDialog(view.getContext(), wechatId);
			} else {
				AppUtils.showToast("已复制微信号 " + wechatId + " 到剪贴板。", view.getContext());
			}
		}
	}

}
