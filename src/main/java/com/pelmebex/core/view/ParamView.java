/*
 * Text view that draws a rounded, outlined box behind its text, with the stroke, fill and text
 * colors chosen by its selected state on every draw. initPaint creates the Paint and adjusts
 * stroke width and corner radius to the screen, createParam builds a preset instance, and
 * playPressAnimation gives tap feedback.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.pelmebex.common.util.CommonUtils;

public class ParamView extends TextView{

    private Paint paint = null;
    
    public int selectedFillColor = Color.WHITE;
    public int fillColor = Color.WHITE;
    /**
     * Width of the visible border ring; lowered to 1.5 on screens at high density or below.
     */
    public float strokeWidth = 3f;
    public int selectedStrokeColor = 0xff11aa00;
    public int strokeColor = 0xffcccccc;
    public int selectedTextColor = 0xff3a5a3a;
    public int textColor = 0xff4a4a4a;
    /**
     * Given in dp and converted to pixels once in initPaint; a value assigned later is used as
     * pixels.
     */
    public float cornerRadius = 10.0f;
    public String hint = "";
    
    public ParamView(Context context) {
        super(context);
        initPaint();
    }

    public ParamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ParamView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	initPaint();
    }
    
    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
    	if(getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_HIGH){
    		strokeWidth = 1.5f;
    	}
    	cornerRadius = CommonUtils.dpToPxHalfScale(getContext(), cornerRadius);
    }
    
    public static ParamView createParam(Context context,String paramName,boolean selected,String hint){
    	ParamView view = new ParamView(context);
    	
    	view.setText(paramName);
    	view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
    	view.setGravity(Gravity.CENTER);
    	int ph = CommonUtils.dpToPxHalfScale(context, 24.0f);
    	// Padding is 24dp above and 32dp below, with none at the sides.
    	view.setPadding(0, ph, 0, CommonUtils.dpToPxHalfScale(context, 32.0f));
    	view.setSelected(selected);
    			
    	// Replaces the white selected fill for views built here.
    	view.selectedFillColor = 0xffe2ffe3;
    	view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    	if(hint!=null) view.hint = hint;
    	return view;
    }

    @Override 
    protected void onDraw(Canvas canvas) {

		paint.setColor(isSelected()?selectedStrokeColor:strokeColor);
		// The outer rectangle, inset 1px, is filled with the stroke color. The inner one, inset a
		// further strokeWidth, is filled on top of it, leaving a ring strokeWidth wide as the
		// border.
		RectF strokeRect = new RectF(1,1,getWidth()-1,getHeight()-1);
    	
        canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius ,paint);
        
        paint.setColor(isSelected()?selectedFillColor:fillColor);
        RectF rectF = new RectF(1+strokeWidth,1+strokeWidth,getWidth()-strokeWidth-1,getHeight()-strokeWidth-1);
        
        canvas.drawRoundRect(rectF, cornerRadius,cornerRadius, paint);

    	// The text color is set from the selected state just before the text is drawn, so any
    	// direct setTextColor call is overridden on the next draw.
    	setTextColor(isSelected()?selectedTextColor:textColor);
        super.onDraw(canvas);


    }
    
    /**
     * Scales up from 95% and fades in from 62% opacity together over 100 ms; the set shares one
     * interpolator.
     */
    public void playPressAnimation(){
    	ScaleAnimation scaleAnim = new ScaleAnimation(0.95f,1,0.95f,1,0.5f,0.5f);
		AlphaAnimation alphaAnim = new AlphaAnimation(0.62f,1);
		AnimationSet anims = new AnimationSet(true);
		anims.addAnimation(scaleAnim);
		anims.addAnimation(alphaAnim);
		anims.setDuration(100);
		
		startAnimation(anims);
    }

}
