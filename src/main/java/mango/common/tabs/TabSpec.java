package mango.common.tabs;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Full configuration of a TabbedActivity page, passed inside the launching intent as a Parcelable.
 */
public class TabSpec implements Parcelable {

    /**
     * A key for this spec, it's used to support restoring the state between
     * different page launches
     */
    public String specKey;

    /** Whether this content has the built-in 'header' in the content area */
    public boolean hasHeader = false;

    /** used for Tabbed_Activity */
    public boolean hasTitleBar = false;

    /** used for Tabbed_Activity */
    public boolean swipeable = false;

    /** if the tab strip should be scrollable */
    public boolean scrollableTabs = false;

    /** The content/title of header area */
    public String headerTitle;

    /** The tab position: <br> 2: top, 3: bottom*/
    public int tabPosition;

    /** could be null if there's no setting items */
    public String settingLabel;

    /** could be null if there's no setting items */
    public Intent settingIntent;

    /** The list of tab items */
    public ArrayList<TabItem> tabItems = new ArrayList<TabItem>();

    /** How many fragment pages to keep for the view pager */
    public int offscreenPageLimit = 10;

    /** Whether restore last viewed tab item for future page launches */
    public boolean restoreLastTab = true;

    /** Whether to turn on the transition animation when user
     *  swipes between tabs (if available) */
    public boolean transAnimate = true;

    /**
     * A null key is allowed. It is still joined into the last-tab preference key, so every
     * null-key spec shares one saved index.
     */
    public TabSpec(String specKey) {
        this.specKey = specKey;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order must match TabSpecCreator.createFromParcel. Moving one field shifts every later
     * read.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specKey);
        dest.writeString(headerTitle);
        dest.writeString(Boolean.toString(hasHeader));
        dest.writeString(Boolean.toString(hasTitleBar));
        dest.writeString(Boolean.toString(swipeable));
        dest.writeString(Boolean.toString(scrollableTabs));
        // Any value other than 2 or 3, including the default 0, leaves the tab strip out of the
        // layout.
        dest.writeInt(tabPosition);
        dest.writeString(settingLabel);
        dest.writeParcelable(settingIntent, 0);
        // Written as an array with each element's class name. The reader rebuilds the list in the
        // same order.
        dest.writeParcelableArray(tabItems.toArray(new TabItem[tabItems.size()]), 0);
        dest.writeInt(offscreenPageLimit);
        dest.writeString(Boolean.toString(restoreLastTab));
        dest.writeString(Boolean.toString(transAnimate));
    }

    public static final Parcelable.Creator CREATOR = new TabSpecCreator();
}
