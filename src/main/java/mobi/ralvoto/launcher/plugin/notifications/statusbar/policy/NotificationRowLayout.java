/*
 * Stacks notification rows vertically and gives each visible child a fixed height read from styled
 * attributes. A child that contains an R.id.delete view gets the delete height; any other child
 * gets the normal row height. Measuring, layout and touch hit-testing all use this same rule, so
 * they agree on where each row sits. The total height comes from forcedHeight, which can animate
 * when the number of visible rows changes. Swipes go to a SwipeDismissHelper, which calls back
 * into this class to test, locate and dismiss rows.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.policy;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.StyleableAttrs;
import mobi.ralvoto.launcher.plugin.notifications.SwipeDismissCallback;
import mobi.ralvoto.launcher.plugin.notifications.SwipeDismissHelper;

public class NotificationRowLayout extends ViewGroup
	implements SwipeDismissCallback
{

	/**
	 * When this is true, removeView keeps the child and only requests a layout, and height changes
	 * caused by a new row count are animated.
	 */
	boolean animateBounds;
	Rect bounds;
	int childSize;
	int deleteChildSize;
	int forcedHeight;
	private SwipeDismissHelper swipeHelper;
	/**
	 * Holds the visible row count from the last measure; a change in this count is what sets a new
	 * forced height.
	 */
	int visibleChildCount;
	boolean viewRemovalEnabled;

	public NotificationRowLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	

	public NotificationRowLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		animateBounds = false;
		bounds = new Rect();
		visibleChildCount = 0;
		childSize = 0;
		forcedHeight = 0;
		deleteChildSize = 0;
		viewRemovalEnabled = true;
		// Index 0 gives the normal row height and index 1 the delete-row height, both in pixels
		// and both 0 when the attribute is missing.
		TypedArray rowSizes = context.obtainStyledAttributes(attrs, StyleableAttrs.roundAttrs, defStyle, 0);
		childSize = rowSizes.getDimensionPixelSize(0, 0);		
		deleteChildSize = rowSizes.getDimensionPixelSize(1, 0);
		rowSizes.recycle();
		float density = getResources().getDisplayMetrics().density;		
		float pagingSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
		swipeHelper = new SwipeDismissHelper(context, this, density, pagingSlop);
	}

	public void setAnimateBounds(boolean animateBounds)
	{
		this.animateBounds = animateBounds;
	}

	public boolean onInterceptTouchEvent(MotionEvent event)
	{
	    // The swipe helper sees every event first; the default handling runs only when the helper
	    // declines it.
	    return swipeHelper.onInterceptTouch(event) || super.onInterceptTouchEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event)
	{
	    return swipeHelper.handleTouch(event) || super.onTouchEvent(event);
	}

	public boolean canChildBeDismissed(View view)
	{
		// A row with no veto view can always be dismissed; a row with one can be dismissed unless
		// the veto is GONE.
		View veto = view.findViewById(R.id.veto);
		return veto == null || veto.getVisibility() != View.GONE;
	}

	public void onChildDismissed(View view)
	{
		View veto = view.findViewById(R.id.veto);
		// Dismissal works by clicking the row's veto view, so that view's click handler does the
		// actual removal. Nothing happens while view removal is disabled.
		if(veto != null && veto.getVisibility() != View.GONE)
		{
			if(viewRemovalEnabled)
				veto.performClick();	
		}
	}

	public void onBeginDrag(View view)
	{
		requestDisallowInterceptTouchEvent(true);
	}

	public void onDragCancelled(View view)
	{
	}

	public View getChildAtPosition(MotionEvent event)
	{	
		int deleteTempChild = 0;
		int childSum = 0;
		int childCount = getChildCount();
		// Adds up the heights of visible rows and returns the first row whose bottom edge is below
		// the touch point. For example, rows of 64 and 96 px end at 64 and 160, so y=100 hits the
		// second row and y=200 returns null. GONE rows take no space.
		int touchY = (int)event.getY();	
		for(int index = 0; index < childCount; index++)
		{
			View view = getChildAt(index);
			if(view.getVisibility() != View.GONE)
			{
				try { 	
					if(view.findViewById(R.id.delete) != null) {
						deleteTempChild = deleteChildSize;
					} else {
						deleteTempChild = childSize;
					}
				} catch (Exception e) {
					deleteTempChild = childSize;
				}
				childSum += deleteTempChild;
				if(touchY < childSum)
					return view;
			}
		}
		return null;
	}

	public View getChildContentView(View view)
	{
		return view;
	}

	protected void onConfigurationChanged(Configuration configuration)
	{
		super.onConfigurationChanged(configuration);
	}

	public void addView(View view, int index, android.view.ViewGroup.LayoutParams params)
	{
		super.addView(view, index, params);
	}

	public void setViewRemoval(boolean enabled)
	{
		viewRemovalEnabled = enabled;
	}

	public void dismissRowAnimated(View view)
	{
		dismissRowAnimated(view, 0);
	}

	public void dismissRowAnimated(View view, int velocity)
	{
	    swipeHelper.dismissRow(view, velocity);
	}

	public void removeView(View view)
	{
	    Log.d("NotificationRowLayout","removeView()........ child="+view);
		// With bounds animation off, the child is detached at once; with it on, the child stays
		// and only a relayout is requested. In both cases viewRemovalEnabled must be true, or the
		// call does nothing.
		if(viewRemovalEnabled && !animateBounds)
		{
			super.removeView(view);		
		}
		if(viewRemovalEnabled && animateBounds)
		{
			requestLayout();
		}
	}

	public void onFinishInflate()
	{
		super.onFinishInflate();
		setWillNotDraw(false);
	}
	
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int visibleCount = 0;
		int totalHeight = 0;
		int childCount = getChildCount();
		for(int index = 0; index < childCount; index++)
		{
			View view = getChildAt(index);
			if(view.getVisibility() != View.GONE)
			{
				visibleCount++;
				try {		
					if(view.findViewById(R.id.delete) != null) {
						totalHeight += deleteChildSize;
					} else {				
						totalHeight += childSize;		
					}
				} catch (Exception e) {				
					totalHeight += childSize;
				}
			}
		}		
		// Only a change in the visible row count updates forcedHeight; swapping a row between the
		// normal and delete kinds without changing the count keeps the old height.
		if(visibleCount != visibleChildCount)
		{
			visibleChildCount = visibleCount;
			if(animateBounds && isShown())
			{
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			    {
			        // ObjectAnimator finds setForcedHeight and getForcedHeight through the
			        // property name "forcedHeight", so renaming those methods breaks the
			        // animation.
			        ObjectAnimator animator = ObjectAnimator.ofInt(this, "forcedHeight", new int[] {
			            totalHeight
			        });
			        animator.setDuration(2500L);
			        animator.start();
			    }
			} else
			{
			    setForcedHeight(totalHeight);
			}
		}
		// Despite their names, these specs are passed as the child's height, which fixes each row
		// to exactly its row size.
		int childSizeWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
		int deleteChildSizeWidthMeasureSpec = MeasureSpec.makeMeasureSpec(deleteChildSize, MeasureSpec.EXACTLY);
		for(int index = 0; index < childCount; index++)
		{
			View child = getChildAt(index);
			if(child.getVisibility() != View.GONE)
			{
				try {		
					if(child.findViewById(R.id.delete) != null) {
						child.measure(widthMeasureSpec, deleteChildSizeWidthMeasureSpec);
					} else {				
						child.measure(widthMeasureSpec, childSizeWidthMeasureSpec);		
					}
				} catch (Exception e) {				
					child.measure(widthMeasureSpec, childSizeWidthMeasureSpec);
				}
			}
		}
		// The height comes from forcedHeight rather than from the children, resolved against the
		// parent's constraint, so during an animation the view can differ from the combined height
		// of its rows.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getForcedHeight(), heightMeasureSpec));
	}

	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		int width = right - left;
		int childCount = getChildCount();
		int y = 0;
		for(int index = 0; index < childCount; index++)
		{
			View child = getChildAt(index);
			if(child.getVisibility() != View.GONE)
			{	
				int height = 0;
				try { 	
					if(child.findViewById(R.id.delete) != null) {
						height = deleteChildSize;
					} else {
						height = childSize;
					}
				} catch (Exception e) {
					height = childSize;
				}
				child.layout(0, y, width, y + height);
				y += height;	
			}
		}
	}

	public void setForcedHeight(int height)
	{
		// Skipping equal values avoids a layout request on animator frames that do not change the
		// height.
		if(height != forcedHeight)
		{
			forcedHeight = height;
			requestLayout();
		}
	}

	public int getForcedHeight()
	{
		return forcedHeight;
	}

}
