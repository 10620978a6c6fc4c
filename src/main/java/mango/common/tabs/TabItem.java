/*
 * Describes one tab: the fragment class to create, the bundle to hand it, a title, the tab label
 * and icon, and visible and enabled flags. The setters and put methods return the item, so calls
 * can be chained while a TabSpec is being built. The item is written to a Parcel field by field
 * and rebuilt by TabItemCreator, which reads the same fields in the same order.
 */
package mango.common.tabs;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelmebex.common.ApplicationBase;

public class TabItem implements Parcelable, Cloneable {

    public boolean visible = true;

    public boolean enabled = true;

    /** The "class name" of the fragment to be created */
    public String className;

    /** Bundle to be sent to the fragment to be created (if exists) */
    public Bundle args;

    public String title;

    /** The title of the tab/bar item to show */
    public String tabTitle;

    /** The icon of the tab/bar item to show */
    public int tabIcon;

    @Override
    public Object clone() {
        // Delegates to copy(), so the result is a shallow copy.
        return copy();
    }

    public TabItem(Class<?> clazz, Bundle args) {
        this(clazz.getName(), args);
    }

    public TabItem(Class<?> clazz) {
        this(clazz.getName(), null);
    }

    public TabItem(String className) {
        this(className, null);
    }

    public TabItem(String className, Bundle args) {
        this.className = className;
        this.args = args;
    }

    public TabItem() {
    }

    public TabItem setClassName(String className) {
        this.className = className;
        return this;
    }

    public TabItem setClassName(Class<?> clazz) {
        this.className = clazz.getName();
        return this;
    }

    public TabItem setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public TabItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public TabItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public TabItem setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
        return this;
    }

    public TabItem setTabIcon(int tabIcon) {
        this.tabIcon = tabIcon;
        return this;
    }

    /**
     * Object.clone copies only the fields, so a copy and its original share one args Bundle. If
     * args already exists, a putString on either one changes both; if args is null, a copy gets
     * its own bundle from ensureArgs.
     */
    public TabItem copy() {
        try {
            return (TabItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // shouldn't happen
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the bundle lazily on the first put and sets the application's class loader so that
     * parcelled values in it can be resolved later.
     */
    private final Bundle ensureArgs() {
        if (this.args == null) {
            this.args = new Bundle();
            args.setClassLoader(ApplicationBase.class.getClassLoader());
        }

        return this.args;
    }

    public TabItem putString(String key, String value) {
        ensureArgs();
        args.putString(key, value);
        return this;
    }

    public TabItem putBoolean(String key, boolean value) {
        ensureArgs();
        args.putBoolean(key, value);
        return this;
    }

    public TabItem putAllArgs(Bundle more) {
        ensureArgs();
        args.putAll(more);
        return this;
    }


    /******************* methods relevant to implement "Parcelable" ***************************/

    public int describeContents() {
        return 0;
    }

    /**
     * The two booleans are written as the strings true or false and parsed back by TabItemCreator.
     * Any change to the order or the types here needs the same change in createFromParcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(String.valueOf(visible));
        dest.writeString(String.valueOf(enabled));
        dest.writeString(title);
        dest.writeString(tabTitle);
        dest.writeInt(tabIcon);
        // A null args bundle is written as null and comes back null from readBundle.
        dest.writeBundle(args);
    }

    public static final Parcelable.Creator CREATOR = new TabItemCreator();
}
