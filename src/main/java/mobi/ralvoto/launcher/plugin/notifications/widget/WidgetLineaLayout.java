/*
 * LinearLayout that can hold a LayoutCallback. Touch interception keeps the LinearLayout result
 * unchanged.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class WidgetLineaLayout extends LinearLayout {

	/**
	 * Null until setCallBack is called, and replaced on each later call.
	 */
	private LayoutCallback callBack;

	public WidgetLineaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WidgetLineaLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		event.getAction();
		return super.onInterceptTouchEvent(event);
	}

	public void setCallBack(LayoutCallback callBack){
		
		this.callBack = callBack;
	}
}
