/*
 * Tab activity that shows a single HomeFragment tab with no spec key when its launch intent
 * carries no spec. TabbedActivity.onCreate asks for this default during super.onCreate, and
 * ReminderHelper hears of the launch only after that.
 */
package mango.common.tabs;

import android.os.Bundle;

import com.pelmebex.app.shuangseqiu.HomeFragment;
import com.pelmebex.reminder.ReminderHelper;

/** could be used for swipe-able paging windows */
public class ShuangseqiuTabActivity extends TabbedActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ReminderHelper.appLaunched(this);
   }

   @Override
   protected TabSpec getDefaultSpec() {
      TabSpec helper = new TabSpec(null);
      helper.tabItems.add(new TabItem(HomeFragment.class.getName()));

      return helper;
   }
}
