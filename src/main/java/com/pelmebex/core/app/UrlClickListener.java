/*
 * Click listener that passes its stored URL and title to WebUrls.openDnaPage. It takes the context
 * from the clicked view, so the listener holds no context of its own.
 */
package com.pelmebex.core.app;

import android.view.View;

import com.pelmebex.common.config.WebUrls;

final class UrlClickListener implements View.OnClickListener {

    final String url;
    final String title;

    UrlClickListener(String url, String title) {
        this.title = title;
        this.url = url;
    }

    public void onClick(View v) {
        WebUrls.openDnaPage(url, title, v.getContext());
    }

}
