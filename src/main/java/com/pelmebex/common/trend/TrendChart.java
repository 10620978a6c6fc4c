/*
 * Abstract base for one band of a trend chart: it holds the band's position, padding, cell grid
 * size, colours and marker shape, and draws the shared pieces: background fill, alternate-row
 * stripes, grid lines, border and per-cell markers. drawContent has to run first in each frame,
 * because it computes cellWidth, cellHeight and the visible row and column range that drawStripes
 * and drawGrid read afterwards. The band's screen position is its origin plus the scroll offset,
 * recomputed by updateBounds each time setOffset is called. The RowGroup passed to setLayout sits
 * above the cell rows, its height is subtracted from the row area, and drawAll draws it.
 */
package com.pelmebex.common.trend;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 规则走势的基类
 *
 */
public abstract class TrendChart 
{
	protected String title = "";
	protected boolean highlighted = false;
	
	protected PinMode valueType = PinMode.FLOAT;

	/**
	 * Rows sit below this layout; it must be set before drawContent, drawStripes or drawGrid,
	 * which read its height without a null check.
	 */
	protected RowGroup layout = null;
	/**
	 * Both must be at least 1, and the band must be large enough that cellWidth and cellHeight
	 * come out non-zero, since drawContent divides by all four.
	 */
	protected int columns = 1;
	protected int rows = 1;

	protected int textColor = Color.DKGRAY;
	protected int lineColor = 0xFFDDDDDD;
	protected int gridColor = Color.LTGRAY;
	protected int borderColor = 0xFFC2C2C2;
	protected int highlightColor = Color.WHITE;

	protected int labelColor = Color.DKGRAY;
	protected int backgroundColor = Color.BLACK;
	protected int defaultColor = 0x15666666;
	
	protected ShapeStyle markerShape = ShapeStyle.NONE; 
	protected int markerTint = Color.WHITE; 

	/**
	 * Position before scrolling; left and top are this plus the offset.
	 */
	protected int originX = 0;
	protected int originY = 0;

	/**
	 * Scroll offset from setOffset; drawAll also passes it to the layout, which does not move with
	 * left and top.
	 */
	protected int offsetX = 0;
	protected int offsetY = 0;

	/**
	 * Cached screen position, refreshed only by updateBounds.
	 */
	protected int left = 0;
	protected int top = 0;

	protected int paddingLeft = 0;
	protected int paddingRight = 0;
	protected int paddingTop = 0;
	protected int paddingBottom = 0;

	protected int width = 0;
	protected int height = 0;

	protected int spacing = 0;

	protected float strokeWidth = 2.0f;
	protected boolean visible = true;
	protected boolean showGrid = false;
	protected boolean showStripes = false;
	protected boolean showTicks = false;
	protected boolean pinHeader = true;

	/**
	 * Written by each drawContent call that passes the visibility test, and zero before the first
	 * one.
	 */
	protected int cellWidth = 0;
	protected int cellHeight = 0;

	/**
	 * Visible row range, clamped to 0..rows by drawContent and read by drawStripes and drawGrid.
	 */
	protected int firstRow = 0;
	protected int lastRow = 0;

	protected int firstColumn = 0;
	protected int lastColumn = 0;
	
	/**
	 * 画走势
	 */
	public void drawContent(Canvas canvas, Paint paint, int w, int h) 
	{
		//在本view范围内才显示
		boolean inView = isInView(w, h);
		// An off-screen band returns here, so the cell size and visible ranges keep the values
		// from the last drawn frame.
		if (!inView)
			return;
			
		//绘制底色
		paint.setColor(TrendSettings.nightTheme ? 0xFF999999 : lineColor);
		// In the night theme a fixed colour replaces lineColor for the band fill.
		canvas.drawRect(left+paddingLeft, top+paddingTop, left+width-paddingLeft, top+height-paddingBottom, paint);	

		// Example: width 400, 10 padding on each side and 4 columns give 380 / 4 = 95 per cell;
		// integer division drops any remainder.
		cellWidth = (width - paddingLeft - paddingRight) / columns;
		// The layout's height comes off before dividing, so the rows fill only the space below it.
		cellHeight = (height - paddingTop - paddingBottom - layout.getHeight()) / rows;
	
		//计算哪些行被显示
		firstRow = -(top + layout.getHeight()) / cellHeight;
		// firstRow counts rows scrolled above the screen: top -250, layout height 50 and
		// cellHeight 40 give 200 / 40 = 5. lastRow is the row at the bottom edge plus one: h 800
		// gives 1050 / 40 + 1 = 27.
		lastRow = (h - top) / cellHeight + 1;
		// A band starting below the screen top gives a negative firstRow, and a short band can
		// give lastRow past rows; both are pulled back into 0..rows.
		if (firstRow<0) 
			firstRow = 0;	
		if (lastRow>rows) 
			lastRow = rows;
		
		//根据左边的位置，计算哪些列被显示
		firstColumn = -(left) / cellWidth;
		// Same scheme on the x axis, using columns scrolled off the left edge and the column at
		// the right edge w.
		lastColumn = (w - left) / cellWidth + 1;	
		if (firstColumn<0) 
			firstColumn = 0;
		if (lastColumn>columns) 
			lastColumn = columns;
		
		//绘制行背景
		if (showStripes)
		{
			// Stripes depend on the cell size and row range computed just above.
			drawStripes(canvas, paint, w ,h);
		}
	}

	
	/**
	 * 绘制该带的文字信息
	 * 
	 */
	public void drawAll(Canvas canvas, Paint paint)
	{
		if (layout != null)
		{
			// With pinHeader the layout gets a vertical offset of 0 and stays at the top while
			// rows scroll; horizontally it always follows offsetX.
			int ly = (pinHeader ? 0 : offsetY);
			layout.draw(canvas, paint, offsetX, ly);
		}
	}
	
	public boolean isInView(int w, int h) 
	{
		// True when the band rectangle overlaps the area 0..w by 0..h; a band that only touches an
		// edge still counts as in view.
		return (left <= w && left+width >= 0) && (top <= h && top+height >= 0);
	}
	
	/**
	 * 绘制行背景
	 */
	public void drawStripes(Canvas c, Paint p, int w, int h) 
	{
		// Stripes use highlightColor, or a fixed colour in the night theme.
		p.setColor(TrendSettings.nightTheme ? 0xFFAAAAAA : highlightColor);
		//背景的左边x位置
		float bgLeft = left + paddingLeft;
		//背景的顶部y位置
		float bgTop = layout.getHeight() + top + paddingTop + (firstRow * cellHeight);
		//绘制背景的结束x坐标
		float bgRight = left + width - paddingLeft;
		//隔行绘制背景
		int strip = (firstRow % 2) == 0 ? 1 : 0;
		// Half the visible row span, rounded down: firstRow 5 and lastRow 27 give 23 / 2 = 11
		// stripes.
		int stripes = ((lastRow - firstRow + 1) / 2);
		for (int i = 0; i < stripes; i++) 
		{
			//bgBottom 本行背景的起始y坐标
			float bgBottom = bgTop + (cellHeight * (2 * i  + strip));
			// The stripe covers row firstRow + 2i + strip, one cell tall. strip is 1 when firstRow
			// is even, so stripes always land on odd-numbered rows: firstRow 5 paints rows 5, 7, 9
			// and firstRow 4 paints rows 5, 7, 9 as well.
			c.drawRect(bgLeft, bgBottom, bgRight, bgBottom + cellHeight, p);
		}
	}
	
	
	
	/**
	 * Draws only when showGrid is set, using the cell size and ranges from the last drawContent.
	 * Loops start at first + 1, so only interior lines of the visible range are drawn and the
	 * outer edges are not.
	 */
	public void drawGrid(Canvas c, Paint p, int w, int h) 
	{
		if (showGrid) 
		{
			//绘制网格
			p.setStrokeWidth(1);
			p.setColor(gridColor);
			
			float gridTop = top + paddingTop + layout.getHeight();
			float gridBottom = top + height - paddingBottom;
			float xx = left + paddingLeft;
			//绘制列的网格
			for (int i = firstColumn + 1; i < lastColumn; i++) 
			{	
				c.drawLine(xx + (i * cellWidth), gridTop, xx + (i * cellWidth), gridBottom, p);
			}

			//绘制行的网格
			float yy = top + paddingTop + layout.getHeight();
			float lineLeft = left + paddingLeft;
			float lineRight = left + width - paddingRight;
			for (int i = firstRow + 1; i < lastRow; i++) 
			{
				c.drawLine(lineLeft, yy + (i * cellHeight), lineRight, yy + (i * cellHeight), p);
			}		
		}
	}
	
	
	
	/**
	 * Four 1-pixel lines around the padded band; the right and bottom coordinates are pulled in by
	 * half a pixel.
	 */
	public void drawBorder(Canvas c, Paint p, int w, int h)
	{
		//绘制外边框
		float l = left + paddingLeft;
		float pt = top + paddingTop;
		float r = left + width - paddingLeft - 0.5f;
		float b = top + height - paddingBottom - 0.5f;
						
		p.setColor(borderColor);
		p.setStrokeWidth(1);
		c.drawLine(l, pt, r, pt, p);
		c.drawLine(l, b, r, b, p);
		c.drawLine(l, pt, l, b, p);
		c.drawLine(r, pt, r, b,p);
	}
	

	/**
	 * Fills the box l..r, t..b according to markerShape. Hollow shapes fill the outer shape in
	 * color and then refill an inset shape with lineColor, the same colour drawContent uses for
	 * the band outside the night theme, so they look like rings only while the paint fills.
	 * strokeWidth sets the ring thickness. NONE and TEXT fill the box with lineColor and ignore
	 * color.
	 */
	protected void drawMarker(Canvas c, Paint p, float l, float r, float t, float b, int color) 
	{
		if (markerShape == ShapeStyle.NONE || markerShape == ShapeStyle.TEXT) 
		{
			p.setColor(lineColor);
			c.drawRect(new RectF(l, t, r, b), p);
		}
		else if (markerShape == ShapeStyle.CIRCLE_SOLID) 
		{	
			p.setColor(color);
			c.drawCircle((r + l) * .5f, (b + t) * .5f, (b - t) / 2.0f, p);

		}
		else if (markerShape == ShapeStyle.CIRCLE_HOLLOW) 
		{
			// Example: box height 30 and strokeWidth 2 give an outer radius of 15 and an inner
			// radius of 13.
			float radius = (b - t) / 2.0f - strokeWidth;
			p.setColor(color);
			c.drawCircle((r + l) * .5f, (b + t) * .5f, (b - t) / 2.0f, p);
			p.setColor(lineColor);
			c.drawCircle((r + l) * .5f, (b + t) * .5f, radius, p);
		}
		else if (markerShape == ShapeStyle.RECT_SOLID) 
		{	
			p.setColor(color);
			c.drawRect(new RectF(l, t, r, b), p);
		}
		else if (markerShape == ShapeStyle.RECT_HOLLOW) 
		{
			p.setColor(color);
			c.drawRect(new RectF(l, t, r, b), p);
			//画内部结果
			p.setColor(lineColor);
			c.drawRect(new RectF(l+strokeWidth, t+strokeWidth, r-strokeWidth, b-strokeWidth), p);
		}
		else if (markerShape == ShapeStyle.ROUNDRECT_SOLID) 
		{
			// The corner radius is a quarter of the box height, so height 40 gives 10.
			float cornerRadius = (b - t) / 4.0f;
			p.setColor(color);
			c.drawRoundRect(new RectF(l, t, r, b), cornerRadius, cornerRadius, p);
		}
		else if (markerShape == ShapeStyle.ROUNDRECT_HOLLOW) 
		{
			float cornerRadius = (b - t) / 4.0f;
			p.setColor(color);
			c.drawRoundRect(new RectF(l, t, r, b), cornerRadius, cornerRadius, p);
			//画内部结果
			p.setColor(lineColor);
			c.drawRoundRect(new RectF(l+strokeWidth, t+strokeWidth, r-strokeWidth, b-strokeWidth), cornerRadius, cornerRadius, p);
		}
	}
	
	public int getWidth() 
	{
		return width;
	}

	public int getInnerWidth() 
	{
		return width-paddingLeft-paddingRight;
	}

	public int getHeight() 
	{
		return height;
	}

	public int getInnerHeight() 
	{
		return height-paddingTop-paddingBottom;
	}
	
	
	public void setLayout(RowGroup layout)
	{	
		// The header gets the band's side and top padding but no bottom padding. Its origin is
		// copied at call time; setOffset does not move it, and drawAll passes the offsets
		// instead.
		layout.setPadding(paddingLeft, paddingRight, paddingTop, 0);
		layout.setOrigin(left, top);
		this.layout = layout;
	}

	public void setMarkerShape(ShapeStyle markerShape) 
	{
		this.markerShape = markerShape;
	}
	
	public void setValueType(PinMode type)
	{
		this.valueType = type;
	}
	
	public PinMode getValueType()
	{
		return this.valueType;
	}
	
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	
	
	
	/**
	 * left and top follow at once through updateBounds.
	 */
	public void setOffset(int x, int y)
	{
		offsetX = x;
		offsetY = y;
		updateBounds();
	}
	
	/**
	 * Must run again after originX or originY change, since left and top are cached.
	 */
	public void updateBounds()
	{
		left = originX + offsetX;
		top = originY + offsetY;
	}
	
	public int getLeft()
	{
		return left;
	}

	public int getTop() 
	{
		return top;
	}
	
	/**
	 * The parameter order is line, grid, highlight, background, border, label, default. textColor
	 * and markerTint are left unchanged.
	 */
	public void setStyle(int line, int grid ,int highlight,int bkColor,int border,int label
			,int defaultColor,ShapeStyle ostyle)
	{
		this.lineColor  = line;
		this.highlightColor = highlight;
		this.gridColor = grid;
		this.borderColor = border;
		this.backgroundColor = bkColor;
		this.labelColor = label;
		this.markerShape = ostyle;
		this.defaultColor = defaultColor;
	}
	
	/**
	 * Same values as applyTheme theme 1 with an even style, except that the background argument
	 * differs; setDarkStyle matches theme 0 with an even style in the same way.
	 */
	public void setLightStyle(ShapeStyle ostyle)
	{
		setStyle(-1968385, -4203009, -1, -1, -6301455, -15882755
				,671138047, ostyle);
	}
	
	public void setDarkStyle(ShapeStyle ostyle)
	{
		setStyle(-3856, -16698, -1, -1, -16996, -774142
				,553582814, ostyle);
	}
	
	
	/**
	 * 应用主题
	 */
	public void applyTheme(int theme ,int style)
	{
		// theme picks one of three palettes, and the parity of style picks the variant; any other
		// theme changes nothing. Each preset uses ROUNDRECT_HOLLOW and passes the same value for
		// background and label. A negative odd style has remainder -1, so it also takes the odd
		// variant.
		switch (theme) 
		{
			case 0:
				if (style % 2 == 0)
					this.setStyle(-3856, -16698, -1, -774142, -16996, -774142
							,553582814, ShapeStyle.ROUNDRECT_HOLLOW);
				else
					this.setStyle(-3587, -16698, -1, -65428, -16996, -65428
							,553582814, ShapeStyle.ROUNDRECT_HOLLOW);
				break;
				
				
			case 1:
				if (style % 2 == 0)
					this.setStyle(-1968385, -4203009, -1, -15882755, -6301455, -15882755
							,671138047, ShapeStyle.ROUNDRECT_HOLLOW);
				else
					this.setStyle(-2297601, -5385985, -1, -15235842, -6301455, -15235842
							,671154154, ShapeStyle.ROUNDRECT_HOLLOW);
				break;
				
				
			case 2:
				if (style % 2 == 0)
					this.setStyle(-921103, -3355444, -1, -11184811, -3815995, -11184811
							,359032422, ShapeStyle.ROUNDRECT_HOLLOW);
				else
					this.setStyle(-2039584, -3355444, -1, -7829368, -3815995, -7829368
							,359032422, ShapeStyle.ROUNDRECT_HOLLOW);
				break;
		}	
	}

}
