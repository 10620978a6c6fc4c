/*
 * A view pager whose page-change animation can be switched off and which starts with an offscreen
 * page limit of 10. TabbedActivity sets the animation flag from its provider before it selects any
 * page, so later setCurrentItemInternal calls follow that flag.
 */
package mango.common.tabs;

import android.content.Context;
import android.util.AttributeSet;

import com.pelmebex.core.view.SwipeableViewPager;

public class CustViewPager extends SwipeableViewPager {

   private boolean transAnimateEnabled = true;

   public void setTransAnimateEnabled(boolean enable) {
      transAnimateEnabled = enable;
   }

   /**
    * When animation is off, smoothScroll is forced to false so the page jumps straight to the
    * item; the other arguments pass through unchanged.
    */
   @Override
   protected void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
     if (transAnimateEnabled) {
      super.setCurrentItemInternal(item, smoothScroll, always, velocity);
     } else {
       // disable animation
      super.setCurrentItemInternal(item, false, always, velocity);
     }
   }

   public CustViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
      super.setOffscreenPageLimit(10);
   }

   public CustViewPager(Context context) {
      super(context);
      super.setOffscreenPageLimit(10);
   }
}
