/*
 * Backs the message list. It pages messages through getMessageQueue, serves as the ResultCallback
 * for those pages, binds each row, and opens a message either in a live-comment detail tab or in a
 * web view. Its editMode and lastMsgId fields are shared state that the row listeners, the delete
 * callbacks and MessageFragment all read and reset. updateEmptyView toggles the fragment's empty
 * label after each load, error or destroy.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.adapter.LoadMoreAdapter;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.model.PushMessage;
import com.pelmebex.core.model.MessageType;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.LoadingDialog;
import com.pelmebex.core.view.webview.WebviewFragment;
import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdapter extends LoadMoreAdapter implements ResultCallback {
	
	final MessageFragment fragment;
	
	/**
	 * Sent as the cursor to getMessageQueue. It holds the id of the last item in the last page
	 * received.
	 */
	public String lastMsgId = "";
	/**
	 * True while rows show delete icons. Row and action-button listeners check it to choose
	 * between opening, marking read and deleting.
	 */
	public boolean editMode = false;
	/**
	 * Created lazily on the first load and reused after that.
	 */
	private LoadingDialog progressDialog;
	private Context context;

	public MessageAdapter(MessageFragment fragment, Context context) {
		super();
		this.fragment = fragment;
		this.context = context;
		this.onLoadMore();
	}

	/**
	 * Restarts paging: leaves edit mode, clears the cursor and the items, then requests the first
	 * page.
	 */
	public void refresh() {
		this.editMode = false;
		this.lastMsgId = "";
		this.clearItems();
		this.onLoadMore();
	}

	@Override
	public void onLoadMore() {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.showLoading(context);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		if (AppUtils.isNetworkAvailable(context)) {
			// The dialog is shown only while the list is empty, so later pages load without
			// blocking it.
			if (!progressDialog.isShowing() && this.getCount() <= 0) {
				progressDialog.show();
			}
			PredictionApi.getInstance().getMessageQueue(0, this, lastMsgId);
		} else {
			// When offline no request is made, so no callback will update the empty view.
			AppUtils.showNetworkError(context);
		}
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		final Context context = parent.getContext();
		View v = convertView;

		if (v == null) {
			v = LayoutInflater.from(context).inflate(LayoutResIds.item_msg, parent, false);
		}

		final PushMessage msg = (PushMessage) this.getItem(position);
		
		final ImageView optBtn = (ImageView) v.findViewById(ViewIds.btn_opt);
		// Row views are recycled, so a new listener is attached on every bind to capture this
		// position's message rather than the one the view showed before.
		optBtn.setOnClickListener(new OptClickListener(this, optBtn, msg));

		if (editMode) {
			optBtn.setImageResource(DrawableRes.ic_delete);
			// In edit mode the icon is a delete button and never appears selected. Otherwise its
			// selection follows the read flag.
			optBtn.setSelected(false);
		} else {
			optBtn.setImageResource(DrawableRes.ic_msg_tip);
			optBtn.setSelected(msg.read);
		}

		TextView contentView = (TextView) v.findViewById(ViewIds.content_view);
		contentView.setText(Html.fromHtml(msg.content));

		LinearLayout commentLayout = (LinearLayout) v.findViewById(ViewIds.comment_layout);

		TextView name = (TextView) v.findViewById(ViewIds.name);
		name.setText(CommonUtils.truncateWithEllipsis(msg.commentUserName, 6));

		TextView comment = (TextView) v.findViewById(ViewIds.content);
		comment.setText(Html.fromHtml(msg.commentContent));

		TextView replayBtn = (TextView) v.findViewById(ViewIds.btn_replay);
		replayBtn.setVisibility(View.VISIBLE);

		// A message with no comment id hides the quoted-comment block and drops the quote marks
		// around the content.
		if (TextUtils.isEmpty(msg.commentId)) {
			commentLayout.setVisibility(View.GONE);
			contentView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			commentLayout.setVisibility(View.VISIBLE);
			contentView.setCompoundDrawablesWithIntrinsicBounds(fragment.quoteBeforeDrawable, null, fragment.quoteAfterDrawable, null);
		}

		v.setOnClickListener(new ItemClickListener(this, msg, optBtn));

		return v;
	}

	void openMessage(PushMessage msg) {
		// A live comment with a live id opens the detail tab with the live id, comment id and
		// commenter name. A logged-out user is sent to login with that same tab spec. Otherwise a
		// non-empty url opens in a web view, and a message with neither does nothing.
		if (msg.messageType == MessageType.LIVE_COMMENT && !TextUtils.isEmpty(msg.liveId)) {
			Bundle data = new Bundle();
			data.putString("ik_msgid", msg.liveId);
			data.putString("ik_comment_id", msg.commentId);
			data.putString("ik_comment_name", msg.commentUserName);

			if (!UserSession.isLoggedIn()) {
				LoginActivity.startWithSpec(context, new TabItem(LiveMsgDetailFragment.class).putAllArgs(data));
			} else {
				TabbedActivity.startTab(context, LiveMsgDetailFragment.class, data);
			}
		} else if (!TextUtils.isEmpty(msg.url)) {
			TabbedActivity.startItem(fragment.getActivity(), WebviewFragment.buildArguments(msg.url, "", true, true, true, true).putBoolean("ksenfp_c0032_", true));
		}
	}

	@Override
	public void onSuccess(int tag, Object obj) throws JSONException {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Only tag 0 is handled, so any other tag only dismisses the dialog.
		switch (tag) {
		case 0:
			JSONObject jsonObject = (JSONObject) obj;
			JSONArray arrayList = jsonObject.optJSONArray("data");
			// A response with no data array is reported as a network error, and the items are left
			// unchanged.
			if (arrayList != null) {
				ArrayList<PushMessage> msgList = new ArrayList<PushMessage>();

				// An empty array leaves lastMsgId as it was, so the next request sends the same
				// cursor again.
				for (int i = 0; i < arrayList.length(); i++) {
					PushMessage msg = PushMessage.fromJson(arrayList.getJSONObject(i));
					msgList.add(msg);
					// lastMsgId takes the last entry's id, e.g. ids [42, 41, 40] give "40". Each
					// response is appended to the current items.
					if (i == arrayList.length() - 1) {
						lastMsgId = msg.id;
					}
				}
				this.replaceItems(msgList);
			} else {
				AppUtils.showNetworkError(context);
			}
			this.updateEmptyView();
			break;
		}
	}

	@Override
	public void handleError(Object error) {
		// The empty view is refreshed so that a failed first load shows the reload hint.
		AppUtils.showThrowableDialog(context, error);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		this.updateEmptyView();
	}

	@Override
	protected void destroy() {
		super.destroy();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		this.updateEmptyView();
	}

	/**
	 * Keeps the list visible and shows the empty label, with its tap-to-reload text, only when
	 * there are no items. It does nothing until the fragment has created both views.
	 */
	final void updateEmptyView() {
		if (fragment.listView != null && fragment.emptyView != null) {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(getCount() > 0 ? View.GONE : View.VISIBLE);
			if (getCount() <= 0) {
				fragment.emptyView.setText("未加载到数据\n( 点击可重新加载 )");
			}
		}
	}
}
