/*
 * Sets the host activity's result to RESULT_OK, then does the ordinary back step, so leaving
 * through the header reports success to the caller.
 */
package com.pelmebex.common.lottery;

import android.app.Activity;
import android.view.View;

class PlainResultClickListener implements View.OnClickListener {
	final PlainWebViewFragment fragment;

	PlainResultClickListener(PlainWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().setResult(Activity.RESULT_OK);
		new PlainBackClickListener(fragment).onClick(v);
	}
}
