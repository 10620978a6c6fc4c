/*
 * Shows a rotating light image over a red disc, on which a lighter filled wedge grows with
 * sweepAngle. startSpinner reveals the light, starts a linear rotate animation on it and posts a
 * RotationRunnable on a new Handler after frameDelay milliseconds. stopSpinner hides the light,
 * clears its animation and resets sweepAngle to zero. onDraw reads sweepAngle each time the view
 * is redrawn.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmebex.core.AnimIds;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;

public class MasterPredictingView extends RelativeLayout {
	int sweepAngle = 0;
	private final int frameDelay = 12;
	private ImageView lightView;
    private Paint paint;
    AnimationEndListener listener;
	public MasterPredictingView(Context context) {
		super(context);
        initViews();
	}

	public MasterPredictingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        initViews();
	}

	public MasterPredictingView(Context context, AttributeSet attrs) {
		super(context, attrs);
        initViews();
	}
	
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(LayoutResIds.master_predicting_view, this, true);
		lightView = (ImageView) findViewById(ViewIds.light_scroll);
		lightView.setVisibility(View.INVISIBLE);
        paint = new Paint();
        paint.setAntiAlias(true);
        // A layout group without a background skips its own onDraw unless told otherwise.
        setWillNotDraw(false);
	}
	
	public void startSpinner() {
		lightView.setVisibility(View.VISIBLE);
	    Animation circle = AnimationUtils.loadAnimation(getContext(), AnimIds.anim_rotate);
        circle.setInterpolator(new LinearInterpolator());
	    lightView.startAnimation(circle);
	    // The Handler binds to the calling thread's Looper, so startSpinner must be called from a
	    // thread that has one, such as the main thread.
	    final Handler handler = new Handler();
        handler.postDelayed(new RotationRunnable(this, handler), frameDelay);
	}
	
	public void setMasterPredictListener(AnimationEndListener listener) {
		this.listener = listener;
	}

	public void stopSpinner() {
		lightView.setVisibility(View.INVISIBLE);
		lightView.clearAnimation();
		sweepAngle=0;
	}

	@Override
	public void onDraw(Canvas canvas) {
		int cx = this.getWidth() / 2;
		int cy = this.getHeight() / 2;
		// The disc radius is 40% of the light image's width; until that image is laid out its
		// width is 0, so the disc and wedge have no size.
		int r = (int) (lightView.getWidth() * 0.4f);
		paint.setColor(Color.parseColor("#d4001f"));
		canvas.drawCircle(cx, cy, r, paint);
		paint.setColor(Color.parseColor("#e01533"));
		// The wedge starts at the top (-90 degrees) and sweeps clockwise by sweepAngle degrees,
		// with its edges joined to the centre.
		canvas.drawArc(new RectF(cx-r,cy-r,cx+r,cy+r), -90f, sweepAngle, true, paint);
		super.onDraw(canvas);
	}
}
