/*
 * Builds a grid of square image thumbnails inside a LinearLayout, fed from URL strings, drawable
 * resource ids or bitmaps, with optional delete buttons and a single "more" tile. Three lists are
 * kept in step: itemViews holds the image views, itemUrls the URL for each view (empty for
 * non-network images), and deleteViews the delete buttons while showDelete is on. getColumnCount,
 * getRowCount and getItemSize pick the grid shape from the item count, the columns field and the
 * expanded flag, and onMeasure and onLayout both use them, so a change to one rule changes both
 * size and placement. Tapping an image hands itemUrls and the tapped index to ImagesDialog.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.DrawableRes;

import java.util.ArrayList;
import java.util.Iterator;

public class ImgsBlock extends LinearLayout implements View.OnClickListener{
	private ImageView moreView;
	/**
	 * Parallel to itemUrls: entry i is the view whose URL is entry i of itemUrls.
	 */
	private ArrayList itemViews = new ArrayList();;
	/**
	 * Filled only while showDelete is true; layoutDeleteButton and removeItem index it with the
	 * same position as itemViews.
	 */
	ArrayList deleteViews = new ArrayList();;
	private ArrayList itemUrls = new ArrayList();;
	private Paint paint = null;
	Handler msgHandler;

	/**
	 * When false and there are more than nine images, onLayout places only the first eight plus
	 * the more tile.
	 */
	public boolean expanded = false;
	public boolean clickable = true;
	public boolean showDelete = false;

	public int spacing = 0;
	/**
	 * Zero lets the column count follow the item count; a positive value fixes it.
	 */
	public int columns = 0;
	/**
	 * Appended to every URL passed to a network view, and stripped again from the URL recorded in
	 * itemUrls.
	 */
	public String urlPrefix = "";
	public int deleteSize = 0;

	public ImgsBlock(Context context) {
		super(context);
		initView();
	}

	public ImgsBlock(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void setMsgHandler(Handler handler) {
		msgHandler = handler;
	}

	private void initView() {
		paint = new Paint();
		paint.setAntiAlias(true);
		spacing = CommonUtils.dpToPxHalfScale(getContext(), 12.0F);
		deleteSize = CommonUtils.dpToPxHalfScale(getContext(), 80.0F);
		clearItems();
	}

	/**
	 * Each element is cast to Bitmap, so a list holding any other type throws ClassCastException;
	 * addImages skips null elements.
	 */
	public void addBitmaps(ArrayList subItems, boolean noChange) {
		if (subItems != null) {
			Bitmap[] bitmaps = new Bitmap[subItems.size()];
			int i = 0;
			for (Iterator it = subItems.iterator(); it.hasNext(); i++) {
				bitmaps[i] = (Bitmap) it.next();
			}
			addImages(null, null, bitmaps);
		}
	}

	/**
	 * Each element is cast to String; addImages skips null and empty entries.
	 */
	public void addUrls(ArrayList subItems) {
		if (subItems != null) {
			String[] urls = new String[subItems.size()];
			int i = 0;
			for (Iterator it = subItems.iterator(); it.hasNext(); i++) {
				urls[i] = (String) it.next();
			}
			addImages(urls, null, null);
		}
	}
	public void addImages(String[] urls, int[] drawables, Bitmap[] bitmaps) {
		int i = 0;
		// running tag of the added views across all three sources
		int position = itemViews.size();
		if (urls != null && urls.length > 0) {
			for (i = 0; i < urls.length; i++) {
				NetworkImageView imgView = new NetworkImageView(getContext());
				String url = urls[i];
				if (TextUtils.isEmpty(url) == false) {
					imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imgView.setErrorImageResId(DrawableRes.img_default);
					if(!url.startsWith("http://") && !url.startsWith("https://"))
					{
						url = "http://"+url;
					}


					imgView.setImageUrl(url+urlPrefix);
					addItemView(imgView, position);
					// Advances only for URLs kept, like the drawable and bitmap loops, so a
					// URL view's tag is its index in itemUrls.
					position++;
				}
			}
			// The threshold is on the array length, so empty entries that were skipped still count
			// toward it.
			if(urls.length>9)
			{
				addMoreButton();
			}
		}
		if (drawables != null && drawables.length > 0) {
			for (i = 0; i < drawables.length; i++) {
				ImageView imgView = new ImageView(getContext());
				int drawable = drawables[i];
				if (drawable > 0) {
					imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imgView.setImageResource(drawable);
					addItemView(imgView, position);
					position++;
				}
			}
			if(drawables.length>9)
			{
				addMoreButton();
			}
		}

		if (bitmaps != null && bitmaps.length > 0) {
			for (i = 0; i < bitmaps.length; i++) {
				ImageView imgView = new ImageView(getContext());
				Bitmap bitmap = bitmaps[i];
				if (bitmap != null) {
					imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imgView.setImageBitmap(bitmap);
					addItemView(imgView, position);
					position++;
				}
			}
			if(bitmaps.length>9)
			{
				addMoreButton();
			}
		}
	}

	public void addMoreButton()
	{
		// A block has at most one more tile; calls after the first do nothing until clearItems
		// resets moreView.
		if (moreView == null) {
			moreView = new ImageView(getContext());
			moreView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			moreView.setImageResource(DrawableRes.img_more);
			addView(moreView);
		}
	}

	public void addItemView(ImageView imageView, int tag) {
		// A null view or a negative tag is ignored, and nothing is added to any list.
		if (imageView != null && tag >= 0) {
			itemViews.add(imageView);
			String itemUrl = "";
			if(imageView instanceof NetworkImageView)
			{
				itemUrl = ((NetworkImageView)imageView).getUrl().trim();
			}
			// Every occurrence of urlPrefix is removed from the view's URL before it is recorded,
			// not only a trailing one.
			if (!TextUtils.isEmpty(urlPrefix) && !TextUtils.isEmpty(itemUrl) && itemUrl.contains(urlPrefix)) {
				itemUrl = itemUrl.replace(urlPrefix, "");
			}
			itemUrls.add(itemUrl);
			addView(imageView);
			// The tag is the index the image was added at.
			imageView.setTag(tag);
			imageView.setOnClickListener(this);
			addDeleteButton(tag);
		}
	}

	private void addDeleteButton(int tag) {
		// The delete button carries the same tag as its image and is added as a child right after
		// it.
		if (showDelete && tag >= 0) {
			ImageView deleteView = new ImageView(getContext());
			deleteView.setImageResource(DrawableRes.delete_image);
			deleteView.setTag(tag);
			addView(deleteView);
			deleteView.setOnClickListener(new ImageClickListener(this));
			deleteViews.add(deleteView);
		}
	}

	public int getColumnCount() {
		// With columns unset: 3 items give 3 columns, 5 or 6 give 3, and 7 or 8 give 4. Collapsed,
		// 9 or more give 3. Expanded, 9 and 13 give 3, while 10 to 12 give 4.
		int columns = 4;
		if (this.columns > 0) {
			columns = this.columns;
		} else {
			int itemCount = itemViews.size();
			if (itemCount <= 4) {
				columns = itemCount;
			} else if (expanded) {
				if (itemCount % 4 == 1 || itemCount == 6) {
					columns = 3;
				}
			} else {
				if (itemCount >= 9 || itemCount == 6) {
					columns = 3;
				} else if (itemCount % 4 == 1) {
					columns = 3;
				}
			}
		}
		return columns;
	}

	public int getRowCount() {
		int rowCount = 0;
		int imgCount = itemViews.size();
		if (columns > 0) {
			// Ceiling division: 10 images in 4 columns give 3 rows. While collapsed, the result is
			// capped at 3.
			rowCount = imgCount / columns;
			if (imgCount % columns != 0)
				rowCount += 1;
			if (true != expanded && rowCount > 3)
				rowCount = 3;
		} else {
			if(imgCount>0)
			{
				if(imgCount<=4)
				{
					rowCount = 1;
				}else if(imgCount<=8)
				{
					rowCount=2;
				}else if(!expanded)
				{
					rowCount =3;
				}else {
					// Expanded with more than eight images, the row count is the ceiling of the
					// count over the chosen columns; for example, 13 images over 3 columns give 5
					// rows.
					rowCount = imgCount / getColumnCount();
					if (imgCount % getColumnCount() != 0)
						rowCount += 1;
				}
			}	
				
		}
		return rowCount;
	}

	public int getItemSize(int width) {
		int itemSize = 0;
		// Gaps sit only between columns. For example, width 1000, spacing 12, 3 columns and no
		// padding give 1000 - 24 = 976, and an item size of 325.
		int availableWidth = width - spacing * (getColumnCount() - 1) - getPaddingLeft() - getPaddingRight();
		if (itemViews.size() <= 0) {

		} else if (itemViews.size() == 1) {
			if (columns > 0) {
				itemSize = availableWidth / columns;
			} else {
				// A lone image with no fixed column count takes half the width left after padding.
				itemSize = availableWidth / 2;
				if (availableWidth < itemSize)
					itemSize = availableWidth;
			}
		} else {
			itemSize = availableWidth / getColumnCount();
		}
		return itemSize;
	}

	public void clearItems() {
		itemViews.clear();
		itemUrls.clear();
		deleteViews.clear();
		moreView = null;
		removeAllViews();
	}

	/**
	 * The steps run in order; if any step throws, for example because the position is out of
	 * range, the exception is printed and the removals already done stay done.
	 */
	public void removeItem(int position) {
		try {
			removeView((View) itemViews.get(position));
			itemViews.remove(position);
			itemUrls.remove(position);
			removeView((View) deleteViews.get(position));
			deleteViews.remove(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the live list, so a caller that modifies it changes what the block measures and lays
	 * out.
	 */
	public ArrayList getSubItems() {
		return itemViews;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (itemViews.size() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
			int itemSize = getItemSize(measuredWidth);
			// Height is rows times (item size plus spacing) plus vertical padding, so one spacing
			// is included below the last row.
			int measuredHeight = itemSize * getRowCount() + getPaddingTop() + getPaddingBottom() + spacing * getRowCount();
			if (itemViews.size() == 1) {
				ImageView imageView = (ImageView) itemViews.get(0);
				imageView.measure(MeasureSpec.makeMeasureSpec(itemSize / (columns > 0 ? 1 : 2), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(itemSize / (columns > 0 ? 1 : 2), MeasureSpec.EXACTLY));
			} else {
				for (int i = 0; i < itemViews.size(); i++) {
					ImageView imageView = (ImageView) itemViews.get(i);
					imageView.measure(MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY));
				}
				if(moreView!=null)
					moreView.measure(MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY));
			}

			// Delete buttons always get a fixed deleteSize square, whatever the item size.
			for (int i = 0; i < deleteViews.size(); i++) {
				ImageView imageView = (ImageView) deleteViews.get(i);
				imageView.measure(MeasureSpec.makeMeasureSpec(deleteSize, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(deleteSize, MeasureSpec.EXACTLY));
			}
			setMeasuredDimension(measuredWidth, measuredHeight);
		}
	}
	
	public void setClickLisenerForImgMore(OnClickListener listener)
	{
		// Has an effect only once a more tile exists, so call it after the images have been added.
		if(moreView!=null&&listener!=null)
		{
			moreView.setOnClickListener(listener);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = getPaddingTop();
		int left = getPaddingLeft();
		if (itemViews.size() <= 0) {
			super.onLayout(changed, l, t, r, b);
		} else {
			int itemSize = getItemSize(getMeasuredWidth());
			if (itemViews.size() == 1) {
				ImageView imageView = (ImageView) itemViews.get(0);
				imageView.layout(left, top, left + itemSize, top + itemSize);
				layoutDeleteButton(0);
			} else {
				int columnCount = getColumnCount();
				// Collapsed with more than nine images, the first eight fill the grid and the more
				// tile takes the ninth cell. With 3 columns, rows wrap after items 2 and 5 and the
				// tile lands in row 3, column 3; later images are not laid out.
				if (!expanded&&itemViews.size()>9) {
					for (int i = 0; i < 8; i++) {
						ImageView imageView = (ImageView) itemViews.get(i);
						imageView.layout(left, top, left + itemSize, top + itemSize);
						left += spacing + itemSize;
						// Wraps to the next row after the last column. Each image is laid out
						// before its delete button because the button reads the image's new
						// bounds.
						if (i % columnCount == columnCount - 1) {
							left = getPaddingLeft();
							top += spacing + itemSize;
						}
						layoutDeleteButton(i);
					}
					if(moreView!=null)
						moreView.layout(left, top, left + itemSize, top + itemSize);
						
				} else {
					for (int i = 0; i < itemViews.size(); i++) {
						ImageView imageView = (ImageView) itemViews.get(i);
						imageView.layout(left, top, left + itemSize, top + itemSize);
						left += spacing + itemSize;
						if (i % columnCount == columnCount - 1) {
							left = getPaddingLeft();
							top += spacing + itemSize;
						}
						layoutDeleteButton(i);
					}
				}
			}
		}
	}

	private void layoutDeleteButton(int position) {
		if (showDelete) {
			View imageView = (View) itemViews.get(position);
			ImageView deleteView = (ImageView) deleteViews.get(position);
			// Pins the button's square to the image's top-right corner.
			deleteView.layout(imageView.getRight() - deleteSize, imageView.getTop(), imageView.getRight(), imageView.getTop() + deleteSize);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View view) {
		try {
			if (clickable) {
				// The tapped view's place in itemViews is its index in itemUrls. Any exception here
				// is printed and swallowed.
				ImagesDialog.openImages(getContext(), itemUrls, itemViews.indexOf(view));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
