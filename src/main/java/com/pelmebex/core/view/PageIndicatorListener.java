/*
 * Page-change listener that keeps the image viewer's page counter in step with the pager.
 */
package com.pelmebex.core.view;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    final ImagesDialog viewer;
    final ArrayList images;

    PageIndicatorListener(ImagesDialog viewer, ArrayList imageUrls) {
        this.viewer = viewer;
        images = imageUrls;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * 处理页面的变更.
     *
     * @param page 页码
     */
    @Override
    public void onPageSelected(int page) {
        if (viewer.tipNumber != null) {
            // page is zero-based, so selecting page 1 of five URLs shows " 2 / 5 " with a space on
            // each side. Nothing happens while tipNumber is null.
            viewer.tipNumber.setText(" " + (page + 1) + " / " + images.size() + " ");
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
