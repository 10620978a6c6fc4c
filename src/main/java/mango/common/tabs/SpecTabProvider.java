/*
 * Adapts a TabSpec to the TabProvider interface that TabbedActivity reads. Each getter returns the
 * matching spec field, and the per-tab queries index into spec.tabItems, so indexes must lie
 * between 0 and getTabCount()-1. createFragment builds each page fragment by reflection from the
 * item's class name and passes it both the item and the item's own arguments.
 */
package mango.common.tabs;

import android.content.Intent;
import android.os.Bundle;

import com.pelmebex.common.ApplicationBase;
import com.pelmebex.core.base.BaseFragment;

public class SpecTabProvider implements TabProvider {

  private TabSpec spec;

  public SpecTabProvider(TabSpec spec) {
    this.spec = spec;
  }

  @Override
  public int getTabCount() {
    return spec.tabItems.size();
  }

  @Override
  public String getHeaderTitle() {
    return spec.headerTitle;
  }

  @Override
  public boolean hasHeader() {
    return spec.hasHeader;
  }

  @Override
  public boolean hasTitleBar() {
    return spec.hasTitleBar;
  }

  @Override
  public boolean isScrollableTabs() {
    return spec.scrollableTabs;
  }

  @Override
  public boolean shouldRestoreTab() {
    return spec.restoreLastTab;
  }

  @Override
  public boolean isTransAnimate() {
    return spec.transAnimate;
  }

  @Override
  public int getTabPosition() {
    return spec.tabPosition;
  }

  @Override
  public boolean isSwipeable() {
    return spec.swipeable;
  }

  @Override
  public int getOffscreenPageLimit() {
    return spec.offscreenPageLimit;
  }

  @Override
  public String getSettingLabel() {
    return spec.settingLabel;
  }

  @Override
  public Intent getSettingIntent() {
    return spec.settingIntent;
  }

  @Override
  public BaseFragment createFragment(int index) {
    TabItem item = spec.tabItems.get(index);

    BaseFragment fragment = null;
    try {
      // Class.newInstance needs a public no-argument constructor, and the named class must be a
      // BaseFragment for the cast to succeed.
      fragment = (BaseFragment) Class.forName(item.className).newInstance();
    } catch (Exception e) {
      // shouldn't happen
      e.printStackTrace();
    }

    Bundle fragArgs = new Bundle();
    // The whole TabItem travels in the arguments under a fixed key, and item.args is merged after
    // it, so an argument with the same key would replace it.
    fragArgs.putParcelable("___kbs_fs___", item);

    if (item.args != null) {
      // set the class loader before merging the arguments
      item.args.setClassLoader(ApplicationBase.class.getClassLoader());
      fragArgs.putAll(item.args);
    }

    fragment.setArguments(fragArgs);

    return fragment;
  }

  @Override
  public String getTabTitle(int index) {
    return spec.tabItems.get(index).tabTitle;
  }

  @Override
  public int getTabIcon(int index) {
    return spec.tabItems.get(index).tabIcon;
  }

  @Override
  public String getSpecKey() {
    return spec.specKey;
  }
}
