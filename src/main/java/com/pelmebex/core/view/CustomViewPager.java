/*
 * The adapter instantiates pages into ItemInfo records held in items. populate keeps the current
 * page plus offscreenLimit pages on each side, and calculatePageOffsets gives each page a start
 * and end offset measured in page widths. Layout places each page child at its start offset times
 * the client width, and scrolling is scrollX against those offsets, clamped by firstOffset and
 * lastOffset. A touch passes from onInterceptTouchEvent to onTouchEvent, drags through
 * performDrag, picks a page in determineTargetPage on release, then settles through the Scroller
 * in computeScroll until completeScroll ends it. Before the first layout, moves only record
 * currentItem, and onLayout performs the jump.
 */
package com.pelmebex.core.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The app's own copy of the support ViewPager: pages come from a PagerAdapter and are swiped
 * horizontally. Its parts live beside it: ItemInfo (one page), TabLayoutParams (child params),
 * ViewMarker (decor children), ResultParser (saved state), ViewPagerObserver,
 * ScrollStateResetTask and PagerAccessibilityDelegate. Unlike the library's, setCurrentItemInternal
 * can be overridden.
 */
public class CustomViewPager extends ViewGroup {

	static final int[] LAYOUT_ATTRS = { android.R.attr.layout_gravity };

	/**
	 * Upper bound in milliseconds on any settle animation. smoothScrollTo clamps its computed
	 * duration to this value.
	 */
	private static final int MAX_SETTLE_DURATION = 600;
	/**
	 * Given in dp and scaled to pixels in init. A release counts as a fling only if the finger
	 * travelled farther than this in total.
	 */
	private static final int MIN_DISTANCE_FOR_FLING = 25;
	/**
	 * Given in dp per second and scaled by density, so at density 2 a fling needs more than 800
	 * px/s.
	 */
	private static final int MIN_FLING_VELOCITY = 400;
	private static final int INVALID_POINTER = -1;

	/**
	 * These states reach pageChangeListener only through setScrollState.
	 */
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	/**
	 * Applied to items after pages are added or moved, before offsets are worked out in list
	 * order.
	 */
	private static final NodeComparator ITEM_ORDER = new NodeComparator();

	/**
	 * Holds one record per adapter object that is currently built. populate destroys records
	 * outside the offscreen window unless they are flagged expanded.
	 */
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();

	PagerAdapter adapter;
	int currentItem;
	/**
	 * A value of -1 means no restore is pending. onRestoreInstanceState sets it when no adapter is
	 * attached yet, and setAdapter consumes it.
	 */
	private int restoredCurItem = -1;
	private Parcelable restoredAdapterState;
	private ClassLoader restoredClassLoader;
	private Scroller scroller;
	private ViewPagerObserver observer;

	/**
	 * Scroll bounds, in page widths. Each stays unbounded until the first or last adapter page is
	 * among items, so a drag is clamped only at the real ends.
	 */
	private float firstOffset = -Float.MAX_VALUE;
	private float lastOffset = Float.MAX_VALUE;

	/**
	 * True only while onMeasure runs populate. Children added during that call go through
	 * addViewInLayout and are flagged for measuring in onLayout.
	 */
	private boolean inLayout;
	/**
	 * Set on touch release so that populate only records the new item while the page settles.
	 * completeScroll, touch-down and setCurrentItem clear it.
	 */
	private boolean populatePending;
	/**
	 * Number of pages kept on each side of the current one. setOffscreenPageLimit never lets it
	 * drop below 1.
	 */
	private int offscreenLimit = 1;

	private boolean isBeingDragged;
	/**
	 * Set once a gesture is judged vertical or is claimed by a scrollable child, so the rest of
	 * that gesture is not intercepted.
	 */
	private boolean isUnableToDrag;
	private int touchSlop;
	private float lastMotionX;
	private float lastMotionY;
	private float initialMotionX;
	private float initialMotionY;
	/**
	 * Identifies the finger whose x drives the drag. It is switched when that finger lifts, and
	 * reset to INVALID_POINTER by resetTouch.
	 */
	private int activePointerId = INVALID_POINTER;
	private VelocityTracker velocityTracker;
	private int minimumVelocity;
	private int maximumVelocity;
	private int flingDistance;

	/**
	 * While true, item changes only record currentItem and request layout. onLayout then jumps to
	 * the item without animation and clears the flag. It is set again on attach and in setAdapter.
	 */
	private boolean firstLayout = true;
	private PageChangeListener pageChangeListener;
	/**
	 * completeScroll runs or posts this task when a scroll ends. onDetachedFromWindow removes any
	 * pending post of it.
	 */
	private final Runnable endScrollRunnable = new ScrollStateResetTask(this);
	private int scrollState = SCROLL_STATE_IDLE;

	public CustomViewPager(Context context) {
		super(context);
		init();
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setWillNotDraw(false);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setFocusable(true);
		Context context = getContext();
		scroller = new Scroller(context, new QuinticEaseOutInterpolator());
		ViewConfiguration configuration = ViewConfiguration.get(context);
		float density = context.getResources().getDisplayMetrics().density;
		touchSlop = configuration.getScaledPagingTouchSlop();
		// Thresholds are scaled from dp. At density 2 a fling needs more than 800 px/s and more
		// than 50 px of travel.
		minimumVelocity = (int) (MIN_FLING_VELOCITY * density);
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		flingDistance = (int) (MIN_DISTANCE_FOR_FLING * density);
		ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
		// Only an AUTO setting is raised to YES, so an explicit choice made in XML or code is
		// kept.
		if (ViewCompat.getImportantForAccessibility(this) == ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
			ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops a pending end-of-scroll task so that it does not run after the view has left the
		// window.
		removeCallbacks(endScrollRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A reattached view behaves as on first layout: the next onLayout jumps straight to
		// currentItem.
		firstLayout = true;
	}

	void setScrollState(int newState) {
		// Repeated states are swallowed, so the listener hears only real transitions.
		if (scrollState == newState) {
			return;
		}
		scrollState = newState;
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(newState);
		}
	}

	public void setAdapter(PagerAdapter newAdapter) {
		// Destroys the old pages inside one startUpdate/finishUpdate pair, then removes each
		// non-decor child. The loop runs backwards so that removals do not shift indexes not yet
		// visited.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
			adapter.startUpdate(this);
			for (ItemInfo ii : items) {
				adapter.destroyItem(this, ii.position, ii.data);
			}
			adapter.finishUpdate(this);
			items.clear();
			for (int i = getChildCount() - 1; i >= 0; i--) {
				if (!((TabLayoutParams) getChildAt(i).getLayoutParams()).isDecor) {
					removeViewAt(i);
				}
			}
			currentItem = 0;
			scrollTo(0, 0);
		}
		adapter = newAdapter;
		if (adapter != null) {
			if (observer == null) {
				observer = new ViewPagerObserver(this);
			}
			adapter.registerDataSetObserver(observer);
			populatePending = false;
			// If the view was already laid out, pages can be built at once. Otherwise
			// requestLayout lets onMeasure populate them.
			boolean wasFirstLayout = firstLayout;
			firstLayout = true;
			// A position saved before any adapter existed takes priority. The adapter state is
			// restored, the item is forced, and the pending values are cleared so they apply once.
			if (restoredCurItem >= 0) {
				adapter.restoreState(restoredAdapterState, restoredClassLoader);
				setCurrentItemInternal(restoredCurItem, false, true, 0);
				restoredCurItem = -1;
				restoredAdapterState = null;
				restoredClassLoader = null;
			} else if (!wasFirstLayout) {
				populate();
			} else {
				requestLayout();
			}
		}
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	private int getClientWidth() {
		// Width left for pages after horizontal padding. It is 0 before measurement, and callers
		// that divide by it check for that.
		return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
	}

	public void setCurrentItem(int item) {
		populatePending = false;
		// Animates only after the first layout. Before it, the item is set without animation.
		setCurrentItemInternal(item, !firstLayout, false, 0);
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		populatePending = false;
		setCurrentItemInternal(item, smoothScroll, false, 0);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to item; always forces the move even when item is already current, velocity sets the
	 * settle speed of a smooth scroll.
	 */
	protected void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
		// With no pages the call is dropped, and the item is not even recorded.
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		// Asking for the current item again is ignored unless forced. If no pages are built yet it
		// goes through, so that they get created.
		if (!always && currentItem == item && items.size() != 0) {
			return;
		}
		// Out-of-range items are clamped: with 5 pages, -2 becomes 0 and 9 becomes 4.
		if (item < 0) {
			item = 0;
		} else if (item >= adapter.getCount()) {
			item = adapter.getCount() - 1;
		}
		// The window is currentItem ± offscreenLimit. For example, with limit 1 a jump from 2 to 5
		// leaves it, so every live page is flagged until completeScroll clears the flags.
		if (item > currentItem + offscreenLimit || item < currentItem - offscreenLimit) {
			// Pages passed over stay until the scroll ends.
			for (ItemInfo ii : items) {
				ii.expanded = true;
			}
		}
		// Selection is reported only when the index really changes.
		boolean dispatchSelected = currentItem != item;
		// Before the first layout there is no width to scroll by, so only the index is stored.
		// scrollToItem in onLayout places it later.
		if (firstLayout) {
			currentItem = item;
			if (dispatchSelected && pageChangeListener != null) {
				pageChangeListener.onPageSelected(item);
			}
			requestLayout();
		} else {
			// populate(item) moves currentItem and builds pages around the target before the
			// scroll. During a settle (populatePending) it only moves the index.
			populate(item);
			scrollToItem(item, smoothScroll, velocity, dispatchSelected);
		}
	}

	private void scrollToItem(int item, boolean smoothScroll, int velocity, boolean dispatchSelected) {
		ItemInfo curInfo = infoForPosition(item);
		int destX = 0;
		// The destination is the page's start offset, clamped to [firstOffset, lastOffset], times
		// the client width. A page starting at 2.0 with width 1080 gives 2160. If the page is not
		// built, the destination is 0.
		if (curInfo != null) {
			destX = (int) (getClientWidth() * Math.max(firstOffset, Math.min(curInfo.startOffset, lastOffset)));
		}
		// A smooth scroll reports selection at once and settles afterwards. An instant move
		// reports selection, ends any running settle, jumps, then reports the new scroll position.
		if (smoothScroll) {
			smoothScrollTo(destX, velocity);
			if (dispatchSelected && pageChangeListener != null) {
				pageChangeListener.onPageSelected(item);
			}
		} else {
			if (dispatchSelected && pageChangeListener != null) {
				pageChangeListener.onPageSelected(item);
			}
			completeScroll(false);
			scrollTo(destX, 0);
			pageScrolled(destX);
		}
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setOffscreenPageLimit(int limit) {
		// Limits below 1 become 1. Any real change rebuilds the page window immediately.
		if (limit < 1) {
			limit = 1;
		}
		if (limit != offscreenLimit) {
			offscreenLimit = limit;
			populate();
		}
	}

	public int getOffscreenPageLimit() {
		return offscreenLimit;
	}

	private void smoothScrollTo(int x, int velocity) {
		if (getChildCount() == 0) {
			return;
		}
		int sx = getScrollX();
		int dx = x - sx;
		// If the view is already at the target, the scroll finishes as though a settle had just
		// ended and the state goes to idle.
		if (dx == 0) {
			completeScroll(false);
			populate();
			setScrollState(SCROLL_STATE_IDLE);
			return;
		}
		setScrollState(SCROLL_STATE_SETTLING);
		int width = getClientWidth();
		int duration;
		velocity = Math.abs(velocity);
		// With a velocity, the duration follows an eased distance. For dx of one full width 1080
		// the ratio is sin(0.5 × 0.471238898) ≈ 0.233, so the distance is ≈ 666. At 2000 px/s that
		// gives 4 × 333 = 1332 ms, which is capped to 600.
		if (velocity > 0) {
			float halfWidth = width / 2f;
			float ratio = (float) Math.sin((Math.min(1f, Math.abs(dx) / (float) width) - 0.5f) * 0.471238898f);
			float distance = halfWidth + halfWidth * ratio;
			duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
		} else {
			// Without a velocity, the duration is 100 ms per page plus 100. Half a page (dx 540
			// against page width 1080) takes (0.5 + 1) × 100 = 150 ms.
			float pageWidth = width * adapter.getPageWidth(currentItem);
			duration = (int) ((Math.abs(dx) / pageWidth + 1) * 100);
		}
		// computeScroll advances this animation frame by frame after the invalidate below.
		scroller.startScroll(sx, 0, dx, 0, Math.min(duration, MAX_SETTLE_DURATION));
		ViewCompat.postInvalidateOnAnimation(this);
	}

	private ItemInfo addNewItem(int position) {
		ItemInfo ii = new ItemInfo();
		ii.position = position;
		ii.data = adapter.instantiateItem(this, position);
		// Appended unsorted; populate sorts items afterwards.
		items.add(ii);
		return ii;
	}

	void dataSetChanged() {
		int adapterCount = adapter.getCount();
		// Pages are also rebuilt when fewer than the full window (2 × limit + 1) exist and the
		// adapter has more. For example, limit 1 with 2 live pages out of 5 qualifies.
		boolean needPopulate = items.size() < offscreenLimit * 2 + 1 && items.size() < adapterCount;
		int newCurrItem = currentItem;
		boolean isUpdating = false;
		for (int i = 0; i < items.size(); i++) {
			ItemInfo ii = items.get(i);
			// The adapter reports where each live page went: UNCHANGED keeps it, POSITION_NONE
			// destroys it, and any other value moves it.
			int newPos = adapter.getItemPosition(ii.data);
			if (newPos == PagerAdapter.POSITION_UNCHANGED) {
				continue;
			}
			if (newPos == PagerAdapter.POSITION_NONE) {
				// The i-- offsets the removal so the next record is not skipped.
				items.remove(i--);
				// startUpdate is opened only once, before the first destroy, and finishUpdate
				// closes it after the loop.
				if (!isUpdating) {
					adapter.startUpdate(this);
					isUpdating = true;
				}
				adapter.destroyItem(this, ii.position, ii.data);
				needPopulate = true;
				if (currentItem == ii.position) {
					// When the current page is removed, the index stays but is clamped to the new
					// count: current 4 with 3 pages left becomes 2.
					newCurrItem = Math.max(0, Math.min(currentItem, adapterCount - 1));
				}
				continue;
			}
			if (ii.position != newPos) {
				// The current page moved, so the selection follows it.
				if (ii.position == currentItem) {
					newCurrItem = newPos;
				}
				ii.position = newPos;
				needPopulate = true;
			}
		}
		if (isUpdating) {
			adapter.finishUpdate(this);
		}
		Collections.sort(items, ITEM_ORDER);
		if (needPopulate) {
			for (int i = 0; i < getChildCount(); i++) {
				TabLayoutParams lp = (TabLayoutParams) getChildAt(i).getLayoutParams();
				if (!lp.isDecor) {
					// A zero weight makes populate recompute this child's width share.
					lp.weight = 0.f;
				}
			}
			// Forcing the item rebuilds the window and re-scrolls without animation.
			setCurrentItemInternal(newCurrItem, false, true, 0);
			requestLayout();
		}
	}

	void populate() {
		populate(currentItem);
	}

	/**
	 * Keeps the pages within the offscreen limit of newCurrentItem, destroys the others (unless a
	 * scroll still passes over them) and works out each page's offset.
	 */
	void populate(int newCurrentItem) {
		if (currentItem != newCurrentItem) {
			// currentItem is updated even when the rest of the method bails out, so a settle still
			// ends on the right index.
			currentItem = newCurrentItem;
		}
		// Skipped when there is no adapter, while a release is settling (populatePending), or
		// before the view has a window.
		if (adapter == null || populatePending || getWindowToken() == null) {
			return;
		}
		adapter.startUpdate(this);
		int count = adapter.getCount();
		// The window is clamped to the adapter. With limit 1 and 5 pages, item 0 keeps pages 0..1
		// and item 2 keeps pages 1..3.
		int startPos = Math.max(0, currentItem - offscreenLimit);
		int endPos = Math.min(count - 1, currentItem + offscreenLimit);
		// Runs backwards so that removals do not shift indexes still to be visited. Expanded
		// records survive even outside the window or past the count.
		for (int i = items.size() - 1; i >= 0; i--) {
			ItemInfo ii = items.get(i);
			if ((ii.position < startPos || ii.position > endPos || ii.position >= count) && !ii.expanded) {
				items.remove(i);
				adapter.destroyItem(this, ii.position, ii.data);
			}
		}
		// Fills gaps in the window; positions that are already live are reused.
		for (int pos = startPos; pos <= endPos; pos++) {
			if (infoForPosition(pos) == null) {
				addNewItem(pos);
			}
		}
		Collections.sort(items, ITEM_ORDER);
		calculatePageOffsets(count);
		ItemInfo curItem = infoForPosition(currentItem);
		// Passes null as the primary object when currentItem has no built page, for example when
		// it lies past the adapter's count.
		adapter.setPrimaryItem(this, currentItem, curItem != null ? curItem.data : null);
		adapter.finishUpdate(this);

		// Each child gets its index. Non-decor children with zero weight take their page's width
		// share (endOffset − startOffset) and position, so a page of width 1 gets weight 1.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			TabLayoutParams lp = (TabLayoutParams) child.getLayoutParams();
			lp.childIndex = i;
			if (!lp.isDecor && lp.weight == 0.f) {
				ItemInfo ii = infoForChild(child);
				if (ii != null) {
					lp.weight = ii.endOffset - ii.startOffset;
					lp.position = ii.position;
				}
			}
		}
	}

	private void calculatePageOffsets(int count) {
		// Offsets add up the page widths of every position, built or not. When every page has
		// width 1, a page at position 3 spans 3.0 to 4.0. The loop assumes records in ascending
		// order.
		float offset = 0;
		int pos = 0;
		for (ItemInfo ii : items) {
			while (pos < ii.position) {
				offset += adapter.getPageWidth(pos++);
			}
			ii.startOffset = offset;
			ii.endOffset = offset + adapter.getPageWidth(ii.position);
		}
		if (items.isEmpty()) {
			return;
		}
		ItemInfo first = items.get(0);
		ItemInfo last = items.get(items.size() - 1);
		// Real bounds exist only once an end page is built. With 4 pages of width 1 and page 3
		// present, lastOffset = 4 − 1 = 3, so scrolling stops with page 3 in view.
		firstOffset = first.position == 0 ? first.startOffset : -Float.MAX_VALUE;
		lastOffset = last.position == count - 1 ? last.endOffset - 1 : Float.MAX_VALUE;
	}

	ItemInfo infoForChild(View child) {
		// Matches through the adapter's isViewFromObject. Returns null when no live record claims
		// the child.
		for (ItemInfo ii : items) {
			if (adapter.isViewFromObject(child, ii.data)) {
				return ii;
			}
		}
		return null;
	}

	ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : items) {
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	private ItemInfo infoForCurrentScrollPosition() {
		int width = getClientWidth();
		float scrollOffset = width > 0 ? (float) getScrollX() / width : 0;
		ItemInfo found = null;
		for (ItemInfo ii : items) {
			// Keeps the last record whose start is at or before the scroll offset, or the first
			// record if none is. At scrollX of 1.5 widths with pages starting at 1 and 2, it finds
			// page 1. Returns null when items is empty.
			if (found == null || ii.startOffset <= scrollOffset) {
				found = ii;
			}
		}
		return found;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Foreign params are replaced by defaults, and ViewMarker children become decor.
		if (!checkLayoutParams(params)) {
			params = generateLayoutParams(params);
		}
		TabLayoutParams lp = (TabLayoutParams) params;
		lp.isDecor |= child instanceof ViewMarker;
		// During measure the child is added without a new layout request and is flagged so
		// onLayout measures it.
		if (inLayout) {
			lp.needsMeasure = true;
			addViewInLayout(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size the parent offers, or 0 when the spec is unspecified; content size is not
		// consulted.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int childHeightSize = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

		// Decor children are measured first and use up space. A TOP or BOTTOM decor shrinks the
		// page height, and a LEFT or RIGHT decor shrinks the page width.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			TabLayoutParams lp = (TabLayoutParams) child.getLayoutParams();
			if (child.getVisibility() == GONE || !lp.isDecor) {
				continue;
			}
			int hgrav = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
			int vgrav = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
			boolean consumeVertical = vgrav == Gravity.TOP || vgrav == Gravity.BOTTOM;
			boolean consumeHorizontal = hgrav == Gravity.LEFT || hgrav == Gravity.RIGHT;
			child.measure(decorSpec(lp.width, childWidthSize, consumeVertical),
					decorSpec(lp.height, childHeightSize, consumeHorizontal));
			if (consumeVertical) {
				childHeightSize -= child.getMeasuredHeight();
			} else if (consumeHorizontal) {
				childWidthSize -= child.getMeasuredWidth();
			}
		}

		int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
		// populate runs with inLayout set, so page weights are ready before the pages are measured
		// below.
		inLayout = true;
		populate();
		inLayout = false;

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			TabLayoutParams lp = (TabLayoutParams) child.getLayoutParams();
			if (child.getVisibility() != GONE && !lp.isDecor) {
				// Each page gets exactly its weight share of the remaining width: weight 1 at 1080
				// px gives 1080.
				child.measure(MeasureSpec.makeMeasureSpec((int) (childWidthSize * lp.weight), MeasureSpec.EXACTLY),
						childHeightSpec);
			}
		}
	}

	private static int decorSpec(int layoutSize, int available, boolean fill) {
		// WRAP_CONTENT becomes exactly the available size when the decor spans that axis, and at
		// most that size otherwise. MATCH_PARENT becomes the available size, and a fixed size is
		// kept.
		if (layoutSize == LayoutParams.WRAP_CONTENT) {
			return MeasureSpec.makeMeasureSpec(available, fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
		}
		return MeasureSpec.makeMeasureSpec(layoutSize == LayoutParams.MATCH_PARENT ? available : layoutSize,
				MeasureSpec.EXACTLY);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// When the width changes, any settle is cut short and the view jumps to the current page's
		// offset scaled to the new width.
		if (w != oldw && !items.isEmpty()) {
			completeScroll(false);
			ItemInfo ii = infoForPosition(currentItem);
			int width = w - getPaddingLeft() - getPaddingRight();
			scrollTo(ii != null ? (int) (width * Math.min(ii.startOffset, lastOffset)) : 0, getScrollY());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();
		int scrollX = getScrollX();

		// Decor children stack inward. Each TOP decor pushes paddingTop down and each LEFT decor
		// pushes paddingLeft right, so later decors and the pages start past them.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			TabLayoutParams lp = (TabLayoutParams) child.getLayoutParams();
			if (child.getVisibility() == GONE || !lp.isDecor) {
				continue;
			}
			int childLeft = decorLeft(child, lp, width, paddingLeft, paddingRight);
			int childTop;
			switch (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.TOP:
				childTop = paddingTop;
				paddingTop += child.getMeasuredHeight();
				break;
			case Gravity.CENTER_VERTICAL:
				childTop = Math.max((height - child.getMeasuredHeight()) / 2, paddingTop);
				break;
			case Gravity.BOTTOM:
				childTop = height - paddingBottom - child.getMeasuredHeight();
				paddingBottom += child.getMeasuredHeight();
				break;
			default:
				childTop = paddingTop;
				break;
			}
			switch (lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
			case Gravity.LEFT:
				paddingLeft += child.getMeasuredWidth();
				break;
			case Gravity.RIGHT:
				paddingRight += child.getMeasuredWidth();
				break;
			}
			// Adding scrollX keeps decor fixed on screen while the content scrolls.
			childLeft += scrollX;
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
		}

		// Pages sit side by side at their start offsets within the space the decor left: offset
		// 2.0 at width 1000 lands at paddingLeft + 2000.
		int childWidth = width - paddingLeft - paddingRight;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			TabLayoutParams lp = (TabLayoutParams) child.getLayoutParams();
			ItemInfo ii;
			if (child.getVisibility() == GONE || lp.isDecor || (ii = infoForChild(child)) == null) {
				continue;
			}
			int childLeft = paddingLeft + (int) (childWidth * ii.startOffset);
			// Children added during measure get their final measurement here.
			if (lp.needsMeasure) {
				lp.needsMeasure = false;
				child.measure(MeasureSpec.makeMeasureSpec((int) (childWidth * lp.weight), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height - paddingTop - paddingBottom, MeasureSpec.EXACTLY));
			}
			child.layout(childLeft, paddingTop, childLeft + child.getMeasuredWidth(), paddingTop + child.getMeasuredHeight());
		}
		// On first layout the view jumps to currentItem, with no animation and no selection
		// callback.
		if (firstLayout) {
			scrollToItem(currentItem, false, 0, false);
		}
		firstLayout = false;
	}

	private static int decorLeft(View child, TabLayoutParams lp, int width, int paddingLeft, int paddingRight) {
		// Returns the left edge before scroll: centred but never left of paddingLeft,
		// right-aligned, or at paddingLeft for any other gravity.
		switch (lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
		case Gravity.CENTER_HORIZONTAL:
			return Math.max((width - child.getMeasuredWidth()) / 2, paddingLeft);
		case Gravity.RIGHT:
			return width - paddingRight - child.getMeasuredWidth();
		default:
			return paddingLeft;
		}
	}

	@Override
	public void computeScroll() {
		// Each frame scrolls to the scroller's x and reports it. If no page covers that position,
		// the animation is aborted and the view returns to 0.
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			int oldX = getScrollX();
			int x = scroller.getCurrX();
			if (oldX != x) {
				scrollTo(x, getScrollY());
				if (!pageScrolled(x)) {
					scroller.abortAnimation();
					scrollTo(0, getScrollY());
				}
			}
			ViewCompat.postInvalidateOnAnimation(this);
			return;
		}
		// With no animation running, completeScroll(true) posts the end task, but only if a settle
		// or an expanded page needs it.
		completeScroll(true);
	}

	/**
	 * Reports the scroll position to the listener as a page and the fraction past it, and keeps the
	 * decor children in place.
	 */
	private boolean pageScrolled(int xpos) {
		ItemInfo ii = infoForCurrentScrollPosition();
		if (ii == null) {
			return false;
		}
		int width = getClientWidth();
		// Gives the fraction within the found page. xpos 1620 at width 1080 is 1.5 widths; on a
		// page spanning 1 to 2 that is 0.5, reported as 540 px.
		float pageOffset = width > 0 ? ((float) xpos / width - ii.startOffset) / (ii.endOffset - ii.startOffset) : 0;
		int scrollX = getScrollX();
		// Decor children are shifted by the current scroll on every report so they stay in place.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			TabLayoutParams lp = (TabLayoutParams) child.getLayoutParams();
			if (lp.isDecor) {
				int childLeft = decorLeft(child, lp, getWidth(), getPaddingLeft(), getPaddingRight()) + scrollX;
				if (childLeft != child.getLeft()) {
					child.offsetLeftAndRight(childLeft - child.getLeft());
				}
			}
		}
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(ii.position, pageOffset, (int) (pageOffset * width));
		}
		return true;
	}

	private void completeScroll(boolean postEvents) {
		// A settle is ended where the scroller is now, not at its final x. The pending and
		// expanded flags are then cleared. The end task runs inline, or is posted when postEvents
		// is set, if a settle was running or any page was expanded.
		boolean needPopulate = scrollState == SCROLL_STATE_SETTLING;
		if (needPopulate) {
			scroller.abortAnimation();
			int oldX = getScrollX();
			int x = scroller.getCurrX();
			if (oldX != x) {
				scrollTo(x, getScrollY());
				pageScrolled(x);
			}
		}
		populatePending = false;
		for (ItemInfo ii : items) {
			if (ii.expanded) {
				needPopulate = true;
				ii.expanded = false;
			}
		}
		if (needPopulate) {
			if (postEvents) {
				ViewCompat.postOnAnimation(this, endScrollRunnable);
			} else {
				endScrollRunnable.run();
			}
		}
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (adapter == null) {
			return false;
		}
		int width = getClientWidth();
		int scrollX = getScrollX();
		if (direction < 0) {
			// While firstOffset is still -Float.MAX_VALUE the product casts to Integer.MIN_VALUE,
			// so leftward scrolling is reported as possible. Direction 0 gives false.
			return scrollX > (int) (width * firstOffset);
		} else if (direction > 0) {
			return scrollX < (int) (width * lastOffset);
		}
		return false;
	}

	/** True when a child under (x, y) can itself scroll by dx, so the drag is left to it. */
	private boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Children are checked topmost first, in reverse order, with x and y moved into each
		// child's coordinates including the group's scroll.
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			int scrollX = v.getScrollX();
			int scrollY = v.getScrollY();
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
						&& y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
						&& canScroll(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
					return true;
				}
			}
		}
		// checkV is false for the pager itself, so only descendants count. -dx is used because a
		// finger moving right scrolls content left.
		return checkV && ViewCompat.canScrollHorizontally(v, -dx);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		// The end of a gesture always resets drag state and never intercepts.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			resetTouch();
			return false;
		}
		// Mid-gesture, a drag already decided keeps intercepting, and a refused gesture keeps
		// passing through without further checks.
		if (action != MotionEvent.ACTION_DOWN) {
			if (isBeingDragged) {
				return true;
			}
			if (isUnableToDrag) {
				return false;
			}
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			int pointerIndex = ev.findPointerIndex(activePointerId);
			if (pointerIndex < 0) {
				break;
			}
			float x = ev.getX(pointerIndex);
			float dx = x - lastMotionX;
			float xDiff = Math.abs(dx);
			float y = ev.getY(pointerIndex);
			float yDiff = Math.abs(y - initialMotionY);
			// A child that can scroll in this direction gets the gesture, and the pager leaves the
			// rest of it alone.
			if (dx != 0 && canScroll(this, false, (int) dx, (int) x, (int) y)) {
				lastMotionX = x;
				lastMotionY = y;
				isUnableToDrag = true;
				return false;
			}
			// A drag starts when horizontal travel passes the slop and is more than twice the
			// vertical: xDiff 30 with yDiff 14 qualifies (15 > 14), yDiff 16 does not. The start x
			// is moved one slop on so the page does not jump by the slop.
			if (xDiff > touchSlop && xDiff * 0.5f > yDiff) {
				startDrag(dx > 0 ? initialMotionX + touchSlop : initialMotionX - touchSlop);
				lastMotionY = y;
			} else if (yDiff > touchSlop) {
				// Vertical travel past the slop gives up the gesture.
				isUnableToDrag = true;
			}
			if (isBeingDragged) {
				performDrag(x);
			}
			break;
		}
		case MotionEvent.ACTION_DOWN:
			lastMotionX = initialMotionX = ev.getX();
			lastMotionY = initialMotionY = ev.getY();
			activePointerId = ev.getPointerId(0);
			isUnableToDrag = false;
			// Brings getCurrX up to date before the remaining settle distance is compared with the
			// slop.
			scroller.computeScrollOffset();
			if (scrollState == SCROLL_STATE_SETTLING && Math.abs(scroller.getFinalX() - scroller.getCurrX()) > touchSlop) {
				// Catch the page while it settles.
				scroller.abortAnimation();
				populatePending = false;
				populate();
				startDrag(lastMotionX);
			} else {
				// Otherwise the settle is finished at once and the touch starts a fresh gesture.
				completeScroll(false);
				isBeingDragged = false;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;
		}
		// Every intercepted event is tracked, so velocity covers the gesture from touch-down.
		trackVelocity(ev);
		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A touch-down on a screen edge is declined.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
			return false;
		}
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		trackVelocity(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			scroller.abortAnimation();
			populatePending = false;
			populate();
			lastMotionX = initialMotionX = ev.getX();
			lastMotionY = initialMotionY = ev.getY();
			activePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_MOVE: {
			int pointerIndex = ev.findPointerIndex(activePointerId);
			if (pointerIndex < 0) {
				break;
			}
			float x = ev.getX(pointerIndex);
			if (!isBeingDragged) {
				float xDiff = Math.abs(x - lastMotionX);
				float yDiff = Math.abs(ev.getY(pointerIndex) - lastMotionY);
				// Looser than the intercept test: horizontal travel only has to pass the slop and
				// exceed the vertical travel.
				if (xDiff > touchSlop && xDiff > yDiff) {
					startDrag(x - initialMotionX > 0 ? initialMotionX + touchSlop : initialMotionX - touchSlop);
				}
			}
			if (isBeingDragged) {
				performDrag(x);
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				int initialVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker, activePointerId);
				// Makes the populate inside setCurrentItemInternal only record the new item. Pages
				// are rebuilt when the settle completes.
				populatePending = true;
				ItemInfo ii = infoForCurrentScrollPosition();
				int width = getClientWidth();
				float pageOffset = width > 0 ? ((float) getScrollX() / width - ii.startOffset) / (ii.endOffset - ii.startOffset) : 0;
				int pointerIndex = ev.findPointerIndex(activePointerId);
				// Total travel uses the active finger's current x, or the last known x if that
				// finger is no longer in the event.
				int totalDelta = (int) ((pointerIndex >= 0 ? ev.getX(pointerIndex) : lastMotionX) - initialMotionX);
				int nextPage = determineTargetPage(ii.position, pageOffset, initialVelocity, totalDelta);
				// Forced so that a release back onto the same page still settles, with the fling
				// velocity shaping the duration.
				setCurrentItemInternal(nextPage, true, true, initialVelocity);
				resetTouch();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isBeingDragged) {
				// Cancel settles back to the current page without reporting a selection.
				scrollToItem(currentItem, true, 0, false);
				resetTouch();
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN: {
			int index = ev.getActionIndex();
			lastMotionX = ev.getX(index);
			// The newest finger becomes the active pointer.
			activePointerId = ev.getPointerId(index);
			break;
		}
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			int pointerIndex = ev.findPointerIndex(activePointerId);
			if (pointerIndex >= 0) {
				lastMotionX = ev.getX(pointerIndex);
			}
			break;
		}
		// Once past the early checks, every event is consumed.
		return true;
	}

	private void startDrag(float motionX) {
		isBeingDragged = true;
		if (getParent() != null) {
			// Stops the parent from intercepting the rest of this gesture. lastMotionX takes the
			// given x, which callers have already moved by the slop.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		setScrollState(SCROLL_STATE_DRAGGING);
		lastMotionX = motionX;
	}

	private void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	private void resetTouch() {
		isBeingDragged = false;
		isUnableToDrag = false;
		activePointerId = INVALID_POINTER;
		if (velocityTracker != null) {
			// Returns the tracker to the pool; trackVelocity obtains a new one on the next event.
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void performDrag(float x) {
		// Content moves against the finger: a finger moving 10 px left raises scrollX by 10,
		// clamped to the bounds.
		float deltaX = lastMotionX - x;
		lastMotionX = x;
		int width = getClientWidth();
		float scrollX = getScrollX() + deltaX;
		scrollX = Math.max(width * firstOffset, Math.min(scrollX, width * lastOffset));
		// The fraction dropped by the int cast is added back to lastMotionX, so sub-pixel motion
		// accumulates: 100.6 scrolls to 100 and carries 0.6.
		lastMotionX += scrollX - (int) scrollX;
		scrollTo((int) scrollX, getScrollY());
		pageScrolled((int) scrollX);
	}

	private int determineTargetPage(int currentPage, float pageOffset, int velocity, int deltaX) {
		int targetPage;
		// A fling (travel past flingDistance and speed past minimumVelocity) goes by direction.
		// Positive velocity (finger moving right) keeps the page under the left edge, and negative
		// velocity goes to the next page.
		if (Math.abs(deltaX) > flingDistance && Math.abs(velocity) > minimumVelocity) {
			targetPage = velocity > 0 ? currentPage : currentPage + 1;
		} else {
			// Otherwise about 60% of a page is needed either way. Forward from item 3, offset 0.6
			// gives (int) 4.0 = 4. Backward, page 2 at offset 0.4 gives (int) 3.0 = 3, so the view
			// stays.
			float truncator = currentPage >= currentItem ? 0.4f : 0.6f;
			targetPage = (int) (currentPage + pageOffset + truncator);
		}
		if (!items.isEmpty()) {
			// The target is clamped to the range of built pages.
			targetPage = Math.max(items.get(0).position, Math.min(targetPage, items.get(items.size() - 1).position));
		}
		return targetPage;
	}

	private void onSecondaryPointerUp(MotionEvent ev) {
		int pointerIndex = ev.getActionIndex();
		// If the lifted finger was the active one, the other of the first two pointers takes over.
		// Velocity restarts so the switch does not read as a jump.
		if (ev.getPointerId(pointerIndex) == activePointerId) {
			int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			lastMotionX = ev.getX(newPointerIndex);
			activePointerId = ev.getPointerId(newPointerIndex);
			if (velocityTracker != null) {
				velocityTracker.clear();
			}
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Saves the current item and the adapter's own state in a ResultParser.
		ResultParser ss = new ResultParser(super.onSaveInstanceState());
		ss.position = currentItem;
		if (adapter != null) {
			ss.adapterState = adapter.saveState();
		}
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Foreign state types go straight to the superclass.
		if (!(state instanceof ResultParser)) {
			super.onRestoreInstanceState(state);
			return;
		}
		ResultParser ss = (ResultParser) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// With an adapter, the state applies at once through a forced instant move. Without one,
		// it waits in the restored fields for setAdapter.
		if (adapter != null) {
			adapter.restoreState(ss.adapterState, ss.loader);
			setCurrentItemInternal(ss.position, false, true, 0);
		} else {
			restoredCurItem = ss.position;
			restoredAdapterState = ss.adapterState;
			restoredClassLoader = ss.loader;
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new TabLayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Foreign params are swapped for defaults, and none of their values carry over.
		return generateDefaultLayoutParams();
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof TabLayoutParams && super.checkLayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new TabLayoutParams(getContext(), attrs);
	}
}
