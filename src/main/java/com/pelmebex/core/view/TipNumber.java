/*
 * Badge text view that paints a filled shape in color behind its text. In dotMode it draws a
 * circle. Otherwise it adds horizontal padding and draws a pill shape sized to the view, and only
 * when there is text. onMeasure never lets the view be narrower than it is tall, so short text
 * gives a round badge.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.pelmebex.common.util.CommonUtils;

public class TipNumber extends TextView {

    private Paint paint = null;
    public int color = Color.WHITE;
    public boolean dotMode = false;

    public TipNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TipNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public TipNumber(Context context) {
        super(context );
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias( true );

        setGravity( Gravity.CENTER );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if( ! dotMode ) {
            // In text mode the padding is reapplied on every measure, so padding set from outside
            // is replaced.
            int padding = CommonUtils.dpToPxHalfScale( getContext(), 16 );
            setPadding( padding ,0, padding, 0 );
        }

        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Example: text measuring 20 wide and 30 tall is widened to 30 by 30.
        if ( w < h ) {
            setMeasuredDimension( h, h );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        paint.setColor( color );

        if( dotMode )
        {
            // The circle is centred at half the height on both axes, with a fixed radius taken
            // from dpToPxHalfScale for 10, whatever the view's size.
            canvas.drawCircle( getMeasuredHeight() / 2, getMeasuredHeight() / 2, CommonUtils.dpToPxHalfScale( getContext(), 10 ), paint );
        }
        else {
            if ( !TextUtils.isEmpty( getText() ) ) {
                // A corner radius of half the height makes the ends fully round. The shape is
                // drawn before super.onDraw, so the text lands on top.
                canvas.drawRoundRect( new RectF( 0, 0, getMeasuredWidth(), getMeasuredHeight() ), getMeasuredHeight() / 2, getMeasuredHeight() / 2, paint );
            }
        }
        super.onDraw( canvas );
    }
}
