/*
 * Deferred request for PredictionNumsFragment. When run, it loads the lottery rank config if there
 * is no entry for the fragment's prediction id. It then requests the issue's predictions with the
 * fragment as callback, passing that config's category entry map and the fragment's current ids.
 */
package com.pelmebex.rank;

import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.LotteryConfig;

class DelayedLoadTask implements Runnable {
    final PredictionNumsFragment owner;
    final int requestType;
    
    DelayedLoadTask(PredictionNumsFragment owner, int requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }
    
    @Override
    public void run() {
        // The config is loaded here because the lookup below casts and dereferences the entry.
        if (LotteryConfig.rankMap.get(owner.predictionId) == null) {
            LotteryConfig.loadConfig(owner.getActivity());
        }
    
        PredictionApi.getInstance().getIssuePredictions(requestType, owner,
                ((PredictionCategoryHelper)LotteryConfig.rankMap.get(owner.predictionId)).entryMap,
                owner.predictionId, owner.matchId, owner.issue);
    }
}
