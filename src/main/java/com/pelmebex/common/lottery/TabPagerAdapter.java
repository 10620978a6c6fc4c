/*
 * Pager adapter that hands the pager empty FrameLayout holders and, as a page-change listener,
 * fills a holder with host.createPage once its page is selected. The holder arrays are shared
 * between the adapter callbacks and onPageSelected, so a page may get its holder from either one
 * first.
 */
package com.pelmebex.common.lottery;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class TabPagerAdapter extends PagerAdapter
   implements ViewPager.OnPageChangeListener
{
   final TabbedFragment host;
   String[] titles;
   View[] pageViews;
   /**
    * One holder per title, kept across destroyItem and instantiateItem, so a page's content stays
    * inside its holder after it scrolls out and is reattached with it.
    */
   ViewGroup[] containers;

   TabPagerAdapter(TabbedFragment tabbedfragment)
   {
      this.host = tabbedfragment;
      titles = tabbedfragment.getTabTitles();
      this.pageViews = new View[this.titles.length];
      this.containers = new ViewGroup[this.titles.length];
   }

   @Override
   public int getCount()
   {
      return this.pageViews.length;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position)
   {
      if (this.containers[position] == null)
         this.containers[position] = new FrameLayout(container.getContext());
      container.addView(this.containers[position]);
      return this.containers[position];
   }

   /**
    * instantiateItem returns the holder itself, so identity is the match.
    */
   @Override
   public boolean isViewFromObject(View view, Object object)
   {
      return object == view;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object)
   {
      container.removeView((View)object);
   }

   @Override
   public CharSequence getPageTitle(int position)
   {
      return this.titles[position];
   }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels)
   {
   }

   @Override
   public void onPageScrollStateChanged(int state)
   {
   }

   // Page content is created lazily the first time its page gets selected
   @Override
   public void onPageSelected(int position)
   {
      if (this.containers[position] == null)
         this.containers[position] = new FrameLayout(host.getActivity());
      if (this.pageViews[position] == null)
         this.pageViews[position] = host.createPage(this.containers[position], position);
      // Skips adding when the page view already has a parent, since adding a child that already
      // has a parent throws IllegalStateException.
      if (this.pageViews[position].getParent() == null)
         this.containers[position].addView(this.pageViews[position]);
   }
}
