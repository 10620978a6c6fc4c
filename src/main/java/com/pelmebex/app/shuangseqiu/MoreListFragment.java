/*
 * Builds the list for the "more" page. The base class's items come first, then the update-check
 * entry, then the push-settings link only when AppConfig.isLotteryEnabled() returns true, and the
 * about link last. Each link opens its fragment through a TabItem.
 */
package com.pelmebex.app.shuangseqiu;

import com.pelmebex.common.lottery.AboutFragment;
import com.pelmebex.common.lottery.PushSettingsFragment;
import com.pelmebex.common.lottery.UpdateCheckHandler;
import com.pelmebex.common.more.MoreFragment;
import com.pelmebex.common.more.PageLinkItem;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.app.AppConfig;
import mango.common.tabs.TabItem;

import java.util.ArrayList;

public class MoreListFragment extends MoreFragment {

	@Override
	public ArrayList buildItems() {
		ArrayList items = new ArrayList();
		items.addAll(super.buildItems());
		items.add(new UpdateCheckHandler("检查版本更新", DrawableRes.more_master_yuce));
		if (AppConfig.isLotteryEnabled()) {
			items.add(new PageLinkItem("开奖消息推送", null, DrawableRes.more_tuisong, new TabItem(PushSettingsFragment.class)));
		}
		items.add(new PageLinkItem("", null, DrawableRes.about, new TabItem(AboutFragment.class)));
		return items;
	}
}
