/*
 * Opens a new category detail screen when one of the category buttons is tapped. It reads the
 * tapped view's tag and carries over the owning fragment's current state.
 */
package com.pelmebex.rank;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final CategoryDetailFragment fragment;

    CategoryClickListener(CategoryDetailFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag is the entry's sortKey set by populateCategoryButtons, passed where the
            // fragment's own calls pass userSessionId. Any exception, such as from the String
            // cast, is swallowed, so the tap does nothing.
            PredictionDetailFragment.launchWithReady(CategoryDetailFragment.class,
                    this.fragment.getActivity(),
                    this.fragment.predictionId,
                    this.fragment.issue,
                    this.fragment.matchId,
                    this.fragment.isFree,
                    this.fragment.resultItem.enabled,
                    this.fragment.userName,
                    this.fragment.viewCount,
                    this.fragment.userIconUrl,
                    ((String) v.getTag()));
        } catch (Exception exception) {
        }
    }
}
