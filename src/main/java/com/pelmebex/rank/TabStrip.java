/*
 * A horizontally scrolling row of tabs, each inflated from pager_tab_item_ex with an icon and a
 * title. populateTabs rebuilds the row and reselects a tab. Clicks and setSelectedIndex go through
 * selectTab, which moves the selected state, tells the PageSelectListener and scrolls the tab into
 * view. selectedIndex is the shared state: -1 before any selection, otherwise a child index in
 * container, while tabs lists the same views as container's children.
 */
package com.pelmebex.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;

import java.util.ArrayList;

public class TabStrip extends HorizontalScrollView implements View.OnClickListener {
    private int selectedIndex = -1;

    /**
     * Callback interface for responding to changing state of the selected page.
     */
    private PageSelectListener listener;
    /**
     * A collection of {@link View}s, each of
     * which represent a tab that the user may select.
     */
    private LinearLayout container;
    public ArrayList tabs = new ArrayList();

    public TabStrip(Context context) {
        super(context);
        initLayout(context);
    }

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * init your layout here, you must call it in constructor
     */
    private void initLayout(Context context) {
        setFillViewport(true);
        setSmoothScrollingEnabled(true);
        setScrollbarFadingEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setBackgroundResource(DrawableRes.tab_1_d);

        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        // container is the scroll view's single direct child, as HorizontalScrollView allows only
        // one.
        addView(container);
    }

    public void setTabTitles(ArrayList titles) {
        setTabData(titles, null);
    }

    public void setTabData(ArrayList titles, ArrayList tabIcons) {
        populateTabs(titles, tabIcons, false);
    }

    /**
     * When icons is non-null it must have at least as many entries as titles, since icons.get(i)
     * is called for each title.
     */
    public void populateTabs(ArrayList titles, ArrayList icons, boolean menu) {
        container.removeAllViews();
        tabs.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0, size = titles.size(); i < size; i++) {
            String title = (String) titles.get(i);
            // Inflating with a parent attaches the item to container. Because container was
            // emptied above, getChildAt(i) is the tab just added, and its tag i is what onClick
            // reads back.
            inflater.inflate(LayoutResIds.pager_tab_item_ex, container);
            LinearLayout tab = (LinearLayout) container.getChildAt(i);
            tab.setTag(i);


            ImageView imageView = (ImageView) tab.findViewById(ViewIds.icon);
            TextView textView = (TextView) tab.findViewById(ViewIds.title);
            textView.setText(title);

            // An icon id of 0, or no icon list at all, hides the image view.
            Integer icon = icons != null ? (Integer) icons.get(i) : 0;

            if (icon != 0) {
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(icon);
            } else {
                imageView.setVisibility(GONE);
            }
            if(menu){
                tab.setBackgroundResource(DrawableRes.tab_bg_2);
                setBackgroundResource(DrawableRes.tab_2_d);
            }
            // The text is 12sp only in menu mode with a non-empty icon list; every other case uses
            // 16sp.
            if(icons != null && icons.size() > 0 && menu){
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            }else{
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            }
            tab.setOnClickListener(this);
            tabs.add(tab);
        }

        // A previous selection survives repopulation while it is still in range; otherwise it
        // resets to 0, so index 4 with 3 new tabs becomes 0. With no titles at all, selectTab
        // below returns early because 0 is not below the child count.
        if (selectedIndex >= container.getChildCount()) {
            selectedIndex = 0;
        }

        if (selectedIndex != -1) {
            setSelectedIndex(selectedIndex);
        } else {
            setSelectedIndex(0);
        }
    }

    public void setSelectedIndex(int i) {
        selectTab(i, true);
    }

    public void selectTab(int index, boolean notify) {
        // Indexes past the last tab or below -1 are ignored. The listener gets (new, old) even
        // when the index equals the current one.
        if (index >= container.getChildCount() || index < -1) {
            return;
        }
        int oldIndex = selectedIndex;

        if (selectedIndex != -1) {
            container.getChildAt(selectedIndex).setSelected(
                    false);
        }

        container.getChildAt(index).setSelected(true);

        selectedIndex = index;
        if (notify && listener != null) {
            listener.onPageChanged(selectedIndex, oldIndex);
        }
        scrollToTab(index);
    }

    /**
     * Example: the strip is at screen x 0 and 400 wide. A 100-wide tab at x -50 gives differenLeft
     * 50, so the strip scrolls to scrollX - 50 - 95. A tab at x 350 gives differenRight 350 + 100
     * - 0 - 400 = 50, so it scrolls to scrollX + 50 + 95.
     */
    private void scrollToTab(int tabIndex) {
        try {
            int[] location = new int[2];
            View selectedChild = container.getChildAt(tabIndex);
            int selectedWidth = selectedChild.getMeasuredWidth();
            selectedChild.getLocationOnScreen(location);

            int[] location2 = new int[2];
            this.getLocationOnScreen(location2);

            int differenLeft = location2[0] - location[0];
            if (differenLeft > 0) {
                int scrollToLeft = getScrollX() - differenLeft
                        - (int) (selectedWidth * 0.95f);
                smoothScrollTo(scrollToLeft, 0);
            }

            int tabWidth = getMeasuredWidth();
            int differenRight = location[0] + selectedWidth - location2[0]
                    - tabWidth;
            if (differenRight > 0) {
                int scrollToRight = getScrollX() + differenRight
                        + (int) (selectedWidth * 0.95f);
                smoothScrollTo(scrollToRight, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnTabSelectedListener(PageSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentSelectedTabIndex() {
        return selectedIndex;
    }

    @Override
    public void onClick(View v) {
        setSelectedIndex((Integer) v.getTag());
    }
}
