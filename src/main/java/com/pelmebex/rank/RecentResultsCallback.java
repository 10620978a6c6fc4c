package com.pelmebex.rank;

import com.pelmebex.core.api.ResultCallback;

import org.json.JSONException;

/**
 * Hands the recent results on to the owner only while the categories they were asked for are
 * still the selected ones, so a late answer to an earlier segment is dropped.
 */
class RecentResultsCallback implements ResultCallback {
    final PredictionHistoryFragment owner;
    final String series;

    RecentResultsCallback(PredictionHistoryFragment owner, String series) {
        this.owner = owner;
        this.series = series;
    }

    @Override
    public void onSuccess(int requestCode, Object result) throws JSONException {
        if (series.equals(owner.numberSeries)) {
            owner.onSuccess(requestCode, result);
        }
    }

    @Override
    public void handleError(Object error) {
        owner.handleError(error);
    }
}
