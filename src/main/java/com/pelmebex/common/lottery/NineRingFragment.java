package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.base.BaseFragment;

/**
 * The toolbox page whose key the toolbox compares after the live page's (both keys are blank, so no
 * tile reaches it). It shows its layout, fragment_nine_ring, under the tile's title.
 */
public class NineRingFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutResIds.fragment_nine_ring, container, false);
		bindBackButton(v);
		return v;
	}
}
