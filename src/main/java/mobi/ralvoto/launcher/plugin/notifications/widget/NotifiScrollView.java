/*
 * A ScrollView that lets two optional listeners act on touches before its own scrolling logic. The
 * TouchInterceptListener set by setOnTouchEventCallback may consume events in onTouchEvent. The
 * TouchEventListener set by setOnInterceptTouchEventCallback may force interception in
 * onInterceptTouchEvent.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NotifiScrollView extends ScrollView {
	private static boolean DEBUG = false;

	
	private TouchInterceptListener mCallback;
	private TouchEventListener mInterCallback;

	public NotifiScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NotifiScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotifiScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (DEBUG)
			Log.d("ddd", "------------NotifiScrollView onTouchEvent()....ev=" + ev + " mCallback=" + mCallback);
		if (mCallback != null) {
			// A true result consumes the event and skips ScrollView's own handling of it.
			if (mCallback.interceptTouch(ev)) {
				return true;
			}
		}
		try {
			// Any exception from ScrollView's handling is swallowed, and the event is reported as
			// not consumed.
			return super.onTouchEvent(ev);
		} catch (Exception e) {
			if( DEBUG )Log.d("aaa","onTouchEvent()... Exception+++++++++++++++++++++------------Exception="+e.getMessage());
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (DEBUG)Log.d("ddd","-----NotifiScrollView onInterceptTouchEvent()....ev=" + ev + " mCallback=" + mInterCallback);
		if( mInterCallback != null ){
			// When the listener returns true, || short-circuits, so ScrollView's own interception
			// logic never sees that event.
			return mInterCallback.handleTouch(ev) || super.onInterceptTouchEvent(ev);
		}else{
			return super.onInterceptTouchEvent(ev);
		}
	}
	
	public void setOnTouchEventCallback(TouchInterceptListener callback) {
		mCallback = callback;
	}
	
	public void setOnInterceptTouchEventCallback( TouchEventListener callback){
		mInterCallback = callback;
	}
}
