/*
 * Routes the handle's touches to PhoneStatusBar.interceptTouchEvent, which runs the drag.
 * statusBar must be set before the first touch, or both handlers throw.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The handle at the bottom of the open panel; dragging it up closes the panel.
 */
public class CloseDragHandle extends LinearLayout {
    PhoneStatusBar statusBar;

    public CloseDragHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The DOWN already went through onInterceptTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Skipping DOWN here keeps the status bar from seeing the same DOWN twice.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            statusBar.interceptTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once the status bar takes an event, the children get a cancel and later events go to
        // onTouchEvent.
        return statusBar.interceptTouchEvent(event) || super.onInterceptTouchEvent(event);
    }
}
