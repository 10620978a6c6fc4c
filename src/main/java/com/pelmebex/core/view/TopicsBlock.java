/*
 * Grid of topic chips built from the TopicManager topic list, laid out with columns cells per row
 * and spacing between cells and between rows. reloadTopics rebuilds the chips, each tagged with
 * its index and wired to a TopicClickListener, and keeps them in topicViews in add order.
 * onMeasure and onLayout share the same column-width formula, so the two must change together.
 * selectTopic and clearSelection toggle the chips' selected state.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.ColorIds;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.ResourceIds;
import com.pelmebex.core.model.Topic;
import com.pelmebex.core.model.TopicManager;

import java.util.ArrayList;

public class TopicsBlock extends LinearLayout {


    /**
     * Holds the chips in the order they were added; measuring and layout walk this list, not the
     * child list.
     */
    private ArrayList topicViews = new ArrayList();

    private Paint paint = null;

    public int spacing = 0;
    public int columns = 1;

    TopicSelectListener topicSelectedListener;

    public TopicsBlock(Context context) {
        super(context );
        init();
    }


    public TopicsBlock(Context context, AttributeSet attrs) {
        super( context, attrs );
        init();
    }


    public void setTopicSelectedListener(TopicSelectListener topicSelectedListener) {
        this.topicSelectedListener = topicSelectedListener;
    }


    private void init() {
        paint = new Paint();
        paint.setAntiAlias( true );

        // Default gap between cells and between rows. Callers may overwrite the public spacing and
        // columns fields before layout.
        spacing = CommonUtils.dpToPxHalfScale( getContext(), 12 );
    }


    public void reloadTopics() {
        topicViews.clear();
        removeAllViews();

        // Reads the shared list directly, so the grid reflects its contents at the time of this
        // call.
        ArrayList<Topic> topics = TopicManager.getInstance().topics;
        for ( int i = 0; i < topics.size(); i++ ) {
            Topic topic = topics.get( i );
            addTopic( topic, i );
        }

        requestLayout();
    }


    public void addTopic(Topic t, int idx) {
        // Null topics and negative indexes are skipped. Any other index is taken as given and is
        // not checked against the list.
        if ( t == null || idx < 0){
            return;
        }

        TextView topicView = new TextView( getContext(), null, ResourceIds.section_item_title );
        topicView.setText( " #" + t.text + "# " );
        topicView.setOnClickListener( new TopicClickListener( this, idx, t ) );
        topicView.setTag( idx );
        topicView.setGravity( Gravity.CENTER );
        topicView.setTextSize( TypedValue.COMPLEX_UNIT_SP, 13 );
        topicView.setTextColor( getResources().getColor( ColorIds.black3 ) );
        topicView.setBackgroundResource( DrawableRes.common_round_bg );

        addView( topicView );
        topicViews.add( topicView );
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int w = MeasureSpec.getSize( widthMeasureSpec );

        int unspecMeasureSpec = MeasureSpec.makeMeasureSpec( 0, MeasureSpec.UNSPECIFIED );
        int exactlyWidthSpec;

        // Zero or negative columns is treated as one column, so the division below never divides
        // by zero.
        if( columns <= 0 )
            columns = 1;

        int subSpacing = ( columns - 1 ) * spacing;
        // Column width example: for width 720, no padding, 3 columns and spacing 36, each chip
        // gets (720 - 72) / 3 = 216. Height is left to the chips.
        exactlyWidthSpec = MeasureSpec.makeMeasureSpec( ( w - getPaddingLeft() - getPaddingRight() - subSpacing ) / columns, MeasureSpec.EXACTLY );

        for ( int i = 0; i < topicViews.size(); i++ ) {
            TextView topic = (TextView)topicViews.get( i );
            topic.measure( exactlyWidthSpec, unspecMeasureSpec );
        }

        int h = getPaddingTop() + getPaddingBottom();

        if ( topicViews.size() > 0 ) {
            // Every row is assumed to be as tall as the first chip.
            int topicHeight = ((TextView)topicViews.get( 0 )).getMeasuredHeight();
            // Rows round up: 7 chips in 3 columns give 3 rows, so the height adds 3 chip heights
            // plus 2 spacings to the padding.
            int lines = ( topicViews.size() / columns );
            if ( ( topicViews.size() % columns ) != 0 ) {
                lines++;
            }
            h += topicHeight * lines;
            if( lines > 1 ) {
                h += ( lines - 1 ) * spacing;
            }
        }

        // Width comes straight from the spec size, whatever its mode.
        setMeasuredDimension( w, h );
    }


    public void clearSelection() {
        if( topicViews != null ) {
            for ( int i = 0; i < topicViews.size(); i++ ) {
                ((TextView) topicViews.get( i )).setSelected( false );
            }
        }
    }


    public void selectTopic(int selectedIdx) {

        // An out-of-range index leaves the current selection unchanged.
        if ( topicViews == null || selectedIdx < 0|| topicViews.size() <= 0|| selectedIdx >= topicViews.size() ) {
            return;
        }

        clearSelection();

        ((TextView)topicViews.get( selectedIdx )).setSelected( true );
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int left_pos = getPaddingLeft();
        int top_pos = getPaddingTop();

        int measuredWidth = getMeasuredWidth();

        if( columns <= 0 )
            columns = 1;

        int subSpacing = ( columns - 1 ) * spacing;
        int sizeWidth = ( measuredWidth - getPaddingLeft() - getPaddingRight() - subSpacing ) / columns;

        for ( int i = 0; i < topicViews.size(); i++ ) {
            int cellHeight = ((TextView)topicViews.get( i )).getMeasuredHeight();
            ((TextView)topicViews.get( i )).layout( left_pos, top_pos, left_pos + sizeWidth, top_pos + cellHeight );
            left_pos += sizeWidth + spacing;

            // After the last cell of a row, for example indexes 2, 5 and 8 with 3 columns, x
            // returns to the left padding.
            if ( i % columns == ( columns - 1 ) ) {
                left_pos = getPaddingLeft();
                // The move to the next row uses the height of that row's last chip plus spacing.
                top_pos += ((TextView)topicViews.get( i )).getMeasuredHeight() + spacing;
            }
        }
    }
}
