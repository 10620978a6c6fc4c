/*
 * Tab definition that registers, under the flag passed to the superclass, one visible tab item
 * that opens RankLandingFragment with a fixed title and icon.
 */
package com.pelmebex.core.app;

import com.pelmebex.core.DrawableRes;
import com.pelmebex.rank.RankLandingFragment;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabSpec;

final class RankTab extends TabSpec {

    RankTab(String flag) {
        super(flag);
        tabItems.add(new TabItem().setClassName(RankLandingFragment.class).setTabTitle("排行榜")
                .setVisible(true).setTabIcon(DrawableRes.ic_tab_rankindex));
    }

}
