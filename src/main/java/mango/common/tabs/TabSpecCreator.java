/*
 * Rebuilds a TabSpec from a Parcel in exactly the order that TabSpec.writeToParcel writes it. The
 * spec key is read first because the constructor takes it.
 */
package mango.common.tabs;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class TabSpecCreator implements Parcelable.Creator<TabSpec> {
    @Override
    public TabSpec[] newArray(int size) {
        return new TabSpec[size];
    }

    @Override
    public TabSpec createFromParcel(Parcel source) {
        final TabSpec tsb = new TabSpec(source.readString());
        tsb.headerTitle = source.readString();
        tsb.hasHeader = Boolean.parseBoolean(source.readString());
        tsb.hasTitleBar = Boolean.parseBoolean(source.readString());
        tsb.swipeable = Boolean.parseBoolean(source.readString());
        tsb.scrollableTabs = Boolean.parseBoolean(source.readString());
        tsb.tabPosition = source.readInt();
        tsb.settingLabel = source.readString();
        // The Intent and the tab items are each read with their own class's loader so that their
        // CREATORs can be found.
        tsb.settingIntent = (Intent) source.readParcelable(Intent.class.getClassLoader());

        // The array comes back typed as Parcelable[], so each element is cast and copied into a
        // new list; two written items, for example, give a two-element tabItems list in the same
        // order.
        Parcelable[] rawTabItems = source.readParcelableArray(TabItem.class.getClassLoader());
        final ArrayList<TabItem> tabItems = new ArrayList<TabItem>(rawTabItems.length);
        for (Parcelable p : rawTabItems) {
            tabItems.add((TabItem) p);
        }

        tsb.tabItems = tabItems;
        tsb.offscreenPageLimit = source.readInt();
        tsb.restoreLastTab = Boolean.parseBoolean(source.readString());
        tsb.transAnimate = Boolean.parseBoolean(source.readString());

        return tsb;
    }
}
