/*
 * Lays its children out as pages side by side and moves between them by changing its horizontal
 * scroll offset. onInterceptTouchEvent takes over a gesture once the finger moves sideways past
 * the touch slop, or at a down while a snap animation is still running. onTouchEvent then drags
 * the content with scrollBy; on release it picks a page from the fling velocity or the nearest
 * page and animates there with the Scroller, which computeScroll advances frame by frame.
 * curScreen holds the page index across re-measures, snaps and direct jumps.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * Horizontal pager with children placed side by side, snapping to whole pages. Touches count only
 * inside the layout's own height.
 */
public class ScrollLayout extends ViewGroup {

	/**
	 * Obtained on the first in-bounds touch event and recycled on lift or on leaving the bounds
	 * mid-drag.
	 */
	private VelocityTracker velocityTracker; // 用于判断甩动手势
	// 定义手指滑动距离大于此值，就能够取消此次的点击事件
	private int touchSlop;

	private Scroller scroller;

	/**
	 * 0 while idle and 1 once this layout has claimed the gesture; a non-zero value makes
	 * onInterceptTouchEvent take events from the children.
	 */
	private int touchState = 0;
	private boolean isDragging;

	private float lastMotionX;
	private float lastMotionY;
	// 默认页出现在第0页
	private int defaultScreen = 0;
	// 当前页
	private int curScreen;

	/**
	 * Set when an in-bounds event reaches onInterceptTouchEvent and cleared on down, up or cancel.
	 * As a result, an event outside the bounds re-seeds the touch state only after an in-bounds
	 * move.
	 */
	private boolean touchHandled;
	private ScrollView parentScrollView;
	private int initTop;
	private int initBottom;

	//xml 布局时候使用
	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	//xml with style style 时候使用
	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		curScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed on every layout, so pages added or shown later get their column.
		// GONE children get no column.
		int childLeft = 0;
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				// Each page has top 0 and starts at the sum of the earlier visible pages' widths,
				// so page n starts at n times the width when all pages are equally wide.
				childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.e("ScrollLayout", "onMeasure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Each child is measured with the layout's own specs, so each page becomes as wide as
			// the layout.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Re-applying the offset after each measure keeps the current page in view when the width
		// changes. It also turns a setToScreen call made before layout, when the width was 0, into
		// the right offset.
		scrollTo(curScreen * width, 0);
	}

	public void snapToDestination() {
		final int screenWidth = getWidth();
		// Rounds to the nearest page: with width 1080, scrollX 1700 gives (1700 + 540) / 1080 = 2,
		// while 1600 gives 1. This needs a laid-out, non-zero width.
		final int destScreen = (getScrollX() + screenWidth / 2) / screenWidth; // 获取要slide到的屏幕的位置的像素位置除以屏幕宽度，也就是屏幕序号  
		snapToScreen(destScreen);//slide到下一个屏幕  
	}

	/*
	 * ScrollLayout滑动到destScreen所在的屏幕  
	*    destScreen：将要滑动到的屏幕的编号  
	*/
	public void snapToScreen(int destScreen) {
		destScreen = Math.max(0, Math.min(destScreen, getChildCount() - 1));   //把destScreen限制在0到最后一屏之间  
		//手指起来后的滑动，不断的改变slideview的scrollX的点  
		if (getScrollX() != (destScreen * getWidth())) {
			final int delta = destScreen * getWidth() - getScrollX();  //destScreen到getScrollX的像素数  
			// The duration is 2 ms per pixel, so a 540-pixel snap takes 1080 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);//以当前的位置为开始，滚动delta个像素，X方向滚动，Y方向不滚动  
			//最后slideview的scrollX很准确的等于destScreen*getWidth()  
			curScreen = destScreen;//将要滑动到的屏幕就是当前的屏幕  
			invalidate();        //invalidate方法，View会调用view.getScrollX()和view.getScrollY()来获取当前View应该偏移的距离（单位像素），实现view位置的改动  
		}
	}

	//设置当前页为destScreen的屏幕  
	public void setToScreen(int destScreen) {
		destScreen = Math.max(0, Math.min(destScreen, getChildCount() - 1));
		// Unlike snapToScreen, this jumps without animation and does not stop a running Scroller.
		this.curScreen = destScreen;
		scrollTo(curScreen * getWidth(), 0);  //整个屏幕向右滑动了curScreen*getWidth()个像素  
	}

	/*Return the current screen that is displayed*/
	public int getCurScreen() {
		return curScreen;
	}

	//view的平滑滚动  
	@Override
	public void computeScroll() {
		//computeScrollOffset()通过一定的算法，如果判断出scrollview还没到达指定的滚动位置，则返回true，否则返回false  
		//if所判断的结果是true，就继续执行scrollTo方法和invalidate方法，继续滚动，直到是false。  
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEventWithinLayout( event)) {
			//如果不做任何操作，则最后视图会跳到指定页  
			if (isDragging) {
				final VelocityTracker velocityTracker = this.velocityTracker;
				velocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) velocityTracker.getXVelocity();  //测试velocityTracker.getXVelocity()返回为正是手指往右滑，为负是手指往左滑  
				Log.e("ScrollLayout","velocityX:" + velocityX );
				// Velocity is in pixels per second. A fling faster than 600 to the right goes back
				// one page and one faster than 600 to the left goes forward one, unless already at
				// the first or last page. Example: 800 on page 2 goes to page 1, and 300 falls
				// back to the nearest page.
				if ((velocityX > 600) && (curScreen > 0)) {
					Log.e("ScrollLayout","snap left");
					//往左滑动  
					snapToScreen(curScreen - 1);    //滑动到上一个屏幕  
				} else if (velocityX < -600 && (curScreen < getChildCount() - 1)) { 
					Log.e("ScrollLayout","snap right");
					//往右滑动  
					snapToScreen(curScreen + 1);    //滑动到下一个屏幕  
				} else {
					snapToDestination();
				}

				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
				touchState = 0;  
				isDragging = false;
			}
			return false;
		
		}

		isDragging = true;  
		//isDragging = true用于判断是否接收触摸事件  
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		//把touch事件放进VelocityTracker里面来，来判断速度值（VelocityTracker用于计算手势滑动事件的速度）
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.e("ScrollLayout", "event down!");
			// A down that lands here during a snap stops the animation where it is, so the finger
			// grabs the content at its current offset.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();  //停止view的滚动  
			}
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// No clamping happens while dragging, so the content can be pulled past the first or
			// last page; the snap on release brings it back into range.
			final int deltaX = (int) (lastMotionX - x);    //deltaX表示手指上一次触摸的位移和现在触摸位置的位移  
			lastMotionX = x;
			scrollBy(deltaX, 0);      //垂直方向上的位移为0，水平方向上的位移是deltaX  
			break;
		case MotionEvent.ACTION_UP:
			Log.e("ScrollLayout", "event : up");
			// The tracker is non-null here because it was obtained above for this same event.
			final VelocityTracker velocityTracker = this.velocityTracker;
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();  //测试velocityTracker.getXVelocity()返回为正是手指往右滑，为负是手指往左滑  
			Log.e("ScrollLayout","velocityX:" + velocityX );
			if ((velocityX > 600) && (curScreen > 0)) {
				Log.e("ScrollLayout","snap left");
				//往左滑动  
				snapToScreen(curScreen - 1);
			} else if (velocityX < -600 && (curScreen < getChildCount() - 1)) {
				Log.e("ScrollLayout","snap right");

				//往右滑动  
				snapToScreen(curScreen + 1);
			} else {
				snapToDestination();      //滑动的速度过小,slideview会回到最近的屏幕  
			}

			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			touchState = 0;
			isDragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			// Cancel only resets the flags and runs no snap.
			touchState = 0;
			isDragging = false;
			break;
		}
		return true;
	}

	@Override

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEventWithinLayout(ev)) {
			//如果可以进入拦截函数，上一次事件是由本布局处理的
			if (touchHandled) {
				lastMotionX = ev.getX();
				lastMotionY = ev.getY();
				// After an in-bounds event, leaving the bounds re-seeds the last position and
				// claims the gesture only if a snap is still running.
				touchState = scroller.isFinished() ? 0 : 1; //scroller.isFinished()返回true是动画结束，true->0,false->1              
				touchHandled = false;
			}
			return false;
		} else {
			touchHandled = true;
			final int action = ev.getAction();  //记录touch的事件  
			// Once the gesture is claimed, further moves are intercepted without re-checking the
			// distance.
			if ((action == MotionEvent.ACTION_MOVE) && (touchState != 0)) { //意味着touchState是1的时候，scrollLayout才会eat touch事件  
				return true;    //这个函数的true就是eat，事件就不会被下级的view处理 
			}

			final float x = ev.getX();
			final float y = ev.getY();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastMotionX = x;
				lastMotionY = y;
				// A down during a running snap is intercepted at once, so a page can be caught
				// mid-animation.
				touchState = scroller.isFinished() ? 0 : 1;
				touchHandled = false;
				break;
			case MotionEvent.ACTION_MOVE:    //意味着touchState是1的时候，scrollLayout才会eat touch事件  
				final int xDiff = (int) Math.abs(lastMotionX - x);
				// Example: with a touch slop of 16, a sideways move of 20 pixels from the down
				// point claims the gesture. Vertical movement is never checked, so vertical drags
				// stay with the children.
				if (xDiff > touchSlop) { //手指在x方向的偏移超过touchSlop  
					touchState = 1;  
					//touchState==1,事件就不会被下级的view处理  
				}
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				touchState = 0;
				touchHandled = false;
				break;
			}
			return touchState != 0;  
		}
	}
	
	public void setParentScrollView( ScrollView scrollView ){
		parentScrollView = scrollView;
	}

	/**
	 * Treats the event as inside when its y lies between 0 and the layout height, both inclusive.
	 * With height 400, a finger at y -5 or 401 is outside; only the vertical position is tested.
	 */
	private boolean isEventWithinLayout(MotionEvent ev) {

		// The event is in this layout's own coordinates, which already follow where it sits in the
		// parent and the parent ScrollView's scroll.
		initBottom = getHeight();
		initTop = 0;
		String info = "============mInitBottom =" + initBottom + " mInitTop=" + initTop + " ev.getY()=" + ev.getY();
		boolean result = ev.getY() >= initTop && ev.getY() <= initBottom;
		info = "shoutHandleEvent....result=" + result;
		return result;
	}
}
