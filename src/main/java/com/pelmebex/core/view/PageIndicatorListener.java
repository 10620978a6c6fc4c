package com.pelmebex.core.view;

import android.support.v4.view.ch;

import java.util.ArrayList;

class PageIndicatorListener implements ch {

    final ImagesDialog viewer;
    final ArrayList images;

    PageIndicatorListener(ImagesDialog viewer, ArrayList imageUrls) {
        this.viewer = viewer;
        images = imageUrls;
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    /**
     * 处理页面的变更.
     *
     * @param page 页码
     */
    @Override
    public void a(int page) {
        if (viewer.tipNumber != null) {
            viewer.tipNumber.setText(" " + (page + 1) + " / " + images.size() + " ");
        }
    }

    @Override
    public void b(int arg0) {
    }
}
