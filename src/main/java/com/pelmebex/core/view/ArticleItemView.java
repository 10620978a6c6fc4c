/*
 * List row that shows a title, a description and a flag icon inside the inflated article_item
 * layout. The constructor stores both icons and the hideDescription flag, then calls
 * setSelectedState. That method is the one place that decides the icon, the description's
 * visibility and the title color, and callers switch the row between states by calling it again.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.core.ColorIds;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;

public class ArticleItemView extends RelativeLayout {


    TextView titleView;
    TextView descriptionView;
    ImageView flagView;

    String title;
    String description;


    boolean selected       = false;
    boolean hideDescription = false;

    Drawable normalIcon;
    Drawable selectedIcon;


    public ArticleItemView(Context context, Drawable nIcon, Drawable sIcon, String title, String description, boolean selected, boolean hideDescription) {
        super( context, null );

        this.normalIcon = nIcon;
        this.selectedIcon = sIcon;

        this.title = title;
        this.description = description;

        this.selected = selected;
        this.hideDescription = hideDescription;

        LayoutInflater inflater = LayoutInflater.from( context );
        // Attaching to this makes the row the parent of the inflated layout, so the findViewById
        // calls below search it.
        inflater.inflate( LayoutResIds.article_item, this, true );

        titleView = (TextView)findViewById( ViewIds.title );
        titleView.setText( this.title );

        descriptionView = (TextView)findViewById( ViewIds.descript );
        descriptionView.setText( this.description );
        // This visibility is provisional; setSelectedState below overrides it at once.
        if ( !this.hideDescription ) {
            descriptionView.setVisibility( View.VISIBLE );
        }

        flagView = (ImageView)findViewById( ViewIds.icon_flag );
        setSelectedState( getContext(), this.selected );

    }

    public void setSelectedState(Context context, boolean selected) {
        this.selected = selected;
        if ( this.selected ) {
            flagView.setBackgroundDrawable( selectedIcon );
            // A selected row always shows its description, even when hideDescription is set.
            descriptionView.setVisibility( View.VISIBLE );
            titleView.setTextColor( context.getResources().getColor( ColorIds.red2 ) );
        } else {
            flagView.setBackgroundDrawable( normalIcon );
            // An unselected row hides the description with GONE, freeing its space, only when
            // hideDescription is true.
            if ( hideDescription ) {
                descriptionView.setVisibility( View.GONE );
            } else {
                descriptionView.setVisibility( View.VISIBLE );
            }
            titleView.setTextColor( context.getResources().getColor( ColorIds.black2 ) );
        }
    }
}
