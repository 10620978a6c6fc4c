/*
 * Grid adapter for the toolbox page that also handles item taps. setItems pads the item list with
 * nulls to fill the last row; null cells render blank and are disabled. getView stores each
 * ToolboxItem as its cell's tag, and onItemClick reads it back and dispatches on its url. A full
 * web address opens in a webview tab, and other urls are matched by name to a built-in screen. A
 * recognised tool logs an analytics event with its title; an unrecognised one shows a toast asking
 * the user to upgrade the app.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.config.WebUrls;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.ToolboxItem;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.webview.WebviewFragment;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

import java.util.ArrayList;

class ToolboxAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	ToolboxAdapter(ToolboxFragment f) {
		super();
		this.fragment = f;
	}

	ArrayList items; // of ToolboxItem, any of which may be null
	final ToolboxFragment fragment;

	/**
	 * Changes the passed list in place instead of copying it. Example: 7 items and 3 columns give
	 * 7 % 3 = 1, so 3 - 1 = 2 nulls are added, for 9 cells. numColumns must be nonzero. A list
	 * whose size is already a multiple is left as it is, so repeated calls add no further padding.
	 */
	public void setItems(ArrayList items, int numColumns) {
		this.items = items;

		// pad with nulls so that the last row is full
		if (this.items.size() % numColumns != 0) {
			int x = numColumns - this.items.size() % numColumns;

			for (int i = 0; i < x; ++i) {
				this.items.add(null);
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Padding cells report as disabled, so the grid does not treat them as clickable.
		return items.get(position) != null;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.toolbox_entry, parent, false);
		}

		TextView label = (TextView) view.findViewById(ViewIds.title);
		TextView desc = (TextView) view.findViewById(ViewIds.description);
		ImageView icon = (ImageView) view.findViewById(ViewIds.icon);

		ToolboxItem ti = (ToolboxItem) items.get(position);
		if (ti != null) {
			label.setText(ti.title);
			desc.setText(ti.description);

			ImageLoader.getInstance().displayImage(ti.iconUrl, icon);
			// The tag is how onItemClick gets back the item for a tapped cell.
			view.setTag(ti);
		} else {
			// A recycled view may still hold an earlier item's text and image, so blank cells are
			// cleared explicitly.
			label.setText(null);
			desc.setText(null);
			icon.setImageDrawable(null);
		}

		return view;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		ToolboxItem ti = (ToolboxItem) view.getTag();
		// A null tag means the cell never showed an item, so the tap is ignored.
		if (ti == null) {
			return;
		}

		// Stays false when no branch recognises the url, which leads to the upgrade toast at the
		// end.
		boolean isStartable = false;

		Context context = view.getContext();
		String url = ti.url;
		if (url.startsWith("http://")) {
			// Full web addresses open in a webview tab titled with the item's title.
			TabItem t = WebviewFragment.buildArguments(url, ti.title, true, true, false, true).putBoolean("ksenfp_c0032_", true);
			TabbedActivity.startItem(fragment.getActivity(), t);
			isStartable = true;
		} else if (url.startsWith("")) {
			// Drops the first four characters and compares the rest with tool names. url must have
			// at least four characters here, or substring throws.
			String subUrl = url.substring(4);

			if ("".equals(subUrl)) {
				TabItem t = WebviewFragment.buildArguments(WebUrls.getLiveUrl("shuangseqiu"), ti.title, true, true, false, false).putBoolean(
						"ksenfp_c0032_", true);
				TabbedActivity.startItem(context, t);
				isStartable = true;
			} else if ("haomatuijian".equals(subUrl)) {
				// 号码推荐
				TabbedActivity.startTab(context, RecommendFragment.class, null);
				isStartable = true;
			} else if ("xuetang".equals(subUrl)) {
				TabbedActivity.startTab(context, HelpListFragment.class, null);
				isStartable = true;
			} else if ("haomachaxun".equals(subUrl)) {
				// Without a session, the login screen is opened with flag 2 and the method
				// returns, skipping both the analytics event and the toast.
				if (!UserSession.isLoggedIn()) {
					LoginActivity.startWithFlag(fragment.getActivity(), 2);
					return;
				}

				// The search page address comes from getWebLoginUrl with a fixed path.
				String u = PredictionApi.getInstance().getWebLoginUrl("/static/search_number.html");
				TabItem t = WebviewFragment.buildArguments(u, "", true, true, true, false).putBoolean("ksenfp_c0032_", true)
						.putBoolean("", true);
				TabbedActivity.startItem(fragment.getActivity(), t);
				isStartable = true;
			} else if ("".equals(subUrl)) {
				TabbedActivity.startTab(fragment.getActivity(), NineRingFragment.class, null);
				isStartable = true;
			}
		}

		if (isStartable) {
			// Logged only after a screen has been started.
			BaseConfig.logEventPair("GONGJUXIANG_DIANJI", "name", ti.title, context);
		} else {
			AppUtils.showToast("应用版本太低，请到应用商店升级到最新版本。", view.getContext());
		}
	}
}
