/*
 * Click handler for the post page's prediction button: a guest goes to login, and a logged-in user
 * is routed by the post's predictData.open flag. Every branch reads fragment.detail at tap time,
 * and any exception along the way is printed and ends the tap.
 */
package com.pelmebex.common.lottery;

import android.view.View;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.forum.Post;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.rank.PredictionCategoryHelper;
import com.pelmebex.rank.PredictionDetailFragment;
import com.pelmebex.rank.CategoryDetailFragment;
import com.pelmebex.rank.model.RankEntry;
import com.pelmebex.rank.predictiondetail.PredictionDetailForMasterFragment;

import java.util.Map;

/**
 * The prediction button of the post page, as in the feed: an open prediction shows the author's
 * detail for that issue, a closed one the author's record in the lottery's first category.
 */
class OpenDetailListener implements View.OnClickListener {
	final LiveMsgDetailFragment fragment;

	OpenDetailListener(LiveMsgDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn()) {
			LoginActivity.startWithSpec(fragment.getActivity(), null);
			return;
		}
		Post item = fragment.detail;
		try {
			if (item.predictData.open) {
				PredictionDetailForMasterFragment.start(item.userId, item.predictData.issue,
						item.predictData.lotteryKey, v.getContext());
			} else {
				PredictionCategoryHelper helper = (PredictionCategoryHelper) LotteryConfig.rankMap
						.get(item.predictData.lotteryKey);
				// Uses the first entry of the helper's entryMap, so that map's iteration order
				// decides the category; a null helper or an empty map throws and lands in the
				// catch.
				String catId = ((RankEntry) ((Map.Entry) helper.entryMap.entrySet().iterator().next())
						.getValue()).sortKey;
				PredictionDetailFragment.launch(CategoryDetailFragment.class, v.getContext(),
						item.predictData.lotteryKey, item.predictData.issue, item.userId, true,
						item.name, "多", item.icon, catId);
				// Sends a view request for the same user and category alongside the launch, with
				// tag 0 and no callback.
				PredictionApi.getInstance().getPredictViews(0, null, item.userId, catId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
