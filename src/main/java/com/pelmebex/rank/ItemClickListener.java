/*
 * Click handler for one banner page; it opens the banner's url in WebViewFragment under the
 * banner's title, using the adapter's context.
 */
package com.pelmebex.rank;

import android.text.TextUtils;
import android.view.View;

import com.pelmebex.common.lottery.WebViewFragment;
import com.pelmebex.rank.model.FollowBanner;

class ItemClickListener implements View.OnClickListener {

    final ImagePagerAdapter adapter;
    final FollowBanner item;

    ItemClickListener(ImagePagerAdapter adapter1, FollowBanner followbanner) {
        adapter = adapter1;
        item = followbanner;
    }

    @Override
    public void onClick(View view) {
        String data = item.url;
        String title = item.title;
        // Both url and title must be non-empty; otherwise the click does nothing.
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(title)) {
            WebViewFragment.launch(title, data, adapter.context);
        }
    }
}
