/*
 * Toggles the draw-notification subscription for one lottery when its button is clicked.
 */
package com.pelmebex.core.api;

import android.view.View;

import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.core.StringResIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.view.ParamView;
import com.pelmebex.push.PushMessageManager;

class SubscribeClickListener implements View.OnClickListener {
	final LatestResultAdapter owner;
	final String subscriptionKey;
	final Record lottery;

	SubscribeClickListener(LatestResultAdapter owner, String subscriptionKey, Record lottery) {
		this.owner = owner;
		this.subscriptionKey = subscriptionKey;
		this.lottery = lottery;
	}

	@Override
	public void onClick(View v) {
		// The view's selected state drives everything that follows: it is flipped first, then
		// saved under subscriptionKey, shown in the label and the toast, and finally
		// PushMessageManager refreshes its tags from the new preference.
		v.setSelected(!v.isSelected());
		PrefsManager.getInstance().setSubscribed(subscriptionKey, v.isSelected());
		((ParamView) v).setText(v.isSelected() ? "\u5df2\u7ecf\u8ba2\u9605\u5f00\u5956\u901a\u77e5" : "\u70b9\u51fb\u8ba2\u9605\u5f00\u5956\u901a\u77e5");
		// The lottery's issueKey is formatted into the on or off toast message.
		AppUtils.showToast(v.getResources().getString(v.isSelected() ? StringResIds.push_toast_on : StringResIds.push_toast_off, lottery.parser.issueKey), v.getContext());
		PushMessageManager.getInstance().updateTags(v.getContext());
	}
}
