package com.pelmebex.app.shuangseqiu;

import android.view.View;

import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.PrefsManager;

// Long press unlocks the buy entry and remembers it in the preferences
class BuyVisibilityListener implements View.OnLongClickListener {
	final HomeFragment fragment;

	BuyVisibilityListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View v) {
		PrefsManager.getInstance().getPrefs().edit().putString("buy_visible", "true").commit();
		AppConfig.buyVisible = true;
		return true;
	}

}
