package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.base.BaseFragment;

import mango.common.tabs.TabbedActivity;

/**
 * This fragment starts the rank landing screen and calls finish on getActivity() at once. Its inflated view
 * is returned unfilled.
 */
public class HelpFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutResIds.activity_help, container, false);
		
		TabbedActivity.startWithSpec(AppUtils.createRankLandingConfig(), getActivity());
		getActivity().finish();
		
		return view;
	}
}
