/*
 * Pages through a user's fans or followed users from the prediction API and shows each as an
 * icon-and-name row that opens that user's zone. The constructor loads the first page. Each later
 * load passes the last id seen, and onSuccess stores the final item's id for the next page. One
 * loading dialog is shown only while the list is empty and is dismissed on reply, error or
 * destroy. The empty view's text depends on fansMode and ownPage.
 */
package com.pelmebex.common.forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.common.adapter.LoadMoreAdapter;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowerAdapter extends LoadMoreAdapter implements ResultCallback {


    Context context;
    private LoadingDialog loadingDialog;
    private HashMap itemMap = new HashMap();
    /**
     * This is the paging cursor: empty for the first page, then the id of the last item in the
     * latest reply.
     */
    private String lastId = "";
    private String targetId = "";
    private Boolean ownPage = false;
    /**
     * True lists fans, parsed with fromFollower; false lists followed users, parsed with
     * fromFollowed. The flag is also passed to the API.
     */
    private Boolean fansMode = true;
    private ListView listView;
    private TextView emptyView;

    public FollowerAdapter(final Context context, final String targetId,
                           final boolean ownPage, final boolean fansMode, final ListView listView,
                           final TextView emptyView) {
        this.context = context;
        this.targetId = targetId;
        this.listView = listView;
        this.emptyView = emptyView;
        this.ownPage = ownPage;
        this.fansMode = fansMode;
        // Loading starts inside the constructor, so the context must already be able to show a
        // dialog.
        onLoadMore();
    }

    public void refresh() {
        // Resetting the cursor before clearing makes the next load fetch the first page again.
        lastId = "";
        clearItems();
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        // The dialog is created on the first load and kept for all later loads.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.showLoading(context);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (AppUtils.isNetworkAvailable(context)) {
            // The dialog shows only when the list is empty, so loading further pages under
            // existing rows happens without it.
            if (!loadingDialog.isShowing() && getCount() <= 0) {
                loadingDialog.show();
            }
            PredictionApi.getInstance().getFollowList(0, this, targetId, lastId,
                    fansMode);
        } else {
            // With no network, no request is sent and the cursor stays put, so a later call asks
            // for the same page.
            AppUtils.showNetworkError(context);
        }
    }

    @Override
    public View getItemView(final int position, View convertView,
                            final ViewGroup parent) {
        Context parentContext = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(parentContext).inflate(
                    LayoutResIds.item_user, parent, false);
        }
        final UserSession item = (UserSession) getItem(position);

        NetworkImageView icon = (NetworkImageView) convertView
                .findViewById(ViewIds.icon);
        // The placeholder is set directly as well as being the default and error image, so a
        // recycled row never keeps the previous user's picture.
        icon.setImageResource((DrawableRes.icon_color));
        icon.setDefaultImageResId(DrawableRes.icon_color);
        icon.setErrorImageResId(DrawableRes.icon_color);
        icon.setImageUrl(item.icon);
        icon.setNeedToCircle(true);
        AppUtils.setTextIfNotEmpty(convertView.findViewById(ViewIds.name),
                TextUtils.isEmpty(item.name) ? "无名大神" : item.name);

        // A new listener is made on every bind, tying the recycled row to the user now at this
        // position.
        convertView.setOnClickListener(new FollowerClickListener(FollowerAdapter.this, item));
        return convertView;
    }

    @Override
    public void onSuccess(int requestId, Object response) throws JSONException {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        JSONObject result = (JSONObject) response;
        JSONArray data = result.optJSONArray("data");
        if (data != null) {
            ArrayList newItems = new ArrayList();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                newItems.add((true == fansMode) ? UserSession
                        .fromFollower(item) : UserSession.fromFollowed(item));
                // Only the last element's id is kept. For example, ids 11, 12, 13 leave lastId as
                // 13.
                if (i == data.length() - 1) {
                    lastId = item.optString("id", "");
                }
            }
            replaceItems(newItems);
            // The count is checked after replacing, so an empty message shows only when no rows
            // remain at all.
            if (getCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                if (ownPage) {
                    emptyView
                            .setText(fansMode ? "好可惜呀，您还没有粉丝哦~\n\n积极发言或评论，\n就能成为社区红人儿，\n您的粉丝数量肯定会爆增！"
                                    : "您还没有关注其他人哦~\n\n关注后就能及时看到他的动态，\n还有可能吸引他来关注您哦！");
                } else {
                    emptyView
                            .setText(fansMode ? "没有粉丝\n可能是发言或评论不够积极吧！"
                                    : "没有关注其他人，简直太懒了！");
                }
            } else {
                emptyView.setVisibility(View.GONE);
            }

        } else {
            // A reply without a data array is reported as a network error; the dialog has already
            // been dismissed above.
            AppUtils.showNetworkError(context);
        }
    }

    @Override
    public void handleError(Object result) {
        AppUtils.showThrowableDialog(context, result);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        updateEmptyView();
    }

    @Override
    protected void destroy() {
        // The dialog is dismissed here so it does not outlive the adapter.
        super.destroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        updateEmptyView();
    }

    /**
     * Shows the empty view only when there are no rows, and always makes the list visible. It does
     * nothing unless both views were given.
     */
    private void updateEmptyView() {
        if (listView == null || emptyView == null) {
            return;
        }
        emptyView.setVisibility((getCount() > 0) ? View.GONE : View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

}
