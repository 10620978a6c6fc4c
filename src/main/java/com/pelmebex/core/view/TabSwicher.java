/*
 * Segmented tab bar with one inflated tab_1 item per title, using left, middle and right
 * background pieces. selectedIndex tracks the one selected child, with -1 meaning none.
 * bindViewPager ties the bar to a ViewPager: titles come from the adapter's page titles, selecting
 * a page moves the selected tab, and a TabSwicherObserver is registered on the adapter. Tab clicks
 * update the selection and notify tabSelectedListener, but they do not move the pager.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;

public class TabSwicher extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {


    ViewPager viewPager;
    private TabChangeListener tabSelectedListener;

    /**
     * Stays -1 until the first selection; setTitles keeps a non-negative value across rebuilds.
     */
    private int selectedIndex = -1;
    private DataSetObserver dataSetObserver = new TabSwicherObserver( this );

    public TabSwicher(Context context) {
        super(context);
    }

    public TabSwicher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setTitles(String... titles) {

        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from( getContext() );

        int total = titles.length;
        for ( int i = 0; i < total; i++ ) {
            View view = inflater.inflate( LayoutResIds.tab_1, this, false );
            TextView textView = (TextView)view.findViewById( ViewIds.txt );

            // With one title only the left piece is used; with two, left and right; with more, the
            // inner titles get the middle piece.
            if ( i == 0 ) {
                textView.setBackgroundResource( DrawableRes.tab_1_left );
            } else if ( i== (total-1) ) {
                textView.setBackgroundResource( DrawableRes.tab_1_right );
            } else {
                textView.setBackgroundResource( DrawableRes.tab_1_middle );
            }

            // onClick reads this index tag back, so the click listener must stay on this same text
            // view.
            textView.setTag( i );
            textView.setOnClickListener( this );
            textView.setText( titles[i] );
            addView( view );
        }

        // A rebuild restores the old selection, or resets it to 0 when the new list is shorter.
        // For example, selectedIndex 3 with two titles becomes 0.
        if ( selectedIndex != -1 && getChildCount() > 0 ) {
            if ( selectedIndex >= getChildCount() ) {
                selectedIndex = 0;
            }
            setSelectedTabIndex( selectedIndex );
        }
    }

    public int getCurrentSelectTabIndex() {
        return selectedIndex;
    }


    /**
     * This replaces any page-change listener already set on the pager. The pager's adapter must be
     * set before binding.
     */
    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener( this );
        viewPager.getAdapter().registerDataSetObserver( dataSetObserver );
        loadTitlesFromAdapter( viewPager );
    }

    void loadTitlesFromAdapter(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        String[] titles = new String[ adapter.getCount() ];
        int total = adapter.getCount();
        for ( int i = 0; i < total; i++ ) {
            // The adapter's titles must be String or null; any other CharSequence type fails this
            // cast.
            String pageTitle = (String)adapter.getPageTitle(i);
            titles[i] = pageTitle;
        }
        setTitles( titles );
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelectedTabIndex( position );
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }


    public void setSelectedTabIndex(int tabIndex) {
        // Selection is set on each tab's root child, and ViewGroup passes it down to the text view
        // inside. The old tab is cleared first so that only one stays selected.
        if ( selectedIndex != -1 ) {
            View oldSelected = getChildAt( selectedIndex );
            oldSelected.setSelected( false );
        }
        selectedIndex = tabIndex;

        // tabIndex must lie between 0 and getChildCount()-1, since getChildAt returns null
        // otherwise.
        View newSelected = getChildAt( selectedIndex );
        newSelected.setSelected( true );
    }

    public void setTabSelectedListener(TabChangeListener listener) {
        this.tabSelectedListener = listener;
    }

    @Override
    public void onClick(View v) {
        int tabIndex = (Integer)v.getTag();
        setSelectedTabIndex( tabIndex );

        if ( tabSelectedListener != null ) {
            tabSelectedListener.onTabChanged( tabIndex );
        }
    }
}
