/*
 * Receives the result of the delete-all request sent by MessageFragment, hiding the delete-all bar
 * and reloading the list on success.
 */
package com.pelmebex.common.lottery;

import android.view.View;
import android.widget.Toast;

import com.pelmebex.core.api.ResultCallback;

class DeleteAllCallback implements ResultCallback {
	
	final MessageFragment fragment;
	
	DeleteAllCallback(MessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(int tag, Object obj) {
		fragment.deleteAllLayout.setVisibility(View.GONE);
		// refresh also turns edit mode off and resets the paging cursor before requesting the
		// first page.
		fragment.adapter.refresh();
		this.fragment.adapter.notifyDataSetChanged();
	}
	
	@Override
	public void handleError(Object error) {
		Toast.makeText(fragment.getActivity(), "未成功删除, 请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
