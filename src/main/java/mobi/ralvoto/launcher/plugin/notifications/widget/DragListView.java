/*
 * A ListView whose rows can be reordered by dragging a move handle. On a down touch over a row's
 * handle, onInterceptTouchEvent hides the row, copies it into a bitmap, and startDrag floats that
 * bitmap in a separate window. While that window exists, onTouchEvent takes every event, sending
 * moves to onDrag and the lift or cancel to stopDrag and then onDrop. onDrag makes the image
 * follow the finger, asks the wrapped DragListAdapter to move the item, and calls doScroller to
 * auto-scroll near the edges. The adapter must be wrapped in a HeaderViewListAdapter, because
 * onDrag and onDrop cast to it.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import mobi.ralvoto.launcher.plugin.notifications.DragListAdapter;
import mobi.ralvoto.launcher.plugin.notifications.R;

public class DragListView extends ListView {
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;

	/**
	 * The first value is the distance from the grabbed row's top to the finger; the second is the
	 * offset between screen and list coordinates. Together they keep the floating image under the
	 * finger at the spot where it was grabbed.
	 */
	private int dragOffsetY;
	private int rawOffsetY;
	private int scrollStep;

	private final int touchSlop;

	/**
	 * Holds the row under the finger, the row last passed to adapter.moveItem, and the row where
	 * the drag began.
	 */
	private int dragPosition;
	private int lastChangedPosition;
	private int startPosition;

	/**
	 * List y values above or below which a drag auto-scrolls; both are recomputed at each drag
	 * start.
	 */
	private int upScrollBound;
	private int downScrollBound;

	private LinearLayout dragView;

	private ScrollView parentView;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();

			dragPosition = startPosition = lastChangedPosition = pointToPosition(x, y);
			if (dragPosition == INVALID_POSITION) {
				return super.onInterceptTouchEvent(ev);
			}

			// getChildAt indexes only the visible children, so the first visible position is
			// subtracted to find the touched row.
			ViewGroup item = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
			System.out.println(" getFirstVisiblePosition  " + getFirstVisiblePosition() + " dragPosition " + dragPosition);
			dragOffsetY = y - item.getTop();
			rawOffsetY = (int) (ev.getRawY() - y);

			// only start dragging when the move handle is touched
			View dragIconView = item.findViewById(R.id.drag_list_item_image_move);
			// The handle's hit area starts 20 pixels to the left of the handle image and runs to
			// the row's right edge.
			if (dragIconView != null && x > dragIconView.getLeft() - 20 && dragIconView.getVisibility() == View.VISIBLE) {
				// Example: height 900, touch y 500 and slop 16 give bounds min(484, 300) = 300 and
				// max(516, 600) = 600. If the grab starts in an outer third, the bound moves
				// closer to the edge so the drag does not scroll at once.
				upScrollBound = Math.min(y - touchSlop, getHeight() / 3);
				downScrollBound = Math.max(y + touchSlop, getHeight() * 2 / 3);

				// The real row is hidden while the floating copy stands in for it.
				item.setVisibility(View.GONE);
				item.setDrawingCacheEnabled(true);
				item.buildDrawingCache();
				try {
					Bitmap bm = Bitmap.createBitmap(item.getDrawingCache());
					startDrag(bm, y);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (getFirstVisiblePosition() == 0 && dragPosition == 0) {
				return super.onInterceptTouchEvent(ev);
			}

			// Except for the first row with the list at its very top, the list does not intercept
			// the down event.
			return false;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While a floating image exists, every event is consumed here, so ListView's own scrolling
		// stays off during a drag.
		if (dragView != null && dragPosition != INVALID_POSITION) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				int y = (int) ev.getY();
				stopDrag();
				onDrop(y);
				break;
			case MotionEvent.ACTION_MOVE:
				onDrag((int) ev.getY());
			}
			return true;
		}

		return super.onTouchEvent(ev);
	}

	public void startDrag(Bitmap bitmap, int y) {
		// Any earlier floating window is removed first, so at most one exists.
		stopDrag();

		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP;
		windowParams.x = 0;
		// Example: touch y 500 on a row whose top is 470 (offset 30), in a list 200 pixels below
		// the screen top, gives window y 670, which is the row's on-screen top.
		windowParams.y = y - dragOffsetY + rawOffsetY;

		windowParams.width = WindowManager.LayoutParams.FILL_PARENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The window can neither take focus nor touches, so touches keep reaching the list under
		// it.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

		final LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// START ADDING DRAGGABLE PLACEHOLDER
		LinearLayout layout = new LinearLayout(getContext());
		imgLayoutParams.gravity = Gravity.CENTER;

		layout.setBackgroundColor(0x40000000);

		ImageView image = new ImageView(getContext());
		image.setImageBitmap(bitmap);

		layout.addView(image, imgLayoutParams);
		// END ADDING DRAGGABLE PLACEHOLDER

		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(layout, windowParams);

		dragView = layout;
	}

	public void stopDrag() {
		if (dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}
	}

	public void onDrag(int y) {

		if (dragView != null) {
			windowParams.alpha = 0.8f;
			windowParams.y = y - dragOffsetY + rawOffsetY;
			windowManager.updateViewLayout(dragView, windowParams);
		}
		// change draging item's position
		int tempPosition = pointToPosition(0, y);
		if (tempPosition != INVALID_POSITION) {
			dragPosition = tempPosition;
		}
		DragListAdapter adapter = (DragListAdapter) ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter();
		// move the dragged item inside the adapter
		if (dragPosition < getAdapter().getCount()) {
			adapter.idle = false;
			// Moves happen only for positions above 2 and below count minus 2, so the first three
			// and last two adapter positions never change places. Each move goes from the
			// previously moved position to the new one.
			if (dragPosition != lastChangedPosition && dragPosition > 2 && dragPosition < getAdapter().getCount() - 2) {
				Log.e("DragList", " temChangId " + lastChangedPosition + " dragPosition " + dragPosition);
				adapter.moveItem(lastChangedPosition, dragPosition);
				lastChangedPosition = dragPosition;
			}
		}

		tempPosition = pointToPosition(0, y);
		if (tempPosition != INVALID_POSITION) {
			dragPosition = tempPosition;
		}

		//  change to top-most postion
		int top = getChildAt(0).getTop();
		if (y < top) {
			dragPosition = 1;
		}
		// change to the last-one postion 
		int bottom = getChildAt(getChildCount() - 1).getBottom();
		if (y > bottom) {
			dragPosition = adapter.getCount() - 1;
		}

		doScroller(y);
	}

	public void doScroller(int y) {
		if (y < upScrollBound) {
			// Example with upScrollBound 300: a finger at 250 gives step 50 / 10 + 1 = 6, so the
			// row is re-anchored 6 pixels lower and the list scrolls up. With downScrollBound 600,
			// a finger at 701 gives -(102) / 10 = -10.
			scrollStep = (upScrollBound - y) / 10 + 1;
		} else if (y > downScrollBound) {
			scrollStep = -(y - downScrollBound + 1) / 10;
		} else {
			scrollStep = 0;
		}
		// Scrolling works by re-anchoring the target row at its current top plus the step; if that
		// row is off screen, nothing scrolls.
		View view = getChildAt(dragPosition - getFirstVisiblePosition());
		if (view != null) {
			int pos = view.getTop();
			setSelectionFromTop(dragPosition, pos + scrollStep);
		}
	}

	public void onDrop(int y) {
		final DragListAdapter adapter = (DragListAdapter) ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter();

		int tempPosition = pointToPosition(0, y);
		if (tempPosition != INVALID_POSITION) {
			dragPosition = tempPosition;
		}
		// Clears the flag that onDrag set to false and asks the list to rebind its rows from the
		// adapter.
		adapter.idle = true;
		adapter.notifyDataSetChanged();
	}

	public void setParentView(ScrollView parentView) {
		this.parentView = parentView;
	}
}
