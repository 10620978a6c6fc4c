/*
 * Inflates the about layout, writes "V" plus AppConfig.versionName into its version text, then
 * sets the title and back button through the BaseFragment helpers.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.base.BaseFragment;

/**
 * The More page's last row: the app's logo and its version.
 */
public class AboutFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false leaves attaching to the fragment framework, which adds the returned view
		// itself.
		View v = inflater.inflate(LayoutResIds.fragment_about, container, false);
		((TextView) v.findViewById(ViewIds.version)).setText("V" + AppConfig.versionName);
		setTitle(v, "关于");
		bindBackButton(v);
		return v;
	}
}
