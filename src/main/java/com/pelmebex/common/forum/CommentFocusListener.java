/*
 * Hides the adapter's outer input bar while a row's comment box has focus, and shows it again when
 * focus leaves.
 */
package com.pelmebex.common.forum;

import android.view.View;

class CommentFocusListener implements View.OnFocusChangeListener {
	final FollowListAdapter outer;

	CommentFocusListener( FollowListAdapter adapter) {
		this.outer = adapter;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		outer.inputLayout.setVisibility(true == hasFocus ? View.GONE
				: View.VISIBLE);
	}
}
