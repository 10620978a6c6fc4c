package com.pelmebex.core.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.at;
import android.support.v4.view.ch;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;

public class TabedViewPager extends LinearLayout implements View.OnClickListener {


    private LinearLayout tabContainer;
    private ViewPager viewPager;

    ch pageChangeListener;

    public TabedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabedViewPager(Context context) {
        super( context );
        init();
    }


    public void setOnPageChangeListener(ch pagerChangeListener) {
        this.pageChangeListener = pagerChangeListener;
    }


    private void init() {
        setOrientation( LinearLayout.VERTICAL );
        tabContainer = new LinearLayout( getContext() );
        viewPager = new ViewPager( getContext() );
        viewPager.setOffscreenPageLimit( 10 );
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
        addView( tabContainer, lp1 );
        addView( viewPager, lp2 );

        viewPager.a( new TabedViewPagerListener( this ) );
    }


    public void hideTabs() {
        if ( tabContainer != null ) {
            tabContainer.setVisibility( View.GONE );
        }
    }

    public void setPagerAdapter(at pagerAdapter) {
        viewPager.setAdapter( pagerAdapter );
        populateTabs();
        pagerAdapter.a( new TabedViewPagerObserver( this ) );
    }


    final void populateTabs() {
        tabContainer.removeAllViews();
        at adapter = viewPager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from( getContext() );
        int total = adapter.b();
        for ( int i = 0; i < total; i++ ) {
            TextView tabBtn = (TextView)inflater.inflate( LayoutResIds.pager_tab_item, null );
            tabBtn.setTag( i );
            tabBtn.setOnClickListener( this );
            tabBtn.setText( adapter.c( i ) );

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
            if ( childView.isSelected() ) {
                childView.setSelected( false );
                break;
            }
        }

        tabContainer.getChildAt( index ).setSelected( true );
    }


    @Override
    public void onClick(View v) {
        Integer index = (Integer)v.getTag();
        viewPager.a( (int)index, true );
        setCurrentSelectedTabIndex( index );
    }

}
