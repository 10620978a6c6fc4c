/*
 * Custom View that draws the whole trend chart through TrendChartBuilder, scrolls it by drag and
 * fling, and zooms it with two fingers. Every offset change goes through setOffset, which clamps
 * offsetX and offsetY to the content size, sends a message to each registered handler and
 * schedules a redraw. onDraw then passes the offsets and view size to the builder. A fling runs in
 * a Scroller that computeScroll polls on each frame. Touch handling and drawing take place only
 * while the builder reports isShowAll.
 */
package com.pelmebex.common.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.pelmebex.core.app.PrefsManager;

import java.util.ArrayList;

/**
 * 走势图view包含 图的绘制 图的移动 图的弹过事件
 *
 */
public class TrendView extends View implements View.OnTouchListener 
{
	private Scroller _Scroller;
	private VelocityTracker _VelocityTracker;

	private int viewWidth;
	private int viewHeight;
	
	
	private volatile boolean drawing = false;
	/**
	 * Always zero or negative after setOffset: the content's top-left relative to the view, kept
	 * within view size minus content size up to 0.
	 */
	protected int offsetX = 0;
	protected int offsetY = 0;

	/**
	 * Last pointer positions. -1 in the second pair means it is not yet known, so the first
	 * two-finger move only records positions in handleZoom.
	 */
	private int touchX1 = 0;
	private int touchY1 = 0;
	private int touchX2 = 0;
	private int touchY2 = 0;

	private int contentWidth = 0;			//图内容的宽度，加上间距
	private int contentHeight = 0;		//图内容的高度，加上间距 

	private Paint paint = null;
	
	Handler handler = null;
	
	/**
	 * Each one gets an empty message every time setOffset runs.
	 */
	public ArrayList handlers = new ArrayList();			//外部设置的 handler
	
	public TrendView(Context context, int defStyle, int defStyleRes) 
	{
		super(context);
		initView();
	}

	public TrendView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initView();
	}

	public TrendView(Context context) 
	{
		super(context);
		initView();
	}
	
	public void initView() 
	{	
		this.setOnTouchListener(this);
		_Scroller = new Scroller(getContext());
		_VelocityTracker = VelocityTracker.obtain();

		paint = new Paint();
		paint.setAntiAlias(true);
		// The text size is fixed from the scale at creation; zooming here does not update it.
		paint.setTextSize(TrendSettings.getInstance().getScaledSize());
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		//自己画 和自己滚动 需要判断是否设置了 自己展示的
		if (TrendChartBuilder.getInstance().isShowAll())
		{
			// Outside show-all mode the event is neither tracked nor consumed, and onTouch returns
			// false.
			_VelocityTracker.addMovement(event);
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			switch (action) 
			{
			case MotionEvent.ACTION_DOWN:
				if (!_Scroller.isFinished()) 
				{
					_Scroller.abortAnimation();
				}
				touchY1 = (int) event.getY();
				touchX1 = (int) event.getX();
				// A new gesture clears the second pointer, so a pinch must record fresh positions
				// before it can scale.
				touchX2 = -1;
				touchY2 = -1;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				touchX2 = -1;
				touchY2 = -1;
				break;
			case MotionEvent.ACTION_MOVE:
				//先看看是否需要是否需要放大或者缩小，需要的话就整个界面重画下
				if (TrendSettings.getInstance().isNeedScale()) 
					handleZoom(event);

				float y = event.getY();
				float x = event.getX();
				float dy = y - touchY1;
				float dx = x - touchX1;
	
				// moveBy gets only dx, but offsetY has already changed, so the setOffset it calls
				// applies and clamps both axes.
				offsetY += dy;
				moveBy((int)dx, 0); //只有左右移动
	
				touchX1 = (int) x;
				touchY1 = (int) y;
				
				break;
			case MotionEvent.ACTION_UP:
				touchX1 = -1;
				touchY1 = -1;
				touchX2 = -1;
				touchY2 = -1;
	
				// Compute the current velocity
				int initialXVelocity = 0;
				int initialYVelocity = 0;
	
				_VelocityTracker.computeCurrentVelocity(1000);
	
				initialXVelocity = (int) _VelocityTracker.getXVelocity();
				initialYVelocity = (int) _VelocityTracker.getYVelocity();
				
				// Only the dominant axis flings: velocities of x 300 and y -800 give a
				// vertical-only fling.
				if (Math.abs(initialYVelocity) >= Math.abs(initialXVelocity)) 
	 				initialXVelocity = 0;
				else
					initialYVelocity = 0;
				
				// Scroller bounds run from -content to content - view on each axis. computeScroll
				// passes each step through setOffset, which clamps again to view - content up to
				// 0.
				_Scroller.fling(offsetX, offsetY,                   
						initialXVelocity, initialYVelocity,            
						-contentWidth, contentWidth - viewWidth,
						-contentHeight, contentHeight - viewHeight);
	
				_VelocityTracker.clear();
				postInvalidate();
				
				break;
			}
			
			return true;
		}
		
		return false;
	}
	
	private float distanceSquared(float x1,float y1,float x2,float y2) 
	{
		return (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
	}
	
	/**
	 * 通知外部，偏移已改变
	 */
	private void notifyHandlers() 
	{
		for (int i = 0; i < handlers.size(); i++) 
		{
			Handler h = (Handler)handlers.get(i);
			h.sendEmptyMessage(9999);
		}
	}
	
	public void addHandler(Handler handler) 
	{
		this.handlers.add(handler);
	}

	/**
	 * Acts only when exactly two pointers are down. It compares the squared finger distance with
	 * the one from the last move: spreading gives a negative delta and raises the scale, pinching
	 * lowers it. Example: a delta of -24000 exceeds 1200, so mulRatio is 0.01 × 24000 / 12000 =
	 * 0.02 and the scale rises by 0.02.
	 */
	private void handleZoom(MotionEvent event) 
	{
		switch(event.getPointerCount()) 
		{
		case 2:
			if (!(touchX1 < 0||touchY1 < 0||touchX2 < 0||touchY2 < 0)) 
			{
				float currentX0 = event.getX(0);
				float currentY0 = event.getY(0);
				float currentX1 = event.getX(1);
				float currentY1 = event.getY(1);

				float scale = TrendSettings.getInstance().getScale();
				
				float deltaScale = distanceSquared(touchX1, touchY1, touchX2, touchY2)
						- distanceSquared(currentX0, currentY0, currentX1, currentY1);
				float s = Math.abs(deltaScale);
				if (s > 1200) {
					//有进行缩放了
					float mulRatio = 0.01F * s / 12000.0F;
					if (deltaScale<0)
					{
						mulRatio = -mulRatio;
					}
					float newScale = scale - mulRatio;
					TrendSettings.getInstance().setScale(newScale);
					PrefsManager.getInstance().putFloat(TrendSettings.getInstance().scaleRatioKey, newScale);
				}
				// This runs on every two-finger move with known positions, whether or not the
				// scale changed.
				TrendChartBuilder.getInstance().rebuildChart();
				contentWidth = TrendChartBuilder.getInstance().totalWidth();
				// Example at scale 0.5 with 100 issues: 60 + 100 × 30 = 3060.
				contentHeight = TrendSettings.getInstance().getScaledSpacing() 
						+ (TrendSettings.getInstance().getIssueAmount() * TrendSettings.getInstance().getScaledHeight()) ;
			}
			touchX1 = (int) event.getX(0);
			touchY1 = (int) event.getY(0);
			touchX2 = (int) event.getX(1);
			touchY2 = (int) event.getY(1);
			break;
		}
	}
	
	
	private void resetState()
	{
		offsetX = 0;
		offsetY = 0;

		touchX1 = 0;
		touchY1 = 0;
		touchX2 = 0;
		touchY2 = 0;

		contentWidth = TrendChartBuilder.getInstance().totalWidth();
		contentHeight = TrendSettings.getInstance().getScaledSpacing() 
				+ (TrendSettings.getInstance().getIssueAmount() * TrendSettings.getInstance().getScaledHeight()) ;
	}
	
	/**
	 * 重置视图
	 */
	public void resetView()
	{
		// Zeroes the offsets and touch points, then recomputes both content sizes from the builder
		// and settings.
		resetState();
		this.postInvalidate();
		
		// In night mode the view goes to the top. Otherwise the requested y lies below the
		// minimum, so setOffset clamps it to viewHeight - contentHeight, which shows the last
		// rows, or the top when the content fits.
		if(TrendSettings.getInstance().isNightMode())
		{
			setOffset(0,0);
		}
		else
			setOffset(0, -getContentHeight()-getTrendHeight());
	}
	
	public int getContentWidth() {
		return contentWidth;
	}

	public int getContentHeight() {
		return contentHeight;
	}

	public int getTrendHeight() 
	{
		return viewHeight;
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		if (TrendChartBuilder.getInstance().isShowAll())
		{
			super.onDraw(canvas);
			drawing = true;
			TrendChartBuilder.getInstance().draw(canvas, paint
					,new Rect(offsetX, offsetY, viewWidth , viewHeight));
			drawing = false;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		viewWidth = w;
		viewHeight = h;
		
		// moveBy(0, 0) re-clamps the current offsets against the new view size.
		this.moveBy(0, 0);
	}
	
	public int getOffX() {
		return offsetX;
	}

	public int getOffY() {
		return offsetY;
	}

	private final void moveBy(int dx, int dy) 
	{
		setOffset(offsetX + dx, offsetY + dy);
	}

	/**
	 * Example: view 1080 and content 3000 keep x between -1920 and 0. When the content is narrower
	 * than the view, the first clamp gives a positive value and the second turns it into 0.
	 */
	public final void setOffset(int x, int y) 
	{
		this.offsetX = x;
		this.offsetY = y;

		//容器的宽度 
		if (offsetX <= viewWidth - contentWidth)
		{
			offsetX = viewWidth - contentWidth;
		}
		
		if (offsetY <= viewHeight - contentHeight )
		{
			offsetY = viewHeight - contentHeight;
		}
		
		if (offsetX >= 0)
		{
			offsetX = 0;
		}

		if (offsetY >= 0)
		{
			offsetY = 0;
		}
		
		// Handlers are notified on every call, even when the clamped offset did not change.
		notifyHandlers();
		
		this.postInvalidate();
	}

	
	/**
	 * 滚动动画未结束时，按 Scroller 的当前位置更新偏移
	 */
	@Override
	public void computeScroll()
	{
		if (_Scroller.computeScrollOffset())
		{
			setOffset(_Scroller.getCurrX(),_Scroller.getCurrY());
			
		}
	}


}
