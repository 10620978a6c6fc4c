/*
 * Touch listener that makes a cached web page view act as clickable: each ACTION_UP calls the
 * adapter's itemClickListener with the touched view.
 */
package com.pelmebex.core.view;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {

    final ImagePagerAdapter adapter;

    ImageTouchListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 处理触摸事件.
     * <p/>
     * <pre>
     *     在web视图的{@code onTouch}事件里边来模拟单击事件
     * </pre>
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Fires on every finger lift, including one that ends a scroll. itemClickListener
                // must be non-null, which ImagePagerAdapter checks before attaching this listener.
                adapter.itemClickListener.onClick(v);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view still scrolls and handles the
        // touch itself.
        return false;
    }

}
