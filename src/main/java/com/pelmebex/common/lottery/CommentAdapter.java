/*
 * Loads a post's comments for LiveMsgDetailFragment through PredictionApi and renders them as
 * rows. onLoadMore requests page pageIndex with this adapter as the callback. onSuccess steps
 * pageIndex down, hands the parsed page to replaceItems and turns off further loading once
 * pageIndex drops below 1. Both success and error ask the fragment to refresh its comment list.
 * pageIndex starts at 0, so nothing is requested until it is set to a page number.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.common.adapter.LoadMoreAdapter;
import com.pelmebex.common.forum.Comment;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DateUtils;
import com.pelmebex.core.view.NetworkImageView;

import org.json.JSONObject;

/**
 * Comments of the post shown by LiveMsgDetailFragment. Pages are numbered from 1, and loading
 * starts at the post's last page (the newest comments) and walks down to page 1.
 */
class CommentAdapter extends LoadMoreAdapter implements ResultCallback {

	final LiveMsgDetailFragment fragment;
	private final Context context;
	/**
	 * The next page to request; below 1 there is nothing more to load.
	 */
	int pageIndex = 0;

	CommentAdapter(LiveMsgDetailFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public void onLoadMore() {
		// With no page left or the post detail not yet loaded, it calls replaceItems(null) and
		// sends no request.
		if (pageIndex < 1 || fragment.detail == null) {
			replaceItems(null);
			return;
		}
		PredictionApi.getInstance().getCommentList(0, this, fragment.detail.id, pageIndex);
	}

	@Override
	public void onSuccess(int tag, Object result) {
		// The page index drops before the check. With pageIndex 2, a success shows page 2 and
		// leaves 1, so more remains. The next success leaves 0, and setHasMore(false) stops
		// loading.
		pageIndex--;
		replaceItems(Comment.parseList(((JSONObject) result).optJSONArray("data")));
		if (pageIndex < 1) {
			setHasMore(false);
		}
		fragment.refreshCommentList();
	}

	@Override
	public void handleError(Object error) {
		// Both loading indicators are cleared. pageIndex is unchanged, so the next load asks for
		// the same page again.
		setLoadingAtHead(false);
		setLoadingAtTail(false);
		AppUtils.showThrowableDialog(context, error);
		fragment.refreshCommentList();
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		// Rows are reused when convertView is given, and the icon, name, time and content are all
		// set again, so a reused row keeps none of its old text.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.item_comment_ex, parent, false);
		}
		Comment comment = (Comment) getItem(position);
		NetworkImageView iconView = (NetworkImageView) convertView.findViewById(ViewIds.icon);
		iconView.setDefaultImageResId(DrawableRes.icon_color);
		iconView.setErrorImageResId(DrawableRes.icon_color);
		iconView.setNeedToCircle(true);
		iconView.setImageUrl(comment.icon);
		((TextView) convertView.findViewById(ViewIds.name)).setText(comment.name);
		((TextView) convertView.findViewById(ViewIds.time)).setText(DateUtils.formatTimeAgo(comment.publishTime * 1000L, "前"));
		String content = Comment.toHtml(comment.content);
		// A reply gets a blue prefix naming its target, e.g. "回复 name: text". The whole string
		// then goes through Html.fromHtml.
		if (comment.reply != null && !TextUtils.isEmpty(comment.reply.name)) {
			content = "回复 <font color='#0d53b1'>" + comment.reply.name + "</font>: " + content;
		}
		((TextView) convertView.findViewById(ViewIds.content)).setText(Html.fromHtml(content));
		return convertView;
	}
}
