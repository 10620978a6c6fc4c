/*
 * Shows the logged-in user's message list with an edit toggle, a delete-all bar and three
 * notification switches stored in preferences. onCreateView builds the view, but the list and
 * adapter are set up only on the first resume with a logged-in user, guarded by loaded. A
 * logged-out user is sent to login on every resume. All clicks on the screen go through one
 * onClick that dispatches by view id.
 */
package com.pelmebex.common.lottery;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.model.UserSession;

public class MessageFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	MessageAdapter adapter;
	ListView listView;
	TextView emptyView;
	LinearLayout  deleteAllLayout;
	/**
	 * Quote marks placed around a row's content when it quotes a comment.
	 */
	Drawable quoteBeforeDrawable, quoteAfterDrawable;
	private TextView pushBtn, shakeBtn, ringBtn;
	/**
	 * Set once the list is set up and reset whenever the view is recreated, so each new view gets
	 * one adapter.
	 */
	private boolean loaded = false;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutResIds.fragment_msgs, container, false);

		final String title = "我的消息";
		setTitle(v, title);
		
		TextView key = (TextView) v.findViewById(ViewIds.set_btn);
		key.setText(" [编辑] ");
		key.setOnClickListener(this);
		key.setVisibility(View.VISIBLE);
		
		deleteAllLayout = (LinearLayout) v.findViewById(ViewIds.deleteall_layout);
		deleteAllLayout.setOnClickListener(this);
		
		pushBtn = (TextView) v.findViewById(ViewIds.push_btn);
		pushBtn.setOnClickListener(this);
		
		shakeBtn = (TextView) v.findViewById(ViewIds.shake_btn);
		shakeBtn.setOnClickListener(this);
		
		ringBtn = (TextView) v.findViewById(ViewIds.ring_btn);
		ringBtn.setOnClickListener(this);
		
		// Shake and ring default to on. Each key is written only when absent, so a stored false is
		// kept.
		if (!PrefsManager.getInstance().getPrefs().contains("key_msg_tip_shake")) {
			PrefsManager.getInstance().putBoolean("key_msg_tip_shake", true);
		}
		if (!PrefsManager.getInstance().getPrefs().contains("key_msg_tip_ring")) {
			PrefsManager.getInstance().putBoolean("key_msg_tip_ring", true);
		}
		
		pushBtn.setSelected(PrefsManager.getInstance().isLivePushEnabled());
		shakeBtn.setSelected(PrefsManager.getInstance().getBooleanOrDefault("key_msg_tip_shake", true));
		ringBtn.setSelected(PrefsManager.getInstance().getBooleanOrDefault("key_msg_tip_ring", true));
		
		quoteBeforeDrawable = getResources().getDrawable(DrawableRes.flag_msg_quotes_before);
		quoteAfterDrawable = getResources().getDrawable(DrawableRes.flag_msg_quotes_after);
		
		rootView = v;
		this.loaded = false;
		return rootView;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		if (!UserSession.isLoggedIn()) {
			// Login starts with no target spec on each resume while the user is logged out. The
			// list is not built until a later resume finds a user.
			LoginActivity.startWithSpec(getActivity(), null);
		} else {
			if(!loaded) {
				initMessageList();
				this.loaded = true;
			}
		}
	}


	private void initMessageList() {
		listView = (ListView)rootView.findViewById(ViewIds.list);
		// Building the adapter already requests the first page.
		adapter = new MessageAdapter(this, getActivity());
		listView.setAdapter(adapter);
		listView.setDivider(null);
		
		emptyView = (TextView) rootView.findViewById(ViewIds.list_empty_des);
		emptyView.setOnClickListener(this);
		
		// When online, this also queues a delayed request in addition to the adapter's own load.
		scheduleLoad();

		PrefsManager.getInstance().putInt("key_msg_tip", 0);
	}


	private void scheduleLoad() {
		if (AppUtils.isNetworkAvailable(getActivity())) {
			// Runs on this thread's looper after 1500 ms.
			new Handler().postDelayed(new LoadMessagesTask(this), 1500);
		}
	}
	
	private void deleteAll() {
		if(!AppUtils.isNetworkAvailable(getActivity())) {
			AppUtils.showNetworkError(getActivity());
		}else{
			// The bar stays visible until DeleteAllCallback succeeds.
			PredictionApi.getInstance().deleteMessages(0, new DeleteAllCallback(this), "");
		}
	} 

	@Override
	public void onClick(View v) {
		final int vid = v.getId();
		if (vid == ViewIds.set_btn) {
			// With no items, edit mode cannot be entered, and a toast says there are no messages
			// yet.
			if(adapter != null && adapter.getCount() <= 0){
				Toast.makeText(getActivity(), "暂时还没有消息", Toast.LENGTH_SHORT).show();
			}else{				
				// Toggling edit mode redraws every row with delete or read icons, and the
				// delete-all bar is shown only in edit mode.
				adapter.editMode = !adapter.editMode;
				adapter.notifyDataSetChanged();
				deleteAllLayout.setVisibility(adapter.editMode == true ? View.VISIBLE : View.GONE);
			}
		} else if (vid == ViewIds.deleteall_layout) {
			this.deleteAll();
		} else if (vid == ViewIds.list_empty_des) {
			// Tapping the empty label reloads from the first page.
			adapter.refresh();
		} else if (vid == ViewIds.push_btn) {
			// Each switch flips its selected state and then stores it, so the view and the
			// preference stay matched.
			pushBtn.setSelected(!pushBtn.isSelected());
			PrefsManager.getInstance().setLivePushEnabled(pushBtn.isSelected());
		} else if (vid == ViewIds.shake_btn) {
			shakeBtn.setSelected(!shakeBtn.isSelected());
			PrefsManager.getInstance().putBoolean("key_msg_tip_shake", shakeBtn.isSelected());
		} else if (vid == ViewIds.ring_btn) {
			ringBtn.setSelected(!ringBtn.isSelected());
			PrefsManager.getInstance().putBoolean("key_msg_tip_ring", ringBtn.isSelected());
		}
	}
}
