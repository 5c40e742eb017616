/*
 * Hands each touch event to the shortcut toolbar's onInterceptTouchEvent and returns that answer,
 * logging the event and the result.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.util.Log;
import android.view.MotionEvent;

import mobi.ralvoto.launcher.plugin.notifications.widget.TouchEventListener;

final class InterceptTouchListener
    implements TouchEventListener
{

    final PhoneStatusBar statusBar;

    InterceptTouchListener( PhoneStatusBar statusBar)
    {
        super();
        this.statusBar = statusBar;
    }

    @Override
    public final boolean handleTouch(MotionEvent event)
    {
        boolean intercepted;
        // With no toolbar the result is true, while TouchListener returns false in the same case.
        if(statusBar.shortcutToolbar != null)
        {
            intercepted = statusBar.shortcutToolbar.onInterceptTouchEvent(event);
            Log.d("ddd", (new StringBuilder("++++++==onInterceptTouchEvent()....ev=")).append(event).append(" result=").append(intercepted).toString());
        } else
        {
            intercepted = true;
        }
        return intercepted;
    }
}
