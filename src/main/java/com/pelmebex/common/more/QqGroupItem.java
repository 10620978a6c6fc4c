/*
 * A menu entry for joining a group. It first tries to open the group by key; otherwise it copies
 * the group number, then shows a join dialog or a toast.
 */
package com.pelmebex.common.more;

import android.text.TextUtils;
import android.view.View;

import com.pelmebex.common.util.ShareDialogs;
import com.pelmebex.core.app.AppUtils;

public class QqGroupItem extends MenuItem {

	private String qqGroup;
	private String groupKey;	//如果不为空，则使用群设置信息的link来跳转。

	public QqGroupItem(String title, String subtitle, String qqGroup, String groupKey, int iconRes) {
		super(title, subtitle, iconRes);
		
		// Blank or whitespace-only keys become null, so onClick goes straight to the copy path.
		if(groupKey==null || groupKey.trim().length()==0) groupKey=null;
		else groupKey=groupKey.trim();
		
		this.qqGroup = qqGroup;
		this.groupKey = groupKey;
	}

	@Override
	public void onClick(View view) {
		// The copy path also runs when openQq returns false; if copying fails, nothing is shown.
		if (TextUtils.isEmpty(groupKey) || !AppUtils.openQq(groupKey, view.getContext())) {
			if (AppUtils.copyToClipboard(qqGroup, view.getContext())) {
				if (AppUtils.isPackageInstalled("com.tencent.mobileqq", view.getContext())) {
					ShareDialogs.showJoinQqDialog(view.getContext(), qqGroup);
				} else {
					AppUtils.showToast("已复制群号 " + qqGroup + " 到剪贴板。", view.getContext());
				}
			}
		}
	}

}
