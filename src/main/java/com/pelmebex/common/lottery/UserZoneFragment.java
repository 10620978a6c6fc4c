/*
 * User profile screen with three tab pages (activity, predictions, achievements) under a shared
 * header that shows the avatar, the name, fan and follow counts, and a follow button. createPage
 * builds one page per call. Only the first call also builds the header and posts delayed tasks
 * that request user info, counts and follow state. All answers come back through onSuccess, keyed
 * by request code: 0 follow state, 1 follow toggle, 2 user info, 3 counts. onClick toggles
 * following or opens the fans and followed lists.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.forum.FollowListAdapter;
import com.pelmebex.common.forum.PredictionScoreAdapter;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.model.UserSession;
import mango.common.tabs.TabbedActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserZoneFragment extends TabbedFragment implements ResultCallback, View.OnClickListener{
	/**
	 * Package-visible because the posted load tasks read it when they run; it stays empty until
	 * createPage fills it.
	 */
	String userId = "";
	private String userName = "";
	private String userIcon = "";
	/**
	 * True when the arguments mark the shown user as the current one; in that case the follow
	 * button is hidden and no follow state is requested.
	 */
	private boolean isSelf = false;
	private NetworkImageView iconView;
	private TextView nameView;
	private TextView fansButton;
	private TextView followingButton;
	private static String[] tabNames = { "动态", "预测", "成就" };
	/**
	 * Tab to select once the header is built; -1 or any index outside the three tabs leaves the
	 * pager as it is.
	 */
	private int initialTab = -1;
	private TextView followButton;
	private volatile boolean viewReady = false;
	/**
	 * Set from the follow-state answer (code 0) and flipped on a successful toggle (code 1);
	 * onClick requests its negation.
	 */
	private boolean following = false;
	
	/**
	 * Adds no tab index, so createPage reads -1 and keeps the default tab.
	 */
	public static Bundle newArgs(String userId, String icon, String name, boolean isMe) {
		Bundle args = new Bundle();
		args.putString("ik_userid", userId);
		args.putString("ik_user_name", name);
		args.putString("ik_user_icon", icon);
		args.putBoolean("ik_is_me", isMe);
		return args;
	}
	
	public static Bundle newArgsWithTab(String userId, String icon, String name, boolean isMe, int tabIdx) {
		Bundle args = new Bundle();
		args.putString("ik_userid", userId);
		args.putString("ik_user_name", name);
		args.putString("ik_user_icon", icon);
		args.putBoolean("ik_is_me", isMe);
		args.putInt("ik_tab_index", tabIdx);
		return args;
	}

	@Override
	public String[] getTabTitles() {
		return tabNames;
	}

	@Override
	public View createPage(ViewGroup pager, int position) {
		Context context = pager.getContext();
		// The arguments are read again for every page. An empty user id becomes the logged-in
		// user's id, and stays empty when no one is logged in.
		userId = getArguments().getString("ik_userid");
		userName = getArguments().getString("ik_user_name");
		userIcon = getArguments().getString("ik_user_icon");
		isSelf = getArguments().getBoolean("ik_is_me");
		initialTab = getArguments().getInt("ik_tab_index", -1);
		if (TextUtils.isEmpty(userId) && UserSession.isLoggedIn()) {
			userId = UserSession.getCurrent().id;
		}

		// Every page uses the same list layout; only the adapter, the divider and the header
		// differ by position.
		LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(LayoutResIds.list_layout, null);
		ListView list = (ListView) view.findViewById(ViewIds.list);
		list.setDivider(getResources().getDrawable(DrawableRes.line_gray));
		list.setCacheColorHint(0);
		TextView emptyText = (TextView) view.findViewById(ViewIds.list_empty_des);
		// 动态
		if (position == 0) {
			FollowListAdapter adapter = new FollowListAdapter(context, "id", userId, isSelf, false);
			adapter.bindViews(list, emptyText);
			list.setDivider(null);
			list.setAdapter(adapter);
			emptyText.setOnClickListener(new ListReloadListener(this, adapter));
			view.setBackgroundColor(Color.parseColor("#f3f3f3"));
		}
		else if (position == 1) {// 预测
			// The extra true argument is the only difference from the activity tab's adapter.
			FollowListAdapter adapter = new FollowListAdapter(context, "id", userId, isSelf, false, true);
			adapter.bindViews(list, emptyText);
			list.setDivider(null);
			list.setAdapter(adapter);
			emptyText.setOnClickListener(new PredictionTabReloadListener(this, adapter));
			view.setBackgroundColor(Color.parseColor("#f3f3f3"));
		}
		else if (position == 2) {// 成就
			PredictionScoreAdapter adapter = new PredictionScoreAdapter(context, userId);
			TextView helpBtn = new TextView(getActivity());
			helpBtn.setGravity(Gravity.CENTER);
			helpBtn.setText("[点这里查看金银铜牌说明]");
			helpBtn.setOnClickListener(new CoinCardHelpListener(this));
			helpBtn.setPadding(50, 30, 50, 30);
			// Any exception from adding the header is printed, and the page is still built,
			// without the help line.
			try {
				list.addHeaderView(helpBtn);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			adapter.bindViews(list, emptyText);
			list.setAdapter(adapter);
			view.setBackgroundColor(Color.parseColor("#f3f3f3"));
		}

		// Only the first page built makes the shared header and the follow button and starts their
		// requests; later pages skip this block, so the answers and the follow state stay shown.
		if (!viewReady) {
			LinearLayout top = (LinearLayout) LayoutInflater.from(getActivity()).inflate(LayoutResIds.zone_top, null);
			iconView = (NetworkImageView) top.findViewById(ViewIds.icon);
			// The follow button is taken from the root view's title area, not from the inflated
			// header.
			followButton = (TextView) rootView.findViewById(ViewIds.set_btn);
			followButton.setBackgroundResource(DrawableRes.common_bg_titlebtn);
			followButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			followButton.setText(" 加关注 ");
			
			nameView = (TextView) top.findViewById(ViewIds.name);
			fansButton = (TextView) top.findViewById(ViewIds.fans_btn);
			fansButton.setOnClickListener(this);
			followingButton = (TextView) top.findViewById(ViewIds.follow_btn);
			followingButton.setOnClickListener(this);
			// User info is requested only when no icon was passed in. The requests are spaced 100,
			// 200 and 300 ms apart, and the last one is only sent for other users.
			if (TextUtils.isEmpty(userIcon)) {
				new Handler().postDelayed(new LoadUserInfoTask(this), 100);
			}
			new Handler().postDelayed(new LoadFansCountTask(this), 200);
			iconView.setNeedToCircle(true);
			iconView.setImageResource(DrawableRes.icon_color);
			iconView.setDefaultImageResId(DrawableRes.icon_color);
			iconView.setErrorImageResId(DrawableRes.icon_color);
			iconView.setImageUrl(userIcon);
			if (!TextUtils.isEmpty(userName)) {
				nameView.setText(userName);
				nameView.setVisibility(View.VISIBLE);
			}
			followButton.setOnClickListener(this);
			// The button stays disabled until the follow-state answer enables it, so a tap cannot
			// send a toggle based on an unknown state.
			followButton.setEnabled(false);
			
			topLayout.removeAllViews();
			topLayout.addView(top);
			topLayout.setVisibility(View.VISIBLE);
			if (!isSelf) {
				followButton.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new LoadFollowStateTask(this), 300);
			}
			else {
				followButton.setVisibility(View.GONE);
			}
			viewReady = true;
			// For example, index 2 opens the achievements tab, while 3 or -1 leaves the current
			// tab.
			if (initialTab >= 0 && initialTab < getTabTitles().length) {
				viewPager.setCurrentItem(initialTab);
			}
		}
		// Logged for each page built, not once per screen.
		BaseConfig.logEvent("LIVE_MYZONE", getActivity());
		return view;
	}

	@Override
	public String getStateKey() {
		return "";
	}

	@Override
	public void onSuccess(int requestCode, Object resultObj) throws JSONException {
		switch (requestCode) {
			case 0: {
				JSONObject obj = (JSONObject) resultObj;
				// Only status 0 with followed equal to 1 sets following; any other answer leaves
				// the flag as it was. The button is enabled either way.
				if (obj != null && obj.optInt("status", -1) == 0) {
					if (obj.optInt("followed", -1) == 1) {
						following = true;
					}
				}
				followButton.setEnabled(true);
				followButton.setText(true == following ? "已关注" : " 加关注 ");
			}
			break;
			case 1: {
				followButton.setEnabled(true);
				// The toast and the new state are based on the value before the toggle. On status
				// 0 the flag flips; otherwise it stays and a failure toast is shown.
				boolean wasFollow = following;
				JSONObject obj = (JSONObject) resultObj;
				if (obj != null && obj.optInt("status", -1) == 0) {
					Toast.makeText(getActivity(), true == wasFollow ? "已取消关注" : "关注成功", Toast.LENGTH_SHORT).show();
					following = !wasFollow;
				}
				else {
					Toast.makeText(getActivity(), true == wasFollow ? "未取消关注" : "关注失败", Toast.LENGTH_SHORT).show();
				}
				followButton.setText(true == following ? " 已关注 " : " 加关注 ");
			}
			break;
			case 2: { // 用户信息
				JSONObject obj = (JSONObject) resultObj;
				if (obj != null) {
					// getJSONArray throws JSONException when "data" is missing or not an array,
					// and onSuccess passes that exception on to its caller.
					JSONArray data = obj.getJSONArray("data");
					if (data != null && data.length() > 0) {
						JSONObject user = data.getJSONObject(0);
						String icon = user.optString("icon", "");
						// Server values only fill an icon or name that is still empty, so values
						// passed in the arguments take priority.
						if (TextUtils.isEmpty(userIcon) && !TextUtils.isEmpty(icon)) {
							userIcon = icon;
							iconView.setImageUrl(userIcon);
						}
						String name = user.optString("name", "");
						if (TextUtils.isEmpty(userName) && !TextUtils.isEmpty(name)) {
							userName = name;
							nameView.setText(userName);
						}
					}
				}
			}
			break;
			case 3: { // 粉丝数
				JSONObject obj = (JSONObject) resultObj;
				if (obj != null) {
					if (obj.optJSONObject("data") != null) {
						// Missing count fields are shown as 0.
						fansButton.setText("粉丝 " + obj.optJSONObject("data").optInt("fans_count", 0));
						followingButton.setText("关注 " + obj.optJSONObject("data").optInt("follow_count", 0));
					}
				}
			}
			break;
			
		}
	}

	@Override
	public String getTitle() {
		// The user name is shortened by CommonUtils with a limit of 8.
		return CommonUtils.truncateWithEllipsis(userName, 8);
	}

	@Override
	public boolean isTabMode() {
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.set_btn) {
			// Disabling the button until the toggle answer (code 1) re-enables it blocks duplicate
			// requests; the request asks for the opposite of the current state.
			followButton.setEnabled(false);
			PredictionApi.getInstance().setFollow(1, this, userId, !following);
		}
		else if (id == ViewIds.fans_btn) {
			openFansList(true);
		}
		else if (id == ViewIds.follow_btn) {
			openFansList(false);
		}
	}
	
	/**
	 * Opens MasterFragment in a tabbed activity for this user; isFans selects the fans list (true)
	 * or the followed list (false).
	 */
	private void openFansList(boolean isFans) {
		Bundle args = new Bundle();
		args.putBoolean("ik_is_fans", isFans);
		args.putString("ik_userid", userId);
		args.putBoolean("ik_is_me", isSelf);
		TabbedActivity.startTab(getActivity(), MasterFragment.class, args);
	}
}
