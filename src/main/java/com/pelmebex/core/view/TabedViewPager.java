/*
 * Vertical layout with a row of equal-width tab buttons above a ViewPager that it creates itself.
 * setPagerAdapter installs the adapter, builds one pager_tab_item button per page title and
 * registers a TabedViewPagerObserver. Tab clicks scroll the pager and mark the clicked button
 * selected. setOnPageChangeListener only stores pageChangeListener; the pager's own listener is a
 * TabedViewPagerListener attached in init.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;

public class TabedViewPager extends LinearLayout implements View.OnClickListener {


    private LinearLayout tabContainer;
    private ViewPager viewPager;

    ViewPager.OnPageChangeListener pageChangeListener;

    public TabedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabedViewPager(Context context) {
        super( context );
        init();
    }


    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pagerChangeListener) {
        this.pageChangeListener = pagerChangeListener;
    }


    private void init() {
        setOrientation( LinearLayout.VERTICAL );
        tabContainer = new LinearLayout( getContext() );
        viewPager = new ViewPager( getContext() );
        // Up to 10 pages on each side of the current one stay alive instead of being destroyed
        // when off screen.
        viewPager.setOffscreenPageLimit( 10 );
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
        // The tab row wraps its content height, and the pager fills the remaining width and
        // height.
        addView( tabContainer, lp1 );
        addView( viewPager, lp2 );

        viewPager.setOnPageChangeListener( new TabedViewPagerListener( this ) );
    }


    public void hideTabs() {
        if ( tabContainer != null ) {
            tabContainer.setVisibility( View.GONE );
        }
    }

    public void setPagerAdapter(PagerAdapter pagerAdapter) {
        viewPager.setAdapter( pagerAdapter );
        populateTabs();
        pagerAdapter.registerDataSetObserver( new TabedViewPagerObserver( this ) );
    }


    final void populateTabs() {
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from( getContext() );
        int total = adapter.getCount();
        for ( int i = 0; i < total; i++ ) {
            // The root of pager_tab_item must be a TextView; onClick reads the index tag back.
            TextView tabBtn = (TextView)inflater.inflate( LayoutResIds.pager_tab_item, null );
            tabBtn.setTag( i );
            tabBtn.setOnClickListener( this );
            tabBtn.setText( adapter.getPageTitle( i ) );

            // Zero width with weight 1 gives every tab an equal share of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1 );
            tabContainer.addView( tabBtn, lp );
        }
    }


    public ViewPager getViewPager() {
        return viewPager;
    }


    public void setCurrentItem(int selectedIdx) {
        viewPager.setCurrentItem( selectedIdx );
        setCurrentSelectedTabIndex( selectedIdx );
    }


    final void setCurrentSelectedTabIndex(int index) {
        int count = tabContainer.getChildCount();
        for ( int i = 0; i < count; i++ ) {
            View childView = tabContainer.getChildAt( i );
            // Stops at the first selected tab, which is enough because this method leaves at most
            // one selected.
            if ( childView.isSelected() ) {
                childView.setSelected( false );
                break;
            }
        }

        // index must be a valid tab position, so tabs must be populated before setCurrentItem or a
        // click.
        tabContainer.getChildAt( index ).setSelected( true );
    }


    @Override
    public void onClick(View v) {
        Integer index = (Integer)v.getTag();
        // A click asks for a smooth scroll to its page.
        viewPager.setCurrentItem( (int)index, true );
        setCurrentSelectedTabIndex( index );
    }

}
