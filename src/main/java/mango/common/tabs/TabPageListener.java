/*
 * Forwards the pager's page selections to TabbedActivity.selectTab with smooth strip scrolling, so
 * a swipe moves the tab strip as well; scroll progress and scroll state changes are ignored.
 */
package mango.common.tabs;

import com.pelmebex.core.view.PageChangeListener;

class TabPageListener implements PageChangeListener {
    final TabbedActivity host;

    TabPageListener(TabbedActivity host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        host.selectTab(position, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
