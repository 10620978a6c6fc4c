/*
 * Rebuilds a TabItem from a Parcel, reading the fields in exactly the order that
 * TabItem.writeToParcel wrote them.
 */
package mango.common.tabs;

import android.os.Parcel;
import android.os.Parcelable;

final class TabItemCreator implements Parcelable.Creator<TabItem> {
    @Override
    public TabItem[] newArray(int size) {
        return new TabItem[size];
    }

    @Override
    public TabItem createFromParcel(Parcel source) {
        final TabItem item = new TabItem();
        item.className = source.readString();
        // parseBoolean returns false for anything other than true (ignoring case), including null.
        item.visible = Boolean.parseBoolean(source.readString());
        item.enabled = Boolean.parseBoolean(source.readString());
        item.title = source.readString();
        item.tabTitle = source.readString();
        item.tabIcon = source.readInt();
        item.args = source.readBundle();

        return item;
    }
}
