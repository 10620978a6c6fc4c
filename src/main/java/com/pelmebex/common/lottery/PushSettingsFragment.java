/*
 * Lets the user subscribe to or unsubscribe from push notifications for three lottery types, each
 * shown as a toggle. Subscription state lives in PrefsManager under the code TrendHelper.getCode
 * returns for each type, and the toggles only mirror it. A click flips the stored flag, asks
 * PushMessageManager to update its tags, and redraws all three toggles from the preferences.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.lottery.LotteryType;
import com.pelmebex.push.PushMessageManager;

public class PushSettingsFragment extends BaseFragment implements View.OnClickListener {
	private ToggleButton ssqToggle;
	private ToggleButton dltToggle;
	private ToggleButton fucai3dToggle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutResIds.fragment_subscription, container, false);
		setTitle(v, "开奖消息推送");
		ssqToggle = (ToggleButton) v.findViewById(ViewIds.push_ssq);
		dltToggle = (ToggleButton) v.findViewById(ViewIds.push_dlt);
		fucai3dToggle = (ToggleButton) v.findViewById(ViewIds.push_fu3d);

		// A ToggleButton flips its own checked state on click. refreshToggles then resets it to
		// the stored value, so the preferences stay the source of truth.
		ssqToggle.setOnClickListener(this);
		dltToggle.setOnClickListener(this);
		fucai3dToggle.setOnClickListener(this);

		refreshToggles();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshToggles();
	}

	/**
	 * Requires onCreateView to have assigned the three toggle fields first.
	 */
	private void refreshToggles() {
		PrefsManager prefs = PrefsManager.getInstance();
		ssqToggle.setChecked(prefs.isSubscribed(TrendHelper.getCode(LotteryType.SHUANGSEQIU)));
		dltToggle.setChecked(prefs.isSubscribed(TrendHelper.getCode(LotteryType.DALETOU)));
		fucai3dToggle.setChecked(prefs.isSubscribed(TrendHelper.getCode(LotteryType.FUCAI3D)));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.push_ssq) {
			toggleLottery(TrendHelper.getCode(LotteryType.SHUANGSEQIU));
		} else if (v.getId() == ViewIds.push_dlt) {
			toggleLottery(TrendHelper.getCode(LotteryType.DALETOU));
		} else if (v.getId() == ViewIds.push_fu3d) {
			toggleLottery(TrendHelper.getCode(LotteryType.FUCAI3D));
		}
	}

	/**
	 * dbName is the lottery code used as the preference key. The stored flag is inverted; the
	 * toggle's checked state is not read.
	 */
	private void toggleLottery(String dbName) {
		boolean oldV = PrefsManager.getInstance().isSubscribed(dbName);

		PrefsManager.getInstance().setSubscribed(dbName, !oldV);
		// The preference is written before the tag update is requested, and getActivity() is
		// passed as the context.
		PushMessageManager.getInstance().updateTags(getActivity());
		refreshToggles();
	}
}
