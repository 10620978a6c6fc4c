/*
 * Shows a scrollable feed of posts under a header with a topic strip and two web-page entries,
 * plus a two-tab sort switcher, an options popup and an unread-message badge. Most user actions
 * lead to reloadList, which hands the current selectedTopic to the FollowListAdapter. The tab
 * switcher changes the adapter's sortField before it reloads. On resume the badge is read from the
 * stored key_msg_tip value. When live push is off and that value is zero or less, a delayed
 * TipCountLoadRunnable asks the server, and its answer comes back in onSuccess as task 0. Small
 * listener classes in this package each hold the fragment and use its package-private fields and
 * methods.
 */
package com.pelmebex.common.lottery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.forum.FollowListAdapter;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.model.Topic;
import com.pelmebex.core.model.TopicManager;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.ActionPopupWindow;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.core.view.TabChangeListener;
import com.pelmebex.core.view.TabSwicher;
import com.pelmebex.core.view.TipNumber;
import com.pelmebex.core.view.TopicsBlock;
import com.pelmebex.core.view.webview.WebviewFragment;
import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

public class LiveMsgsFragment extends BaseFragment implements OnClickListener, ResultCallback,
		TabChangeListener {
	private LinearLayout topicLayout;
	private TopicsBlock topicsBlock;
	/**
	 * Package-private so the popup's refresh and scroll-to-top listeners can move it to row 0.
	 */
	ListView listView;
	private LinearLayout topLayout;
	private LinearLayout gameLayout;
	private LinearLayout playLayout;
	private TextView emptyDesView;
	private FollowListAdapter adapter;
	private TabSwicher tabSwitcher;
	private LinearLayout floatLayout;
	private TextView allTopicsButton;
	private TipNumber tipNumber;
	TextView moreButton;
	/**
	 * Shared with the popup entry listeners, which each dismiss it before acting.
	 */
	ActionPopupWindow optionPopup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(LayoutResIds.fragment_livemsgs, container, false);
		// Inflated without a parent because it becomes the list header. It is added before
		// setAdapter, which older ListView versions require.
		topLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				LayoutResIds.live_msgs_top, null);
		emptyDesView = (TextView) contentView.findViewById(ViewIds.list_empty_des);
		listView = (ListView) contentView.findViewById(ViewIds.list);
		listView.setCacheColorHint(0);
		listView.setDivider(null);
		listView.addHeaderView(topLayout);
		playLayout = (LinearLayout) topLayout.findViewById(ViewIds.play_layout);
		playLayout.setOnClickListener(this);
		gameLayout = (LinearLayout) topLayout.findViewById(ViewIds.game_layout);
		gameLayout.setOnClickListener(this);
		tipNumber = (TipNumber) contentView.findViewById(ViewIds.msg_tip_view);
		AppUtils.setClickListener(contentView, ViewIds.msg_tip_layout, this);

		moreButton = (TextView) contentView.findViewById(ViewIds.btn_more);
		moreButton.setOnClickListener(this);
		// Runs after moreButton is assigned, because the popup's dismiss and zone listeners reset
		// that button's selected state.
		buildOptionPopup();

		tabSwitcher = (TabSwicher) contentView.findViewById(ViewIds.tab_strip);
		tabSwitcher.setTitles(" 最近回复 ", " 最新发表 ");
		// Tab 0 matches the "up_time" sort the adapter is built with below, so the first load and
		// the selected tab agree.
		tabSwitcher.setSelectedTabIndex(0);
		tabSwitcher.setTabSelectedListener(this);

		floatLayout = (LinearLayout) contentView.findViewById(ViewIds.float_layout);
		AppUtils.setClickListener(contentView, ViewIds.btn_publish, this);
		adapter = new FollowListAdapter(getActivity(), "up_time", null);
		listView.setAdapter(adapter);
		adapter.bindViews(listView, emptyDesView);
		adapter.setInputLayout(floatLayout);

		emptyDesView.setOnClickListener(new EmptyListRetryListener(this));

		topicLayout = (LinearLayout) topLayout.findViewById(ViewIds.topic_layout);
		topicsBlock = (TopicsBlock) topLayout.findViewById(ViewIds.topic_list);
		// Lays the topic strip out in four columns.
		topicsBlock.columns = 4;
		// Selecting a topic stores it in selectedTopic and reloads; topic_all clears it again.
		topicsBlock.setTopicSelectedListener(new TopicSelectedListener(this));
		topicsBlock.reloadTopics();

		allTopicsButton = (TextView) topLayout.findViewById(ViewIds.topic_all);
		allTopicsButton.setOnClickListener(this);
		BaseConfig.logEvent("TAB_WANGCAI_SOCAIL", getActivity());
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshTipCount();
		// Hides the whole topic row while TopicManager holds no topics; this is rechecked on each
		// resume.
		topicLayout.setVisibility(TopicManager.getInstance().topics.size() <= 0 ? View.GONE : View.VISIBLE);
		// The server count is polled only when live push is off, one second after resume.
		if (!PrefsManager.getInstance().isLivePushEnabled())
			scheduleTipCheck(1000);
	}

	private void buildOptionPopup() {
		LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(LayoutResIds.live_option_layout, null);
		optionPopup = new ActionPopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		optionPopup.setMyZoneListener(new PublishOptionListener(this));
		optionPopup.setPublishListener(new PublishMenuListener(this));
		optionPopup.setRefreshListener(new RefreshTopOptionListener(this));
		optionPopup.setTopListener(new ScrollTopOptionListener(this));
		optionPopup.setOnDismissListener(new OptionDismissListener(this));
	}

	/**
	 * Topic filter handed to the adapter on every reload. It is null before any topic is chosen
	 * and after topic_all is tapped.
	 */
	Topic selectedTopic;

	/**
	 * The AppUtils.isNetworkAvailable check runs before the login check, and only a logged-in user reaches saveState. A
	 * logged-out user goes to login with the publish page as its spec.
	 */
	final void onPublishClick() {
		if (!AppUtils.isNetworkAvailable(getActivity()))
			AppUtils.showNetworkError(getActivity());
		else if (!UserSession.isLoggedIn())
			LoginActivity.startWithSpec(getActivity(), new TabItem(PublishLiveFragment.class));
		else
			saveState(new TabItem(PublishLiveFragment.class), 0);
	}

	/**
	 * Posts the delayed check only while the stored count is zero or less, because a positive
	 * count already shows in the badge.
	 */
	private void scheduleTipCheck(int delay) {
		int tipCount = PrefsManager.getInstance().getIntOrDefault("key_msg_tip", 0);
		boolean flag = tipCount <= 0;
		if (flag)
			new Handler().postDelayed(new TipCountLoadRunnable(this), delay);
	}

	private void refreshTipCount() {
		try {
			// Counts up to 99 show as digits and larger ones as "99+": 42 shows "42" and 150 shows
			// "99+". Zero or less hides the badge.
			int count = PrefsManager.getInstance().getInt("key_msg_tip");
			tipNumber.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
			tipNumber.setText(count <= 99 ? "" + count : "99+");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.set_btn)
			onPublishClick();
		else if (id == ViewIds.btn_more) {
			// The selected state marks the open popup; OptionDismissListener clears it when the
			// popup closes.
			moreButton.setSelected(!moreButton.isSelected());
			optionPopup.showAsDropDown(moreButton);
		} else if (id == ViewIds.topic_all) {
			// With the topic cleared, reloadList passes null to adapter.setIssue.
			selectedTopic = null;
			topicsBlock.clearSelection();
			reloadList();
		} else if (id == ViewIds.play_layout) {
			// Both header entries open a titled web page and log their own analytics event.
			WebviewFragment.openWebPage("旺彩娱乐馆", "http://m.qiushibaike.com?ref=ssq", getActivity());
			BaseConfig.logEvent("SOCIAL_PLAY", getActivity());
		} else if (id == ViewIds.game_layout) {
			WebviewFragment.openWebPage("在线游乐城", "http://wx.1758.com/hlmy/channel.html?chn=zkong", getActivity());
			BaseConfig.logEvent("SOCIAL_GMAE", getActivity());
		} else if (id == ViewIds.btn_publish)
			onPublishClick();
		else if (id == ViewIds.msg_tip_layout) {
			// A logged-out user goes through login with the message tab as its spec, instead of
			// opening the tab directly.
			if (!UserSession.isLoggedIn())
				LoginActivity.startWithSpec(getActivity(), new TabItem(MessageFragment.class));
			else
				TabbedActivity.startTab(getActivity(), MessageFragment.class, null);
		}
	}

	/**
	 * Reloads with the current selectedTopic and jumps back to the first row. When AppUtils.isNetworkAvailable returns
	 * false, a dialog is shown and nothing reloads. Exceptions are logged, not rethrown.
	 */
	final void reloadList() {
		try {
			if (AppUtils.isNetworkAvailable(getActivity())) {
				// adapter is null until onCreateView has run, so an early call does nothing.
				if (adapter != null) {
					adapter.setIssue(selectedTopic);
					// Row 0 is the header layout, so the list returns to its very top.
					listView.setSelection(0);
				}
			} else
				MessageDialog.showSimpleNoTitle(getActivity(), "\u65E0\u53EF\u7528\u7F51\u7EDC", "\u8BF7\u8054\u7F51\u540E\u91CD\u8BD5",
						"\u77E5\u9053\u4E86", true);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
		super.forwardActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK leaves the list as it is.
		if (resultCode == Activity.RESULT_OK)
			reloadList();
	}

	@Override
	public void onTabChanged(int tabIndex) {
		if (tabIndex == 0) {
			// sortField is set before reloadList so the reload uses the new order; any index other
			// than 0 sorts by "id".
			adapter.sortField = "up_time";
			reloadList();
		} else {
			adapter.sortField = "id";
			reloadList();
		}
	}

	@Override
	public void onSuccess(int taskId, Object result) {
		// Only task 0, the id TipCountLoadRunnable uses, is handled. The result object is not
		// read; the badge is re-read from storage.
		switch (taskId) {
		case 0:
			refreshTipCount();
			break;
		}
	}
}
