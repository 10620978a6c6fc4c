/*
 * Opens the prediction attached to a post when tapped, after a login check. Open predictions go to
 * the master detail screen. Others go to a category detail screen and also send a views request
 * for that category.
 */
package com.pelmebex.common.forum;

import android.view.View;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.rank.PredictionCategoryHelper;
import com.pelmebex.rank.PredictionDetailFragment;
import com.pelmebex.rank.CategoryDetailFragment;
import com.pelmebex.rank.model.RankEntry;
import com.pelmebex.rank.predictiondetail.PredictionDetailForMasterFragment;

import java.util.Map;

class PredictionClickListener implements View.OnClickListener {

    final FollowListAdapter host;
    final Post item;

    PredictionClickListener(FollowListAdapter host, Post item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithSpec(host.context, null);
        } else {
            // Any exception in the lookup or launch, such as no helper for the lottery key, is
            // printed, and the tap does nothing more.
            try {
                if (item.predictData.open) {
                    PredictionDetailForMasterFragment.start(item.userId,
                            item.predictData.issue, item.predictData.lotteryKey,
                            v.getContext());
                } else {
                    PredictionCategoryHelper helper = (PredictionCategoryHelper) LotteryConfig.rankMap
                            .get(item.predictData.lotteryKey);
                    // Uses the sortKey of whichever entry the helper's map returns first. If the
                    // map is empty, next() throws and the catch ends the click.
                    String catId = ((RankEntry) ((Map.Entry) helper.entryMap.entrySet().iterator().next())
                            .getValue()).sortKey;
                    PredictionDetailFragment.launch(
                            CategoryDetailFragment.class, host.context,
                            item.predictData.lotteryKey, item.predictData.issue,
                            item.userId, true, item.name, "多",
                            item.icon, catId);
                    // No callback is given, so the reply is not handled. The request goes out
                    // after the screen has been launched.
                    PredictionApi.getInstance().getPredictViews(0, null,
                            item.userId, catId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
