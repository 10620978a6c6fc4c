/*
 * Supplies what TabbedActivity needs to build its screen: the header and setting entry, the tab
 * strip position (2 above the pager, 3 below), pager behavior, and the titles, icons and fragments
 * for indexes 0 to getTabCount()-1. A class named in the launch intent needs a public no-argument
 * constructor.
 */
package mango.common.tabs;

import android.content.Intent;

import com.pelmebex.core.base.BaseFragment;

public interface TabProvider {
  public int getTabCount();

  public String getSpecKey();

  // Header Area
  public String getHeaderTitle();

  public boolean hasHeader();

  public boolean hasTitleBar();

  public boolean isScrollableTabs();

  public boolean shouldRestoreTab();

  public boolean isTransAnimate();

  // Tab Area
  public int getTabPosition();

  public boolean isSwipeable();

  public int getOffscreenPageLimit();

  // Setting Area
  public String getSettingLabel();

  public Intent getSettingIntent();

  // Fragment Area
  public BaseFragment createFragment(int index);

  public String getTabTitle(int index);

  public int getTabIcon(int index);
}
